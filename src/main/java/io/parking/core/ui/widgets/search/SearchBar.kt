/*
 * Wraps an inflated search field layout. The query stream comes straight from the input's text
 * changes; the clear button is wired here and the back button by the caller.
 */
package io.parking.core.ui.widgets.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.SearchFieldBinding
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

/** Search field with a back button and a clear button; emits the query as it is typed. */
class SearchBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = SearchFieldBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Clearing the text also sends an empty query through queryChanges.
        binding.clearButton.setOnClickListener { binding.searchInput.text?.clear() }
    }

    fun queryChanges(): Observable<String> =
        RxTextView.textChanges(binding.searchInput).map { it.toString() }

    fun setOnBackPress(onBack: () -> Unit) {
        binding.backButton.setOnClickListener { onBack() }
    }

    /**
     * Focus requests go to the input, so a caller that focuses the bar focuses the input itself.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: android.graphics.Rect?): Boolean =
        binding.searchInput.requestFocus(direction, previouslyFocusedRect)
}
