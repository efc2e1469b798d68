package app.parking.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Empty vertical space of [size]. */
@Composable
fun verticalSpacer(size: Dp) = Spacer(Modifier.height(size))

/** Empty horizontal space of [size]. */
@Composable
fun horizontalSpacer(size: Dp) = Spacer(Modifier.width(size))
