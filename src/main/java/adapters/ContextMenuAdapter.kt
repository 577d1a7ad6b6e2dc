package adapters

import maps.ContextMenuScope

/** What a context menu's items are declared by (foundation's ContextMenuScope builder). */
typealias ContextMenuAdapter = (ContextMenuScope) -> Unit
