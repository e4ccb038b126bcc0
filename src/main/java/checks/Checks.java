package checks;

import dagger.internal.Preconditions;

/** The component classes' checks: Dagger's Preconditions. */
public final class Checks {
  private Checks() {}

  public static <T> void checkBuilderValue(T value, Class<T> type) {
    Preconditions.checkBuilderRequirement(value, type);
  }

  public static <T> T checkProvided(T value) {
    return Preconditions.checkNotNullFromProvides(value);
  }
}
