/*
 * Immutable delivery order snapshot holding company details, monetary amounts and its line items;
 * nothing here computes or checks the amounts against each other.
 */
package app.model

data class DeliveryOrder(
    val companyName: String, val companyAddress: String,
    val subtotal: Double, val igvTotal: Double, val productPrice: Double,
    val shippingCost: Double, val discountAmount: Double, val totalAmount: Double,
    val paymentMethod: String, val customerNote: String, val items: List<DeliveryOrderItem>
) {
    /**
     * Printed labels differ from property names, and items print through each DeliveryOrderItem's
     * own toString.
     */
    override fun toString() = "DeliveryOrder(empresaNombre=$companyName, empresaDireccion=$companyAddress, " +
        "subtotalProductos=$subtotal, totalIgv=$igvTotal, precioProductos=$productPrice, costoEnvio=$shippingCost, " +
        "montoDescuento=$discountAmount, montoTotal=$totalAmount, metodoPago=$paymentMethod, " +
        "notaCliente=$customerNote, items=$items)"
}
