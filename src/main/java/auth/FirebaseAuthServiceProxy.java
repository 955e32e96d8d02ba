/*
 * Client-side Binder proxy that turns each IFirebaseAuthService call into one blocking transaction
 * on the remote IBinder. Every method gets a Parcel already headed with the interface token from
 * obtainParcel. It then writes its arguments in parameter order with the callback last and hands
 * the parcel to transact under a fixed code for that method. transact waits for the reply,
 * rethrows any exception the service reported and recycles both parcels. The code numbers and
 * write order form the contract with the receiving side, so both must stay matched to it.
 */
package auth;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.firebase_auth.a0_2;
import com.google.android.gms.internal.firebase_auth.zzcf;
import com.google.android.gms.internal.firebase_auth.zzcn;
import com.google.android.gms.internal.firebase_auth.zzcp;
import com.google.android.gms.internal.firebase_auth.zzcr;
import com.google.android.gms.internal.firebase_auth.zzct;
import com.google.android.gms.internal.firebase_auth.zzcv;
import com.google.android.gms.internal.firebase_auth.zzcx;
import com.google.android.gms.internal.firebase_auth.zzcz;
import com.google.android.gms.internal.firebase_auth.zzdb;
import com.google.android.gms.internal.firebase_auth.zzdh;
import com.google.android.gms.internal.firebase_auth.zzdj;
import com.google.android.gms.internal.firebase_auth.zzdn;
import com.google.android.gms.internal.firebase_auth.zzdp;
import com.google.android.gms.internal.firebase_auth.zzdr;
import com.google.android.gms.internal.firebase_auth.zzfy;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.PhoneAuthCredential;

public final class FirebaseAuthServiceProxy implements IFirebaseAuthService, IInterface {
    /**
     * The Binder every call goes through; asBinder hands back this same object.
     */
    public final IBinder remote;

    public FirebaseAuthServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final void createUser(zzcn request, OperationCallback operationCallback) {
        // Layout shared by every request-object method here: interface token, then the request
        // through a0_2.c, then the callback through a0_2.b, then transact with that method's code.
        Parcel data = obtainParcel();
        a0_2.c(data, request);
        a0_2.b(data, operationCallback);
        transact(101, data);
    }

    @Override
    public final void getRecaptchaConfig(zzcv request, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        a0_2.c(data, request);
        a0_2.b(data, operationCallback);
        transact(124, data);
    }

    @Override
    public final void getProjectConfig(zzcr request, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        a0_2.c(data, request);
        a0_2.b(data, operationCallback);
        transact(111, data);
    }

    @Override
    public final void signInWithPassword(String str, String str2, String str3, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        // str, str2 and str3 are the interface's email, password and tenantId, written in that
        // order; writeString also accepts null.
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        a0_2.b(data, operationCallback);
        transact(11, data);
    }

    @Override
    public final void sendPasswordResetEmail(String str, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        // Only the email string and the callback are written; no request object goes out.
        data.writeString(str);
        a0_2.b(data, operationCallback);
        transact(15, data);
    }

    @Override
    public final void sendPasswordResetLink(String str, ActionCodeSettings actionCodeSettings, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        // The email string goes before the ActionCodeSettings; sendSignInLinkToEmail below uses
        // the same layout under a different code.
        data.writeString(str);
        a0_2.c(data, actionCodeSettings);
        a0_2.b(data, operationCallback);
        transact(26, data);
    }

    @Override
    public final void sendSignInLinkToEmail(String str, ActionCodeSettings actionCodeSettings, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        data.writeString(str);
        a0_2.c(data, actionCodeSettings);
        a0_2.b(data, operationCallback);
        transact(28, data);
    }

    @Override
    public final void sendEmailVerification(String str, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        // str is the interface's idToken.
        data.writeString(str);
        a0_2.b(data, operationCallback);
        transact(1, data);
    }

    @Override
    public final void setUserDisplayName(zzdj request, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        a0_2.c(data, request);
        a0_2.b(data, operationCallback);
        transact(103, data);
    }

    @Override
    public final void sendRecoveryEmail(zzdn request, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        a0_2.c(data, request);
        a0_2.b(data, operationCallback);
        transact(108, data);
    }

    @Override
    public final void verifyCustomToken(zzfy request, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        a0_2.c(data, request);
        a0_2.b(data, operationCallback);
        transact(3, data);
    }

    @Override
    public final void verifyAssertion(zzdp request, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        a0_2.c(data, request);
        a0_2.b(data, operationCallback);
        transact(129, data);
    }

