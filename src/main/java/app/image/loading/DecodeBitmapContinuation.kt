package app.image.loading

import android.graphics.Bitmap
import intercept.InterceptorChainImpl
import requests.LoadRequest
import size.ImageSize

suspend fun ImageLoaderImpl.decodeBitmapContinuation(
    request: LoadRequest,
    size: ImageSize,
    eventListener: RequestEventListener,
    placeholderBitmap: Bitmap?
): ImageResult {
    // The chain starts at interceptor 0 with the same request as both initial and current. The
    // flag records whether a placeholder bitmap was given.
    val chain = InterceptorChainImpl(
        request,
        interceptors,
        0,
        request,
        size,
        eventListener,
        placeholderBitmap != null
    )
    return chain.proceed(request)
}
