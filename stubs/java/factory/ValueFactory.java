// Stands in for a minified library internal under a short package (no public equivalent): a
// factory that makes one value with create(), which account.CallbackAdapter hands out as n_2.b_2.
package factory;

public interface ValueFactory {
    Object create();
}
