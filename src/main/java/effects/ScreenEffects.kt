package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalFocusManager

/** What a form screen does as it leaves: gives up the focus, which closes the keyboard. */
@Composable
fun ScreenEffects() {
    val focusManager = LocalFocusManager.current
    DisposableEffect(Unit) {
        onDispose { focusManager.clearFocus() }
    }
}
