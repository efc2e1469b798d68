/*
 * Sends text to a URL as a POST and returns the HTTP status code. postData gets a connection from
 * openConnection with 15-second timeouts, sets the JSON header and output, writes the body, then
 * reads the status. On 200 it reads the response to its end; otherwise it logs the status message.
 * Any exception is logged and leaves the result at 0.
 */
package network

import android.os.StrictMode
import android.util.Log

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

class MixPanelClient {
  companion object {
    private fun setJsonHeaders(urlConnection: HttpURLConnection) {
      urlConnection.setRequestProperty("Content-Type", "application/json")
      urlConnection.doOutput = true
    }

    fun openConnection(
      url: URL,
      httpMethod: String
    ): HttpURLConnection {
      val urlConnection = url.openConnection() as HttpURLConnection
      urlConnection.readTimeout = 15000
      urlConnection.connectTimeout = 15000
      urlConnection.requestMethod = httpMethod
      StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder()
          .permitAll().build())
      return urlConnection
    }

    fun postData(
      mixPanelUrl: String,
      mixPanelRequestText: String
    ): Int {
      // Stays 0 when an exception occurs before a status is read, since no HTTP status is 0.
      var responseCode = 0
      try {
        val urlConnection = openConnection(URL(mixPanelUrl), "POST")
        setJsonHeaders(urlConnection)
        val outputStream = urlConnection.outputStream
        val bw = BufferedWriter(OutputStreamWriter(outputStream, Charsets.UTF_8))
        // The body is the prefix data= followed by the given text, e.g. data={"a":1}.
        bw.write("data=$mixPanelRequestText")
        bw.flush()
        bw.close()
        outputStream.close()
        // Reading responseCode sends the request and waits for the reply, so it comes after the
        // writer is closed.
        responseCode = urlConnection.responseCode
        Log.v("MixPanelNetworkCalls", "MixPanel API result $responseCode")
        if (responseCode == HttpURLConnection.HTTP_OK) {
          // Drain the response body
          val r = BufferedReader(InputStreamReader(
              urlConnection.inputStream))
          // Lines are read and discarded until end of stream.
          while (r.readLine() != null) {
          }
        } else {
          Log.e(
              "MixPanelNetworkCalls",
              "responseCode=$responseCode, responseMessage="
                  + urlConnection.responseMessage
          )
        }
      } catch (e: Exception) {
        Log.e(
            "MixPanelNetworkCalls",
            "Error while syncing data to mix panel, error="
                + e.message
        )
      }
      return responseCode
    }
  }
}
