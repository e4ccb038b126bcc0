/*
 * Marker builder type for service components, extending Hilt's ServiceComponentBuilder interface.
 */
package com.dorlatra.app;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

interface VxinApp_HiltComponents$ServiceC$Builder extends ServiceComponentBuilder {
}
