package com.dorlatra.app;

import app.notify.ForegroundSettingsSync;
import app.notify.NotificationHelper;
import notify.PushManager;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Set;

public final class SingletonComponentImpl extends SingletonEntryPoint {
  public final ApplicationContextModule applicationContextModule;

  public final SingletonComponentImpl self = this;

  /**
   * Raw Providers; each getter below casts what get() returns.
   */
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

  /**
   * Nothing is created here. Each binding is built on its first get(), and DoubleCheck then
   * returns that same instance for the life of this component.
   */
  public SingletonComponentImpl(ApplicationContextModule applicationContextModuleParam) {
    // SwitchingProvider builds a binding by reading other fields of this, so every field must be
    // set before any get() runs.
    this.applicationContextModule = applicationContextModuleParam;
    // The number selects the binding built by SwitchingProvider
    this.tokenStore = DoubleCheck.provider(new SwitchingProvider(this, 7));
    // Assignment order is not creation order: dependencies are resolved through get() when needed.
    this.secureStore = DoubleCheck.provider(new SwitchingProvider(this, 6));
    this.jsonCodec = DoubleCheck.provider(new SwitchingProvider(this, 10));
    this.appConfigStore = DoubleCheck.provider(new SwitchingProvider(this, 9));
    this.unreadTracker = DoubleCheck.provider(new SwitchingProvider(this, 8));
    this.requestInterceptor = DoubleCheck.provider(new SwitchingProvider(this, 5));
    this.tokenInterceptor = DoubleCheck.provider(new SwitchingProvider(this, 11));
    this.okHttpClient = DoubleCheck.provider(new SwitchingProvider(this, 4));
    this.retrofit = DoubleCheck.provider(new SwitchingProvider(this, 3));
    this.messageApi = DoubleCheck.provider(new SwitchingProvider(this, 2));
    this.messageSyncer = DoubleCheck.provider(new SwitchingProvider(this, 12));
    this.signalingClient = DoubleCheck.provider(new SwitchingProvider(this, 13));
    // Each number must match exactly one binding in SwitchingProvider. A number given to two
    // fields would create two separate instances of one binding.
    this.chatRepository = DoubleCheck.provider(new SwitchingProvider(this, 1));
    this.userApi = DoubleCheck.provider(new SwitchingProvider(this, 14));
    this.notificationHelper = DoubleCheck.provider(new SwitchingProvider(this, 15));
    this.authApi = DoubleCheck.provider(new SwitchingProvider(this, 18));
    this.authRepository = DoubleCheck.provider(new SwitchingProvider(this, 17));
    this.notificationApi = DoubleCheck.provider(new SwitchingProvider(this, 20));
    this.appScope = DoubleCheck.provider(new SwitchingProvider(this, 21));
    this.pushManager = DoubleCheck.provider(new SwitchingProvider(this, 19));
    this.authInterceptor = DoubleCheck.provider(new SwitchingProvider(this, 22));
    this.conversationCache = DoubleCheck.provider(new SwitchingProvider(this, 23));
    this.draftStore = DoubleCheck.provider(new SwitchingProvider(this, 24));
    this.preferenceStore = DoubleCheck.provider(new SwitchingProvider(this, 25));
    this.sessionManager = DoubleCheck.provider(new SwitchingProvider(this, 16));
    this.foregroundSettingsSync = DoubleCheck.provider(new SwitchingProvider(this, 0));
    this.turnApi = DoubleCheck.provider(new SwitchingProvider(this, 27));
    this.callManager = DoubleCheck.provider(new SwitchingProvider(this, 26));
    this.contactApi = DoubleCheck.provider(new SwitchingProvider(this, 29));
    this.contactRepository = DoubleCheck.provider(new SwitchingProvider(this, 28));
    this.groupApi = DoubleCheck.provider(new SwitchingProvider(this, 31));
    this.groupRepository = DoubleCheck.provider(new SwitchingProvider(this, 30));
    this.configApi = DoubleCheck.provider(new SwitchingProvider(this, 32));
    this.updateChecker = DoubleCheck.provider(new SwitchingProvider(this, 33));
    this.localDatabase = DoubleCheck.provider(new SwitchingProvider(this, 34));
    this.profileRepository = DoubleCheck.provider(new SwitchingProvider(this, 35));
    this.stickerApi = DoubleCheck.provider(new SwitchingProvider(this, 37));
    this.stickerRepository = DoubleCheck.provider(new SwitchingProvider(this, 36));
    this.redPacketApi = DoubleCheck.provider(new SwitchingProvider(this, 39));
    this.redPacketRepository = DoubleCheck.provider(new SwitchingProvider(this, 38));
    this.walletApi = DoubleCheck.provider(new SwitchingProvider(this, 41));
    this.walletRepository = DoubleCheck.provider(new SwitchingProvider(this, 40));
    this.groupCallManager = DoubleCheck.provider(new SwitchingProvider(this, 42));
    this.momentApi = DoubleCheck.provider(new SwitchingProvider(this, 44));
    this.momentRepository = DoubleCheck.provider(new SwitchingProvider(this, 43));
    this.groupManager = DoubleCheck.provider(new SwitchingProvider(this, 45));
    this.mediaProcessor = DoubleCheck.provider(new SwitchingProvider(this, 46));
    this.attachmentStore = DoubleCheck.provider(new SwitchingProvider(this, 47));
    this.favoritesApi = DoubleCheck.provider(new SwitchingProvider(this, 49));
    this.favoritesRepository = DoubleCheck.provider(new SwitchingProvider(this, 48));
    this.friendLabelApi = DoubleCheck.provider(new SwitchingProvider(this, 51));
    this.labelRepository = DoubleCheck.provider(new SwitchingProvider(this, 50));
    this.searchApi = DoubleCheck.provider(new SwitchingProvider(this, 53));
    this.searchRepository = DoubleCheck.provider(new SwitchingProvider(this, 52));
    this.settingsStore = DoubleCheck.provider(new SwitchingProvider(this, 54));
    this.apkDownloader = DoubleCheck.provider(new SwitchingProvider(this, 55));
    // The last binding; any new one needs its own unused number.
    this.installManager = DoubleCheck.provider(new SwitchingProvider(this, 56));
  }

  /**
   * Empty: the application class takes no injected fields.
   */
  @Override
  public void injectVxinApp(VxinApp vxinApp) {
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // Empty, so nothing sets this flag and Hilt keeps its default behaviour.
    return Collections.<Boolean>emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // A new builder on every call; children reach the singletons through self.
    return new ActivityRetainedComponentBuilderImpl(self);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Each service gets its own builder, which shares these singletons.
    return new ServiceComponentBuilderImpl(self);
  }

  @Override
  public ForegroundSettingsSync messageNotificationBridge() {
    // Returns the one DoubleCheck instance, cast from the raw Provider.
    return (ForegroundSettingsSync) foregroundSettingsSync.get();
  }

  @Override
  public PushManager pushManager() {
    // Returns the same instance on every call.
    return (PushManager) pushManager.get();
  }

  @Override
  public NotificationHelper notificationHelper() {
    // The same helper that the bindings receive.
    return (NotificationHelper) notificationHelper.get();
  }
}
