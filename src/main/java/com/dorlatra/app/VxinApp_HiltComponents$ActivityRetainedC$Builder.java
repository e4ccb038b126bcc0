/*
 * Marker builder type for activity-retained components, implemented by
 * ActivityRetainedComponentBuilderImpl.
 */
package com.dorlatra.app;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

interface VxinApp_HiltComponents$ActivityRetainedC$Builder extends ActivityRetainedComponentBuilder {
}
