package rows

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import io.parking.core.R

/** One row of a details list, inflated from [layoutRes]: a description and its value. */
class DetailRowView(context: Context, layoutRes: Int) : FrameLayout(context) {

    init {
        inflate(context, layoutRes, this)
    }

    fun bind(description: String, total: String) {
        findViewById<TextView>(R.id.item_description).text = description
        findViewById<TextView>(R.id.item_total).text = total
    }
}
