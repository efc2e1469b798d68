package app.lorvotor

import androidx.lifecycle.E_2
import androidx.lifecycle.c0_2

class LoadingViewModel : c0_2() {
    val loading: E_2<Boolean> = E_2<Boolean>()
}
