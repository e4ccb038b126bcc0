/*
 * Gathers a multibound set's contributions into a presized list and rejects null ones with that
 * message. add returns the collector, so calls chain.
 */
package collect;

import java.util.ArrayList;

/** Collects a multibound set's elements (Dagger's SetBuilder). */
public final class ElementCollector {
  public final ArrayList elements;

  public ElementCollector(int expectedSize) {
    // expectedSize only presizes the list; more additions still grow it.
    this.elements = new ArrayList(expectedSize);
  }

  public ElementCollector add(Object element) {
    elements.add(dagger.internal.Preconditions.checkNotNull(element, "Set contributions cannot be null"));
    return this;
  }
}
