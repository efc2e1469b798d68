/*
 * Lays out a screen as a full-size column in which the content box takes all the height the footer
 * leaves (weight 1f), and the footer sits below it at its own height. The outer padding, and the
 * keyboard inset when imePadding is true, shrink the whole column, so the footer rises above the
 * keyboard.
 */
package app.parking.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A screen body: the content fills the space above the footer (its buttons), inside [paddingValues]. */
@Composable
fun PassConstraintLayout(
    scrollable: Boolean,
    paddingValues: PaddingValues,
    imePadding: Boolean,
    content: @Composable () -> Unit,
    footer: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(paddingValues).let { if (imePadding) it.imePadding() else it }) {
        // Scrolling is applied only inside the weighted box, so long content scrolls while the
        // footer stays fixed.
        Box(Modifier.fillMaxWidth().weight(1f).let { if (scrollable) it.verticalScroll(rememberScrollState()) else it }) {
            content()
        }
        footer()
    }
}
