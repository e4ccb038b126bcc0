/*
 * Serializable record of three strings; each decodes as empty when its key is absent.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class QrPayload(
    val type: String = "",
    val id: String = "",
    val vxinId: String = ""
)
