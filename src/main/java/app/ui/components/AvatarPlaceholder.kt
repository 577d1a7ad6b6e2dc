/*
 * Draws a round grey disc of the caller's size with a grey person icon centred in it, shown where
 * a driver has no photo.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import app.ui.theme.ColorPalette

/** The driver's avatar while there is no photo: a person icon in a grey circle of [size]. */
@Composable
fun AvatarPlaceholder(size: Dp) {
    // The clip comes before the background so the tinted fill is cut to the circle; in the other
    // order a square would show.
    Box(
        modifier = Modifier.size(size).clip(CircleShape).background(ColorPalette.Gray.copy(alpha = 0.2f)),
        contentAlignment = Alignment.Center,
    ) {
        // The icon keeps its own size and is not scaled with the disc; a null description leaves
        // it unread by screen readers.
        Icon(imageVector = Icons.Filled.Person, contentDescription = null, tint = ColorPalette.Gray)
    }
}
