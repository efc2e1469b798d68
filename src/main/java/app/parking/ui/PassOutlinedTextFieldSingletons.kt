package app.parking.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Singleton holder for [PassOutlinedTextField] composables that should only be created once. */
internal object PassOutlinedTextFieldSingletons {
    /** Places the inner text field of [PassOutlinedTextField] in a column with a bottom padding. */
    @JvmField
    var outlinedTextFieldContent: @Composable (@Composable () -> Unit) -> Unit =
        { innerTextField ->
            Column(
                Modifier.Companion.padding(
                    0.dp,
                    0.dp,
                    0.dp,
                    4.dp
                )
            ) {
                // The inner field is invoked exactly once, as a decoration box requires; the 4.dp
                // bottom padding adds space below the text.
                innerTextField.invoke()
            }
        }

    /** A [PassOutlinedTextField] showing a hint and an error. */
    @JvmField
    var hintTextFieldContent: @Composable () -> Unit = {
        PassOutlinedTextField(
            Modifier.Companion.padding(12.dp),
            "asd",
            {},
            "Hint",
            true,
            "Error"
        )
    }
}
