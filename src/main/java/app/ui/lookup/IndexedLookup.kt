package app.ui.lookup

/** The list lookups by index (keys, content types) are the item action lists. */
typealias IndexedLookup = app.ui.compose.ItemActionList
