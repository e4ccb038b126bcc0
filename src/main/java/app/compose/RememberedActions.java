package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/** The screens' remembered actions and lambdas (state setters, dialog closes, text changes) that their lowered code takes from here. */
public final class RememberedActions {
  private RememberedActions() {}

  /** A state setter remembered in [composer]: app.labels.ui.StateSetterAction(state, kind) (9 and 14 set true, 7/8 a profile field). */
  @SuppressWarnings("unchecked")
  public static Object stateSetter(MutableState state, int kind, Composer composer) {
    // kind goes to StateSetterAction unchanged; this method does not check it.
    Object action = new app.labels.ui.StateSetterAction(state, kind);
    composer.updateRememberedValue(action);
    return action;
  }

  /** A delete dialog's dismiss button as a composable lambda in [composer]: app.auth.forgot.ScreenContentLambda's kinds 19 (the moment's) and 20 (the comment's). */
  public static androidx.compose.runtime.internal.ComposableLambda dismissButton(MutableState state, int kind, Composer composer, int key, boolean tracked) {
    return app.compose.ComposableLambdaKt.composableLambda(composer, key, tracked, new app.auth.forgot.ScreenContentLambda(state, kind));
  }

  /** [action] remembered in [composer]. */
  private static Object remembered(Object action, Composer composer) {
    // Writes into the remember slot the composer is at, so callers must reach this in the same
    // group order on every composition.
    composer.updateRememberedValue(action);
    return action;
  }

  /** A dialog's close, remembered in [composer] (app.auth.forgot.ScreenContentLambda's dismiss buttons): a Boolean state goes false, any other null. */
  private static Object close(MutableState state, Composer composer) {
    return remembered((kotlin.jvm.functions.Function0<kotlin.Unit>) () -> {
      // A non-Boolean state, such as the item a dialog is showing, is cleared to null. One close
      // therefore serves both flag dialogs and item dialogs.
      state.setValue(state.getValue() instanceof Boolean ? (Object) Boolean.FALSE : null);
      return kotlin.Unit.INSTANCE;
    }, composer);
  }

  /** The chat's and the password screens' setters: 0 shows/hides the password (negates the flag), the others close their dialog. */
  @SuppressWarnings("unchecked")
  public static Object toggleOrClose(MutableState state, int kind, Composer composer) {
    // Every kind except 0 gets the close.
    if (kind != 0) return close(state, composer);
    return remembered((kotlin.jvm.functions.Function0<kotlin.Unit>) () -> {
      // Unboxing throws when the state holds null or a non-Boolean, so kind 0 needs a Boolean
      // flag.
      state.setValue(!((Boolean) state.getValue()));
      return kotlin.Unit.INSTANCE;
    }, composer);
  }

  /** A text field's change, remembered in [composer]: the typed text goes into the state (18: the new label's name). */
  @SuppressWarnings("unchecked")
  public static Object textChange(MutableState state, int kind, Composer composer) {
    // kind is not read: every kind writes the typed text into the state as it is.
    return remembered((kotlin.jvm.functions.Function1<String, kotlin.Unit>) text -> {
      state.setValue(text);
      return kotlin.Unit.INSTANCE;
    }, composer);
  }

  /** The contacts', favourites', group's and labels' setters: 27 opens the new-label dialog, the others close their dialog. */
  @SuppressWarnings("unchecked")
  public static Object openOrClose(MutableState state, int kind, Composer composer) {
    // Only 27 opens; any other kind, including one not listed, closes.
    if (kind != 27) return close(state, composer);
    return remembered((kotlin.jvm.functions.Function0<kotlin.Unit>) () -> {
      state.setValue(Boolean.TRUE);
      return kotlin.Unit.INSTANCE;
    }, composer);
  }
}
