/*
 * Each proceed call hands the interceptor at index a new chain one step further on, so each
 * interceptor sees the request the previous one passed along. withRequest and withSize swap only
 * the request or size and keep the same index.
 */
package intercept

import coil.EventListener
import coil.intercept.Interceptor
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.size.Size

/**
 * Runs a request through the image loader's interceptors in turn, from [index] on (coil's
 * RealInterceptorChain, which is internal there).
 */
class InterceptorChainImpl(
    val initialRequest: ImageRequest,
    val interceptors: List<Interceptor>,
    val index: Int,
    override val request: ImageRequest,
    override val size: Size,
    val eventListener: EventListener,
    val isPlaceholderCached: Boolean,
) : Interceptor.Chain {

    override fun withRequest(request: ImageRequest): Interceptor.Chain = copy(index, request, size)

    override fun withSize(size: Size): Interceptor.Chain = copy(index, request, size)

    /**
     * With three interceptors and index 0, interceptor 0 gets a chain at index 1. The last
     * interceptor must answer without proceeding, because reading past the list's end throws.
     */
    override suspend fun proceed(request: ImageRequest): ImageResult =
        interceptors[index].intercept(copy(index + 1, request, size))

    private fun copy(index: Int, request: ImageRequest, size: Size) =
        InterceptorChainImpl(initialRequest, interceptors, index, request, size, eventListener, isPlaceholderCached)
}
