/*
 * Lets Gson parse a JSON array of strings as List<String>.
 */
package io.parking.core.config

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
