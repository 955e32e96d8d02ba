// Stand-in for Firebase Auth's internal base of remote-call callbacks (firebase-auth internals, not served here):
// the binder a call hands the auth service, and the hook told of each token update.
package auth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.firebase_auth.zzff;
import com.google.firebase.auth.FirebaseUser;

public abstract class CallbackBase extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** An operation got new tokens for the user. The in-memory FirebaseAuth stand-in keeps its signed-in user
     * itself, so nothing further to do here. */
    public void onTokenUpdated(zzff tokens, FirebaseUser user) {
    }
}
