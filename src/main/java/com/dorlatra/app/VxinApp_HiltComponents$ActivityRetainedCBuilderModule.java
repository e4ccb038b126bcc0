/*
 * Binds the retained builder marker to ActivityRetainedComponentBuilder, so requests for Hilt's
 * interface get the marker's implementation; exempt from InstallIn checks.
 */
package com.dorlatra.app;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
interface VxinApp_HiltComponents$ActivityRetainedCBuilderModule {

    ActivityRetainedComponentBuilder bind(VxinApp_HiltComponents$ActivityRetainedC$Builder builder);
}
