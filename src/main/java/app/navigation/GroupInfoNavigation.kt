/*
 * Navigates to group details through the route "groupInfo/{convId}".
 */
package app.navigation

import androidx.navigation.NavHostController

/** 群信息页面：群组详情 */
internal class GroupInfoNavigation(
    private val navController: NavHostController
) : Function1<String, Unit> {
    override fun invoke(
        convId: String
    ) {
        navController.navigate("groupInfo/$convId")
    }
}
