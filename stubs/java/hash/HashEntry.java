// Stand-in for the Norrilor Serendipity SDK's shared hash entry (not served by any registry): a hash
// another app holds and when it was made. Entries sort oldest first, so every app ends up with the
// first hash made on the device.
package hash;

public class HashEntry implements Comparable<HashEntry> {
    public final String hash;
    public final long epoch;

    public HashEntry(String hash, long epoch) {
        this.hash = hash;
        this.epoch = epoch;
    }

    @Override
    public int compareTo(HashEntry other) {
        return Long.compare(epoch, other.epoch);
    }
}
