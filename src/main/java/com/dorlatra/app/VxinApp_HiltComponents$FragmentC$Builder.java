/*
 * Marker builder type for fragment components, implemented by FragmentComponentBuilderImpl.
 */
package com.dorlatra.app;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

interface VxinApp_HiltComponents$FragmentC$Builder extends FragmentComponentBuilder {
}
