/*
 * Renders one of three pieces of the password-recovery and vehicle-picker UI from one class: a
 * send button, the email step with its in-progress view, or a one-line status label. Each public
 * constructor fixes the kind and packs its arguments into the untyped state and data fields, and
 * invoke casts them back, so kind and field types must stay paired exactly as the constructors set
 * them. The email MutableState is shared across the branches: the text field writes it, the
 * progress view reads it, and the send button hands it on with the send callback. The sending flag
 * disables the button and swaps the email field for the progress view.
 */
package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

// Content lambdas of the password recovery form and the vehicle picker, selected by [kind].
class AccountFormLambda private constructor(
    private val kind: Int,
    private val sending: Boolean,
    private val state: Any?,
    private val data: Any?,
) {
    /**
     * Kind 0: state holds the email being typed and data holds the send callback, which invoke
     * casts back to (String) -> Unit.
     */
    constructor(onSend: (String) -> Unit, sending: Boolean, state: MutableState<String>) : this(0, sending, state, onSend)
    /**
     * Kind 1: data holds the optional error text; a non-null value marks the field as in error and
     * adds the notice below it.
     */
    constructor(sending: Boolean, state: MutableState<String>, error: String?) : this(1, sending, state, error)
    /**
     * Kind 2 stores the list in state and the message in data, the reverse of the parameter order,
     * and invoke reads them in that swapped layout.
     */
    constructor(sending: Boolean, message: String?, items: List<*>) : this(2, sending, items, message)

    /**
     * Only the public constructors call the private one, so kind is always 0, 1 or 2 and the else
     * branch serves kind 2 alone.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // The cast holds because the kind-0 constructor is the only one that puts a
                // function into data.
                @Suppress("UNCHECKED_CAST")
                val onSend = data as (String) -> Unit
                @Suppress("UNCHECKED_CAST")
                val email = state as MutableState<String>
                // While sending, the button is disabled and taps are not delivered; its container
                // fades primary to half alpha while the label keeps its color. Each delivered
                // click builds an ActionLambda from the callback and the email state and invokes
                // it at once. The label receives the RowScope receiver and the sending flag.
                Button(
                    onClick = { ActionLambda(onSend, 0, email)() },
                    enabled = !sending,
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ColorPalette.primary,
                        contentColor = ColorPalette.onPrimary,
                        disabledContainerColor = ColorPalette.primary.copy(alpha = 0.5f),
                        disabledContentColor = ColorPalette.onPrimary,
                    ),
                    content = { ButtonLabelContent(0, sending)(this) },
                )
            }
            // While sending, the input is replaced by a progress view that echoes the address
            // being sent to; otherwise the explanation, the email field and any error notice are
            // shown.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val email = state as MutableState<String>
                // A plain nullable cast suffices because this kind stores a String? in data; null
                // means there is no error.
                val error = data as String?
                if (sending) {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(48.dp),
                            color = ColorPalette.primary,
                            strokeWidth = 3.dp,
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = "Estamos enviando un correo a",
                            color = ColorPalette.textSecondary,
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        // The text field is not composed while sending, so nothing changes
                        // email.value here and the address shown is the one entered before the
                        // send began.
                        Text(
                            text = email.value,
                            color = ColorPalette.primary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(
                            text = "Esto puede tardar unos segundos. Por favor no cierres la app.",
                            color = ColorPalette.textHint,
                            fontSize = 11.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 15.sp,
                        )
                    }
                } else {
                    Column {
                        Text(
                            text = "Te enviaremos una contraseña temporal a tu correo. Úsala para entrar y luego cámbiala desde tu perfil.",
                            color = ColorPalette.textSecondary,
                            fontSize = 13.sp,
                            lineHeight = 18.sp,
                        )
                        Spacer(modifier = Modifier.height(14.dp))
                        // Each keystroke writes email.value, which recomposes every reader of the
                        // state, including the send button's click that passes it on. isError
                        // follows the error so the field shows the error styling together with the
                        // notice below.
                        TextField(
                            value = email.value,
                            onValueChange = {
                                email.value = it
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = { RegisterScreenContent.emailLabel() },
                            leadingIcon = { RegisterScreenContent.emailIcon() },
                            isError = error != null,
                            singleLine = true,
                            shape = RoundedCornerShape(12.dp),
                            colors = TextFieldDefaults.colors(
                                cursorColor = ColorPalette.primary,
                                focusedIndicatorColor = ColorPalette.primary,
                            ),
                        )
                        // The notice uses TransferNoticeLambda kind 0, the compact padded message
                        // with the fixed prefix, on a faint primary-tinted surface.
                        if (error != null) {
                            Spacer(modifier = Modifier.height(8.dp))
                            Surface(
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(8.dp),
                                color = ColorPalette.primary.copy(alpha = 0.1f),
                                content = { TransferNoticeLambda(error, 0)() },
                            )
                        }
                    }
                }
            }
            else -> Text(text = when {
                // Checks run in order, so sending wins over an error and an error wins over an
                // empty list; for example sending=false, message="timeout" and no items gives "No
                // se pudo cargar". The list cast runs only after the first two checks fail.
                sending -> "Cargando vehículos…"
                (data as String?) != null -> "No se pudo cargar"
                (state as List<*>).isEmpty() -> "Sin vehículos disponibles"
                else -> "Toca para elegir tu vehículo"
            })
        }
    }
}
