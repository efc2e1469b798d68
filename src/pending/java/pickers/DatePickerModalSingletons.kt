package pickers

import D.I_2
import V.A0_2
import Y.m_2
import Y.p_2

object DatePickerModalSingletons {

    // Label of the confirm button
    val lambda1: (I_2, m_2, Int) -> Unit = g0.c_2.b(
        -681634321,
        false
    ) { _: I_2, `$composer`: m_2, `$changed`: Int ->
        if ((`$changed` and 0x51) == 0x10 && `$composer`.s()) {
            `$composer`.y()
        } else {
            if (p_2.J()) p_2.S(
                -681634321, `$changed`, -1,
                "io.parking.core.ui.composables.pickers.ComposableSingletons\$PassDatePickerModalKt.lambda-1.<anonymous> (PassDatePickerModal.kt:44)"
            )
            A0_2.b(
                M0.f_2.b(2131821264, `$composer`, 6),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                `$composer`,
                0,
                0,
                0x1ffFe
            )
            if (p_2.J()) p_2.R()
        }
    } as (I_2, m_2, Int) -> Unit

    // Label of the dismiss button
    val lambda2: (I_2, m_2, Int) -> Unit = g0.c_2.b(
        -591574031,
        false
    ) { _: I_2, `$composer`: m_2, `$changed`: Int ->
        if ((`$changed` and 0x51) == 0x10 && `$composer`.s()) {
            `$composer`.y()
        } else {
            if (p_2.J()) p_2.S(
                -591574031, `$changed`, -1,
                "io.parking.core.ui.composables.pickers.ComposableSingletons\$PassDatePickerModalKt.lambda-2.<anonymous> (PassDatePickerModal.kt:49)"
            )
            A0_2.b(
                M0.f_2.b(2131820672, `$composer`, 6),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                `$composer`,
                0,
                0,
                0x1ffFe
            )
            if (p_2.J()) p_2.R()
        }
    } as (I_2, m_2, Int) -> Unit

}
