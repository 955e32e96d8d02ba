package retrofit.primitive;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * Sends a String or boxed primitive as a text/plain request body.
 */
public final class PrimitiveToStringConverter implements Converter<Object, RequestBody> {
    public static final PrimitiveToStringConverter INSTANCE = new PrimitiveToStringConverter();

    private static final MediaType TEXT = MediaType.get("text/plain; charset=UTF-8");

    @Override
    public RequestBody convert(Object value) {
        return RequestBody.create(String.valueOf(value), TEXT);
    }
}
