/*
 * Marker builder type for view components, extending Hilt's ViewComponentBuilder interface.
 */
package com.dorlatra.app;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

interface VxinApp_HiltComponents$ViewC$Builder extends ViewComponentBuilder {
}