    @Override
    public final void signInWithEmailLink(zzcf request, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        a0_2.c(data, request);
        a0_2.b(data, operationCallback);
        transact(107, data);
    }

    @Override
    public final void signOut(OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        // Only the token header and the callback go out; this call carries no other arguments.
        a0_2.b(data, operationCallback);
        transact(16, data);
    }

    @Override
    public final void updatePassword(zzdh request, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        a0_2.c(data, request);
        a0_2.b(data, operationCallback);
        transact(116, data);
    }

    @Override
    public final void linkEmailCredential(EmailAuthCredential emailAuthCredential, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        // The credential object is written through a0_2.c just as request objects are.
        a0_2.c(data, emailAuthCredential);
        a0_2.b(data, operationCallback);
        transact(29, data);
    }

    @Override
    public final void linkPhoneCredential(PhoneAuthCredential phoneAuthCredential, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        a0_2.c(data, phoneAuthCredential);
        a0_2.b(data, operationCallback);
        transact(23, data);
    }

    @Override
    public final void getAccountInfo(zzct request, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        a0_2.c(data, request);
        a0_2.b(data, operationCallback);
        transact(112, data);
    }

    @Override
    public final void updateProfile(zzcz request, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        a0_2.c(data, request);
        a0_2.b(data, operationCallback);
        transact(126, data);
    }

    @Override
    public final void revokeToken(String str, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        // str is the interface's token parameter.
        data.writeString(str);
        a0_2.b(data, operationCallback);
        transact(9, data);
    }

    @Override
    public final void confirmPasswordReset(String str, String str2, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        // str is the code and str2 the new password, in interface order.
        data.writeString(str);
        data.writeString(str2);
        a0_2.b(data, operationCallback);
        transact(7, data);
    }

    @Override
    public final void deleteAccount(zzcp request, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        a0_2.c(data, request);
        a0_2.b(data, operationCallback);
        transact(109, data);
    }

    @Override
    public final void fetchProvidersForEmail(zzdr request, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        a0_2.c(data, request);
        a0_2.b(data, operationCallback);
        transact(123, data);
    }

    @Override
    public final void unlinkProvider(zzdb request, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        a0_2.c(data, request);
        a0_2.b(data, operationCallback);
        transact(128, data);
    }

    @Override
    public final void checkActionCode(String str, String str2, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        // str is the code and str2 the tenantId.
        data.writeString(str);
        data.writeString(str2);
        a0_2.b(data, operationCallback);
        transact(8, data);
    }

    @Override
    public final void updateEmail(String str, zzfy request, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        // The idToken string precedes the zzfy request, so this layout differs from
        // verifyCustomToken, which sends the zzfy alone.
        data.writeString(str);
        a0_2.c(data, request);
        a0_2.b(data, operationCallback);
        transact(12, data);
    }

    @Override
    public final void updatePhoneNumber(String str, PhoneAuthCredential phoneAuthCredential, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        // idToken string first, then the PhoneAuthCredential; linkPhoneCredential sends the
        // credential without it.
        data.writeString(str);
        a0_2.c(data, phoneAuthCredential);
        a0_2.b(data, operationCallback);
        transact(24, data);
    }

    @Override
    public final void deleteLinkedAccount(zzcx request, OperationCallback operationCallback) {
        Parcel data = obtainParcel();
        a0_2.c(data, request);
        a0_2.b(data, operationCallback);
        transact(115, data);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Parcel obtainParcel() {
        // The interface descriptor must come first so the receiving stub can check that the call
        // targets the same interface; the caller owns the returned parcel until transact recycles
        // it.
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.firebase.auth.api.internal.IFirebaseAuthService");
        return parcel;
    }

    public final void transact(int i, Parcel parcel) {
        try {
            // reply is obtained inside the outer try, so a failure while obtaining it is also
            // rethrown through sneakyThrow.
            Parcel reply = Parcel.obtain();
            try {
                // Flag 0 makes this a two-way call, so the thread waits until the service has
                // written its reply.
                this.remote.transact(i, parcel, reply, 0);
                // readException throws the exception the service recorded in the reply, if there
                // is one, so remote failures surface here as local exceptions.
                reply.readException();
            } finally {
                // Both parcels are recycled even when transact or readException throws, so callers
                // must not use the data parcel after transact returns.
                parcel.recycle();
                reply.recycle();
            }
        } catch (Throwable th) {
            // The throw lets the compiler see that this branch ends; sneakyThrow itself never
            // returns.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions (such as RemoteException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged and
        // checked types such as RemoteException escape without a throws clause.
        throw (T) thrown;
    }
}
