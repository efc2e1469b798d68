package animators

import androidx.recyclerview.widget.DefaultItemAnimator

/** The pickers' item animator once their list is filtered: items change in place, without the change animation. */
class PlainItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
