/*
 * Declares the singleton-scoped entry point through which the application component fills a
 * VxinApp instance's fields via injectVxinApp.
 */
package com.dorlatra.app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = VxinApp.class
)
public interface VxinApp_GeneratedInjector {
  void injectVxinApp(VxinApp vxinApp);
}
