package network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

import javax.net.ssl.HttpsURLConnection

object NetworkManager {

  interface ResponseCallback {
    fun onSuccess(response: String)
    fun onError(error: String)
  }

  /**
   * Performs an HTTP or HTTPS request synchronously.
   */
  private fun doRequest(url: String, method: String, body: String?): String {
    // A malformed URL throws here, before the try, so there is no connection to disconnect.
    val requestUrl = URL(url)
    // HTTPS URLs are opened as HttpsURLConnection, others as HttpURLConnection
    val conn = if (requestUrl.protocol == "https") {
      requestUrl.openConnection() as HttpsURLConnection
    } else {
      requestUrl.openConnection() as HttpURLConnection
    }

    // The connection is disconnected on every path, including the HTTP error thrown below.
    return try {
      conn.requestMethod = method
      conn.connectTimeout = 15000
      conn.readTimeout = 10000

      // If there is a body, we write it to the output stream
      if (body != null) {
        conn.doOutput = true
        val out = conn.outputStream
        val writer = BufferedWriter(OutputStreamWriter(out, "UTF-8"))
        writer.write(body)
        writer.flush()
        writer.close()
        out.close()
      }

      // Check for OK status
      if (conn.responseCode != HttpURLConnection.HTTP_OK) {
        // Any status other than 200, even another 2xx code, is a failure; the message carries the
        // code that onError reports.
        throw IOException("HTTP Error: ${conn.responseCode}")
      }

      // Read response
      val inputStream = BufferedInputStream(conn.inputStream)
      val response = readStream(inputStream)
      inputStream.close()
      response
    } finally {
      conn.disconnect()
    }
  }

  /**
   * Helper to read the InputStream into a String.
   */
  private fun readStream(inputStream: InputStream): String {
    val bufferedReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
    val stringBuilder = StringBuilder()
    var line: String?
    while (bufferedReader.readLine().also { line = it } != null) {
      // readLine strips line breaks, so a multi-line body comes back joined into one line.
      stringBuilder.append(line)
    }
    bufferedReader.close()
    return stringBuilder.toString()
  }

  /**
   * Suspended function to download a file from a URL.
   *
   * @param url The URL string of the file to download.
   * @param destinationFile The File where the data should be saved.
   * @return true if successful, false otherwise.
   */
  suspend fun downloadFile(url: String, destinationFile: File): Boolean = withContext(Dispatchers.IO) {
    // Any failure returns false instead of throwing.
    try {
      val urlConnection = URL(url).openConnection()
      urlConnection.connect()

      val input = urlConnection.inputStream
      val output = FileOutputStream(destinationFile)

      val buffer = ByteArray(4096)
      var bytesRead: Int
      // Only the count read is written, so a short final read copies just its bytes; -1 marks end
      // of stream.
      while (input.read(buffer).also { bytesRead = it } != -1) {
        output.write(buffer, 0, bytesRead)
      }

      output.close()
      input.close()

      true // Download successful
    } catch (e: Exception) {
      e.printStackTrace()
      false // Download failed
    }
  }

  // Internal helper to launch the coroutine
  private fun performAsyncRequest(
    url: String,
    method: String,
    body: String?,
    callback: ResponseCallback
  ) {
    // The request runs on the IO pool, and the callback is then invoked on the main thread.
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val result = doRequest(url, method, body)
        withContext(Dispatchers.Main) {
          callback.onSuccess(result)
        }
      } catch (e: Exception) {
        withContext(Dispatchers.Main) {
          callback.onError("Error: ${e.message}")
        }
      }
    }
  }

  // Convenience function for
  // simple GET-only usage
  fun getAsync(url: String, callback: ResponseCallback) {
    performAsyncRequest(url, "GET", null, callback)
  }

}
