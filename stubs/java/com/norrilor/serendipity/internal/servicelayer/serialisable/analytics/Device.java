// Stand-in for the Norrilor Serendipity SDK's analytics Device (not served by any registry): the
// device groups reported in the daily analytics.
package com.norrilor.serendipity.internal.servicelayer.serialisable.analytics;

import java.util.List;

public class Device {
    private final List<?> groups;

    public Device(List<?> groups) {
        this.groups = groups;
    }
}
