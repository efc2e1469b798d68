/*
 * Captures List<LocalizedMessage> as a runtime type, the same type as
 * SessionScreenMessageListTypeToken.
 */
package io.parking.core.config

import app.config.LocalizedMessage
import com.google.gson.reflect.TypeToken

@Suppress("unused")
class SessionScreenMessageListTypeTokenAlt : TypeToken<List<LocalizedMessage>>()
