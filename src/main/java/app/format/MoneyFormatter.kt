package app.format

import java.util.Locale

/** Amounts in soles as the screens show them: "S/ 12.50" (always a point and two decimals). */
object MoneyFormatter {
    fun format(amount: Double): String = String.format(Locale.US, "S/ %.2f", amount)
}
