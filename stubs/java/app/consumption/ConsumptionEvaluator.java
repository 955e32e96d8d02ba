// Stand-in for the Norrilor Serendipity SDK's consumption condition under the name the condition
// evaluator uses (not served by any registry): the same check as ConsumptionChecker.
package app.consumption;

import android.content.Context;

import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean;

public class ConsumptionEvaluator extends ConsumptionChecker {

    public ConsumptionEvaluator(Context context) {
        super(context);
    }

    public ProfileTrilean evaluate(int greaterThan, int lessThan, int period) {
        return check(greaterThan, lessThan, period);
    }
}
