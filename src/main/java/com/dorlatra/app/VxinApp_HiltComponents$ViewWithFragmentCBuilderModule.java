/*
 * Binds the view-with-fragment builder marker to ViewWithFragmentComponentBuilder, so Hilt's
 * interface resolves to it; exempt from InstallIn checks.
 */
package com.dorlatra.app;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
interface VxinApp_HiltComponents$ViewWithFragmentCBuilderModule {

    ViewWithFragmentComponentBuilder bind(
            VxinApp_HiltComponents$ViewWithFragmentC$Builder builder);
}
