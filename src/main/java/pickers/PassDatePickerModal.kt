/*
 * Shows a Material 3 date picker in a dialog and returns the confirmed day as a LocalDate. The
 * picker works in UTC epoch milliseconds, so the optional starting date is converted to millis and
 * the selection is converted back. Confirm passes the day, or null if none is picked, to
 * onDateSelected and then calls onDismiss. The dismiss button only calls onDismiss.
 */
package pickers

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import buttons.PassTextButton
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerModal(
    onDateSelected: (LocalDate?) -> Unit,
    onDismiss: () -> Unit,
    date: LocalDate? = null,
    selectableDates: SelectableDates = DatePickerDefaults.AllDates
) {
    // Initial selection in UTC milliseconds, computed once
    val initialMillis = remember { if (date != null) localDateToMillis(date) else null }
    // Both the millis and the state are remembered without keys, so a later change to date does
    // not move the selection.
    val datePickerState = rememberDatePickerState(initialSelectedDateMillis = initialMillis, selectableDates = selectableDates)
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            PassTextButton(onClick = {
                val millis = datePickerState.selectedDateMillis
                onDateSelected(if (millis != null) millisToLocalDate(millis) else null)
                onDismiss()
            }, content = DatePickerModalSingletons.lambda1)
        },
        dismissButton = {
            PassTextButton(onClick = onDismiss, content = DatePickerModalSingletons.lambda2)
        }
    ) {
        DatePicker(datePickerState)
    }
}

private fun millisToLocalDate(millis: Long): LocalDate {
    return Instant.ofEpochMilli(millis)
        .atZone(ZoneId.of("UTC"))
        .toLocalDate()
}

/**
 * Uses the UTC start of day, the same zone millisToLocalDate reads in, so a LocalDate survives the
 * round trip unchanged on any device zone.
 */
private fun localDateToMillis(localDate: LocalDate): Long {
    return localDate.atStartOfDay(ZoneId.of("UTC"))
        .toInstant()
        .toEpochMilli()
}
