// Stands in for WorkManager's PeriodicWorkRequest under the minifier's name (see r_2): the repeat
// interval's unit and the flex unit.
package androidx.work;

import java.util.concurrent.TimeUnit;

public final class o_2 extends r_2 {

    public final TimeUnit repeatUnit;
    public final TimeUnit flexUnit;

    o_2(a_2 builder) {
        super(builder);
        repeatUnit = builder.repeatUnit;
        flexUnit = builder.flexUnit;
    }

    public static final class a_2 extends r_2.a_2 {
        final TimeUnit repeatUnit;
        final TimeUnit flexUnit;

        public a_2(TimeUnit repeatUnit, TimeUnit flexUnit) {
            this.repeatUnit = repeatUnit;
            this.flexUnit = flexUnit;
        }

        @Override
        public o_2 a() {
            return new o_2(this);
        }
    }
}
