/*
 * Joins the Hilt view-model component with the entry point that Hilt's view-model factory uses to
 * look up per-class view-model providers.
 */
package com.dorlatra.app;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelEntryPoint implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

}
