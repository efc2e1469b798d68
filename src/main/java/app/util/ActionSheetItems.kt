/*
 * Builds a BottomSheetDialog in code from settings collected through setters; nothing is created
 * until build runs. build stacks these views inside a padded vertical LinearLayout, in this order:
 * header layout, icon, title, message, body layout, body bitmap, items, action button, links and
 * cancel button. A null setting or an empty list leaves its views out. The dialog property builds
 * once on first access, so setters called afterwards only affect later direct calls to build.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet with an optional title and message, a list of choices and an optional cancel button.
 * Choosing an item calls the item listener with the sheet and the item's index, then closes the sheet.
 */
class ActionSheetItems(private val context: Context) {

    /**
     * Read-only from outside. The index an item listener receives is the item's position in this
     * list.
     */
    var items: List<String> = emptyList()
        private set

    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var cancelText: CharSequence? = null
    private var onItemClick: ((BottomSheetDialog, Int) -> Unit)? = null
    private var headerLayout: Int? = null
    private var bodyLayout: Int? = null
    private var bodyContent: Bitmap? = null
    private var onTitleClick: ((View) -> Unit)? = null
    private var icon: Int? = null
    private var iconBackground: Int? = null
    private var actionLabel: CharSequence? = null
    private var onActionClick: ((View) -> Unit)? = null
    private var linkLabels: List<String> = emptyList()
    private var onLinkClick: ((View, Int) -> Unit)? = null
    private var itemLayout: Int? = null

    /**
     * Lazy: the first read calls build and caches that sheet. Setter changes made afterwards are
     * not reflected in this instance.
     */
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

    /**
     * Alias of setMessage: a subtitle is shown as the message text.
     */
    fun setSubTitle(subTitle: CharSequence?) = setMessage(subTitle)

    /**
     * Alias of setCancelButtonText: the button it labels cancels the sheet rather than confirming
     * anything.
     */
    fun setPositiveButtonText(text: CharSequence?) = setCancelButtonText(text)

    fun setHeaderLayout(layoutRes: Int) {
        headerLayout = layoutRes
    }

    fun setBodyLayout(layoutRes: Int) {
        bodyLayout = layoutRes
    }

    /** An image (a QR code) shown below the message. */
    fun setBodyContent(bitmap: Bitmap?) {
        bodyContent = bitmap
    }

    fun setTitleClickListener(listener: (View) -> Unit) {
        onTitleClick = listener
    }

    /** An icon over the title, on [iconBackground] if set. */
    fun setIcon(drawableRes: Int) {
        icon = drawableRes
    }

    fun setIconBackground(drawableRes: Int) {
        iconBackground = drawableRes
    }

    /** A full-width action button under the message; its listener gets the button. */
    fun setActionLabel(label: CharSequence?) {
        actionLabel = label
    }

    fun setOnActionClickListener(listener: (View) -> Unit) {
        onActionClick = listener
    }

    /** Links under the action; their listener gets the link and its index. */
    fun setLinkLabels(labels: List<String>) {
        linkLabels = labels
    }

    fun setOnLinkClickListener(listener: (View, Int) -> Unit) {
        onLinkClick = listener
    }

    /** The layout each item is drawn with (a TextView). */
    fun setItemLayout(layoutRes: Int) {
        itemLayout = layoutRes
    }

    fun build(): BottomSheetDialog {
        val sheet = BottomSheetDialog(context)
        // 16dp converted to pixels for the current screen, for example 32 px at density 2.0. The
        // value is reused for the outer padding and for each row's vertical padding.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        // attachToRoot true adds the inflated header straight into content, ahead of every other
        // view.
        headerLayout?.let { LayoutInflater.from(context).inflate(it, content, true) }
        icon?.let { res -> content.addView(ImageView(context).apply { setImageResource(res); iconBackground?.let { setBackgroundResource(it) } }) }
        title?.let { content.addView(TextView(context).apply { text = it; setTypeface(typeface, Typeface.BOLD); onTitleClick?.let { l -> setOnClickListener(l) } }) }
        message?.let { content.addView(TextView(context).apply { text = it }) }
        bodyLayout?.let { LayoutInflater.from(context).inflate(it, content, true) }
        bodyContent?.let { content.addView(ImageView(context).apply { setImageBitmap(it) }) }
        items.forEachIndexed { index, item ->
            content.addView((itemLayout?.let { LayoutInflater.from(context).inflate(it, content, false) as? TextView } ?: TextView(context)).apply {
                text = item
                setPadding(0, padding, 0, padding)
                setOnClickListener {
                    // The listener runs before dismissal, so it can still use the sheet. The sheet
                    // closes even when no listener is set.
                    onItemClick?.invoke(sheet, index)
                    sheet.dismiss()
                }
            })
        }
        // Unlike items, the action button and the links leave the sheet open after their listeners
        // run.
        actionLabel?.let { content.addView(Button(context).apply { text = it; setOnClickListener { v -> onActionClick?.invoke(v) } }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
        linkLabels.forEachIndexed { index, label ->
            content.addView(TextView(context).apply { text = label; setPadding(0, padding, 0, padding); setOnClickListener { v -> onLinkClick?.invoke(v, index) } })
        }
        // Calls cancel rather than dismiss, so the dialog's cancel listeners fire just as they
        // would for a back press.
        cancelText?.let { content.addView(Button(context).apply { text = it; setOnClickListener { sheet.cancel() } }) }
        sheet.setContentView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Lets back or an outside tap close the sheet as well.
        sheet.setCancelable(true)
        return sheet
    }
}
