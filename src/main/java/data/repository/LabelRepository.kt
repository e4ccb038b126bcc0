/*
 * Holds the friend label API for callers to use directly; it adds no logic of its own.
 */
package data.repository

import com.dorlatra.app.data.api.FriendLabelApi

class LabelRepository(val api: FriendLabelApi)
