/*
 * Shows a WebView filling the screen and loads one source from its arguments. The checks go in a
 * fixed order, inline HTML first, then an asset file, then an address, and the first source that
 * is set wins. create stores all three keys, possibly null, and newInstance is create with only an
 * address.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import base.BaseController

/** Shows a web page: an address, a bundled asset file or HTML given as text. */
class WebViewController(args: Bundle) : BaseController(args) {

    override fun getScreenName(): String = "web_view"

    override fun injectDependencies() {}

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View = WebView(container.context)

    override fun onViewBound(view: View) {
        val webView = view as WebView
        val content = args.getString(ARG_CONTENT)
        val assetFile = args.getString(ARG_ASSET_FILE)
        val url = args.getString(ARG_URL)
        // If none of the three is set, nothing is loaded and the view stays blank.
        when {
            // Inline HTML is loaded with no base URL, so relative links and images in it have no
            // page address to resolve against.
            content != null -> webView.loadDataWithBaseURL(null, content, "text/html; charset=utf-8", null, null)
            assetFile != null -> webView.loadUrl("file:///android_asset/$assetFile")
            url != null -> webView.loadUrl(url)
        }
    }

    companion object FACTORY {
        private const val ARG_CONTENT = "content"
        private const val ARG_ASSET_FILE = "assetFile"
        private const val ARG_URL = "url"

        fun create(content: String? = null, assetFile: String? = null, url: String? = null): WebViewController =
            WebViewController(Bundle().apply {
                putString(ARG_CONTENT, content)
                putString(ARG_ASSET_FILE, assetFile)
                putString(ARG_URL, url)
            })

        fun newInstance(url: String): WebViewController = create(url = url)
    }
}
