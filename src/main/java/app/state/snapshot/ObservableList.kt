package app.state.snapshot

import androidx.compose.runtime.snapshots.SnapshotStateList

/** A list whose changes recompose its readers (compose runtime's SnapshotStateList), untyped. */
typealias ObservableList = SnapshotStateList<Any?>
