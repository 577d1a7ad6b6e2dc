package app.ui.common

/** Compares the numbers of value-class constants (a key event's type, a direction). */
object ConstantNumbers {
    fun isSame(first: Int, second: Int): Boolean = first == second
}
