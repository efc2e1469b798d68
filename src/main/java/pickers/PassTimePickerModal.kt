package pickers

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import buttons.PassTextButton
import dialogs.TimePickerDialog

/**
 * Modal dialog with a time picker; reports the chosen hour and minute, then dismisses.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerModal(
    onTimeSelected: (hour: Int, minute: Int) -> Unit,
    onDismiss: () -> Unit,
    initialHour: Int? = null,
    initialMinute: Int? = null,
) {
    val timePickerState = rememberTimePickerState(initialHour ?: 0, initialMinute ?: 0, false)
    TimePickerDialog(
        onDismiss,
        confirmButton = {
            PassTextButton(onClick = {
                onTimeSelected(timePickerState.hour, timePickerState.minute)
                onDismiss()
            }, content = TimePickerModalSingletons.lambda1)
        },
        dismissButton = { PassTextButton(onClick = onDismiss, content = TimePickerModalSingletons.lambda2) },
    ) {
        TimePicker(timePickerState)
    }
}
