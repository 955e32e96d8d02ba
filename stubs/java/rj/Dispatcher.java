// Stands in for the bundled ad SDK's holder of its RAD event database and retention
// (an obfuscated class of com.obleno, served by no registry).
package rj;

import com.obleno.core.podcast.internal.rad.db.RadEventDatabase;

import java.util.concurrent.TimeUnit;

public final class Dispatcher
{
    /** The open database, or null while ads are off. */
    public static RadEventDatabase database;

    /** How long events and sessions are kept, in seconds. */
    public static long retention = TimeUnit.DAYS.toSeconds(1L);

    /** The batch window of the remote configuration, in seconds. */
    public static long batchSize = TimeUnit.DAYS.toSeconds(1L);

    private Dispatcher()
    {
    }
}
