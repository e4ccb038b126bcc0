package com.dorlatra.app.data.model

/** 给好友标签添加成员的请求：与 [UserIdBody] 同一结构 */
typealias FriendLabelMemberBody = UserIdBody
