package pickers

import D.i_2
import V.A_2
import V.B_2
import V.F_2
import V.q0_2
import Y.R0_2
import Y.m_2
import Y.p_2
import buttons.PassTextButton
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

fun DatePickerModal(
    onDateSelected: (LocalDate?) -> Unit,
    onDismiss: () -> Unit,
    date: LocalDate?,
    selectableDates: q0_2?,
    `$composer`: m_2,
    `$changed`: Int,
    `$default`: Int
) {
    var dirty = `$changed`
    val composer = `$composer`.p(2128585967)
    // Change flags, three bits per parameter
    if ((`$default` and 1) != 0) {
        dirty = `$changed` or 6
    } else if ((`$changed` and 0xe) == 0) {
        dirty = (if (composer.l(onDateSelected)) 4 else 2) or `$changed`
    }
    if ((`$default` and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((`$changed` and 0x70) == 0) {
        dirty = dirty or (if (composer.l(onDismiss)) 32 else 16)
    }
    val dateDefault = `$default` and 4
    if (dateDefault != 0) {
        dirty = dirty or 0x80
    }
    var selectable = selectableDates
    if ((`$changed` and 0x1c00) == 0) {
        dirty = dirty or (if ((`$default` and 8) == 0 && composer.S(selectableDates)) 2048 else 1024)
    }
    val currentDate: LocalDate?
    if (dateDefault == 4 && (dirty and 0x16db) == 1170 && composer.s()) {
        composer.y()
        currentDate = date
    } else {
        composer.o()
        if ((`$changed` and 1) != 0 && !composer.E()) {
            composer.y()
            currentDate = date
            if ((`$default` and 8) != 0) {
                dirty = dirty and 0x1c00.inv()
            }
        } else {
            currentDate = if (dateDefault != 0) null else date
            if ((`$default` and 8) != 0) {
                selectable = A_2.a.f()
                dirty = dirty and 0x1c00.inv()
            }
        }
        composer.R()
        if (p_2.J()) {
            p_2.S(
                2128585967, dirty, -1,
                "io.parking.core.ui.composables.pickers.PassDatePickerModal (PassDatePickerModal.kt:25)"
            )
        }
        // Initial selection in UTC milliseconds, computed once
        composer.T(1797856194)
        var remembered = composer.g()
        if (remembered == m_2.a.a()) {
            remembered = if (currentDate != null) localDateToMillis(currentDate) else null
            composer.J(remembered)
        }
        val initialMillis = remembered as Long?
        composer.H()
        val datePickerState = F_2.K(initialMillis, null, null, 0, selectable, composer, dirty shl 3 and 0xe000 or 6, 14)
        B_2.a(
            onDismiss,
            g0.c_2.d(-1875453055, true, { innerComposer: m_2, innerChanged: Int ->
                if ((innerChanged and 0xb) == 2 && innerComposer.s()) {
                    innerComposer.y()
                } else {
                    if (p_2.J()) {
                        p_2.S(
                            -1875453055, innerChanged, -1,
                            "io.parking.core.ui.composables.pickers.PassDatePickerModal.<anonymous> (PassDatePickerModal.kt:38)"
                        )
                    }
                    innerComposer.T(2093834711)
                    val invalid = innerComposer.S(onDateSelected) or innerComposer.S(datePickerState) or
                        innerComposer.S(onDismiss)
                    var onConfirm = innerComposer.g()
                    if (invalid || onConfirm == m_2.a.a()) {
                        onConfirm = {
                            val millis = datePickerState.f()
                            onDateSelected(if (millis != null) millisToLocalDate(millis) else null)
                            onDismiss()
                        }
                        innerComposer.J(onConfirm)
                    }
                    val onConfirmClick = onConfirm as () -> Unit
                    innerComposer.H()
                    PassTextButton(
                        onConfirmClick, null, false, null, null, null, null, null, null,
                        DatePickerModalSingletons.lambda1, innerComposer, 805306368, 510
                    )
                    if (p_2.J()) {
                        p_2.R()
                    }
                }
            }, composer, 54) as (m_2, Int) -> Unit,
            null,
            g0.c_2.d(-1785392765, true, { innerComposer: m_2, innerChanged: Int ->
                if ((innerChanged and 0xb) == 2 && innerComposer.s()) {
                    innerComposer.y()
                } else {
                    if (p_2.J()) {
                        p_2.S(
                            -1785392765, innerChanged, -1,
                            "io.parking.core.ui.composables.pickers.PassDatePickerModal.<anonymous> (PassDatePickerModal.kt:48)"
                        )
                    }
                    PassTextButton(
                        onDismiss, null, false, null, null, null, null, null, null,
                        DatePickerModalSingletons.lambda2, innerComposer, 805306368, 510
                    )
                    if (p_2.J()) {
                        p_2.R()
                    }
                }
            }, composer, 54) as (m_2, Int) -> Unit,
            null,
            0.0f,
            null,
            null,
            g0.c_2.d(-412538856, true, { _: i_2, innerComposer: m_2, innerChanged: Int ->
                if ((innerChanged and 0x51) == 0x10 && innerComposer.s()) {
                    innerComposer.y()
                } else {
                    if (p_2.J()) {
                        p_2.S(
                            -412538856, innerChanged, -1,
                            "io.parking.core.ui.composables.pickers.PassDatePickerModal.<anonymous> (PassDatePickerModal.kt:53)"
                        )
                    }
                    F_2.b(datePickerState, null, null, null, null, false, null, innerComposer, 0, 126)
                    if (p_2.J()) {
                        p_2.R()
                    }
                }
            }, composer, 54) as (i_2, m_2, Int) -> Unit,
            composer,
            dirty shr 3 and 0xe or 0x6000c30,
            244
        )
        if (p_2.J()) {
            p_2.R()
        }
    }
    // Lets the runtime call this function again on recomposition
    val scope = composer.v()
    if (scope != null) {
        val restartDate = currentDate
        val restartSelectable = selectable
        scope.a { restartComposer: m_2, _: Int ->
            DatePickerModal(
                onDateSelected, onDismiss, restartDate, restartSelectable, restartComposer,
                R0_2.a(`$changed` or 1), `$default`
            )
        }
    }
}

private fun millisToLocalDate(millis: Long): LocalDate {
    return Instant.ofEpochMilli(millis)
        .atZone(ZoneId.of("UTC"))
        .toLocalDate()
}

private fun localDateToMillis(localDate: LocalDate): Long {
    return localDate.atStartOfDay(ZoneId.of("UTC"))
        .toInstant()
        .toEpochMilli()
}
