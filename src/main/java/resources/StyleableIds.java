/*
 * Holds fixed groups of integer resource ids as public static arrays, several of them empty.
 * Within each non-empty group the values run in ascending order, and some values appear in more
 * than one group. The arrays are final, but Java still lets any caller change their elements. Any
 * such change is shared by every user of the class.
 */
package resources;

public final class StyleableIds {
  /**
   * An empty group has length zero, so code that loops over it does nothing and code that indexes
   * into it throws.
   */
  public static final int[] attrIdGroupA = { };
  public static final int[] attrIdGroupB = { 16842931 };
  public static final int[] attrIdGroupC = { 16843071 };
  /**
   * Keep this ascending order when adding or removing ids, as every non-empty group here follows
   * it.
   */
  public static final int[] attrIdGroupD = { 2130968656, 2130968663, 2130968863, 2130969170, 2130969704, 2130969855 };
  public static final int[] attrIdGroupE = { };
  public static final int[] attrIdGroupF = { 16843033, 2130969674, 2130969840, 2130969841 };
  public static final int[] attrIdGroupG = { 16843074, 2130969835, 2130969836, 2130969837 };
  /**
   * This group holds seven values, the most of any group here.
   */
  public static final int[] attrIdGroupH = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
  public static final int[] attrIdGroupI = { };
  public static final int[] attrIdGroupJ = { };
  public static final int[] attrIdGroupK = { 2130968630 };
  public static final int[] attrIdGroupL = { 16843016, 2130968803, 2130968804, 2130968805 };
  public static final int[] attrIdGroupM = { 16843015, 2130968718, 2130968726, 2130968727 };
  public static final int[] attrIdGroupN = { };
  public static final int[] attrIdGroupO = { 16843436, 16843437 };
  /**
   * The value 16842960 also appears in attrIdGroupUpperB.
   */
  public static final int[] attrIdGroupP = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
  public static final int[] attrIdGroupQ = { };
  public static final int[] attrIdGroupR = { };
  /**
   * The value 16843126 also appears in attrIdGroupV.
   */
  public static final int[] attrIdGroupS = { 16843126, 16843465, 2130969496 };
  public static final int[] attrIdGroupT = { 2130969498, 2130969504 };
  public static final int[] attrIdGroupU = { };
  public static final int[] attrIdGroupV = { 16842930, 16843126, 16843131, 16843362, 2130969537 };
  public static final int[] attrIdGroupW = { };
  public static final int[] attrIdGroupX = { };
  public static final int[] attrIdGroupY = { };
  public static final int[] attrIdGroupZ = { 16842752, 16842970, 2130969500, 2130969503, 2130969821 };
  public static final int[] attrIdGroupUpperA = { 16842964, 2130968665, 2130968666 };
  /**
   * This group's first value is shared with attrIdGroupP, so editing it in one place does not
   * change the other.
   */
  public static final int[] attrIdGroupUpperB = { 16842960, 16842994, 16842995 };
}
