package io.parking.core.ui.widgets.payment

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/** Input for a card number. */
class CreditCardEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs)
