package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** A user's or group's avatar: the picture at [url], or the name's initial. */
@Composable
fun Avatar(name: String, size: Dp, url: String?) = InitialAvatar(name = name, size = size, imageUrl = url?.takeIf { it.isNotBlank() })
