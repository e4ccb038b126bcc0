package androidx.compose.runtime;

import com.dorlatra.app.SingletonComponent2;
import com.dorlatra.app.SwitchingProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/** SingletonComponent2's scoped binding: one cached SwitchingProvider per id. */
public final class a_2 {
  private a_2() {}

  public static Provider h(SingletonComponent2 component, int id) {
    return DoubleCheck.provider(new SwitchingProvider(component, id));
  }

  /** A state setter remembered in [composer]: belnenex.ui.StateSetterAction(state, kind) (9 and 14 set true, 7/8 a profile field). */
  @SuppressWarnings("unchecked")
  public static Object u(MutableState state, int kind, Composer composer) {
    Object action = new belnenex.ui.StateSetterAction(state, kind);
    composer.updateRememberedValue(action);
    return action;
  }

  /**
   * A delete dialog's dismiss button as a composable lambda in [composer]: app.auth.forgot.ScreenContentLambda's kinds 19
   * (the moment's) and 20 (the comment's), drawn by the moments' MomentsDismissButton while that multiplexer is out.
   */
  public static androidx.compose.runtime.internal.ComposableLambda d(MutableState state, int kind, Composer composer, int key, boolean tracked) {
    return app.compose.ComposableLambdaKt.composableLambda(composer, key, tracked, new app.moments.ui.MomentsDismissButton(state, kind));
  }
}
