package com.dorlatra.app.data.model

/** 表情回应（与 [ReactionGroup] 同一结构） */
typealias MessageReaction = ReactionGroup
