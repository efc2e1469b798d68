package app.util

import android.content.Context
import android.content.ContextWrapper

/** The application context, handed to view models that need one. */
class ContextDecorator(base: Context) : ContextWrapper(base)
