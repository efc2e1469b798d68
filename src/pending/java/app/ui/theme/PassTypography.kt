package app.ui.theme

import Q0.Q_2
import V0.l_2
import V0.z_2
import c1.sp

data class PassTypography(
    val regularText: Q_2 = DefaultTypography.copy(fontSize = 16.sp, fontWeight = z_2.d.d(), lineHeight = 20.sp),
    val headerText: Q_2 = DefaultTypography.copy(fontSize = 24.sp, fontWeight = z_2.d.a(), fontFamily = l_2.d.b()),
    val largeText: Q_2 = DefaultTypography.copy(fontSize = 22.sp, fontWeight = z_2.d.c(), fontFamily = l_2.d.b()),
    val largeBoldText: Q_2 = largeText.copy(fontWeight = z_2.d.a())
)
