package app.image.loading

import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.ImageResult

/**
 * Delegates straight to execute, passing the unchanged request.
 */
suspend fun ImageLoader.fetchImage(request: ImageRequest): ImageResult =
    execute(request)
