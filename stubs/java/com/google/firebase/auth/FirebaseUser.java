// Stand-in for Firebase Auth's FirebaseUser (firebase-auth is not served here): a user kept in memory by the
// FirebaseAuth stand-in. A verification e-mail goes to the outbox; the address stays unverified until its link is
// followed, which nothing here does.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private String email;
    private boolean anonymous;
    private boolean emailVerified;

    protected FirebaseUser(FirebaseAuth auth, String uid, String email, boolean anonymous) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.anonymous = anonymous;
    }

    /** The Firebase app the user belongs to (minified name); the stand-in keeps none, so null. */
    public com.google.firebase.FirebaseApp B1() {
        return null;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return null;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public Task<Void> sendEmailVerification() {
        auth.send("verify", email);
        return Tasks.forResult(null);
    }

    public Task<Void> reload() {
        return Tasks.forResult(null);
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult("local-token-" + uid));
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        EmailAuthCredential email = (EmailAuthCredential) credential;
        return auth.linkWithEmail(this, email.getEmail(), email.getPassword());
    }

    public Task<Void> delete() {
        auth.delete(this);
        return Tasks.forResult(null);
    }

    void becomeEmailAccount(String email) {
        this.email = email;
        this.anonymous = false;
    }
}
