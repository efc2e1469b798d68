package app.ui.theme

import Q0.B_2
import Q0.Q_2
import Y.N0_2
import Y.f

val DefaultTypography: Q_2 = Q_2(platformStyle = B_2(false))
val LocalPassTypography: N0_2<PassTypography> =
    f { throw IllegalStateException("No typography provided!") }
