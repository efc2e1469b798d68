package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.parking.core.R

/**
 * A bottom sheet with an optional title and message, a list of choices and an optional cancel button.
 * Choosing an item calls the item listener with the sheet and the item's index, then closes the sheet.
 */
class ActionSheetItems(private val context: Context) {

    var items: List<String> = emptyList()
        private set

    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var cancelText: CharSequence? = null
    private var onItemClick: ((BottomSheetDialog, Int) -> Unit)? = null

    val dialog: BottomSheetDialog by lazy { build() }

    fun setTitle(title: CharSequence?) {
        this.title = title
    }

    fun setMessage(message: CharSequence?) {
        this.message = message
    }

    fun setItems(items: List<String>) {
        this.items = items
    }

    fun setCancelButtonText(text: CharSequence?) {
        cancelText = text
    }

    fun setOnItemClickListener(listener: (BottomSheetDialog, Int) -> Unit) {
        onItemClick = listener
    }

    fun build(): BottomSheetDialog {
        val sheet = BottomSheetDialog(context)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        title?.let { content.addView(TextView(context).apply { text = it; setTypeface(typeface, Typeface.BOLD) }) }
        message?.let { content.addView(TextView(context).apply { text = it }) }
        items.forEachIndexed { index, item ->
            content.addView(TextView(context).apply {
                text = item
                setPadding(0, padding, 0, padding)
                setOnClickListener {
                    onItemClick?.invoke(sheet, index)
                    sheet.dismiss()
                }
            })
        }
        cancelText?.let { content.addView(Button(context).apply { text = it; setOnClickListener { sheet.cancel() } }) }
        sheet.setContentView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        sheet.setCancelable(true)
        return sheet
    }

    // A sheet made from the layout [layoutId]: the title, the image [messageText] (such as a QR code) and a
    // button of layout [leftButtonId] for each of [negativeText] and [positiveText]; either closes the sheet.
    var titleText: CharSequence? = null
    var layoutId: Int = 0
    var leftButtonId: Int = 0
    var negativeText: CharSequence? = null
    var positiveText: CharSequence? = null
    var messageText: Bitmap? = null

    fun create(): BottomSheetDialog {
        val sheet = BottomSheetDialog(context)
        val inflater = LayoutInflater.from(context)
        val content = inflater.inflate(layoutId, null)
        content.findViewById<TextView>(R.id.action_sheet_title).text = titleText
        content.findViewById<ImageView>(R.id.action_sheet_image).setImageBitmap(messageText)
        val buttons = content.findViewById<LinearLayout>(R.id.action_sheet_buttons)
        listOfNotNull(negativeText, positiveText).forEach { label ->
            val button = inflater.inflate(leftButtonId, buttons, false) as Button
            button.text = label
            button.setOnClickListener { sheet.dismiss() }
            buttons.addView(button)
        }
        sheet.setContentView(content)
        return sheet
    }
}
