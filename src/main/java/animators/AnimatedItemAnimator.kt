package animators

import androidx.recyclerview.widget.DefaultItemAnimator

/** The pickers' item animator while their list is not filtered: items move, fade and change animated. */
open class AnimatedItemAnimator : DefaultItemAnimator()
