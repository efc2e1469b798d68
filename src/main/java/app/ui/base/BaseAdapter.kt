package app.ui.base

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject

/** A RecyclerView adapter whose rows report their events of type [T] through [eventSubject]. */
abstract class BaseAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val events: PublishSubject<T> = PublishSubject.create()

    fun eventSubject(): PublishSubject<T> = events
}
