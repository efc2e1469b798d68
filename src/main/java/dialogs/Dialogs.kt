package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** An information dialog with [text] and an OK button; both the button and leaving it call [onDismiss]. */
@Composable
fun showInfoAlertDialog(onDismiss: () -> Unit, text: String) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
        text = { Text(text) },
    )
}
