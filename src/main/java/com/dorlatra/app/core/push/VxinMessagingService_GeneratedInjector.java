/*
 * Hilt entry point installed in ServiceComponent whose single method injects dependencies into the
 * VxinMessagingService instance it receives.
 */
package com.dorlatra.app.core.push;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VxinMessagingService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface VxinMessagingService_GeneratedInjector {
  void injectVxinMessagingService(VxinMessagingService vxinMessagingService);
}
