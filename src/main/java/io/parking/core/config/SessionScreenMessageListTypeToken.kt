/*
 * Lets Gson build LocalizedMessage elements when parsing session screen message arrays.
 */
package io.parking.core.config

import app.config.LocalizedMessage
import com.google.gson.reflect.TypeToken

class SessionScreenMessageListTypeToken : TypeToken<List<LocalizedMessage>>()
