package app.ui.callbacks

import app.model.ListEntry

/** What a grid cell's button does with its entry. */
typealias GridItemCallback = (ListEntry) -> Unit
