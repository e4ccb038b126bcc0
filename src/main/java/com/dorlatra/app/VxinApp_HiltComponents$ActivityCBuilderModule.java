/*
 * Binds the activity builder marker to ActivityComponentBuilder; DisableInstallInCheck exempts
 * this module from needing InstallIn.
 */
package com.dorlatra.app;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
interface VxinApp_HiltComponents$ActivityCBuilderModule {

    ActivityComponentBuilder bind(VxinApp_HiltComponents$ActivityC$Builder builder);
}
