package stacktrace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import ie.communicorp.bellavex.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class StackTraceTrimmerTest {

    private static StackTraceElement[] frames(int count) {
        StackTraceElement[] trace = new StackTraceElement[count];
        for (int i = 0; i < count; i++) {
            trace[i] = new StackTraceElement("C", "m" + i, "C.java", i);
        }
        return trace;
    }

    @Test
    public void truncatorKeepsHeadAndTailAndGivesTheHeadTheOddFrame() {
        StackTraceElement[] trace = frames(10);
        StackTraceElement[] trimmed = new StackTraceTruncator(5).trim(trace);
        assertArrayEquals(new StackTraceElement[]{trace[0], trace[1], trace[2], trace[8], trace[9]}, trimmed);
    }

    @Test
    public void truncatorReturnsTheSameArrayAtOrUnderTheLimit() {
        StackTraceElement[] trace = frames(5);
        assertSame(trace, new StackTraceTruncator(5).trim(trace));
    }

    @Test
    public void compositeGivesEachDelegateTheOriginalTraceAndFallsBackTo1024Frames() {
        StackTraceElement[] trace = frames(3000);
        StackTraceElement[][] seen = new StackTraceElement[2][];
        StackTraceTrimmer first = t -> { seen[0] = t; return frames(2000); };
        StackTraceTrimmer second = t -> { seen[1] = t; return frames(1500); };

        StackTraceElement[] result = new CompositeStackTraceTrimmer(first, second).trim(trace);

        assertSame(trace, seen[0]);
        assertSame(trace, seen[1]);
        assertEquals(1024, result.length);
    }

    @Test
    public void compositeLeavesAShortTraceAlone() {
        StackTraceElement[] trace = frames(1024);
        StackTraceTrimmer failing = t -> { throw new AssertionError("not called"); };
        assertSame(trace, new CompositeStackTraceTrimmer(failing).trim(trace));
    }
}
