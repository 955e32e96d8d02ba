// Stand-in for Firebase Realtime Database's connection token provider (firebase-database internals, not served
// here); the app only passes it along.
package auth;

public interface TokenProvider {
}
