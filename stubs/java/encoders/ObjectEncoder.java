// Stands in for the proto encoder type of firebase-messaging 22.0.0's event reporting under the app's
// minified name (the served artifact keeps it internal: zze's private zzae): writes a value to a stream.
package encoders;

import java.io.IOException;
import java.io.OutputStream;

public interface ObjectEncoder {
    void encode(Object value, OutputStream output) throws IOException;
}
