package app.history

/** A trip of the billing period, as its card shows it. */
typealias TripRecord = app.settlement.ui.PastTripUi

/** A settlement of the history, as its row shows it. */
typealias Settlement = app.settlement.ui.LiquidacionUi
