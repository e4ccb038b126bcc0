/*
 * Pushes the "myQrCode" route onto the held NavHostController when invoked.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class MyQrCodeNavigation(
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("myQrCode")
    }
}
