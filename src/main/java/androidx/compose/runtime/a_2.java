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
}
