/*
 * Holds the dependency scope for view models: it registers one deferred factory for each of 31
 * view model classes and exposes them through a map keyed by class name. The constructor stores
 * the SavedStateHandle, then creates one ViewModelFactoryProvider per class, giving each this
 * component and a fixed index that selects which view model its get() builds. Callers look up a
 * provider by fully qualified class name in getHiltViewModelMap and call get() to obtain a new
 * instance. No assisted view models exist, so the assisted map is always empty.
 */
package com.dorlatra.app;

import androidx.lifecycle.SavedStateHandle;

import di.MapBuilder;

import java.util.Collections;
import java.util.Map;

public final class ViewModelComponentImpl extends ViewModelEntryPoint {
  /**
   * One handle serves every view model built from this component that takes one; the providers
   * with indexes 5, 7, 15, 16 and 17 read it when they build.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * A provider field builds nothing until its get() is called. The fields are public and not
   * final, and getHiltViewModelMap reads them on each call, so reassigning one changes which
   * provider later maps return for that class.
   */
  public ViewModelFactoryProvider addFriendViewModelProvider;

  public ViewModelFactoryProvider appViewModelProvider;

  public ViewModelFactoryProvider blockedViewModelProvider;

  public ViewModelFactoryProvider callHistoryViewModelProvider;

  public ViewModelFactoryProvider callViewModelProvider;

  public ViewModelFactoryProvider chatViewModelProvider;

  public ViewModelFactoryProvider contactsViewModelProvider;

  public ViewModelFactoryProvider conversationFilesViewModelProvider;

  public ViewModelFactoryProvider conversationListViewModelProvider;

  public ViewModelFactoryProvider createGroupViewModelProvider;

  public ViewModelFactoryProvider favoritesViewModelProvider;

  public ViewModelFactoryProvider forgotPasswordViewModelProvider;

  public ViewModelFactoryProvider friendLabelsViewModelProvider;

  public ViewModelFactoryProvider friendRequestsViewModelProvider;

  public ViewModelFactoryProvider groupCallViewModelProvider;

  public ViewModelFactoryProvider groupInfoViewModelProvider;

  public ViewModelFactoryProvider groupQrViewModelProvider;

  public ViewModelFactoryProvider inviteMembersViewModelProvider;

  public ViewModelFactoryProvider loginViewModelProvider;

  public ViewModelFactoryProvider mentionsViewModelProvider;

  public ViewModelFactoryProvider momentComposeViewModelProvider;

  public ViewModelFactoryProvider momentsViewModelProvider;

  public ViewModelFactoryProvider myQrCodeViewModelProvider;

  public ViewModelFactoryProvider profileViewModelProvider;

  public ViewModelFactoryProvider registerViewModelProvider;

  public ViewModelFactoryProvider searchViewModelProvider;

  public ViewModelFactoryProvider sessionsViewModelProvider;

  public ViewModelFactoryProvider settingsHomeViewModelProvider;

  public ViewModelFactoryProvider settingsViewModelProvider;

  public ViewModelFactoryProvider updateViewModelProvider;

  public ViewModelFactoryProvider walletViewModelProvider;

