/*
 * Builds one view model per call to get(), choosing the class by the index fixed at construction.
 * Each case takes its dependencies from the shared singleton component's provider fields, casts
 * each result to the constructor's parameter type, and passes them in constructor order. Five
 * cases also pass the owning view-model component's SavedStateHandle. ViewModelComponentImpl
 * creates one of these objects per view model with indexes 0 to 30 and hands them out by class
 * name, so the index here and the key there must name the same class.
 */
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
import com.dorlatra.app.feature.labels.FriendLabelsViewModel;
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

import app.events.SignalingClient;
import app.gallery.MediaUrlResolver;
import app.groupcall.CallManager;
import app.groupcall.GroupCallManager;
import media.AttachmentStore;
import media.PickedFileReader;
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
import app.update.ApkDownloader;
import app.update.InstallManager;
import app.update.UpdateChecker;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

/**
 * As a Provider, an instance sits as a value in ViewModelComponentImpl's map, and no view model
 * exists until get() is called on it.
 */
public final class ViewModelFactoryProvider implements Provider {
  /**
   * Source of every application-wide dependency used below. Each access calls that component's
   * provider's get(), so whether view models share an instance depends on how those providers are
   * scoped.
   */
  public final SingletonComponentImpl singletonComponent;

  /**
   * Used only for savedStateHandle, which is read at get() time by cases 5, 7, 15, 16 and 17.
   */
  public final ViewModelComponentImpl viewModelComponent;

  /**
   * Selects the case in get(). Valid values are 0 to 30, but the constructor accepts any int
   * without checking it.
   */
  public final int index;

  public ViewModelFactoryProvider(SingletonComponentImpl singletonComponent,
      ViewModelComponentImpl viewModelComponent, int index) {
    this.singletonComponent = singletonComponent;
    this.viewModelComponent = viewModelComponent;
    this.index = index;
  }

