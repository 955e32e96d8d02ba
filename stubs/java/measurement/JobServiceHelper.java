// Stands in for Play services measurement's job service helper (an internal class, no public
// equivalent): it holds the service it works for.
package measurement;

public final class JobServiceHelper {

    public final Object jobService;

    public JobServiceHelper(Object jobService) {
        this.jobService = jobService;
    }
}
