/*
 * One order line; totalPrice is stored as given, not computed from quantity and unitPrice.
 */
package app.model

data class DeliveryOrderItem(val name: String, val quantity: Int, val unitPrice: Double, val totalPrice: Double, val photo: String) {
    override fun toString() =
        "DeliveryOrderItem(nombre=$name, cantidad=$quantity, precioUnitario=$unitPrice, precioTotal=$totalPrice, foto=$photo)"
}
