/*
 * Draws a fixed-height top bar with an optional back arrow and a title; `renderBasicToolbar`
 * always shows the arrow and passes its title and back action straight through.
 */
package toolbars

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.PassTheme

/** The screens' top bar: the back arrow (when [showNav]) and the title. */
@Composable
fun PassBasicToolbar(showNav: Boolean, title: String, onNavClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // Without the arrow, the title starts at the row's own side padding.
        if (showNav) {
            IconButton(onClick = onNavClick) {
                // The auto-mirrored arrow flips to point right in right-to-left layouts.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = PassTheme.colors.iconTint)
            }
        }
        // The 12 dp padding spaces the title from the arrow or from the bar's edge.
        Text(title, modifier = Modifier.padding(horizontal = 12.dp), style = PassTheme.typography.regularText)
    }
}

/** The top bar with a back arrow; [useBoltIcon] screens draw it the same way here. */
@Composable
fun renderBasicToolbar(title: String, onNavigateBack: () -> Unit, useBoltIcon: Boolean) =
    PassBasicToolbar(showNav = true, title = title, onNavClick = onNavigateBack)
