package z0

/** The coordinates an on-placed callback is handed: those of the [lookaheadDelegate]. */
class LookaheadCoordinates(val lookaheadDelegate: LookaheadDelegateView)
