// Stand-in for a minified Facebook SDK core filename filter (instrument internals) that picks the saved ANR
// report files ("anr_log_<digits>.json") in the instrument report directory.
package t7;

import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class d_2 {
    private static final Pattern ANR_REPORT = Pattern.compile("^anr_log_[0-9]+.json$");

    public static final FilenameFilter a = (dir, name) -> ANR_REPORT.matcher(name).matches();
}
