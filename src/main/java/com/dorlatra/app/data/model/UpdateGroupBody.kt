/*
 * Group edit; a null name or announcement means no value is given.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateGroupBody(val name: String? = null, val announcement: String? = null)
