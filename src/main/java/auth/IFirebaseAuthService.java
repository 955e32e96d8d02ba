/*
 * Lists the auth service calls that FirebaseAuthServiceProxy sends across Binder. No method
 * returns a value, so any outcome has to come back through the OperationCallback passed as the
 * last argument. Every method not marked @Deprecated takes exactly one request object plus the
 * callback. The deprecated ones take raw strings, credentials, settings or a zzfy instead.
 */
package auth;

import android.os.IInterface;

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

public interface IFirebaseAuthService extends IInterface {
    /**
     * Takes the same zzcn type that GetAccessTokenOperation builds from a refresh token.
     */
    void createUser(zzcn request, OperationCallback callback);

    void getRecaptchaConfig(zzcv request, OperationCallback callback);

    void getProjectConfig(zzcr request, OperationCallback callback);

    /**
     * The proxy writes these strings in parameter order, so reordering them changes what the
     * service reads.
     */
    @Deprecated
    void signInWithPassword(String email, String password, String tenantId, OperationCallback callback);

    @Deprecated
    void sendPasswordResetEmail(String email, OperationCallback callback);

    @Deprecated
    void sendPasswordResetLink(String email, ActionCodeSettings settings, OperationCallback callback);

    @Deprecated
    void sendSignInLinkToEmail(String email, ActionCodeSettings settings, OperationCallback callback);

    @Deprecated
    void sendEmailVerification(String idToken, OperationCallback callback);

    void setUserDisplayName(zzdj request, OperationCallback callback);

    void sendRecoveryEmail(zzdn request, OperationCallback callback);

    /**
     * Takes the zzfy alone; updateEmail pairs the same type with an idToken string.
     */
    @Deprecated
    void verifyCustomToken(zzfy request, OperationCallback callback);

    void verifyAssertion(zzdp request, OperationCallback callback);

    /**
     * Takes the zzcf type that CreateUserWithEmailOperation builds from email, password and
     * tenant.
     */
    void signInWithEmailLink(zzcf request, OperationCallback callback);

    @Deprecated
    void signOut(OperationCallback callback);

    void updatePassword(zzdh request, OperationCallback callback);

    @Deprecated
    void linkEmailCredential(EmailAuthCredential credential, OperationCallback callback);

    @Deprecated
    void linkPhoneCredential(PhoneAuthCredential credential, OperationCallback callback);

    void getAccountInfo(zzct request, OperationCallback callback);

    void updateProfile(zzcz request, OperationCallback callback);

    @Deprecated
    void revokeToken(String token, OperationCallback callback);

    @Deprecated
    void confirmPasswordReset(String code, String newPassword, OperationCallback callback);

    /**
     * Takes the zzcp type that FetchSignInMethodsOperation builds from an email and a continue
     * URL.
     */
    void deleteAccount(zzcp request, OperationCallback callback);

    void fetchProvidersForEmail(zzdr request, OperationCallback callback);

    void unlinkProvider(zzdb request, OperationCallback callback);

    @Deprecated
    void checkActionCode(String code, String tenantId, OperationCallback callback);

    @Deprecated
    void updateEmail(String idToken, zzfy request, OperationCallback callback);

    @Deprecated
    void updatePhoneNumber(String idToken, PhoneAuthCredential credential, OperationCallback callback);

    void deleteLinkedAccount(zzcx request, OperationCallback callback);
}
