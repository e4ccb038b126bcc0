/*
 * Adapts one of two composable item bodies to a plain four-argument function, so that a lazy list
 * or grid can run it for each item. The constructor fixes the item list and a kind flag. Kind 0
 * selects an attachment-grid cell, and every other value selects a wallet transaction row. Each
 * call picks the body, passes it through ofArity(4), casts it to Function4 and forwards all four
 * arguments unchanged.
 */
@file:Suppress("WRONG_ANNOTATION_TARGET")

package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.theme.AppColors
import app.ui.theme.ChatShapes
import app.ui.theme.TextStyles
import app.wallet.ui.TransactionRow
import app.compose.ofArity
import com.dorlatra.app.data.model.WalletTransaction

/**
 * Items must match the kind: Triple<String, String, () -> Unit> for kind 0, WalletTransaction
 * otherwise. A mismatch throws ClassCastException only when that index is drawn. Any label other
 * than the two matched strings gets the red-packet test tag.
 */
internal class LazyItemContent(
    private val items: List<Any?>,
    private val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    // Kind 0: one cell of the chat attachment grid; items hold (icon, label, onClick) triples.
    private val attachOptionCell: @Composable LazyGridItemScope.(Int) -> Unit = { index ->
        @Suppress("UNCHECKED_CAST")
        val (icon, label, onClick) = items[index] as Triple<String, String, () -> Unit>
        val testTag = if (label == "\u56fe\u7247") {
            "chat-attach-image"
        } else if (label == "\u6587\u4ef6") {
            "chat-attach-file"
        } else {
            "chat-attach-redpacket"
        }
        Column(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .testTag(testTag)
                .clickable(onClick = onClick),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 56 dp tile clips to the theme corner radius before it paints its white
            // background, so the fill takes the rounded shape. Swapping clip and background would
            // draw square white corners.
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .clip(RoundedCornerShape(ChatShapes.cornerRadius))
                    .background(Color.White),
                contentAlignment = Alignment.Center
            ) {
                Text(icon, fontSize = 26.sp)
            }
            Spacer(Modifier.height(6.dp))
            Text(label, color = AppColors.textSecondary, fontSize = TextStyles.captionSize)
        }
    }

    // Any other kind: one wallet transaction row followed by an inset divider.
    private val transactionItem: @Composable LazyItemScope.(Int) -> Unit = { index ->
        TransactionRow(items[index] as WalletTransaction)
        HorizontalDivider(modifier = Modifier.padding(start = 16.dp), thickness = 0.5.dp)
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ) {
        // Composable lambdas take the composer and the change flags as trailing arguments.
        @Suppress("UNCHECKED_CAST")
        val content = if (kind == 0) {
            attachOptionCell.ofArity(4) as Function4<Any?, Any?, Any?, Any?, Unit>
        } else {
            transactionItem.ofArity(4) as Function4<Any?, Any?, Any?, Any?, Unit>
        }
        // Arguments are forwarded in order, so p1 must be the item scope receiver and p2 the index
        // the body reads from items.
        content.invoke(p1, p2, p3, p4)
    }
}
