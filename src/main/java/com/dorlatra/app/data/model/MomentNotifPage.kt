/*
 * Serializable page of MomentNotification items; when a field is absent from the input, it takes
 * its default of an empty list, zero or false.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MomentNotifPage(
    val items: List<MomentNotification> = emptyList(),
    val total: Int = 0,
    val hasMore: Boolean = false
)
