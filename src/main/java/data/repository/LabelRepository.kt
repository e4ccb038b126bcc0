package data.repository

import com.dorlatra.app.data.api.FriendLabelApi

class LabelRepository(private val api: FriendLabelApi)
