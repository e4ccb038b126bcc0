package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** The copy button's label: "复制", then "已复制" once copied. */
fun CopyButtonLabel(copied: MutableState<Boolean>): @Composable RowScope.() -> Unit = {
    Text(if (copied.value) "已复制" else "复制")
}
