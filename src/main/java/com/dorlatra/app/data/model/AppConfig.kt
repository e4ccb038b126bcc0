/*
 * Serializable app config whose features default to Features() when missing.
 */
package com.dorlatra.app.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AppConfig(val features: Features = Features())
