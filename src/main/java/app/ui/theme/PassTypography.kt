/*
 * Holds the app's named text styles, each a copy of DefaultTypography with its own size, weight
 * and line height or font family.
 */
package app.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

data class PassTypography(
    val regularText: TextStyle = DefaultTypography.copy(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp),
    val headerText: TextStyle = DefaultTypography.copy(fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.SansSerif),
    val largeText: TextStyle = DefaultTypography.copy(fontSize = 22.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif),
    val largeBoldText: TextStyle = largeText.copy(fontWeight = FontWeight.Bold)
)
