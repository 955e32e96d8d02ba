/*
 * Casts both objects to Map.Entry and compares o2's value with o1's, so larger values come first;
 * a non-entry or a non-Comparable value throws ClassCastException.
 */
package app.util;

import java.util.Comparator;
import java.util.Map;

// Orders map entries by value, descending
public final class EntryValueComparator implements Comparator<Object>
{
    @Override
    public final int compare(final Object o1, final Object o2)
    {
        return ((Comparable) ((Map.Entry<?, ?>) o2).getValue()).compareTo(((Map.Entry<?, ?>) o1).getValue());
    }
}
