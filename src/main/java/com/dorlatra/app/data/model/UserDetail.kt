package com.dorlatra.app.data.model

/** 用户资料：与 [SearchUser] 同一结构（ContactApi.userDetail() 返回它） */
typealias UserDetail = SearchUser
