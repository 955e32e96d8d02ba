// Stand-in for Facebook SDK core internals (FacebookSdk's private logging-behaviour set), which have no public
// equivalent of this shape.
package sdkcore;

import com.facebook.LoggingBehavior;

import java.util.HashSet;

public final class AppIdProvider {
    public static final HashSet<LoggingBehavior> loggingBehaviors = new HashSet<>();
}
