package com.dorlatra.app;

import com.dorlatra.app.data.api.AuthApi;
import com.dorlatra.app.data.api.ConfigApi;
import com.dorlatra.app.feature.auth.ForgotPasswordViewModel;
import com.dorlatra.app.feature.auth.LoginViewModel;
import com.dorlatra.app.feature.auth.RegisterViewModel;
import com.dorlatra.app.feature.call.CallViewModel;
import com.dorlatra.app.feature.call.GroupCallViewModel;
import com.dorlatra.app.feature.callhistory.CallHistoryViewModel;
import com.dorlatra.app.feature.chat.ChatViewModel;
import com.dorlatra.app.feature.chat.ConversationFilesViewModel;
import com.dorlatra.app.feature.chat.ConversationListViewModel;
import com.dorlatra.app.feature.chat.MentionsViewModel;
import com.dorlatra.app.feature.contacts.AddFriendViewModel;
import com.dorlatra.app.feature.contacts.BlockedViewModel;
import com.dorlatra.app.feature.contacts.ContactsViewModel;
import com.dorlatra.app.feature.contacts.CreateGroupViewModel;
import com.dorlatra.app.feature.contacts.FriendRequestsViewModel;
import com.dorlatra.app.feature.favorites.FavoritesViewModel;
import com.dorlatra.app.feature.group.GroupInfoViewModel;
import com.dorlatra.app.feature.group.GroupQrViewModel;
import com.dorlatra.app.feature.group.InviteMembersViewModel;
import com.dorlatra.app.feature.labels.BelneNexViewModel;
import com.dorlatra.app.feature.moments.MomentComposeViewModel;
import com.dorlatra.app.feature.moments.MomentsViewModel;
import com.dorlatra.app.feature.profile.MyQrCodeViewModel;
import com.dorlatra.app.feature.profile.ProfileViewModel;
import com.dorlatra.app.feature.search.SearchViewModel;
import com.dorlatra.app.feature.sessions.SessionsViewModel;
import com.dorlatra.app.feature.settings.SettingsHomeViewModel;
import com.dorlatra.app.feature.settings.SettingsViewModel;
import com.dorlatra.app.feature.update.UpdateViewModel;
import com.dorlatra.app.feature.wallet.WalletViewModel;
import com.dorlatra.app.navigation.AppViewModel;

