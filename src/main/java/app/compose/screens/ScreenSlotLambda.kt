/*
 * Draws one small composable slot chosen by index: a screen's navigation icon button, the top app
 * bar that holds such a button, or a dialog text button, with content as the click action. Each
 * app bar case builds its navigation icon by passing content to ComposableLambdas.create with the
 * index and trace key of the icon case just before it, so those two cases work as a pair. Every
 * branch first checks whether recomposition may be skipped, then draws between optional start and
 * end trace events. Icon and text button cases need non-null content, except the favorites icon
 * case, which checks for null.
 */
package app.compose.screens

import app.compose.IconButtonKt.IconButton
import app.compose.TextButton
import app.compose.AppBarKt.TopAppBar
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.chat.ui.ChatScreenLambdas
import app.chat.ui.ConversationFilesLambdas
import app.chat.ui.MentionsLambdas
import app.contacts.ui.AddFriendLambdas
import app.contacts.ui.BlockedLambdas
import app.contacts.ui.ContactsLambdas
import app.contacts.ui.CreateGroupLambdas
import app.contacts.ui.FriendRequestsLambdas
import app.feature.group.GroupInfoLambdas
import app.feature.group.GroupQrLambdas
import app.feature.group.InviteMembersLambdas
import app.moments.ui.MomentComposeLambdas
import favorites.FavoritesLambdas
import app.labels.ui.FriendLabelsLambdas
import slots.ComposableLambdas

