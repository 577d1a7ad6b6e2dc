package app.nav

/**
 * A navigation that a destination of the main screen hands back to the root navigation: it leaves
 * the main screen for the login screen once the session has ended.
 */
typealias NavAction = () -> Unit
