package app.image.loading

import android.graphics.Bitmap
import coil.EventListener
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.size.Size
import intercept.InterceptorChainImpl

/**
 * Runs the request through the loader's registered interceptors by building a chain over them and
 * proceeding with the request. Whether a placeholder bitmap was supplied is passed to the chain
 * only as a flag.
 */
suspend fun ImageLoader.executeChain(
    request: ImageRequest,
    size: Size,
    eventListener: EventListener,
    placeholderBitmap: Bitmap?
): ImageResult {
    val chain = InterceptorChainImpl(
        request,
        components.interceptors,
        0,
        request,
        size,
        eventListener,
        placeholderBitmap != null
    )
    return chain.proceed(request)
}
