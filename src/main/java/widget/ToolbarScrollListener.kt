package widget

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar

/** Raises the toolbar above the list once the list is scrolled away from its top. */
class ToolbarScrollListener(private val toolbar: MaterialToolbar, activity: Activity) : RecyclerView.OnScrollListener() {

    private val elevation = 4 * activity.resources.displayMetrics.density

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        toolbar.elevation = if (recyclerView.canScrollVertically(-1)) elevation else 0f
    }
}
