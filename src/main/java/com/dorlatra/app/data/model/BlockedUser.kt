package com.dorlatra.app.data.model

/** 黑名单用户：与 [Contact] 同一结构（ContactApi.blocked() 返回它） */
typealias BlockedUser = Contact
