/*
 * Four log severities for PlatformClient.log, declared from DEBUG up to ERROR.
 */
package com.mapbox.search.internal.bindgen;

public enum LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
}
