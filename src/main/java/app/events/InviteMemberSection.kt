package app.events

/** The receiver type of ComposeUtils.callWithArgs, an unused helper. */
class InviteMemberSection
