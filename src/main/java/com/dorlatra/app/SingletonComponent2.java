package com.dorlatra.app;

import app.notify.ForegroundSettingsSync;
import app.notify.NotificationHelper;
import notify.PushManager;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Set;

public final class SingletonComponent2 extends SingletonEntryPoint {
  public final ApplicationContextModule applicationContextModule;

  public final SingletonComponent2 self = this;

  public Provider tokenStore;

  public Provider secureStore;

  public Provider jsonCodec;

  public Provider appConfigStore;

  public Provider unreadTracker;

  public Provider requestInterceptor;

  public Provider tokenInterceptor;

  public Provider okHttpClient;

  public Provider retrofit;

  public Provider messageApi;

  public Provider messageSyncer;

  public Provider signalingClient;

  public Provider chatRepository;

  public Provider userApi;

  public Provider notificationHelper;

  public Provider authApi;

  public Provider authRepository;

  public Provider notificationApi;

  public Provider appScope;

  public Provider pushManager;

  public Provider authInterceptor;

  public Provider conversationCache;

  public Provider draftStore;

  public Provider preferenceStore;

  public Provider sessionManager;

  public Provider foregroundSettingsSync;

  public Provider turnApi;

  public Provider callManager;

  public Provider contactApi;

  public Provider contactRepository;

  public Provider groupApi;

  public Provider groupRepository;

  public Provider configApi;

  public Provider updateChecker;

  public Provider localDatabase;

  public Provider profileRepository;

  public Provider stickerApi;

  public Provider stickerRepository;

  public Provider redPacketApi;

  public Provider redPacketRepository;

  public Provider walletApi;

  public Provider walletRepository;

  public Provider groupCallManager;

  public Provider momentApi;

  public Provider momentRepository;

  public Provider groupManager;

  public Provider mediaProcessor;

  public Provider attachmentStore;

  public Provider favoritesApi;

  public Provider favoritesRepository;

  public Provider friendLabelApi;

  public Provider labelRepository;

  public Provider searchApi;

  public Provider searchRepository;

  public Provider settingsStore;

  public Provider apkDownloader;

  public Provider installManager;

  public SingletonComponent2(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    // The number selects the binding built by SwitchingProvider
    this.tokenStore = androidx.compose.runtime.a_2.h(this, 7);
    this.secureStore = androidx.compose.runtime.a_2.h(this, 6);
    this.jsonCodec = androidx.compose.runtime.a_2.h(this, 10);
    this.appConfigStore = androidx.compose.runtime.a_2.h(this, 9);
    this.unreadTracker = androidx.compose.runtime.a_2.h(this, 8);
    this.requestInterceptor = androidx.compose.runtime.a_2.h(this, 5);
    this.tokenInterceptor = androidx.compose.runtime.a_2.h(this, 11);
    this.okHttpClient = androidx.compose.runtime.a_2.h(this, 4);
    this.retrofit = androidx.compose.runtime.a_2.h(this, 3);
    this.messageApi = androidx.compose.runtime.a_2.h(this, 2);
    this.messageSyncer = androidx.compose.runtime.a_2.h(this, 12);
    this.signalingClient = androidx.compose.runtime.a_2.h(this, 13);
    this.chatRepository = androidx.compose.runtime.a_2.h(this, 1);
    this.userApi = androidx.compose.runtime.a_2.h(this, 14);
    this.notificationHelper = androidx.compose.runtime.a_2.h(this, 15);
    this.authApi = androidx.compose.runtime.a_2.h(this, 18);
    this.authRepository = androidx.compose.runtime.a_2.h(this, 17);
    this.notificationApi = androidx.compose.runtime.a_2.h(this, 20);
    this.appScope = androidx.compose.runtime.a_2.h(this, 21);
    this.pushManager = androidx.compose.runtime.a_2.h(this, 19);
    this.authInterceptor = androidx.compose.runtime.a_2.h(this, 22);
    this.conversationCache = androidx.compose.runtime.a_2.h(this, 23);
    this.draftStore = androidx.compose.runtime.a_2.h(this, 24);
    this.preferenceStore = androidx.compose.runtime.a_2.h(this, 25);
    this.sessionManager = androidx.compose.runtime.a_2.h(this, 16);
    this.foregroundSettingsSync = androidx.compose.runtime.a_2.h(this, 0);
    this.turnApi = androidx.compose.runtime.a_2.h(this, 27);
    this.callManager = androidx.compose.runtime.a_2.h(this, 26);
    this.contactApi = androidx.compose.runtime.a_2.h(this, 29);
    this.contactRepository = androidx.compose.runtime.a_2.h(this, 28);
    this.groupApi = androidx.compose.runtime.a_2.h(this, 31);
    this.groupRepository = androidx.compose.runtime.a_2.h(this, 30);
    this.configApi = androidx.compose.runtime.a_2.h(this, 32);
    this.updateChecker = androidx.compose.runtime.a_2.h(this, 33);
    this.localDatabase = androidx.compose.runtime.a_2.h(this, 34);
    this.profileRepository = androidx.compose.runtime.a_2.h(this, 35);
    this.stickerApi = androidx.compose.runtime.a_2.h(this, 37);
    this.stickerRepository = androidx.compose.runtime.a_2.h(this, 36);
    this.redPacketApi = androidx.compose.runtime.a_2.h(this, 39);
    this.redPacketRepository = androidx.compose.runtime.a_2.h(this, 38);
    this.walletApi = androidx.compose.runtime.a_2.h(this, 41);
    this.walletRepository = androidx.compose.runtime.a_2.h(this, 40);
    this.groupCallManager = androidx.compose.runtime.a_2.h(this, 42);
    this.momentApi = androidx.compose.runtime.a_2.h(this, 44);
    this.momentRepository = androidx.compose.runtime.a_2.h(this, 43);
    this.groupManager = androidx.compose.runtime.a_2.h(this, 45);
    this.mediaProcessor = androidx.compose.runtime.a_2.h(this, 46);
    this.attachmentStore = androidx.compose.runtime.a_2.h(this, 47);
    this.favoritesApi = androidx.compose.runtime.a_2.h(this, 49);
    this.favoritesRepository = androidx.compose.runtime.a_2.h(this, 48);
    this.friendLabelApi = androidx.compose.runtime.a_2.h(this, 51);
    this.labelRepository = androidx.compose.runtime.a_2.h(this, 50);
    this.searchApi = androidx.compose.runtime.a_2.h(this, 53);
    this.searchRepository = androidx.compose.runtime.a_2.h(this, 52);
    this.settingsStore = androidx.compose.runtime.a_2.h(this, 54);
    this.apkDownloader = androidx.compose.runtime.a_2.h(this, 55);
    this.installManager = androidx.compose.runtime.a_2.h(this, 56);
  }

  @Override
  public void injectVxinApp(VxinApp vxinApp) {
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.<Boolean>emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilderImpl(self);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilderImpl(self);
  }

  @Override
  public ForegroundSettingsSync messageNotificationBridge() {
    return (ForegroundSettingsSync) foregroundSettingsSync.get();
  }

  @Override
  public PushManager pushManager() {
    return (PushManager) pushManager.get();
  }

  @Override
  public NotificationHelper notificationHelper() {
    return (NotificationHelper) notificationHelper.get();
  }
}