  public ViewModelComponentImpl(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandleParam) {
    // The handle is assigned before the providers are created, so it is already set on the object
    // they receive as this.
    this.savedStateHandle = savedStateHandleParam;
    // Indexes run from 0 to 30 in alphabetical order of the view model's simple name, and each
    // must equal the case number in ViewModelFactoryProvider.get. For example, index 5 builds
    // ChatViewModel. A swapped number would build the wrong class without any error, and a number
    // outside 0 to 30 fails only when get() is called.
    this.addFriendViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 0);
    this.appViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 1);
    this.blockedViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 2);
    this.callHistoryViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 3);
    this.callViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 4);
    this.chatViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 5);
    this.contactsViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 6);
    this.conversationFilesViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 7);
    this.conversationListViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 8);
    this.createGroupViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 9);
    this.favoritesViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 10);
    this.forgotPasswordViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 11);
    this.friendLabelsViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 12);
    this.friendRequestsViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 13);
    this.groupCallViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 14);
    this.groupInfoViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 15);
    this.groupQrViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 16);
    this.inviteMembersViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 17);
    this.loginViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 18);
    this.mentionsViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 19);
    this.momentComposeViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 20);
    this.momentsViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 21);
    this.myQrCodeViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 22);
    this.profileViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 23);
    this.registerViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 24);
    this.searchViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 25);
    this.sessionsViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 26);
    this.settingsHomeViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 27);
    this.settingsViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 28);
    this.updateViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 29);
    // Index 30 is the last case that ViewModelFactoryProvider.get handles. Adding a view model
    // needs a new field, index 31, a matching case in that switch and an entry in
    // getHiltViewModelMap.
    this.walletViewModelProvider = new ViewModelFactoryProvider(singletonComponent, this, 30);
  }

  /**
   * Builds a new map on every call, keyed by each view model's fully qualified class name. The
   * keys are plain strings, so a view model class that is renamed or moved without updating its
   * key can no longer be found through this map.
   */
  @Override
  public final Map getHiltViewModelMap() {
    MapBuilder builder = new MapBuilder(0);
    Map map = builder.map;
    // Map.put replaces the value for a repeated key, so a duplicated name would keep only the
    // later provider; the 31 keys below are all different.
    map.put("com.dorlatra.app.feature.contacts.AddFriendViewModel", addFriendViewModelProvider);
    map.put("com.dorlatra.app.navigation.AppViewModel", appViewModelProvider);
    map.put("com.dorlatra.app.feature.contacts.BlockedViewModel", blockedViewModelProvider);
    map.put("com.dorlatra.app.feature.callhistory.CallHistoryViewModel", callHistoryViewModelProvider);
    map.put("com.dorlatra.app.feature.call.CallViewModel", callViewModelProvider);
    map.put("com.dorlatra.app.feature.chat.ChatViewModel", chatViewModelProvider);
    map.put("com.dorlatra.app.feature.contacts.ContactsViewModel", contactsViewModelProvider);
    map.put("com.dorlatra.app.feature.chat.ConversationFilesViewModel", conversationFilesViewModelProvider);
    map.put("com.dorlatra.app.feature.chat.ConversationListViewModel", conversationListViewModelProvider);
    map.put("com.dorlatra.app.feature.contacts.CreateGroupViewModel", createGroupViewModelProvider);
    map.put("com.dorlatra.app.feature.favorites.FavoritesViewModel", favoritesViewModelProvider);
    map.put("com.dorlatra.app.feature.auth.ForgotPasswordViewModel", forgotPasswordViewModelProvider);
    map.put("com.dorlatra.app.feature.labels.FriendLabelsViewModel", friendLabelsViewModelProvider);
    map.put("com.dorlatra.app.feature.contacts.FriendRequestsViewModel", friendRequestsViewModelProvider);
    map.put("com.dorlatra.app.feature.call.GroupCallViewModel", groupCallViewModelProvider);
    map.put("com.dorlatra.app.feature.group.GroupInfoViewModel", groupInfoViewModelProvider);
    map.put("com.dorlatra.app.feature.group.GroupQrViewModel", groupQrViewModelProvider);
    map.put("com.dorlatra.app.feature.group.InviteMembersViewModel", inviteMembersViewModelProvider);
    map.put("com.dorlatra.app.feature.auth.LoginViewModel", loginViewModelProvider);
    map.put("com.dorlatra.app.feature.chat.MentionsViewModel", mentionsViewModelProvider);
    map.put("com.dorlatra.app.feature.moments.MomentComposeViewModel", momentComposeViewModelProvider);
    map.put("com.dorlatra.app.feature.moments.MomentsViewModel", momentsViewModelProvider);
    map.put("com.dorlatra.app.feature.profile.MyQrCodeViewModel", myQrCodeViewModelProvider);
    map.put("com.dorlatra.app.feature.profile.ProfileViewModel", profileViewModelProvider);
    map.put("com.dorlatra.app.feature.auth.RegisterViewModel", registerViewModelProvider);
    map.put("com.dorlatra.app.feature.search.SearchViewModel", searchViewModelProvider);
    map.put("com.dorlatra.app.feature.sessions.SessionsViewModel", sessionsViewModelProvider);
    map.put("com.dorlatra.app.feature.settings.SettingsHomeViewModel", settingsHomeViewModelProvider);
    map.put("com.dorlatra.app.feature.settings.SettingsViewModel", settingsViewModelProvider);
    map.put("com.dorlatra.app.feature.update.UpdateViewModel", updateViewModelProvider);
    map.put("com.dorlatra.app.feature.wallet.WalletViewModel", walletViewModelProvider);
    // With 31 entries added above, the map is never empty here, so the unmodifiable branch is the
    // one taken; a caller that tries to add or remove entries gets UnsupportedOperationException.
    return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
  }

  /**
   * No view model here uses assisted construction, so this always returns the immutable empty map.
   */
  @Override
  public final Map getHiltViewModelAssistedMap() {
    return Collections.emptyMap();
  }
}
