package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** The app's material theme: a light colour scheme in the app's colours. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = ColorPalette.primary,
            onPrimary = ColorPalette.onPrimary,
            secondary = ColorPalette.accent,
            error = ColorPalette.Emergency,
        ),
        content = content,
    )
}
