/*
 * Builds a bordered text input whose label sits inside the box and shrinks and rises when the
 * field gains focus or holds text, with an optional trailing icon and an optional error line
 * below. Focus is tracked in local state set by the inner BasicTextField. That state, together
 * with whether the value is empty, sets the targets for two animations that move the label. The
 * error flag recolors the border and label. The error text appears only when a message is also
 * given.
 */
package app.parking.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.PassTheme as AppTheme

@Composable
fun PassOutlinedTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    isError: Boolean = false,
    errorText: String? = null,
    enabled: Boolean = true,
    singleLine: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // This is updated only by the onFocusChanged callback on the BasicTextField below, so it
    // follows the inner editor's focus.
    var isFocused by remember { mutableStateOf(false) }
    // For example, an unfocused empty field keeps the label at 16sp with no offset. Typing "A" or
    // focusing the field animates it to 12sp, moved up 8dp.
    val isLabelSmall = isFocused || value.isNotEmpty()
    val labelSize by animateFloatAsState(targetValue = if (isLabelSmall) 12f else 16f, label = "labelSize")
    // This Dp value is converted to whole pixels inside the absoluteOffset lambda, so the shift
    // needs no extra layout padding.
    val labelOffsetY by animateDpAsState(targetValue = if (isLabelSmall) (-8).dp else 0.dp, label = "labelOffset")

    // Clip and border use the same theme shape, so the outline follows the clipped corners. The
    // border switches to the error color whenever isError is true.
    Column (modifier = modifier.fillMaxWidth()
        .clip(AppTheme.shapes.medium)
        .border(
            width = 1.dp,
            color = if (isError) AppTheme.colors.error else AppTheme.colors.outline,
            shape = AppTheme.shapes.medium
        )
        .padding(horizontal = 8.dp)) {
        Row (verticalAlignment = Alignment.CenterVertically) {
            // The weight gives the label and editor all the row width that the trailing icon
            // leaves over.
            Box(modifier = Modifier.weight(1f).padding(top = 12.dp)) {
                // Label with animation
                Text(
                    text = label,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .absoluteOffset { IntOffset(0, labelOffsetY.toPx().toInt()) },
                    color = if (isError) AppTheme.colors.error else if (isFocused) AppTheme.colors.textSecondary else AppTheme.colors.textSecondary,
                    fontSize = labelSize.sp,
                    fontWeight = FontWeight.Normal,
                )
                // The label and the editor overlap in this Box. The editor's 8dp top padding puts
                // its text under the resting label position. The decorationBox draws only the bare
                // editor, so there is no placeholder or extra chrome.
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .onFocusChanged { isFocused = it.isFocused },
                    enabled =  enabled,
                    textStyle = TextStyle(color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp),
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = singleLine,
                    cursorBrush = SolidColor(AppTheme.colors.primary),
                    decorationBox = { innerTextField -> innerTextField() },
                )
            }
            // When no icon is given, nothing is drawn and the editor takes the full width.
            trailingIcon?.invoke()
        }

        // If isError is true but errorText is null, only the border and label color change and no
        // message line appears.
        if (isError && errorText != null) {
            Text(
                text = errorText,
                modifier = Modifier
                    .semantics {
                        // A polite live region lets accessibility services announce the message
                        // when it appears, without cutting off current speech.
                        liveRegion = LiveRegionMode.Polite
                        contentDescription = errorText
                    }
                    .padding(top = 4.dp),
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.bodySmall.copy(color = AppTheme.colors.error),
            )
        }
    }
}
