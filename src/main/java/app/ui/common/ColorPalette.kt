package app.ui.common

/** The app's colours (see app.ui.theme.ColorPalette, where they are defined). */
typealias ColorPalette = app.ui.theme.ColorPalette
