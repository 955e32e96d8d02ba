// Stands in for a Google Mobile Ads SDK internal callback interface (minified, no public
// equivalent) that app.bundles.GenericWrapper implements; the app calls none of its members.
package app.adloading;

public interface AdLoadListener {
}
