package app.image.loading

import requests.LoadRequest

/**
 * Delegates straight to executeRequest, passing 1 and the unchanged request.
 */
suspend fun ImageLoaderImpl.fetchImageContinuation(request: LoadRequest): ImageResult =
    executeRequest(request, 1)
