/*
 * Keeps the List<SessionNotificationThreshold> type available to Gson at runtime despite erasure.
 */
package io.parking.core.config

import app.config.SessionNotificationThreshold
import com.google.gson.reflect.TypeToken

class SessionNotificationListTypeToken : TypeToken<List<SessionNotificationThreshold>>()
