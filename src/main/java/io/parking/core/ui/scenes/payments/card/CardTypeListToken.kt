/*
 * A Gson type token that captures List<String>, so a JSON array can be deserialized with its
 * element type.
 */
package io.parking.core.ui.scenes.payments.card

import com.google.gson.reflect.TypeToken

class CardTypeListToken : TypeToken<List<String>>()
