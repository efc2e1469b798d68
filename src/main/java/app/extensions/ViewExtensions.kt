package app.extensions

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

/** The view's clicks as a stream. */
fun View.clicks(): Observable<Any> = RxView.clicks(this)
