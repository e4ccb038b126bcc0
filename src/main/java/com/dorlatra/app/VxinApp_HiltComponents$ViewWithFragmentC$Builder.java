/*
 * Marker builder type for views hosted in fragments, extending Hilt's
 * ViewWithFragmentComponentBuilder.
 */
package com.dorlatra.app;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

interface VxinApp_HiltComponents$ViewWithFragmentC$Builder extends ViewWithFragmentComponentBuilder {
}
