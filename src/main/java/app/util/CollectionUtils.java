package app.util;

import java.util.List;

public final class CollectionUtils
{
    /**
     * False for both null and empty lists.
     */
    public static boolean isNonEmpty(List<?> list)
    {
        return list != null && !list.isEmpty();
    }
}
