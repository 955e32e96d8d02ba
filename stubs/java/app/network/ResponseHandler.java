// Stand-in for the Norrilor Serendipity SDK's handler of unsuccessful service responses (not served by any
// registry): the error body is read and closed so the connection is released; the caller records the
// failure.
package app.network;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

public final class ResponseHandler {
    private ResponseHandler() {
    }

    public static void handle(Response<?> response) {
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                errorBody.string();
            } catch (IOException e) {
                // nothing more to read
            } finally {
                errorBody.close();
            }
        }
    }
}
