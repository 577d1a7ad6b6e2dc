package app.home.jobs

import kotlinx.coroutines.flow.MutableSharedFlow

/** Where a request id comes from: newly taken, or recovered (OfferSourceObserver). */
sealed interface OfferSource {
    data class Newly(val item: Int) : OfferSource
    data class Recovered(val item: Int) : OfferSource
}

/** The request ids that reach home outside the push and the state reads; none is sent on home yet. */
internal class OfferFeed {
    val source = OfferStream()
}

internal class OfferStream {
    val stream = MutableSharedFlow<OfferSource>(extraBufferCapacity = 8)
}
