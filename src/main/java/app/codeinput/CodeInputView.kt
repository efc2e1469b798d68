/*
 * Wraps an inflated code-entry layout in a RelativeLayout and switches between an image and a hint
 * text. The image is shown when the text is null or empty; otherwise showText decides which of the
 * two appears. Each setter writes straight through to the child views and then invalidates.
 * showText is read only inside the text setter, so set it before text.
 */
package app.codeinput

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.ui.binding.CodeEntryBinding2
import io.parking.core.R

class CodeInputView(context: Context) : RelativeLayout(context) {

    /**
     * The layout is inflated without a parent; its root is attached in init.
     */
    private val binding = CodeEntryBinding2.inflate(LayoutInflater.from(context))
    var showText = true

    private var codeDrawable: Drawable? = null

    init {
        addView(binding.root)
    }

    /**
     * Values go straight into the image's layout params, so they are pixels or a LayoutParams
     * constant such as MATCH_PARENT.
     */
    fun resize(widthDimension: Int, heightDimension: Int) {
        binding.codeImage.layoutParams.width = widthDimension
        binding.codeImage.layoutParams.height = heightDimension
        invalidate()
    }

    var error: Boolean = false
        set(value) {
            // The flag goes both to the image and to the hint colour: red on error, dark grey
            // otherwise.
            field = value
            binding.codeImage.error = error
            if (error) {
                binding.hintText.setTextColor(ContextCompat.getColor(context, R.color.red))
            } else {
                binding.hintText.setTextColor(ContextCompat.getColor(context, R.color.grey_darkgrey))
            }
            invalidate()
        }

    var codeStateListDrawable: Drawable?
        get() = codeDrawable
        set(value) {
            binding.codeImage.setImageDrawable(value)
        }

    var text: String?
        get() = binding.hintText.text.toString()
        set(value) {
            binding.hintText.text = value
            //  Set state of image accordingly.
            if (value == null || value.isEmpty()) {
                binding.codeImage.empty = true
                binding.codeImage.visibility = View.VISIBLE
                binding.hintText.visibility = View.GONE
            } else {
                binding.codeImage.empty = false
                // With showText false, only the image's visibility is set here; the hint text
                // keeps its previous visibility.
                if (showText) {
                    binding.codeImage.visibility = View.GONE
                    binding.hintText.visibility = View.VISIBLE
                } else {
                    binding.codeImage.visibility = View.VISIBLE
                }
            }
            invalidate()
        }

    var textSize: Float
        get() = binding.hintText.textSize
        set(value) {
            // Uses pixel units so that the value matches the getter, which reports
            // TextView.textSize in pixels.
            binding.hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

}
