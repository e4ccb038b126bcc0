/*
 * Binds the fragment builder marker to FragmentComponentBuilder; DisableInstallInCheck exempts
 * this module from needing InstallIn.
 */
package com.dorlatra.app;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
interface VxinApp_HiltComponents$FragmentCBuilderModule {

    FragmentComponentBuilder bind(VxinApp_HiltComponents$FragmentC$Builder builder);
}
