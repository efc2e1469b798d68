package extensions

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

/** The colour [id] of [resources], on every API level. */
fun getColorCompat(resources: Resources, @ColorRes id: Int): Int = ResourcesCompat.getColor(resources, id, null)