import events.SocketManager;
import app.gallery.LocalDatabase;
import groupcall.CallManager;
import app.groupcall.GroupCallManager;
import media.AttachmentStore;
import media.GroupManager;
import media.MediaProcessor;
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
import session.SessionManager;
import store.ConversationCache;
import store.DraftStore;
import store.PreferenceStore;
import store.SettingsStore;
import store.TokenStore;
import store.UnreadTracker;
import update.ApkDownloader;
import update.InstallManager;
import update.UpdateChecker;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class ViewModelFactoryProvider implements Provider {
  public final SingletonComponent2 singletonComponent;

  public final ViewModelComponentImpl viewModelComponent;

  public final int index;

  public ViewModelFactoryProvider(SingletonComponent2 singletonComponent,
      ViewModelComponentImpl viewModelComponent, int index) {
    this.singletonComponent = singletonComponent;
    this.viewModelComponent = viewModelComponent;
    this.index = index;
  }

  @Override
  public final Object get() {
    switch (index) {
      case 0: // com.dorlatra.app.feature.contacts.AddFriendViewModel 
      return new AddFriendViewModel((ContactRepository) singletonComponent.contactRepositoryProvider.get(), (GroupRepository) singletonComponent.groupRepositoryProvider.get(), (SessionManager) singletonComponent.sessionManagerProvider.get());

      case 1: // com.dorlatra.app.navigation.AppViewModel 
      return new AppViewModel((SessionManager) singletonComponent.sessionManagerProvider.get(), (ConfigApi) singletonComponent.configApiProvider.get(), (ChatRepository) singletonComponent.chatRepositoryProvider.get(), (UpdateChecker) singletonComponent.updateCheckerProvider.get());

      case 2: // com.dorlatra.app.feature.contacts.BlockedViewModel 
      return new BlockedViewModel((ContactRepository) singletonComponent.contactRepositoryProvider.get(), (LocalDatabase) singletonComponent.localDatabaseProvider.get());

      case 3: // com.dorlatra.app.feature.callhistory.CallHistoryViewModel 
      return new CallHistoryViewModel((ProfileRepository) singletonComponent.profileRepositoryProvider.get(), (ContactRepository) singletonComponent.contactRepositoryProvider.get(), (LocalDatabase) singletonComponent.localDatabaseProvider.get());

      case 4: // com.dorlatra.app.feature.call.CallViewModel 
      return new CallViewModel((CallManager) singletonComponent.callManagerProvider.get());

      case 5: // com.dorlatra.app.feature.chat.ChatViewModel 
      return new ChatViewModel((ChatRepository) singletonComponent.chatRepositoryProvider.get(), (StickerRepository) singletonComponent.stickerRepositoryProvider.get(), (RedPacketRepository) singletonComponent.redPacketRepositoryProvider.get(), (WalletRepository) singletonComponent.walletRepositoryProvider.get(), (CallManager) singletonComponent.callManagerProvider.get(), (GroupCallManager) singletonComponent.groupCallManagerProvider.get(), (GroupRepository) singletonComponent.groupRepositoryProvider.get(), (MomentRepository) singletonComponent.momentRepositoryProvider.get(), (GroupManager) singletonComponent.groupManagerProvider.get(), (MediaProcessor) singletonComponent.mediaProcessorProvider.get(), (AttachmentStore) singletonComponent.attachmentStoreProvider.get(), (LocalDatabase) singletonComponent.localDatabaseProvider.get(), (ConversationCache) singletonComponent.conversationCacheProvider.get(), (DraftStore) singletonComponent.draftStoreProvider.get(), (PreferenceStore) singletonComponent.preferenceStoreProvider.get(), (ConfigApi) singletonComponent.configApiProvider.get(), (SessionManager) singletonComponent.sessionManagerProvider.get(), (UnreadTracker) singletonComponent.unreadTrackerProvider.get(), viewModelComponent.savedStateHandle);

      case 6: // com.dorlatra.app.feature.contacts.ContactsViewModel 
      return new ContactsViewModel((ContactRepository) singletonComponent.contactRepositoryProvider.get(), (LocalDatabase) singletonComponent.localDatabaseProvider.get());

      case 7: // com.dorlatra.app.feature.chat.ConversationFilesViewModel 
      return new ConversationFilesViewModel((ChatRepository) singletonComponent.chatRepositoryProvider.get(), (LocalDatabase) singletonComponent.localDatabaseProvider.get(), viewModelComponent.savedStateHandle);

      case 8: // com.dorlatra.app.feature.chat.ConversationListViewModel 
      return new ConversationListViewModel((ChatRepository) singletonComponent.chatRepositoryProvider.get(), (SessionManager) singletonComponent.sessionManagerProvider.get(), (LocalDatabase) singletonComponent.localDatabaseProvider.get(), (ConversationCache) singletonComponent.conversationCacheProvider.get());

      case 9: // com.dorlatra.app.feature.contacts.CreateGroupViewModel 
      return new CreateGroupViewModel((ContactRepository) singletonComponent.contactRepositoryProvider.get(), (LocalDatabase) singletonComponent.localDatabaseProvider.get());

      case 10: // com.dorlatra.app.feature.favorites.FavoritesViewModel 
      return new FavoritesViewModel((FavoritesRepository) singletonComponent.favoritesRepositoryProvider.get(), (LocalDatabase) singletonComponent.localDatabaseProvider.get());

      case 11: // com.dorlatra.app.feature.auth.ForgotPasswordViewModel 
      return new ForgotPasswordViewModel((AuthRepository) singletonComponent.authRepositoryProvider.get());

      case 12: // com.dorlatra.app.feature.labels.BelneNexViewModel 
      return new BelneNexViewModel((LabelRepository) singletonComponent.labelRepositoryProvider.get(), (ContactRepository) singletonComponent.contactRepositoryProvider.get());

      case 13: // com.dorlatra.app.feature.contacts.FriendRequestsViewModel 
      return new FriendRequestsViewModel((ContactRepository) singletonComponent.contactRepositoryProvider.get(), (LocalDatabase) singletonComponent.localDatabaseProvider.get());

      case 14: // com.dorlatra.app.feature.call.GroupCallViewModel 
      return new GroupCallViewModel((GroupCallManager) singletonComponent.groupCallManagerProvider.get(), (SocketManager) singletonComponent.socketManagerProvider.get());

      case 15: // com.dorlatra.app.feature.group.GroupInfoViewModel 
      return new GroupInfoViewModel((GroupRepository) singletonComponent.groupRepositoryProvider.get(), (GroupManager) singletonComponent.groupManagerProvider.get(), (LocalDatabase) singletonComponent.localDatabaseProvider.get(), (SessionManager) singletonComponent.sessionManagerProvider.get(), viewModelComponent.savedStateHandle);

      case 16: // com.dorlatra.app.feature.group.GroupQrViewModel 
      return new GroupQrViewModel((GroupRepository) singletonComponent.groupRepositoryProvider.get(), viewModelComponent.savedStateHandle);

      case 17: // com.dorlatra.app.feature.group.InviteMembersViewModel 
      return new InviteMembersViewModel((GroupRepository) singletonComponent.groupRepositoryProvider.get(), (ContactRepository) singletonComponent.contactRepositoryProvider.get(), viewModelComponent.savedStateHandle);

      case 18: // com.dorlatra.app.feature.auth.LoginViewModel 
      return new LoginViewModel((AuthRepository) singletonComponent.authRepositoryProvider.get(), (SessionManager) singletonComponent.sessionManagerProvider.get(), (TokenStore) singletonComponent.tokenStoreProvider.get());

      case 19: // com.dorlatra.app.feature.chat.MentionsViewModel 
      return new MentionsViewModel((ChatRepository) singletonComponent.chatRepositoryProvider.get());

      case 20: // com.dorlatra.app.feature.moments.MomentComposeViewModel 
      return new MomentComposeViewModel((MomentRepository) singletonComponent.momentRepositoryProvider.get(), (ContactRepository) singletonComponent.contactRepositoryProvider.get(), (GroupManager) singletonComponent.groupManagerProvider.get());

      case 21: // com.dorlatra.app.feature.moments.MomentsViewModel 
      return new MomentsViewModel((MomentRepository) singletonComponent.momentRepositoryProvider.get(), (ProfileRepository) singletonComponent.profileRepositoryProvider.get(), (LocalDatabase) singletonComponent.localDatabaseProvider.get(), (SessionManager) singletonComponent.sessionManagerProvider.get());

      case 22: // com.dorlatra.app.feature.profile.MyQrCodeViewModel 
      return new MyQrCodeViewModel((ProfileRepository) singletonComponent.profileRepositoryProvider.get(), (SessionManager) singletonComponent.sessionManagerProvider.get());

      case 23: // com.dorlatra.app.feature.profile.ProfileViewModel 
      return new ProfileViewModel((SessionManager) singletonComponent.sessionManagerProvider.get(), (ProfileRepository) singletonComponent.profileRepositoryProvider.get(), (GroupManager) singletonComponent.groupManagerProvider.get(), (LocalDatabase) singletonComponent.localDatabaseProvider.get());

      case 24: // com.dorlatra.app.feature.auth.RegisterViewModel 
      return new RegisterViewModel((AuthRepository) singletonComponent.authRepositoryProvider.get(), (SessionManager) singletonComponent.sessionManagerProvider.get(), (ConfigApi) singletonComponent.configApiProvider.get());

      case 25: // com.dorlatra.app.feature.search.SearchViewModel 
      return new SearchViewModel((SearchRepository) singletonComponent.provideSearchRepositoryProvider.get(), (LocalDatabase) singletonComponent.localDatabaseProvider.get());

      case 26: // com.dorlatra.app.feature.sessions.SessionsViewModel 
      return new SessionsViewModel((AuthApi) singletonComponent.authApiProvider.get());

      case 27: // com.dorlatra.app.feature.settings.SettingsHomeViewModel 
      return new SettingsHomeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (PreferenceStore) singletonComponent.preferenceStoreProvider.get());

      case 28: // com.dorlatra.app.feature.settings.SettingsViewModel 
      return new SettingsViewModel((ProfileRepository) singletonComponent.profileRepositoryProvider.get(), (SettingsStore) singletonComponent.settingsStoreProvider.get());

      case 29: // com.dorlatra.app.feature.update.UpdateViewModel 
      return new UpdateViewModel((UpdateChecker) singletonComponent.updateCheckerProvider.get(), (ApkDownloader) singletonComponent.apkDownloaderProvider.get(), (InstallManager) singletonComponent.installManagerProvider.get());

      case 30: // com.dorlatra.app.feature.wallet.WalletViewModel 
      return new WalletViewModel((WalletRepository) singletonComponent.walletRepositoryProvider.get());

      default: throw new AssertionError(index);
    }
  }
}
