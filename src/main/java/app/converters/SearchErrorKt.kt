/*
 * Maps a search binding error to an exception, and accepts only HTTP errors.
 */
package app.converters

import com.mapbox.search.common.SearchRequestException
import com.mapbox.search.internal.bindgen.Error
import java.io.IOException

internal fun Error.toException(): Exception {
  // check throws IllegalStateException for any other error type.
  check(typeInfo == Error.Type.HTTP_ERROR)
  // Codes of 200 and above become request exceptions carrying the code; a lower code such as 0
  // becomes a plain IOException.
  return if (httpError.httpCode >= 200) {
    SearchRequestException(httpError.message, httpError.httpCode)
  } else {
    IOException(httpError.message)
  }
}
