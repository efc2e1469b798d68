/*
 * Holds what is needed to build feedback events: a user agent, optional extras, UUID and time
 * providers, the core search engine, a JSON parser and a Bitmap-to-String encoder that can be
 * swapped through the constructor.
 */
package app.feedback

import android.graphics.Bitmap
import com.mapbox.search.internal.bindgen.SearchEngineInterface
import events.EventExtras
import imaging.BitmapCodec
import imaging.ImageSize
import providers.FormattedTimeProvider
import providers.UuidProvider

class FeedbackEventsFactory internal constructor(
    private val providedUserAgent: String,
    extraInfo: EventExtras?,
    private val uuidProvider: UuidProvider,
    private val coreSearchEngine: SearchEngineInterface,
    private val eventJsonParser: EventsJsonParser,
    private val formattedTimeProvider: FormattedTimeProvider,
    private val bitmapEncoder: (Bitmap) -> String = DefaultBitmapEncoder,
) {
    /**
     * Used when no encoder is passed; it reads defaultImageSize on each call, so every bitmap is
     * encoded at 400 by 90.
     */
    private object DefaultBitmapEncoder : (Bitmap) -> String {
        override operator fun invoke(it: Bitmap): String {
            return BitmapCodec.encode(it, defaultImageSize)
        }
    }


    private companion object {
        private val DEFAULT_IMAGE_SIZE = ImageSize(400, 90)
        val defaultImageSize: ImageSize
            get() = DEFAULT_IMAGE_SIZE
    }
}
