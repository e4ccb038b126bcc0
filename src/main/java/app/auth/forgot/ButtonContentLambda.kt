package app.auth.forgot

/** ScreenContentLambda's name for the password fields' show/hide label (kind 0: reset password, 4: profile). */
typealias ButtonContentLambda = ButtonLabel
