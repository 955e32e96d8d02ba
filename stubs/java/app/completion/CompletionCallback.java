// Stands in for the Norrilor Serendipity SDK's upload-result callback (not served by any registry):
// told after an analytics upload whether the server took it.
package app.completion;

public interface CompletionCallback {
    /** The server took the upload. */
    void onSuccess();

    /** The upload failed or was refused. */
    void execute();
}
