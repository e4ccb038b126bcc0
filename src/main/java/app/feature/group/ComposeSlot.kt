/*
 * Wraps one untyped payload and a kind code. Each invoke overload casts the payload to the type
 * its Compose scope expects and then draws it. cancellationHandler builds a callback chosen by
 * kind. A payload of the wrong type fails with ClassCastException at the cast.
 */
package app.feature.group

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import callbacks.ElementCallback
import callbacks.OwnerCallback
import channel.ElementChannel
import com.dorlatra.app.data.model.GroupMember
import com.dorlatra.app.data.model.Moment
import components.SettingRow
import icons.SettingsIcon
import kotlinx.coroutines.selects.SelectInstance
import lock.OwnerLock
import navigation.BottomTab
import theme.AppColors
import theme.AppTextSizes

class ComposeSlot(private val _data: Any?, private val kind: Int) {

    /** Text button content: kind 0 for a member row, otherwise for a moment card. */
    @Composable
    fun invoke(scope: RowScope) {
        // Kind 0 expects a GroupMember, and any other kind expects a Moment.
        when (kind) {
            // An admin member gets the label to revoke admin, and any other role gets the label to
            // grant it.
            0 -> Text(
                if ((_data as GroupMember).role == "admin") "取消管理" else "设管理",
                color = AppColors.accent
            )
            else -> Text(
                "查看全部 ${(_data as Moment).commentCount} 条评论",
                color = AppColors.accent,
                fontSize = AppTextSizes.small
            )
        }
    }

    @Composable
    @Suppress("UNCHECKED_CAST")
    fun invoke(scope: ColumnScope) {
        // The payload must be the click lambda itself, and the cast is unchecked.
        SettingRow(SettingsIcon, "设置", onClick = _data as () -> Unit)
    }

    @Composable
    fun invoke(scope: BoxScope) {
        val tab = _data as BottomTab
        Icon(tab.icon, tab.label)
    }

    fun cancellationHandler(select: SelectInstance<*>, param: Any?, internalResult: Any?): Function1<*, *> =
        when (kind) {
            // Kind 4 expects an ElementChannel payload, and any other kind expects an OwnerLock.
            4 -> ElementCallback(internalResult, _data as ElementChannel, select, 5)
            else -> OwnerCallback(14, _data as OwnerLock, param)
        }
}
