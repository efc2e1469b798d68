package util

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/** The item animator the pickers' lists use. */
fun defaultItemAnimator(): RecyclerView.ItemAnimator = DefaultItemAnimator()
