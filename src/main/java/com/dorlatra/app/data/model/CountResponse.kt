/*
 * Reply with a single count; a missing field decodes as 0.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CountResponse(val count: Int = 0)
