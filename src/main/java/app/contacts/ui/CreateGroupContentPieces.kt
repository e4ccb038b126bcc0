package app.contacts.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dorlatra.app.feature.contacts.CreateGroupViewModel

/** The group name field's input (CreateGroupContentLambda): kind 2 sets the name. */
class CreateGroupQueryHandler(private val viewModel: CreateGroupViewModel, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) = viewModel.onNameChange(text)
}

/** The create-group body's labels. */
object CreateGroupScreenLambdas {
    val label: @Composable () -> Unit = { Text("群名 (可选)") }
}
