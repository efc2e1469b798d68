package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable

/** The dialog that holds a time picker (material3 has a date picker dialog but none for time): the picker, confirm and dismiss. */
@Composable
fun TimePickerDialog(
    onDismiss: () -> Unit,
    confirmButton: @Composable () -> Unit,
    dismissButton: @Composable (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = confirmButton,
        dismissButton = dismissButton,
        text = content
    )
}
