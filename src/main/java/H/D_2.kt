package H

/** The merged flow collector (app.ui.compose.MultiplexCollector). */
typealias D_2 = app.ui.compose.MultiplexCollector
