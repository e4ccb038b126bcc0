package app.moments.ui

data class MomentComposeUiState(
    val content: String,
    val images: List<String>,
    val visibility: String,
    val visibleTo: List<String>,
    val friends: List<String>,
    val showFriendPicker: Boolean,
    val publishing: Boolean,
    val done: Boolean,
    val error: String?,
)
