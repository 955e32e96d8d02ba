// Stand-in for the Norrilor Serendipity SDK's ContainerPeripheral (not served by any registry): a peripheral
// (e.g. a Bluetooth device) seen connected, by name, and when.
package com.norrilor.serendipity.internal.storage.model;

public class ContainerPeripheral {
    private final String name;
    private final long timestamp;

    public ContainerPeripheral(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    public String getName() { return name; }
    public long getTimestamp() { return timestamp; }
}
