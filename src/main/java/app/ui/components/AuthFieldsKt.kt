/*
 * Builds underlined single-line input rows and a small circular checkbox for authentication
 * screens. VxinAuthField is the base row: a leading icon, then a text field with its placeholder
 * stacked in the same Box, then an optional trailing slot. VxinPasswordField delegates to it,
 * choosing masking from `visible` and filling the trailing slot with PasswordVisibilityIcon, so
 * the caller holds both the text and the visibility state. VxinRoundCheckbox is likewise
 * stateless: it reports the toggled value to its callback and draws whatever `checked` it is
 * given.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.icons.checkIcon
import app.icons.passwordFieldIcon
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

@Composable
fun VxinAuthField(
    icon: ImageVector,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    testTag: String = "",
    trailingIcon: (@Composable () -> Unit)? = null
) {
    val borderColor = AppColors.borderColor
    // The row has a fixed 52dp height, and the underline is drawn at y = size.height, so it sits
    // on the bottom edge whatever the content; the 0.5dp width is converted to pixels for the
    // current density.
    val rowModifier = modifier
        .fillMaxWidth()
        .height(52.dp)
        .drawBehind {
            // Underline along the bottom edge of the field
            drawLine(
                color = borderColor,
                start = Offset(0f, size.height),
                end = Offset(size.width, size.height),
                strokeWidth = 0.5.dp.toPx()
            )
        }
    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppColors.iconColor
        )
        // weight(1f) gives this Box all width left after the 20dp icon and any trailing icon,
        // which keeps the trailing icon at the far end.
        Box(
            modifier = Modifier
                .padding(start = 10.dp)
                .weight(1f)
        ) {
            // Placeholder shown while the field is empty
            if (value.isEmpty()) {
                // The placeholder is laid out first and the text field over it in the same Box, so
                // they overlap; it hides as soon as value has any character, regardless of focus.
                Text(
                    text = placeholder,
                    color = AppColors.placeholderColor,
                    fontSize = TextStyles.bodyFontSize
                )
            }
            // Copies the ambient style but forces white text at the same size as the placeholder,
            // so typed text lines up with it.
            val mergedStyle = LocalTextStyle.current.copy(
                color = Color.White,
                fontSize = TextStyles.bodyFontSize
            )
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(testTag),
                textStyle = mergedStyle,
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                singleLine = true,
                visualTransformation = visualTransformation,
                cursorBrush = SolidColor(AppColors.accentColor)
            )
        }
        // With no trailing icon the row simply ends after the text field's Box.
        if (trailingIcon != null) {
            trailingIcon()
        }
    }
}

@Composable
fun VxinPasswordField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    visible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String = ""
) {
    // With visible false each character is shown masked; only the display changes, so
    // onValueChange still receives the real text.
    val visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation()
    VxinAuthField(
        icon = passwordFieldIcon.value,
        value = value,
        onValueChange = onValueChange,
        placeholder = placeholder,
        modifier = modifier,
        keyboardType = KeyboardType.Password,
        visualTransformation = visualTransformation,
        testTag = testTag,
        trailingIcon = {
            PasswordVisibilityIcon(visible, onVisibleChange)
        }
    )
}

@Composable
fun VxinRoundCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String = ""
) {
    // clip comes before background so the checked fill is circular; the unchecked outline gets
    // CircleShape itself, a 1.5dp ring.
    val circleModifier = modifier
        .size(18.dp)
        .clip(CircleShape)
        .then(
            if (checked) {
                Modifier.background(AppColors.accentColor)
            } else {
                Modifier.border(1.5.dp, AppColors.borderColor, CircleShape)
            }
        )
    // Remembered so the same interaction source survives recomposition; with indication null the
    // tap shows no ripple.
    val source = remember { MutableInteractionSource() }
    // A tap sends the opposite of checked, e.g. unchecked sends true, but the circle only changes
    // once the caller passes the new value back.
    val boxModifier = circleModifier
        .clickable(
            interactionSource = source,
            indication = null,
            onClick = { onCheckedChange(!checked) }
        )
        .testTag(testTag)
    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.Center
    ) {
        if (checked) {
            // An 11dp black tick centred in the 18dp circle, drawn only over the accent fill.
            Icon(
                imageVector = checkIcon.value,
                contentDescription = null,
                modifier = Modifier.size(11.dp),
                tint = Color.Black
            )
        }
    }
}
