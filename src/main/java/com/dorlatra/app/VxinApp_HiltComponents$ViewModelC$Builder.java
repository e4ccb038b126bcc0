/*
 * Marker builder type for view-model components, extending Hilt's ViewModelComponentBuilder
 * interface.
 */
package com.dorlatra.app;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

interface VxinApp_HiltComponents$ViewModelC$Builder extends ViewModelComponentBuilder {
}
