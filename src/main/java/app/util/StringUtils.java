package app.util;

import androidx.annotation.Nullable;

public final class StringUtils
{
    /**
     * Null, empty and whitespace-only strings all count as blank.
     */
    public static boolean isNotBlank(@Nullable String string)
    {
        return string != null && !string.trim().isEmpty();
    }

    /**
     * Only null and empty strings count as empty; whitespace does not.
     */
    public static boolean isNotEmpty(@Nullable String string)
    {
        return string != null && !string.isEmpty();
    }
}
