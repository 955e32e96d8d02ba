// Stands in for Play services' connection manager (an internal, no public equivalent): its client,
// none while not connected.
package connection;

public class ConnectionManager {

    public RemoteClient client;
}
