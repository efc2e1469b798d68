package pickers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Uses the same label resources as DatePickerModalSingletons. Fixed values keep the button lambdas
 * stable across recompositions.
 */
object TimePickerModalSingletons {

    // Label of the confirm button
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131821264))
    }

    // Label of the dismiss button
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(stringResource(2131820672))
    }
}
