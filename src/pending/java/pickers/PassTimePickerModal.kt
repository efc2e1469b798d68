package pickers

import V.E0_2
import Y.R0_2
import Y.m_2
import Y.p_2
import buttons.PassTextButton
import dialogs.TimePickerDialog

/**
 * Modal dialog with a time picker; reports the chosen hour and minute, then dismisses.
 */
fun TimePickerModal(
    onTimeSelected: (hour: Int, minute: Int) -> Unit,
    onDismiss: () -> Unit,
    initialHour: Int?,
    initialMinute: Int?,
    `$composer`: m_2,
    `$changed`: Int,
    `$default`: Int
) {
    var dirty = `$changed`
    val composer = `$composer`.p(-558456538)
    // Change flags, three bits per parameter
    if ((`$default` and 1) != 0) {
        dirty = `$changed` or 6
    } else if ((`$changed` and 0xe) == 0) {
        dirty = (if (composer.l(onTimeSelected)) 4 else 2) or `$changed`
    }
    if ((`$default` and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((`$changed` and 0x70) == 0) {
        dirty = dirty or (if (composer.l(onDismiss)) 32 else 16)
    }
    val hourDefault = `$default` and 4
    var hour = initialHour
    if (hourDefault != 0) {
        dirty = dirty or 0x180
    } else if ((`$changed` and 0x380) == 0) {
        dirty = dirty or (if (composer.S(initialHour)) 256 else 128)
    }
    val minuteDefault = `$default` and 8
    var minute = initialMinute
    if (minuteDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((`$changed` and 0x1c00) == 0) {
        dirty = dirty or (if (composer.S(initialMinute)) 2048 else 1024)
    }
    if ((dirty and 0x16db) == 1170 && composer.s()) {
        composer.y()
    } else {
        if (hourDefault != 0) {
            hour = null
        }
        if (minuteDefault != 0) {
            minute = null
        }
        if (p_2.J()) {
            p_2.S(
                -558456538, dirty, -1,
                "io.parking.core.ui.composables.pickers.PassTimePickerModal (PassTimePickerModal.kt:19)"
            )
        }
        val timePickerState = E0_2.b0(hour ?: 0, minute ?: 0, false, composer, 0, 4)

        TimePickerDialog(
            onDismiss,
            g0.c_2.d(-1195712115, true, { innerComposer: m_2, innerChanged: Int ->
                if ((innerChanged and 0xb) == 2 && innerComposer.s()) {
                    innerComposer.y()
                } else {
                    if (p_2.J()) {
                        p_2.S(
                            -1195712115, innerChanged, -1,
                            "io.parking.core.ui.composables.pickers.PassTimePickerModal.<anonymous> (PassTimePickerModal.kt:28)"
                        )
                    }
                    PassTextButton(
                        {
                            onTimeSelected(timePickerState.h(), timePickerState.d())
                            onDismiss()
                        },
                        null, false, null, null, null, null, null, null,
                        TimePickerModalSingletons.lambda1, innerComposer, 805306368, 510
                    )
                    if (p_2.J()) {
                        p_2.R()
                    }
                }
            }, composer, 54) as (m_2, Int) -> Unit,
            null,
            g0.c_2.d(-2118879541, true, { innerComposer: m_2, innerChanged: Int ->
                if ((innerChanged and 0xb) == 2 && innerComposer.s()) {
                    innerComposer.y()
                } else {
                    if (p_2.J()) {
                        p_2.S(
                            -2118879541, innerChanged, -1,
                            "io.parking.core.ui.composables.pickers.PassTimePickerModal.<anonymous> (PassTimePickerModal.kt:38)"
                        )
                    }
                    PassTextButton(
                        onDismiss, null, false, null, null, null, null, null, null,
                        TimePickerModalSingletons.lambda2, innerComposer, 805306368, 510
                    )
                    if (p_2.J()) {
                        p_2.R()
                    }
                }
            }, composer, 54) as (m_2, Int) -> Unit,
            null,
            null,
            g0.c_2.d(-1356147032, true, { innerComposer: m_2, innerChanged: Int ->
                if ((innerChanged and 0xb) == 2 && innerComposer.s()) {
                    innerComposer.y()
                } else {
                    if (p_2.J()) {
                        p_2.S(
                            -1356147032, innerChanged, -1,
                            "io.parking.core.ui.composables.pickers.PassTimePickerModal.<anonymous> (PassTimePickerModal.kt:43)"
                        )
                    }
                    E0_2.n(timePickerState, null, null, 0, innerComposer, 8, 14)
                    if (p_2.J()) {
                        p_2.R()
                    }
                }
            }, composer, 54) as (m_2, Int) -> Unit,
            null,
            0L,
            0L,
            0L,
            0L,
            0.0f,
            null,
            composer,
            dirty shr 3 and 0xe or 0x180c30,
            0,
            0x3fb4
        )
        if (p_2.J()) {
            p_2.R()
        }
    }
    // Lets the runtime call this function again on recomposition
    val scope = composer.v()
    if (scope != null) {
        val restartHour = hour
        val restartMinute = minute
        scope.a { restartComposer: m_2, _: Int ->
            TimePickerModal(
                onTimeSelected, onDismiss, restartHour, restartMinute, restartComposer,
                R0_2.a(`$changed` or 1), `$default`
            )
        }
    }
}
