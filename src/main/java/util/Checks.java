package util;

import dagger.internal.Preconditions;

/** The component classes' checks: Dagger's Preconditions. */
public final class Checks {
  private Checks() {}

  public static <T> T requireProvided(T value) {
    return Preconditions.checkNotNullFromProvides(value);
  }

  public static <T> void requireBuilderValue(T value, Class<T> type) {
    Preconditions.checkBuilderRequirement(value, type);
  }

  public static <T> void checkBuilderRequirement(T value, Class<T> type) {
    Preconditions.checkBuilderRequirement(value, type);
  }
}
