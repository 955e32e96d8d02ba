// Stands in for an OkHttp internal that the app's minifier left under a short name (n_2), with no
// public equivalent in okhttp 4.10: only its nested b_2, a source asked for one value with n().
package okhttp3;

public final class n_2 {
    private n_2() {
    }

    public interface b_2 {
        Object n();
    }
}
