package app.model

/** An item of a selectable grid: its key [id] and the [title] its cell shows. */
interface ListEntry {
    val id: Any

    val title: String
}
