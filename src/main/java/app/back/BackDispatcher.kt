package app.back

/** The activity's back-press dispatcher (androidx.activity's OnBackPressedDispatcher). */
typealias BackDispatcher = androidx.activity.OnBackPressedDispatcher
