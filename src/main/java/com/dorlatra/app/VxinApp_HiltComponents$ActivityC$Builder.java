/*
 * Marker builder type for activity components, implemented by ActivityComponentBuilderImpl.
 */
package com.dorlatra.app;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

interface VxinApp_HiltComponents$ActivityC$Builder extends ActivityComponentBuilder {
}
