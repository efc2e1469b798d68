package app.ui.theme

import Q.L_2
import Q.M_2
import V.A0_2
import V.a0_2
import V.r_2
import Y.b
import androidx.compose.runtime.Composable

@Composable
fun PassTheme(content: @Composable () -> Unit){
    val colors = parseColorsFromXml()
    val textStyle = L_2(colors.primary(),colors.primary().copy(alpha=0.3f))
    val typography = PassTypography()
    a0_2.a(
        r_2.h(colors.primary(),0L, colors.primary().copy(alpha = 0.3f),0L, 0L,0L, 0L, 0L, 0L, 0L,0L, colors.primary().copy(alpha = 0.3f),0L, 0L,0L, 0L, 0L, 0L, 0L,0L,0L, 0L, 0L, 0L,0L,0L,0L,0L, 0L, 0L, colors.onPrimary(),colors.onPrimary(), colors.primary().copy(alpha = 0.1f),0L,0L,0L, 1073739770, 14, null),
        null,
        null
    ) {
        b(
            arrayOf(
                LocalPassTypography.d(typography),
                LocalSpacing.d(PassSpacing()),
                LocalColors.d(colors),
                LocalShapes.d(PassShapes()),
                M_2.b().d(textStyle),
                A0_2.c().d(typography.regularText)
            ),
            content
        )
    }
}
