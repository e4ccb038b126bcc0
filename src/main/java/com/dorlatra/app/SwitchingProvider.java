/*
 * Builds any of 57 singleton-level objects on demand, chosen by the integer id fixed at
 * construction, so one Provider class can stand behind many bindings of the component. get()
 * switches on that id and either calls a constructor or an AppModule provides-method. Each
 * dependency comes through another provider field of singletonComponent instead of being built
 * inline. Resolution is therefore recursive: asking for an API interface reaches Retrofit, which
 * reaches the HTTP client, its interceptors and the stores beneath them.
 */
package com.dorlatra.app;

import app.events.SignalingClient;
import app.gallery.MediaUrlResolver;
import app.groupcall.CallManager;
import app.groupcall.GroupCallManager;
import http.RequestInterceptor;
import http.TokenInterceptor;
import media.AttachmentStore;
import media.PickedFileReader;
import media.MediaProcessor;
import media.ChunkUploader;
import net.AuthInterceptor;
import app.notify.ForegroundSettingsSync;
import app.notify.NotificationHelper;
import notify.PushManager;
import kotlinx.serialization.json.Json;
import session.SessionManager;
import store.AppConfigStore;
import store.ConversationCache;
import store.DraftStore;
import store.PreferenceStore;
import store.SecureStore;
import store.SettingsStore;
import store.TokenStore;
import store.UnreadTracker;
import app.update.ApkDownloader;
import app.update.InstallManager;
import app.update.UpdateChecker;
import dagger.internal.Preconditions;

