/*
 * Holds the outcome of a categories request: a success flag, an HTTP code, a message, a request
 * number and a list of Category results. Every field is final and set once by the constructor.
 * equals and hashCode both cover all five fields, and toString prints each field in brackets
 * through RecordUtils.
 */
package com.mapbox.search.internal.bindgen;

import com.mapbox.bindgen.RecordUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Response object for categories request.
 */
public class CategoriesResponse implements Serializable {
    /**
     * Identify if the request was successful.
     */
    private final boolean isSuccessful;

    /**
     * HTTP Response Code.
     */
    private final int httpCode;

    /**
     * Response message.
     */
    private final String message;

    /**
     * The request number.
     */
    private final int requestID;

    /**
     * The Category list.
     */
    private final List<Category> results;

    /**
     * Stores each argument as given, with no null checks, and keeps the results list by reference,
     * so later changes to the caller's list show through getResults, equals and hashCode.
     */
    public CategoriesResponse(boolean isSuccessful, int httpCode, String message, int requestID, List<Category> results) {
        this.isSuccessful = isSuccessful;
        this.httpCode = httpCode;
        this.message = message;
        this.requestID = requestID;
        this.results = results;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact runtime classes, so an instance of a subclass never equals a
        // CategoriesResponse, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        CategoriesResponse that = (CategoriesResponse) o;
        if (isSuccessful != that.isSuccessful) return false;
        if (httpCode != that.httpCode) return false;
        // Objects.equals treats two null messages as equal, and the results check below does the
        // same for null lists.
        if (!Objects.equals(message, that.message)) return false;
        if (requestID != that.requestID) return false;
        if (!Objects.equals(results, that.results)) return false;
        return true;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public boolean getIsSuccessful() {
        return isSuccessful;
    }

    public String getMessage() {
        return message;
    }

    public int getRequestID() {
        return requestID;
    }

    public List<Category> getResults() {
        return results;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal objects always get equal
        // hashes.
        return Objects.hash(isSuccessful, httpCode, message, requestID, results);
    }

    @Override
    public String toString() {
        return "[" + "isSuccessful: " + RecordUtils.fieldToString(isSuccessful) + ", " + "httpCode: " + RecordUtils.fieldToString(httpCode) + ", " + "message: " + RecordUtils.fieldToString(message) + ", " + "requestID: " + RecordUtils.fieldToString(requestID) + ", " + "results: " + RecordUtils.fieldToString(results) + "]";
    }
}
