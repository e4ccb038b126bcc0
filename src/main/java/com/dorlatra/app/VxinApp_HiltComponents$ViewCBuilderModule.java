/*
 * Binds the view builder marker to ViewComponentBuilder; DisableInstallInCheck exempts this module
 * from needing InstallIn.
 */
package com.dorlatra.app;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
interface VxinApp_HiltComponents$ViewCBuilderModule {

    ViewComponentBuilder bind(VxinApp_HiltComponents$ViewC$Builder builder);
}
