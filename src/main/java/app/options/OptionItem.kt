package app.options

/** One choice in a list of options; picking it hands over its [value]. */
data class OptionItem(val value: String)
