package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours, under every name its screens read them by: an orange brand colour (the route
 * colour of the map) on light surfaces, grey text in three strengths, green for success and red
 * for emergencies.
 */
object ColorPalette {
    val primary = Color(0xFFFF6F00)
    val onPrimary = Color.White
    val accent = primary
    val accentColor = primary
    val accentText = primary
    val linkText = primary
    val textButtonColor = primary
    val registerLabel = primary
    val confirmLabel = primary
    val ChipText = primary
    val ChipBackground = Color(0xFFFFF3E0)
    val buttonSpinner = Color.White

    val textPrimary = Color(0xFF212121)
    @get:JvmName("getTextPrimaryColor")
    val TextPrimary = textPrimary
    val titleText = textPrimary
    val titleColor = textPrimary
    val AmountText = textPrimary
    val textSecondary = Color(0xFF616161)
    @get:JvmName("getTextSecondaryColor")
    val TextSecondary = textSecondary
    val bodyText = textSecondary
    val subtleTextColor = textSecondary
    val iconTint = textSecondary
    val Neutral = Color(0xFF757575)
    val textTertiary = Color(0xFF9E9E9E)
    val TextMuted = textTertiary
    val textHint = textTertiary
    val hintText = textTertiary
    val Gray = textTertiary
    val DashedLineColor = Color(0xFFBDBDBD)

    val success = Color(0xFF2E7D32)
    val Emergency = Color(0xFFD32F2F)
}