  /**
   * Returns a new object on every call, because each case ends in new, so two calls with the same
   * index give two distinct view models. Arguments are evaluated left to right, so a dependency
   * provider that throws stops creation before the constructor runs.
   */
  @Override
  public final Object get() {
    switch (index) {
      case 0: // com.dorlatra.app.feature.contacts.AddFriendViewModel 
      // Each cast turns a provider result into the constructor's parameter type. A provider that
      // yields the wrong type throws ClassCastException here, when this view model is requested,
      // not when the component is built.
      return new AddFriendViewModel((ContactRepository) singletonComponent.contactRepository.get(), (GroupRepository) singletonComponent.groupRepository.get(), (SessionManager) singletonComponent.sessionManager.get());

      case 1: // com.dorlatra.app.navigation.AppViewModel 
      return new AppViewModel((SessionManager) singletonComponent.sessionManager.get(), (ConfigApi) singletonComponent.configApi.get(), (ChatRepository) singletonComponent.chatRepository.get(), (UpdateChecker) singletonComponent.updateChecker.get());

      case 2: // com.dorlatra.app.feature.contacts.BlockedViewModel 
      // Cases 2, 3, 5, 6, 7, 8, 9, 10, 13, 15, 21, 23 and 25 all take their MediaUrlResolver from
      // singletonComponent.localDatabase, so a change to that provider affects all 13 view models.
      return new BlockedViewModel((ContactRepository) singletonComponent.contactRepository.get(), (MediaUrlResolver) singletonComponent.localDatabase.get());

      case 3: // com.dorlatra.app.feature.callhistory.CallHistoryViewModel 
      return new CallHistoryViewModel((ProfileRepository) singletonComponent.profileRepository.get(), (ContactRepository) singletonComponent.contactRepository.get(), (MediaUrlResolver) singletonComponent.localDatabase.get());

      case 4: // com.dorlatra.app.feature.call.CallViewModel 
      return new CallViewModel((CallManager) singletonComponent.callManager.get());

      case 5: // com.dorlatra.app.feature.chat.ChatViewModel 
      // This is the largest case: 18 singleton dependencies followed by the component's
      // SavedStateHandle, 19 arguments in all. Their order must match the ChatViewModel
      // constructor exactly, so an added dependency has to go in at the same position here.
      return new ChatViewModel((ChatRepository) singletonComponent.chatRepository.get(), (StickerRepository) singletonComponent.stickerRepository.get(), (RedPacketRepository) singletonComponent.redPacketRepository.get(), (WalletRepository) singletonComponent.walletRepository.get(), (CallManager) singletonComponent.callManager.get(), (GroupCallManager) singletonComponent.groupCallManager.get(), (GroupRepository) singletonComponent.groupRepository.get(), (MomentRepository) singletonComponent.momentRepository.get(), (PickedFileReader) singletonComponent.groupManager.get(), (MediaProcessor) singletonComponent.mediaProcessor.get(), (AttachmentStore) singletonComponent.attachmentStore.get(), (MediaUrlResolver) singletonComponent.localDatabase.get(), (ConversationCache) singletonComponent.conversationCache.get(), (DraftStore) singletonComponent.draftStore.get(), (PreferenceStore) singletonComponent.preferenceStore.get(), (ConfigApi) singletonComponent.configApi.get(), (SessionManager) singletonComponent.sessionManager.get(), (UnreadTracker) singletonComponent.unreadTracker.get(), viewModelComponent.savedStateHandle);

      case 6: // com.dorlatra.app.feature.contacts.ContactsViewModel 
      return new ContactsViewModel((ContactRepository) singletonComponent.contactRepository.get(), (MediaUrlResolver) singletonComponent.localDatabase.get());

      case 7: // com.dorlatra.app.feature.chat.ConversationFilesViewModel 
      // Takes the handle of the component that created this provider, not a new one.
      return new ConversationFilesViewModel((ChatRepository) singletonComponent.chatRepository.get(), (MediaUrlResolver) singletonComponent.localDatabase.get(), viewModelComponent.savedStateHandle);

      case 8: // com.dorlatra.app.feature.chat.ConversationListViewModel 
      return new ConversationListViewModel((ChatRepository) singletonComponent.chatRepository.get(), (SessionManager) singletonComponent.sessionManager.get(), (MediaUrlResolver) singletonComponent.localDatabase.get(), (ConversationCache) singletonComponent.conversationCache.get());

      case 9: // com.dorlatra.app.feature.contacts.CreateGroupViewModel 
      return new CreateGroupViewModel((ContactRepository) singletonComponent.contactRepository.get(), (MediaUrlResolver) singletonComponent.localDatabase.get());

      case 10: // com.dorlatra.app.feature.favorites.FavoritesViewModel 
      return new FavoritesViewModel((FavoritesRepository) singletonComponent.favoritesRepository.get(), (MediaUrlResolver) singletonComponent.localDatabase.get());

      case 11: // com.dorlatra.app.feature.auth.ForgotPasswordViewModel 
      return new ForgotPasswordViewModel((AuthRepository) singletonComponent.authRepository.get());

      case 12: // com.dorlatra.app.feature.labels.FriendLabelsViewModel 
      return new FriendLabelsViewModel((LabelRepository) singletonComponent.labelRepository.get(), (ContactRepository) singletonComponent.contactRepository.get());

      case 13: // com.dorlatra.app.feature.contacts.FriendRequestsViewModel 
      return new FriendRequestsViewModel((ContactRepository) singletonComponent.contactRepository.get(), (MediaUrlResolver) singletonComponent.localDatabase.get());

      case 14: // com.dorlatra.app.feature.call.GroupCallViewModel 
      // Draws the group call manager from the same singleton provider that case 5 uses for
      // ChatViewModel.
      return new GroupCallViewModel((GroupCallManager) singletonComponent.groupCallManager.get(), (SignalingClient) singletonComponent.signalingClient.get());

      case 15: // com.dorlatra.app.feature.group.GroupInfoViewModel 
      return new GroupInfoViewModel((GroupRepository) singletonComponent.groupRepository.get(), (PickedFileReader) singletonComponent.groupManager.get(), (MediaUrlResolver) singletonComponent.localDatabase.get(), (SessionManager) singletonComponent.sessionManager.get(), viewModelComponent.savedStateHandle);

      case 16: // com.dorlatra.app.feature.group.GroupQrViewModel 
      return new GroupQrViewModel((GroupRepository) singletonComponent.groupRepository.get(), viewModelComponent.savedStateHandle);

      case 17: // com.dorlatra.app.feature.group.InviteMembersViewModel 
      return new InviteMembersViewModel((GroupRepository) singletonComponent.groupRepository.get(), (ContactRepository) singletonComponent.contactRepository.get(), viewModelComponent.savedStateHandle);

      case 18: // com.dorlatra.app.feature.auth.LoginViewModel 
      return new LoginViewModel((AuthRepository) singletonComponent.authRepository.get(), (SessionManager) singletonComponent.sessionManager.get(), (TokenStore) singletonComponent.tokenStore.get());

      case 19: // com.dorlatra.app.feature.chat.MentionsViewModel 
      return new MentionsViewModel((ChatRepository) singletonComponent.chatRepository.get());

      case 20: // com.dorlatra.app.feature.moments.MomentComposeViewModel 
      // PickedFileReader comes from singletonComponent.groupManager here, as it does in cases 5,
      // 15 and 23, so all four view models depend on that one provider.
      return new MomentComposeViewModel((MomentRepository) singletonComponent.momentRepository.get(), (ContactRepository) singletonComponent.contactRepository.get(), (PickedFileReader) singletonComponent.groupManager.get());

      case 21: // com.dorlatra.app.feature.moments.MomentsViewModel 
      return new MomentsViewModel((MomentRepository) singletonComponent.momentRepository.get(), (ProfileRepository) singletonComponent.profileRepository.get(), (MediaUrlResolver) singletonComponent.localDatabase.get(), (SessionManager) singletonComponent.sessionManager.get());

      case 22: // com.dorlatra.app.feature.profile.MyQrCodeViewModel 
      return new MyQrCodeViewModel((ProfileRepository) singletonComponent.profileRepository.get(), (SessionManager) singletonComponent.sessionManager.get());

      case 23: // com.dorlatra.app.feature.profile.ProfileViewModel 
      return new ProfileViewModel((SessionManager) singletonComponent.sessionManager.get(), (ProfileRepository) singletonComponent.profileRepository.get(), (PickedFileReader) singletonComponent.groupManager.get(), (MediaUrlResolver) singletonComponent.localDatabase.get());

      case 24: // com.dorlatra.app.feature.auth.RegisterViewModel 
      return new RegisterViewModel((AuthRepository) singletonComponent.authRepository.get(), (SessionManager) singletonComponent.sessionManager.get(), (ConfigApi) singletonComponent.configApi.get());

      case 25: // com.dorlatra.app.feature.search.SearchViewModel 
      return new SearchViewModel((SearchRepository) singletonComponent.searchRepository.get(), (MediaUrlResolver) singletonComponent.localDatabase.get());

      case 26: // com.dorlatra.app.feature.sessions.SessionsViewModel 
      return new SessionsViewModel((AuthApi) singletonComponent.authApi.get());

      case 27: // com.dorlatra.app.feature.settings.SettingsHomeViewModel 
      // The context comes from calling the static provideContext on the stored application context
      // module, not from a provider field. That method is therefore called again on every get().
      return new SettingsHomeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (PreferenceStore) singletonComponent.preferenceStore.get());

      case 28: // com.dorlatra.app.feature.settings.SettingsViewModel 
      return new SettingsViewModel((ProfileRepository) singletonComponent.profileRepository.get(), (SettingsStore) singletonComponent.settingsStore.get());

      case 29: // com.dorlatra.app.feature.update.UpdateViewModel 
      return new UpdateViewModel((UpdateChecker) singletonComponent.updateChecker.get(), (ApkDownloader) singletonComponent.apkDownloader.get(), (InstallManager) singletonComponent.installManager.get());

      case 30: // com.dorlatra.app.feature.wallet.WalletViewModel 
      return new WalletViewModel((WalletRepository) singletonComponent.walletRepository.get());

      // Reached only when the index is outside 0 to 30. Because the constructor does not check the
      // index, a bad one first shows up here, on the first get(), and the error carries that
      // index.
      default: throw new AssertionError(index);
    }
  }
}
