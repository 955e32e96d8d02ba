// Stands in for Play services measurement's service client (an internal class, no public
// equivalent): the runtime, the bound remote service (null while unbound), and the note that a
// call to it is done. The service's idle disconnect is not part of this build.
package measurement;

public class ServiceClient {

    public RemoteMeasurementService remoteService;
    public final RuntimeProvider runtime;

    public ServiceClient(RuntimeProvider runtime) {
        this.runtime = runtime;
    }

    public void onServiceCallCompleted() {
    }
}
