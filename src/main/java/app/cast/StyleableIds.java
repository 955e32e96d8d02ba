/*
 * Holds one public array of four fixed int values, named attrs.
 */
package app.cast;

public final class StyleableIds
{
    public static final int[] attrs = {16843071, 16843072, 2130969192, 2130969591};
}
