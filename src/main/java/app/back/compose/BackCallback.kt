package app.back.compose

/** A back-press callback (androidx.activity's OnBackPressedCallback). */
typealias BackCallback = androidx.activity.OnBackPressedCallback
