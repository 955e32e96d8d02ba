// Stands in for Play services' remote client (an internal, no public equivalent).
package connection;

public interface RemoteClient {
    boolean isConnected();
}
