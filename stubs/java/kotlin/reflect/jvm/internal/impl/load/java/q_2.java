// Stands in for a minified holder of Java type names inside kotlin-reflect (no public equivalent):
// the primitive type names the app reads. Only the fields the app reads.
package kotlin.reflect.jvm.internal.impl.load.java;

public final class q_2 {
    public static final String a = "boolean";
    public static final String c = "byte";
    public static final String d = "short";
    public static final String f = "int";
    public static final String h = "long";
    public static final String i = "char";

    private q_2() {
    }
}
