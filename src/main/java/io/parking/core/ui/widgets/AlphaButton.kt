/*
 * Sets the button to half opacity while it is pressed and back to full when released, after the
 * normal pressed-state handling.
 */
package io.parking.core.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** Button that fades while it is pressed. */
class AlphaButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alpha = if (pressed) 0.5f else 1.0f
    }
}
