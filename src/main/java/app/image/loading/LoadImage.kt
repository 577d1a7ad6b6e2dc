/*
 * Runs fetchImage in a child coroutine on the main dispatcher, starting at once when already on
 * the main thread, and suspends until its result is ready.
 */
package app.image.loading

import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.ImageResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadImage(
    loader: ImageLoader,
    request: ImageRequest
): ImageResult {
    val deferred = async(Dispatchers.Main.immediate) {
        loader.fetchImage(request)
    }

    return deferred.await()
}
