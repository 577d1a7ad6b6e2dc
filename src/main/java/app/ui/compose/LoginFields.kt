/*
 * Supplies the login form's email and password fields, both stateless: the caller owns the text
 * and the enabled flag and writes each edit back through the callback, so a field shows only what
 * the caller stores. Labels and icons come from RegisterScreenContent. The two fields differ only
 * in label, icon, keyboard type and the password masking.
 */
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.account.RegisterScreenContent
import app.ui.theme.ColorPalette

/** The login form's two fields; each shows [value] and hands every change to [onValueChange]. */
object LoginFields {

    /** The email field ("Correo electrónico", with the email icon). */
    @Composable
    fun EmailField(value: String, onValueChange: (String) -> Unit, enabled: Boolean) {
        // The field is controlled: if onValueChange does not store the new text behind [value],
        // typing shows no change. With singleLine, Enter adds no line break. The Email keyboard
        // type only shapes the keyboard and does not check the address.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            label = { RegisterScreenContent.emailFieldLabel() },
            leadingIcon = { RegisterScreenContent.emailFieldIcon() },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.colors(
                cursorColor = ColorPalette.primary,
                focusedIndicatorColor = ColorPalette.primary,
            ),
        )
    }

    /** The password field ("Contraseña", with the lock icon); the text shows as dots. */
    @Composable
    fun PasswordField(value: String, onValueChange: (String) -> Unit, enabled: Boolean) {
        // The masking changes only what is drawn: [value] and every onValueChange call still carry
        // the plain text. Only the cursor and the focused indicator take the primary colour;
        // everything else keeps the TextField defaults.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            label = { RegisterScreenContent.passwordLabel() },
            leadingIcon = { RegisterScreenContent.lockIcon() },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.colors(
                cursorColor = ColorPalette.primary,
                focusedIndicatorColor = ColorPalette.primary,
            ),
        )
    }
}
