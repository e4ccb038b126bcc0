package app.compose.screens

/**
 * The main graph's "profile" destination as UiCallback's registerMainRoutes constructs it (`ScreenLambda(6, features,
 * navController)`): ListItemLambda's kind 6, the "me" tab with its entries (favourites only when the server's `collect`
 * switch is on), under the name the route table uses.
 */
internal typealias ScreenLambda = ListItemLambda
