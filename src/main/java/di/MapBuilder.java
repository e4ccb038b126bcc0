package di;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds a multibound map (Dagger's MapBuilder); callers put into {@code map}. */
public final class MapBuilder {
  public final Map map;

  public MapBuilder(int expectedSize) {
    this.map = new LinkedHashMap(Math.max(expectedSize, 16));
  }
}
