/*
 * Gives Gson the full List<InAppLink> type that erasure would otherwise hide.
 */
package io.parking.core.config

import com.google.gson.reflect.TypeToken
import io.parking.core.data.InAppLink

class InAppLinkListTypeToken : TypeToken<List<InAppLink>>()
