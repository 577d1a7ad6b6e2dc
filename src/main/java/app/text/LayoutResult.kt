package app.text

/** The result of laying out a text (ui-text's TextLayoutResult). */
typealias LayoutResult = androidx.compose.ui.text.TextLayoutResult
