package app.image.loading

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import requests.LoadRequest

suspend fun CoroutineScope.loadImageContinuation(
    loader: ImageLoaderImpl,
    request: LoadRequest
): ImageResult {
    // Main.immediate skips the redispatch when the caller is already on the main thread.
    val deferred = async(Dispatchers.Main.immediate) {
        loader.fetchImageContinuation(request)
    }

    // Awaiting rethrows any exception the fetch threw.
    return deferred.await()
}
