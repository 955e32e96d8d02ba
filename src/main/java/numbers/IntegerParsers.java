package numbers;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Integer reading for the service layer's plain-text responses.
 */
public final class IntegerParsers {
    /** Reads a response body as an Integer. */
    public static final Converter<ResponseBody, Integer> intConverter = new Converter<ResponseBody, Integer>() {
        @Override
        public Integer convert(ResponseBody value) throws IOException {
            return Integer.valueOf(value.string());
        }
    };
}
