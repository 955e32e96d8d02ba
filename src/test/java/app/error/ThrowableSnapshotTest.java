package app.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ie.communicorp.bellavex.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import stacktrace.StackTraceTruncator;

@RunWith(AppTestRunner.class)
public class ThrowableSnapshotTest {

    @Test
    public void snapshotsTheCauseChainUntilAThrowableWithoutCause() {
        IllegalStateException root = new IllegalStateException("root");
        RuntimeException outer = new RuntimeException("outer", root);

        ThrowableSnapshot snapshot = new ThrowableSnapshot(outer, new StackTraceTruncator(2));

        assertEquals("outer", snapshot.message);
        assertEquals(RuntimeException.class.getName(), snapshot.className);
        assertEquals(2, ((StackTraceElement[]) snapshot.stackTrace).length);
        ThrowableSnapshot cause = (ThrowableSnapshot) snapshot.cause;
        assertEquals("root", cause.message);
        assertNull(cause.cause);
    }
}
