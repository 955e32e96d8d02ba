// Stands in for Play services' internal sign-in callback type (minified, no public equivalent).
package signin;

public interface SignInCallback {
}
