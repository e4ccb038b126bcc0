/*
 * Navigates to the member invitation screen for one conversation through the route
 * "inviteMembers/{convId}".
 */
package app.navigation

import androidx.navigation.NavHostController

internal class InviteMembersNavigation(
    private val navController: NavHostController
) : Function1<String, Unit> {
    override fun invoke(
        convId: String
    ) {
        navController.navigate("inviteMembers/$convId")
    }
}
