/*
 * Extra data with one optional file_url, null when absent.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CollectionExtra(val file_url: String? = null)
