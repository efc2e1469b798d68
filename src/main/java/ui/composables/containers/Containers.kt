package ui.composables.containers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.PassTheme

/** The app's screen frame: the top bar above the content, on the app's background. */
@Composable
fun PassScaffold(
    topBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(topBar = topBar, containerColor = PassTheme.colors.background, content = content)
}

/** A whole screen that shows only that it is loading. */
@Composable
fun LoadingContainer() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = PassTheme.colors.primary)
    }
}
