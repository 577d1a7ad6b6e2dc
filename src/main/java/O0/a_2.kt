package O0

/** Commits text at the cursor, replacing any selection (ui-text's CommitTextCommand). */
typealias a_2 = androidx.compose.ui.text.input.CommitTextCommand
