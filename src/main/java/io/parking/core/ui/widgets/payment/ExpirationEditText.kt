package io.parking.core.ui.widgets.payment

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/** Input for a card's expiration date (MM/YY). */
class ExpirationEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs)
