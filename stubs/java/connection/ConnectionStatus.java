// Stands in for Play services' connection status check (an internal, no public equivalent).
package connection;

public interface ConnectionStatus {
    boolean isConnected();
}
