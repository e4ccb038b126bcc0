package providers;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/** A scoped provider: Dagger's DoubleCheck. */
public final class CachingProviders {
  private CachingProviders() {}

  public static Provider cache(Provider provider) {
    return DoubleCheck.provider(provider);
  }
}