import com.dorlatra.app.core.di.AppModule;
import com.dorlatra.app.data.api.AuthApi;
import com.dorlatra.app.data.api.ConfigApi;
import com.dorlatra.app.data.api.ContactApi;
import com.dorlatra.app.data.api.FavoritesApi;
import com.dorlatra.app.data.api.FriendLabelApi;
import com.dorlatra.app.data.api.GroupApi;
import com.dorlatra.app.data.api.MessageApi;
import com.dorlatra.app.data.api.MomentApi;
import com.dorlatra.app.data.api.NotificationApi;
import com.dorlatra.app.data.api.RedPacketApi;
import com.dorlatra.app.data.api.SearchApi;
import com.dorlatra.app.data.api.StickerApi;
import com.dorlatra.app.data.api.TurnApi;
import com.dorlatra.app.data.api.UserApi;
import com.dorlatra.app.data.api.WalletApi;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import data.repository.AuthRepository;
import data.repository.ChatRepository;
import data.repository.ContactRepository;
import data.repository.FavoritesRepository;
import data.repository.GroupRepository;
import data.repository.LabelRepository;
import data.repository.MomentRepository;
import data.repository.ProfileRepository;
import data.repository.RedPacketRepository;
import data.repository.SearchRepository;
import data.repository.StickerRepository;
import data.repository.WalletRepository;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SwitchingProvider implements Provider {
  /**
   * Source of every input the cases need; because inputs are read from this component's provider
   * fields, the scoping those fields apply decides whether instances are shared.
   */
  public final SingletonComponentImpl singletonComponent;

  /**
   * Valid values are 0 through 56; any other value reaches the default branch.
   */
  public final int id;

  /**
   * The id is not checked here, so a bad id surfaces only when get() is first called.
   */
  public SwitchingProvider(SingletonComponentImpl singletonComponent, int id) {
    this.singletonComponent = singletonComponent;
    this.id = id;
  }

  @Override
  public Object get() {
    // Each call runs its case again, so constructor cases return a new object every time. With id
    // 2 the switch calls retrofit.get() and then AppModule.provideMessageApi; with id 47 it just
    // returns a new AttachmentStore.
    switch (id) {
      case 0: // app.notify.ForegroundSettingsSync
      // Asking for this resolves the chat repository, user API, notification helper, session
      // manager and app scope first, and SessionManager's own constructor takes thirteen more
      // fields.
      return new ForegroundSettingsSync(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (ChatRepository) singletonComponent.chatRepository.get(), (UserApi) singletonComponent.userApi.get(), (NotificationHelper) singletonComponent.notificationHelper.get(), (SessionManager) singletonComponent.sessionManager.get(), (CoroutineScope) singletonComponent.appScope.get());

      case 1: // data.repository.ChatRepository
      // The upload helper is read from the messageSyncer field and cast to ChunkUploader; if that
      // field yields another type, get() fails with ClassCastException.
      return new ChatRepository((MessageApi) singletonComponent.messageApi.get(), (ChunkUploader) singletonComponent.messageSyncer.get(), (SignalingClient) singletonComponent.signalingClient.get());

      case 2: // com.dorlatra.app.data.api.MessageApi
      {
        // Every API case has this shape: fetch Retrofit from the component, let AppModule create
        // the interface, then reject a null result.
        Retrofit retrofit = (Retrofit) singletonComponent.retrofit.get();
        MessageApi api = AppModule.INSTANCE.provideMessageApi(retrofit);
        // checkNotNullFromProvides throws NullPointerException when the module method returns
        // null, so callers never receive a null MessageApi.
        Preconditions.checkNotNullFromProvides(api);
        return api;
      }

      case 3: // retrofit2.Retrofit
      {
        // Retrofit needs the HTTP client, the Json codec and the token store, and every API case
        // calls retrofit.get(), so those three are resolved before any API interface exists.
        OkHttpClient client = (OkHttpClient) singletonComponent.okHttpClient.get();
        Json json = (Json) singletonComponent.jsonCodec.get();
        TokenStore tokenStore = (TokenStore) singletonComponent.tokenStore.get();
        Retrofit retrofit = AppModule.INSTANCE.provideRetrofit(client, json, tokenStore);
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
      }

      case 4: // okhttp3.OkHttpClient
      {
        RequestInterceptor requestInterceptor = (RequestInterceptor) singletonComponent.requestInterceptor.get();
        TokenInterceptor tokenInterceptor = (TokenInterceptor) singletonComponent.tokenInterceptor.get();
        // The client takes both interceptors, so building it also needs the secure store, unread
        // tracker and token store that those interceptors take.
        OkHttpClient client = AppModule.INSTANCE.provideOkHttpClient(requestInterceptor, tokenInterceptor);
        Preconditions.checkNotNullFromProvides(client);
        return client;
      }

      case 5: // http.RequestInterceptor
      // Both inputs depend on the token store, so one RequestInterceptor request reaches the
      // tokenStore field along several paths; only that field's scoping decides whether they meet
      // one instance.
      return new RequestInterceptor((SecureStore) singletonComponent.secureStore.get(), (UnreadTracker) singletonComponent.unreadTracker.get());

      case 6: // store.SecureStore
      return new SecureStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (TokenStore) singletonComponent.tokenStore.get());

      case 7: // store.TokenStore
      // TokenStore needs only the application context, so its case reads no component field and
      // the store chain ends here.
      return new TokenStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

      case 8: // store.UnreadTracker
      // Arguments are evaluated left to right, so the app config store, which itself needs the
      // Json codec, is resolved before the token store and secure store.
      return new UnreadTracker((AppConfigStore) singletonComponent.appConfigStore.get(), (TokenStore) singletonComponent.tokenStore.get(), (SecureStore) singletonComponent.secureStore.get());

      case 9: // store.AppConfigStore
      // AppConfigStore is the only store here that takes the Json codec.
      return new AppConfigStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (Json) singletonComponent.jsonCodec.get(), (TokenStore) singletonComponent.tokenStore.get());

      case 10: // serial.Json
      {
        // provideJson takes no arguments, so resolving the codec never recurses into other fields.
        Json json = AppModule.INSTANCE.provideJson();
        Preconditions.checkNotNullFromProvides(json);
        return json;
      }

      case 11: // http.TokenInterceptor
      return new TokenInterceptor((TokenStore) singletonComponent.tokenStore.get());

      case 12: // media.ChunkUploader
      // Because ChunkUploader needs MessageApi, it waits on the whole Retrofit chain.
      return new ChunkUploader((MessageApi) singletonComponent.messageApi.get(), (Json) singletonComponent.jsonCodec.get());

      case 13: // app.events.SignalingClient
      // ChatRepository, ContactRepository, GroupRepository, MomentRepository, SessionManager and
      // both call managers read this client through the component's signalingClient field.
      return new SignalingClient((SecureStore) singletonComponent.secureStore.get(), (TokenStore) singletonComponent.tokenStore.get(), (UnreadTracker) singletonComponent.unreadTracker.get(), (Json) singletonComponent.jsonCodec.get());

      case 14: // com.dorlatra.app.data.api.UserApi
      {
        Retrofit retrofit = (Retrofit) singletonComponent.retrofit.get();
        UserApi api = AppModule.INSTANCE.provideUserApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
      }

      case 15: // notify.NotificationHelper
      // Context is the only input; ForegroundSettingsSync, both call managers and the messaging
      // service injector read this helper through the notificationHelper field.
      return new NotificationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

      case 16: // session.SessionManager
      // The widest case: thirteen fields resolved left to right, in the exact order of
      // SessionManager's parameters, so any change to that constructor means editing this argument
      // list to match.
      return new SessionManager((AuthRepository) singletonComponent.authRepository.get(), (SignalingClient) singletonComponent.signalingClient.get(), (PushManager) singletonComponent.pushManager.get(), (AuthInterceptor) singletonComponent.authInterceptor.get(), (SecureStore) singletonComponent.secureStore.get(), (AppConfigStore) singletonComponent.appConfigStore.get(), (ConversationCache) singletonComponent.conversationCache.get(), (DraftStore) singletonComponent.draftStore.get(), (UnreadTracker) singletonComponent.unreadTracker.get(), (TokenStore) singletonComponent.tokenStore.get(), (PreferenceStore) singletonComponent.preferenceStore.get(), (RequestInterceptor) singletonComponent.requestInterceptor.get(), (CoroutineScope) singletonComponent.appScope.get());

      case 17: // data.repository.AuthRepository
      // Four of AuthRepository's inputs, the secure store, app config store, token store and
      // unread tracker, are also SessionManager inputs and come from the same fields.
      return new AuthRepository((AuthApi) singletonComponent.authApi.get(), (SecureStore) singletonComponent.secureStore.get(), (AppConfigStore) singletonComponent.appConfigStore.get(), (TokenStore) singletonComponent.tokenStore.get(), (UnreadTracker) singletonComponent.unreadTracker.get());

      case 18: // com.dorlatra.app.data.api.AuthApi
      {
        Retrofit retrofit = (Retrofit) singletonComponent.retrofit.get();
        AuthApi api = AppModule.INSTANCE.provideAuthApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
      }

      case 19: // notify.PushManager
      // ServiceComponentImpl reads the same pushManager field when it fills in the messaging
      // service.
      return new PushManager((NotificationApi) singletonComponent.notificationApi.get(), (SecureStore) singletonComponent.secureStore.get(), (CoroutineScope) singletonComponent.appScope.get());

      case 20: // com.dorlatra.app.data.api.NotificationApi
      {
        Retrofit retrofit = (Retrofit) singletonComponent.retrofit.get();
        NotificationApi api = AppModule.INSTANCE.provideNotificationApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
      }

      case 21: // kotlinx.coroutines.CoroutineScope
      {
        // provideAppScope takes no arguments; ForegroundSettingsSync, SessionManager, PushManager
        // and both call managers receive a scope through the appScope field.
        CoroutineScope scope = AppModule.INSTANCE.provideAppScope();
        Preconditions.checkNotNullFromProvides(scope);
        return scope;
      }

      case 22: // net.AuthInterceptor
      // Unlike TokenInterceptor, this interceptor also takes the Json codec; SessionManager is the
      // only case here that reads it.
      return new AuthInterceptor((TokenStore) singletonComponent.tokenStore.get(), (Json) singletonComponent.jsonCodec.get());

      case 23: // store.ConversationCache
      // ConversationCache, DraftStore and PreferenceStore share one shape: the application context
      // plus the unread tracker.
      return new ConversationCache(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (UnreadTracker) singletonComponent.unreadTracker.get());

      case 24: // store.DraftStore
      return new DraftStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (UnreadTracker) singletonComponent.unreadTracker.get());

      case 25: // store.PreferenceStore
      return new PreferenceStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (UnreadTracker) singletonComponent.unreadTracker.get());

      case 26: // groupcall.CallManager
      // CallManager and GroupCallManager in case 42 take the same six inputs in the same order,
      // and both need SessionManager, so either one brings in that thirteen-field case.
      return new CallManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (SignalingClient) singletonComponent.signalingClient.get(), (SessionManager) singletonComponent.sessionManager.get(), (TurnApi) singletonComponent.turnApi.get(), (NotificationHelper) singletonComponent.notificationHelper.get(), (CoroutineScope) singletonComponent.appScope.get());

      case 27: // com.dorlatra.app.data.api.TurnApi
      {
        Retrofit retrofit = (Retrofit) singletonComponent.retrofit.get();
        // TurnApi is read only by the two call managers.
        TurnApi api = AppModule.INSTANCE.provideTurnApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
      }

      case 28: // data.repository.ContactRepository
      // ContactRepository needs MessageApi as well as ContactApi, so it depends on two API cases.
      return new ContactRepository((ContactApi) singletonComponent.contactApi.get(), (MessageApi) singletonComponent.messageApi.get(), (SignalingClient) singletonComponent.signalingClient.get());

      case 29: // com.dorlatra.app.data.api.ContactApi
      {
        Retrofit retrofit = (Retrofit) singletonComponent.retrofit.get();
        ContactApi api = AppModule.INSTANCE.provideContactApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
      }

      case 30: // data.repository.GroupRepository
      return new GroupRepository((GroupApi) singletonComponent.groupApi.get(), (SignalingClient) singletonComponent.signalingClient.get());

      case 31: // com.dorlatra.app.data.api.GroupApi
      {
        Retrofit retrofit = (Retrofit) singletonComponent.retrofit.get();
        GroupApi api = AppModule.INSTANCE.provideGroupApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
      }

      case 32: // com.dorlatra.app.data.api.ConfigApi
      {
        Retrofit retrofit = (Retrofit) singletonComponent.retrofit.get();
        ConfigApi api = AppModule.INSTANCE.provideConfigApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
      }

      case 33: // update.UpdateChecker
      // UpdateChecker needs only the Json codec and none of the network or store fields.
      return new UpdateChecker((Json) singletonComponent.jsonCodec.get());

      case 34: // app.gallery.MediaUrlResolver
      // MediaUrlResolver reads the token store and secure store but not the HTTP client or
      // Retrofit.
      return new MediaUrlResolver((TokenStore) singletonComponent.tokenStore.get(), (SecureStore) singletonComponent.secureStore.get());

      case 35: // data.repository.ProfileRepository
      // ProfileRepository takes two API fields, both built along the same Retrofit path.
      return new ProfileRepository((UserApi) singletonComponent.userApi.get(), (AuthApi) singletonComponent.authApi.get());

      case 36: // data.repository.StickerRepository
      // StickerRepository, RedPacketRepository, WalletRepository, FavoritesRepository,
      // LabelRepository and SearchRepository each wrap exactly one API field, so each costs the
      // Retrofit chain plus one AppModule call.
      return new StickerRepository((StickerApi) singletonComponent.stickerApi.get());

      case 37: // com.dorlatra.app.data.api.StickerApi
      {
        Retrofit retrofit = (Retrofit) singletonComponent.retrofit.get();
        StickerApi api = AppModule.INSTANCE.provideStickerApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
      }

      case 38: // data.repository.RedPacketRepository
      return new RedPacketRepository((RedPacketApi) singletonComponent.redPacketApi.get());

      case 39: // com.dorlatra.app.data.api.RedPacketApi
      {
        Retrofit retrofit = (Retrofit) singletonComponent.retrofit.get();
        RedPacketApi api = AppModule.INSTANCE.provideRedPacketApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
      }

      case 40: // data.repository.WalletRepository
      return new WalletRepository((WalletApi) singletonComponent.walletApi.get());

      case 41: // com.dorlatra.app.data.api.WalletApi
      {
        Retrofit retrofit = (Retrofit) singletonComponent.retrofit.get();
        WalletApi api = AppModule.INSTANCE.provideWalletApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
      }

      case 42: // app.groupcall.GroupCallManager
      return new GroupCallManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (SignalingClient) singletonComponent.signalingClient.get(), (SessionManager) singletonComponent.sessionManager.get(), (TurnApi) singletonComponent.turnApi.get(), (NotificationHelper) singletonComponent.notificationHelper.get(), (CoroutineScope) singletonComponent.appScope.get());

      case 43: // data.repository.MomentRepository
      // Like GroupRepository, MomentRepository pairs its API with the signaling client.
      return new MomentRepository((MomentApi) singletonComponent.momentApi.get(), (SignalingClient) singletonComponent.signalingClient.get());

      case 44: // com.dorlatra.app.data.api.MomentApi
      {
        Retrofit retrofit = (Retrofit) singletonComponent.retrofit.get();
        MomentApi api = AppModule.INSTANCE.provideMomentApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
      }

      case 45: // media.PickedFileReader
      // PickedFileReader and MediaProcessor need only the context and resolve no component field.
      return new PickedFileReader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

      case 46: // media.MediaProcessor
      return new MediaProcessor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

      case 47: // media.AttachmentStore
      // The only constructor case with no arguments: neither the context nor any field is read.
      return new AttachmentStore();

      case 48: // data.repository.FavoritesRepository
      return new FavoritesRepository((FavoritesApi) singletonComponent.favoritesApi.get());

      case 49: // com.dorlatra.app.data.api.FavoritesApi
      {
        Retrofit retrofit = (Retrofit) singletonComponent.retrofit.get();
        FavoritesApi api = AppModule.INSTANCE.provideFavoritesApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
      }

      case 50: // data.repository.LabelRepository
      return new LabelRepository((FriendLabelApi) singletonComponent.friendLabelApi.get());

      case 51: // com.dorlatra.app.data.api.FriendLabelApi
      {
        Retrofit retrofit = (Retrofit) singletonComponent.retrofit.get();
        FriendLabelApi api = AppModule.INSTANCE.provideFriendLabelApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
      }

      case 52: // data.repository.SearchRepository
      return new SearchRepository((SearchApi) singletonComponent.searchApi.get());

      case 53: // com.dorlatra.app.data.api.SearchApi
      {
        Retrofit retrofit = (Retrofit) singletonComponent.retrofit.get();
        SearchApi api = AppModule.INSTANCE.provideSearchApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
      }

      case 54: // store.SettingsStore
      // SettingsStore, ApkDownloader and InstallManager take only the application context.
      return new SettingsStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

      case 55: // update.ApkDownloader
      return new ApkDownloader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

      case 56: // update.InstallManager
      return new InstallManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

      // Any id outside 0 to 56 lands here, and the AssertionError carries the id so the bad value
      // shows up in the error.
      default: throw new AssertionError(id);
    }
  }
}
