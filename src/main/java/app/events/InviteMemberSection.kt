package app.events

/** The receiver type of ComposeUtils.callWithArgs, an unused helper that R8 left there. */
class InviteMemberSection
