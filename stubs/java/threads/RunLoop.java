// Stand-in for Firebase Realtime Database's RunLoop (firebase-database internals, not served here): only its
// Executor type, which the app passes along.
package threads;

public interface RunLoop {
    interface Executor {
    }
}
