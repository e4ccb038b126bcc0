/*
 * Links the activity's context-available callback to its member injection. As soon as a context
 * exists, onContextAvailable calls inject on the stored activity, so its fields are filled before
 * the activity uses them.
 */
package com.dorlatra.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MainActivityContextListener implements OnContextAvailableListener {
  public final MainActivityHolder activity;

  public MainActivityContextListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
