/*
 * Holds the two slot lambdas for a profile avatar loaded with Coil's SubcomposeAsyncImage: a small
 * spinner while the image loads and a fixed placeholder when loading fails.
 */
package app.profile

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.AvatarPlaceholder
import app.ui.theme.ColorPalette
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

internal object ProfileAvatarImage {
    /**
     * Its type matches the shape of SubcomposeAsyncImage's loading slot; the Loading state it
     * receives is ignored.
     */
    val loadingIndicator: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = @Composable {
        CircularProgressIndicator(
            modifier = Modifier.size(28.dp),
            strokeWidth = 2.dp,
            color = ColorPalette.Neutral
        )
    }
    /**
     * The error details are ignored, so every failure shows the same 56.dp placeholder.
     */
    val errorPlaceholder: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = @Composable {
        AvatarPlaceholder(size = 56.dp)
    }
}
