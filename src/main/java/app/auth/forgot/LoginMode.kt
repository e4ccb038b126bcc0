package app.auth.forgot

/** Log in with a phone number or with a Vxin ID. */
enum class LoginMode { PHONE, VXIN }
