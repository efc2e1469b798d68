package pickers

import D.I_2
import V.A0_2
import Y.m_2
import Y.p_2

object TimePickerModalSingletons {

    // Label of the confirm button
    val lambda1: (I_2, m_2, Int) -> Unit = g0.c_2.b(
        -835497505,
        false
    ) { _: I_2, `$composer`: m_2, `$changed`: Int ->
        if ((`$changed` and 0x51) == 0x10 && `$composer`.s()) {
            `$composer`.y()
        } else {
            if (p_2.J()) p_2.S(
                -835497505, `$changed`, -1,
                "io.parking.core.ui.composables.pickers.ComposableSingletons\$PassTimePickerModalKt.lambda-1.<anonymous> (PassTimePickerModal.kt:34)"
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
        -1758664931,
        false
    ) { _: I_2, `$composer`: m_2, `$changed`: Int ->
        if ((`$changed` and 0x51) == 0x10 && `$composer`.s()) {
            `$composer`.y()
        } else {
            if (p_2.J()) p_2.S(
                -1758664931, `$changed`, -1,
                "io.parking.core.ui.composables.pickers.ComposableSingletons\$PassTimePickerModalKt.lambda-2.<anonymous> (PassTimePickerModal.kt:39)"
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
