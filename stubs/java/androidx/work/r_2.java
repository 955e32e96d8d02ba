// Stands in for WorkManager's WorkRequest under the minifier's name (its builder here takes the
// repeat unit pair with no worker class, so it has no public one-to-one form): tags and constraints.
package androidx.work;

import java.util.LinkedHashSet;
import java.util.Set;

public class r_2 {

    public final Set<String> tags;
    public final c_2 constraints;

    protected r_2(a_2 builder) {
        tags = new LinkedHashSet<>(builder.d);
        constraints = builder.constraints;
    }

    public abstract static class a_2 {
        /** The request's tags. */
        public final Set<String> d = new LinkedHashSet<>();
        c_2 constraints = new c_2(new c_2.a_2());

        /** Sets the constraints. */
        public a_2 d(c_2 value) {
            constraints = value;
            return this;
        }

        /** Builds the request. */
        public abstract r_2 a();
    }
}
