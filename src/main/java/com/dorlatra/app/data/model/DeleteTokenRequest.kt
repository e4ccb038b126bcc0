package com.dorlatra.app.data.model

/** 删除推送 token 的请求：与 [DeviceTokenRequest] 同一结构 */
typealias DeleteTokenRequest = DeviceTokenRequest
