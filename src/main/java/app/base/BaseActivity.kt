package app.base

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjection

/** An activity that the app's component injects before it is created. */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getScreenName(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    /** The preferences the session notifications are kept in. */
    fun getNotificationStore(): SharedPreferences = getSharedPreferences("preferences", Context.MODE_PRIVATE)
}
