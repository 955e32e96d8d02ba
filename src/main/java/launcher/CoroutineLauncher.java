package launcher;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Holder of the service layer's Long body converter (see retrofit.primitive.PrimitiveConverterFactory).
 */
public final class CoroutineLauncher {
    /** Reads a response body as a Long. */
    public static final Converter<ResponseBody, Long> longConverter = new Converter<ResponseBody, Long>() {
        @Override
        public Long convert(ResponseBody value) throws IOException {
            return Long.valueOf(value.string());
        }
    };
}
