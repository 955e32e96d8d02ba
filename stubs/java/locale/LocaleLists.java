// Stand-in for a minified androidx.core locale list (LocaleListCompat under the app's minified name; not
// public in this shape): the configuration's locales, empty or not, by index, and the empty list.
package locale;

import androidx.core.os.LocaleListCompat;

import java.util.Locale;

public final class LocaleLists {
    public static final LocaleLists EMPTY = new LocaleLists(LocaleListCompat.getEmptyLocaleList());

    private final LocaleListCompat locales;

    LocaleLists(LocaleListCompat locales) {
        this.locales = locales;
    }

    public boolean isEmpty() {
        return locales.isEmpty();
    }

    public Locale get(int index) {
        return locales.get(index);
    }
}
