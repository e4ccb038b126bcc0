/*
 * Acts as the activity-level Dagger component: it fills MainActivity's fields from the singleton
 * component's providers, hands out builders for fragment, view and view-model child components,
 * and supplies the view-model key set that Hilt's default factory consults. Each child builder
 * gets the same singleton and activity-retained parents this component was built with, and
 * fragment builders also get this component, so every scope under an activity shares one parent
 * chain. It keeps no state beyond those parent references, so its methods can be called in any
 * order.
 */
package com.dorlatra.app;

import com.dorlatra.app.feature.auth.ForgotPasswordViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.auth.LoginViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.auth.RegisterViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.call.CallViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.call.GroupCallViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.callhistory.CallHistoryViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.chat.ChatViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.chat.ConversationFilesViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.chat.ConversationListViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.chat.MentionsViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.contacts.AddFriendViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.contacts.BlockedViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.contacts.ContactsViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.contacts.CreateGroupViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.contacts.FriendRequestsViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.favorites.FavoritesViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.group.GroupInfoViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.group.GroupQrViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.group.InviteMembersViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.labels.FriendLabelsViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.moments.MomentComposeViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.moments.MomentsViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.profile.MyQrCodeViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.profile.ProfileViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.search.SearchViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.sessions.SessionsViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.settings.SettingsHomeViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.settings.SettingsViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.update.UpdateViewModel_HiltModules$KeyModule;
import com.dorlatra.app.feature.wallet.WalletViewModel_HiltModules$KeyModule;
import com.dorlatra.app.navigation.AppViewModel_HiltModules$KeyModule;

import dagger.internal.Preconditions;
import collect.ElementCollector;
import app.groupcall.CallManager;
import app.events.SignalingClient;
import app.notify.NotificationHelper;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds no per-activity state of its own; the Activity given to the builder is not stored here,
 * only the parent components.
 */
public final class ActivityComponentImpl extends MainActivityComponent {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Always the same object as this; it is passed down so that fragment components built from
     * here link back to this activity component.
     */
    public final ActivityComponentImpl self;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
      this.self = this;
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
   }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment components receive all three ancestors, so each one is tied to this activity
      // component as well as to the retained and singleton scopes.
      return new FragmentComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent, this.self);
   }

    @Override
    public final void injectMainActivity(MainActivity activity) {
      // Each dependency comes from a provider on the singleton component; get() returns Object
      // here, hence the casts, and the activity's setter named injectSocketManager receives the
      // SignalingClient.
      MainActivityMembersInjector.injectCallManager(activity, (CallManager)this.singletonComponent.callManager.get());
      MainActivityMembersInjector.injectSocketManager(activity, (SignalingClient)this.singletonComponent.signalingClient.get());
      MainActivityMembersInjector.injectNotificationHelper(activity, (NotificationHelper)this.singletonComponent.notificationHelper.get());
   }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A fresh builder on each call; unlike fragment builders it is not given this activity
      // component, so view-model components hang off the retained scope, which outlives a single
      // activity instance.
      return new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent);
   }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
      // The view builder is created without any parent references.
      return new ViewComponentBuilderImpl();
   }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Recomputed on every call, because getViewModelKeys() assembles a new set each time it
      // runs.
      Set viewModelKeys = this.getViewModelKeys();
      ActivityRetainedComponentImpl activityRetainedComponent = this.activityRetainedComponent;
      SingletonComponentImpl singletonComponent = this.singletonComponent;
      // Hilt's factory uses the key set to decide whether a requested view-model class belongs to
      // Hilt, and the builder to create the view-model component for one that does.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent));
   }

    // Keys of every Hilt view model that can be created in this activity.
    @Override
    public final Set getViewModelKeys() {
      // Each step asks a key module for one key string; checkNotNullFromProvides throws if any
      // module returns null, so no null ever reaches the collector. A view model with no entry
      // here is left to the default factory instead of Hilt's, so each new Hilt view model needs
      // the same three steps added.
      ElementCollector keys = new ElementCollector(0);
      String key = AddFriendViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      // AppViewModel sits in the navigation package rather than a feature package, but is
      // registered in exactly the same way.
      key = AppViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = BlockedViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = CallHistoryViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = CallViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = ChatViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = ContactsViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = ConversationFilesViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = ConversationListViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = CreateGroupViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = FavoritesViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = ForgotPasswordViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = FriendLabelsViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = FriendRequestsViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      // Group calls and one-to-one calls have separate keys, so each is looked up as its own Hilt
      // view model.
      key = GroupCallViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = GroupInfoViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = GroupQrViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = InviteMembersViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      // The sign-in screens' view models go into the same set as the rest, so they are created
      // through the same factory.
      key = LoginViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = MentionsViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = MomentComposeViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = MomentsViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = MyQrCodeViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = ProfileViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = RegisterViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = SearchViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = SessionsViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = SettingsHomeViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = SettingsViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = UpdateViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      key = WalletViewModel_HiltModules$KeyModule.provide();
      Preconditions.checkNotNullFromProvides(key);
      keys.add(key);
      // Picks the smallest unmodifiable set for the count: empty, a singleton, or a HashSet copy.
      // With the 31 additions above the third branch runs; equal key strings would collapse to one
      // entry there, and add order does not matter because the result is unordered.
      ArrayList elements = keys.elements;
      return elements.isEmpty() ? Collections.emptySet()
              : elements.size() == 1 ? Collections.singleton(elements.get(0)) : Collections.unmodifiableSet(new HashSet<>(elements));
   }
}
