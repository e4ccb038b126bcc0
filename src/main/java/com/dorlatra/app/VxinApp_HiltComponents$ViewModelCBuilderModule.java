/*
 * Binds the view-model builder marker to ViewModelComponentBuilder, with DisableInstallInCheck
 * exempting this module from needing InstallIn.
 */
package com.dorlatra.app;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
interface VxinApp_HiltComponents$ViewModelCBuilderModule {

    ViewModelComponentBuilder bind(
            VxinApp_HiltComponents$ViewModelC$Builder builder);
}
