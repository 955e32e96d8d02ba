package parsing;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Decimal reading for the service layer's plain-text responses.
 */
public final class NumberParsers {
    /** Reads a response body as a Double. */
    public static final Converter<ResponseBody, Double> doubleConverter = new Converter<ResponseBody, Double>() {
        @Override
        public Double convert(ResponseBody value) throws IOException {
            return Double.valueOf(value.string());
        }
    };
}
