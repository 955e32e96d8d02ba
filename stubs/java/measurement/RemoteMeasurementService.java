// Stands in for Play services measurement's remote service interface (an internal class, no public
// equivalent): the bound service the current screen is sent to.
package measurement;

import android.os.RemoteException;

public interface RemoteMeasurementService {
    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;
}