// Shared composable body for screen app bars, their navigation icon buttons and dialog buttons; index picks the slot.
class ScreenSlotLambda(
    val content: (() -> Unit)?,
    val index: Int,
) : (Composer, Int) -> Unit {
    /**
     * Called by the composition with the composer and the changed flags. Since content and index
     * are vals, an instance draws the same slot each time it is invoked; only the changed flags
     * and the composer's skipping state decide whether it draws at all.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Indices group by screen: an icon-button case, often followed by the app bar case that
        // nests it, plus separate dialog text-button cases. Any index outside 0 to 0x1C, including
        // a negative one, falls to the else branch and draws the moment-compose icon button rather
        // than failing.
        when (index) {
            // Worked example of the skip test: changed = 2 gives 2 and 0xb = 2, and changed = 6
            // gives 6 and 0xb = 2, so both skip when composer.skipping is true; changed = 3 gives
            // 3 and the slot is drawn again. Every branch repeats this same test.
            0 -> if ((changed and 0xb) == 2 && composer.skipping) {
                // Skipping keeps the group drawn on the earlier pass and emits no trace event.
                composer.skipToGroupEnd()
            } else {
                // Tracing begins only while a trace is being recorded. The integer key identifies
                // this slot's group, and the string names the source location that shows in the
                // trace.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -339058564,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.callhistory.CallHistoryScreen.<anonymous>.<anonymous> (CallHistoryScreen.kt:73)"
                    )
                }
                // content!! throws NullPointerException when content is null, so this icon case
                // must be built with a click action. The literal arguments after the icon are the
                // same in every icon-button case.
                IconButton(content!!, null, false, null, null, CallHistoryLambdas.icon, composer, 196608, 0x0000001e)
                // Closes the section opened above. Start and end must stay paired around the
                // drawing, or trace sections will not nest correctly.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // The call history app bar does not dereference content itself; it hands content on to
            // the nested icon slot without a null check.
            1 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -473352778,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.callhistory.CallHistoryScreen.<anonymous> (CallHistoryScreen.kt:71)"
                    )
                }
                // The navigation slot gets content, index 0 and key -339058564, which are the
                // index and trace key of case 0. The bar's icon is therefore the call history icon
                // button with the same click action. Changing case 0's key or index without
                // updating this call breaks that link.
                TopAppBar(
                    CallHistoryLambdas.title, null, ComposableLambdas.create(content, 0, composer, -339058564, true),
                    null, null, null, null, composer, 390, 0x0000007a
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // A chat icon button with no matching app bar case in this class. ChatScreenLambdas
            // supplies this icon and also the labels for cases 3 to 5.
            2 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        977207739,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.chat.ChatScreen.<anonymous>.<anonymous> (ChatScreen.kt:316)"
                    )
                }
                IconButton(content!!, null, false, null, null, ChatScreenLambdas.icon, composer, 196608, 0x0000001e)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Cases 3, 4 and 5 are chat dialog text buttons. They differ only in trace key and
            // label, and each uses content as the click action.
            3 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1514748969,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.chat.ScheduleMessageDialog.<anonymous> (ChatScreen.kt:1670)"
                    )
                }
                // A null content throws here. The label comes from ChatScreenLambdas, and the
                // remaining parameters before it are passed as null or false, the same as in every
                // text-button case.
                TextButton(
                    content!!, null, false, null, null, null, null, null, null,
                    ChatScreenLambdas.scheduleButtonLabel, composer, 805306368, 0x000001fe
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Second chat dialog button, built like case 3 with its own trace key and label.
            4 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1276842293,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.chat.ScheduledMessagesDialog.<anonymous> (ChatScreen.kt:1719)"
                    )
                }
                TextButton(
                    content!!, null, false, null, null, null, null, null, null,
                    ChatScreenLambdas.scheduledButtonLabel, composer, 805306368, 0x000001fe
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Third chat dialog button, the same shape as cases 3 and 4 apart from the label.
            5 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        785123869,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.chat.SendRedPacketDialog.<anonymous> (ChatScreen.kt:1938)"
                    )
                }
                TextButton(
                    content!!, null, false, null, null, null, null, null, null,
                    ChatScreenLambdas.redPacketButtonLabel, composer, 805306368, 0x000001fe
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Conversation-files icon button, which case 7 nests as its navigation icon.
            6 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -871486863,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.chat.ConversationFilesScreen.<anonymous>.<anonymous> (ConversationFilesScreen.kt:98)"
                    )
                }
                IconButton(content!!, null, false, null, null, ConversationFilesLambdas.icon, composer, 196608, 0x0000001e)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            7 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -739640201,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.chat.ConversationFilesScreen.<anonymous> (ConversationFilesScreen.kt:95)"
                    )
                }
                // Index 6 and key -871486863 refer back to case 6, so this bar's icon is the
                // conversation-files button with the same content.
                TopAppBar(
                    ConversationFilesLambdas.title, null, ComposableLambdas.create(content, 6, composer, -871486863, true),
                    null, null, null, null, composer, 390, 0x0000007a
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Mentions icon button, nested by case 9.
            8 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -470416450,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.chat.MentionsScreen.<anonymous>.<anonymous> (MentionsScreen.kt:86)"
                    )
                }
                IconButton(content!!, null, false, null, null, MentionsLambdas.icon, composer, 196608, 0x0000001e)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Mentions app bar; content is passed on unchecked, as in the other bar cases.
            9 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1783984904,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.chat.MentionsScreen.<anonymous> (MentionsScreen.kt:83)"
                    )
                }
                // Index 8 and key -470416450 match case 8, so the mentions icon sits in this bar.
                TopAppBar(
                    MentionsLambdas.title, null, ComposableLambdas.create(content, 8, composer, -470416450, true),
                    null, null, null, null, composer, 390, 0x0000007a
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Add-friend icon button, nested by case 0x0B.
            0x0000000A -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1021600317,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.contacts.AddFriendScreen.<anonymous>.<anonymous> (AddFriendScreen.kt:111)"
                    )
                }
                IconButton(content!!, null, false, null, null, AddFriendLambdas.icon, composer, 196608, 0x0000001e)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Add-friend app bar, which draws no button of its own.
            0x0000000B -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1997594807,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.contacts.AddFriendScreen.<anonymous> (AddFriendScreen.kt:108)"
                    )
                }
                // Index 0x0A and key -1021600317 both point at the add-friend icon case just
                // above.
                TopAppBar(
                    AddFriendLambdas.title, null, ComposableLambdas.create(content, 0x0000000A, composer, -1021600317, true),
                    null, null, null, null, composer, 390, 0x0000007a
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Blocked-list icon button, nested by case 0x0D.
            0x0000000C -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1124166628,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.contacts.BlockedScreen.<anonymous>.<anonymous> (BlockedScreen.kt:48)"
                    )
                }
                IconButton(content!!, null, false, null, null, BlockedLambdas.icon, composer, 196608, 0x0000001e)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Blocked-list app bar.
            0x0000000D -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1579465066,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.contacts.BlockedScreen.<anonymous> (BlockedScreen.kt:45)"
                    )
                }
                // Index 0x0C and key 1124166628 tie this bar to case 0x0C, so the same content
                // drives that icon.
                TopAppBar(
                    BlockedLambdas.title, null, ComposableLambdas.create(content, 0x0000000C, composer, 1124166628, true),
                    null, null, null, null, composer, 390, 0x0000007a
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Contacts remark dialog text button; the only text-button case that takes its label
            // from ContactsLambdas.
            0x0000000E -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -988801063,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.contacts.RemarkDialog.<anonymous> (ContactsScreen.kt:413)"
                    )
                }
                // A null content throws here, as in the other text-button cases.
                TextButton(
                    content!!, null, false, null, null, null, null, null, null,
                    ContactsLambdas.remarkButtonLabel, composer, 805306368, 0x000001fe
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Create-group icon button. No app bar case in this class nests index 0x0F.
            0x0000000F -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -477781432,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.contacts.CreateGroupScreen.<anonymous>.<anonymous> (CreateGroupScreen.kt:61)"
                    )
                }
                IconButton(content!!, null, false, null, null, CreateGroupLambdas.icon, composer, 196608, 0x0000001e)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Friend-requests icon button, nested by case 0x11.
            0x00000010 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1882071908,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.contacts.FriendRequestsScreen.<anonymous>.<anonymous> (FriendRequestsScreen.kt:57)"
                    )
                }
                IconButton(content!!, null, false, null, null, FriendRequestsLambdas.icon, composer, 196608, 0x0000001e)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Friend-requests app bar.
            0x00000011 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        2075156182,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.contacts.FriendRequestsScreen.<anonymous> (FriendRequestsScreen.kt:54)"
                    )
                }
                // Index 0x10 and key -1882071908 refer to the friend-requests icon case.
                TopAppBar(
                    FriendRequestsLambdas.title, null, ComposableLambdas.create(content, 0x00000010, composer, -1882071908, true),
                    null, null, null, null, composer, 390, 0x0000007a
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Favorites icon case. Unlike the other icon cases it does not use content!!.
            0x00000012 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1476586521,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.favorites.FavoritesScreen.<anonymous>.<anonymous> (FavoritesScreen.kt:62)"
                    )
                }
                // With a null content nothing is drawn inside the trace section, so the slot stays
                // empty instead of throwing.
                if (content != null) {
                    IconButton(content, null, false, null, null, FavoritesLambdas.icon, composer, 196608, 0x0000001e)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Favorites app bar, whose icon slot is the null-tolerant case 0x12.
            0x00000013 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1775674273,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.favorites.FavoritesScreen.<anonymous> (FavoritesScreen.kt:59)"
                    )
                }
                // Index 0x12 and key -1476586521 select case 0x12. That is the only icon case that
                // checks content for null before drawing.
                TopAppBar(
                    FavoritesLambdas.title, null, ComposableLambdas.create(content, 0x00000012, composer, -1476586521, true),
                    null, null, null, null, composer, 390, 0x0000007a
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Group edit-text dialog text button; its label comes from GroupInfoLambdas.
            0x00000014 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -220578997,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.group.EditTextDialog.<anonymous> (GroupInfoScreen.kt:397)"
                    )
                }
                // A null content throws here, as in the other text-button cases.
                TextButton(
                    content!!, null, false, null, null, null, null, null, null,
                    GroupInfoLambdas.editTextButtonLabel, composer, 805306368, 0x000001fe
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Group info icon button, nested by case 0x16.
            0x00000015 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        2127499399,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.group.GroupInfoScreen.<anonymous>.<anonymous> (GroupInfoScreen.kt:96)"
                    )
                }
                IconButton(content!!, null, false, null, null, GroupInfoLambdas.icon, composer, 196608, 0x0000001e)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Group info app bar.
            0x00000016 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        548015041,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.group.GroupInfoScreen.<anonymous> (GroupInfoScreen.kt:93)"
                    )
                }
                // Index 0x15 and key 2127499399 match the group info icon case above.
                TopAppBar(
                    GroupInfoLambdas.title, null, ComposableLambdas.create(content, 0x00000015, composer, 2127499399, true),
                    null, null, null, null, composer, 390, 0x0000007a
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Group rename dialog text button, a second GroupInfoLambdas label next to case 0x14.
            0x00000017 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        352706803,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.group.RenameDialog.<anonymous> (GroupInfoScreen.kt:368)"
                    )
                }
                TextButton(
                    content!!, null, false, null, null, null, null, null, null,
                    GroupInfoLambdas.renameButtonLabel, composer, 805306368, 0x000001fe
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Group QR icon button, nested by case 0x19.
            0x00000018 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1455848972,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.group.GroupQrScreen.<anonymous>.<anonymous> (GroupQrScreen.kt:52)"
                    )
                }
                IconButton(content!!, null, false, null, null, GroupQrLambdas.icon, composer, 196608, 0x0000001e)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Group QR app bar.
            0x00000019 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -464088530,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.group.GroupQrScreen.<anonymous> (GroupQrScreen.kt:49)"
                    )
                }
                // Index 0x18 and key -1455848972 link this bar to the group QR icon case.
                TopAppBar(
                    GroupQrLambdas.title, null, ComposableLambdas.create(content, 0x00000018, composer, -1455848972, true),
                    null, null, null, null, composer, 390, 0x0000007a
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Invite-members icon button. No app bar case here nests index 0x1A.
            0x0000001A -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        535050168,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.group.InviteMembersScreen.<anonymous>.<anonymous> (InviteMembersScreen.kt:54)"
                    )
                }
                IconButton(content!!, null, false, null, null, InviteMembersLambdas.icon, composer, 196608, 0x0000001e)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Labels icon button, nested by case 0x1C.
            0x0000001B -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        365132149,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.labels.BelneNexScreen.<anonymous>.<anonymous> (BelneNexScreen.kt:57)"
                    )
                }
                // Uses FriendLabelsLambdas.backIcon, while the other icon cases read a field named
                // icon.
                IconButton(content!!, null, false, null, null, FriendLabelsLambdas.backIcon, composer, 196608, 0x0000001e)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Labels app bar, the highest explicit index.
            0x0000001C -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1530713519,
                        changed,
                        -1,
                        "com.dorlatra.app.feature.labels.BelneNexScreen.<anonymous> (BelneNexScreen.kt:55)"
                    )
                }
                // Index 0x1B and key 365132149 refer to the labels icon case above.
                TopAppBar(
                    FriendLabelsLambdas.title, null, ComposableLambdas.create(content, 0x0000001B, composer, 365132149, true),
                    null, null, null, null, composer, 390, 0x0000007a
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> if ((changed and 0xb) == 2 && composer.skipping) {
                // Indices above 0x1C or below 0 reach this branch, and it applies the same skip
                // test as the others.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1047288954.toInt(),
                        changed,
                        -1,
                        "com.dorlatra.app.feature.moments.MomentComposeScreen.<anonymous>.<anonymous> (MomentComposeScreen.kt:64)"
                    )
                }
                // Moment-compose icon button. Because it is the fallback, a wrong index shows this
                // button, and a null content still throws through content!!.
                IconButton(content!!, null, false, null, null, MomentComposeLambdas.icon, composer, 196608, 0x0000001e)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
