/*
 * Delete options forAll and recall, each false unless set.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DeleteMessageBody(val forAll: Boolean = false, val recall: Boolean = false)
