// Stands in for firebase-installations' CrossProcessLock (package-private in the served artifact;
// the app's minifier moved it to m4.b_2): a file lock that keeps the app's other processes from
// writing the installation entry at the same time.
package m4;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public final class b_2 {

    private final FileChannel channel;
    private final FileLock lock;

    private b_2(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    /** Takes the lock, waiting for another process that holds it; null when the file can't be locked. */
    public static b_2 a(Context context) {
        FileChannel channel = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            return new b_2(channel, channel.lock());
        } catch (IOException | Error e) {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /** Releases the lock and closes its file. */
    public void b() {
        try {
            lock.release();
            channel.close();
        } catch (IOException ignored) {
        }
    }
}
