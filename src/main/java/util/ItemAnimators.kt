package util

import animators.AnimatedItemAnimator
import androidx.recyclerview.widget.RecyclerView

/** The item animator the pickers' lists use. */
fun defaultItemAnimator(): RecyclerView.ItemAnimator = AnimatedItemAnimator()
