// Stands in for the package-private internals of androidx.mediarouter's MediaRouteProviderService
// under the app's minified names (no public equivalent): b_2 = its API 30 implementation, b_2.a_2 =
// one client record, f = sendMessage. Only the members the app calls.
package androidx.mediarouter.media;

import android.os.Bundle;
import android.os.Messenger;

import java.util.HashMap;
import java.util.Map;

public final class MediaRouteProviderServiceInternals {
    private MediaRouteProviderServiceInternals() {
    }

    /** Sends a message to a client's messenger (what, request id, argument, object, data). */
    public static void f(Messenger messenger, int what, int requestId, int arg, Object obj, Bundle data) {
        MediaRouteProviderService.sendMessage(messenger, what, requestId, arg, obj, data);
    }

    /** The service: e = the provider it publishes. */
    public static class Service {
        public Provider e;
    }

    /** A route provider: h = its current descriptor. */
    public static class Provider {
        public MediaRouteProviderDescriptor h;
    }

    /** The service implementation: a = its service. */
    public static class b_2 {
        public final Service a;

        public b_2(Service service) {
            this.a = service;
        }

        /** One client of the service: a = its messenger, l = ids of released controllers by route id. */
        public class a_2 {
            public final Messenger a;
            public final int version;
            public final Map<String, Integer> l = new HashMap<>();
            public final b_2 this$0$ = b_2.this;

            public a_2(Messenger messenger, int version) {
                this.a = messenger;
                this.version = version;
            }

            /** The descriptor as a bundle for this client's version. */
            public Bundle a(MediaRouteProviderDescriptor descriptor) {
                return MediaRouteProviderService.createDescriptorBundleForClientVersion(descriptor, version);
            }
        }
    }
}
