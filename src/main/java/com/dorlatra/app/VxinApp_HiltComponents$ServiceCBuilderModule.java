/*
 * Binds the service builder marker to ServiceComponentBuilder; DisableInstallInCheck exempts this
 * module from needing InstallIn.
 */
package com.dorlatra.app;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
interface VxinApp_HiltComponents$ServiceCBuilderModule {

    ServiceComponentBuilder bind(VxinApp_HiltComponents$ServiceC$Builder builder);
}
