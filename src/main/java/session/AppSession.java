package session;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import account.ShuffleUserBase;
import auth.AsyncCallback;
import auth.AuthManager;
import com.bellavex.model.api.Api;
import com.google.firebase.auth.FirebaseAuth;
import com.renvolia.framework.firebaseauth.firebase.AFBFirebase;
import routes.ActivityRoutes;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

/**
 * The app's session: the application context, the sign-in screens and the user signed in now.
 * One instance for the app, set up at start (App.init) before any screen runs.
 *
 * The user is kept in memory here; the user store (DatabaseManager) keeps it on disk.
 */
public class AppSession {

    /** The one session. */
    public static final AppSession instance = new AppSession();

    private Context context;
    private ActivityRoutes routes;
    private ShuffleUserBase user;

    /** Set when a telco (digicel) login went through in this session. */
    public boolean digicelLoginSuccess = false;

    public static AppSession getInstance() {
        return instance;
    }

    public static AppSession instance() {
        return instance;
    }

    public static AppSession get() {
        return instance;
    }

    /** The application context given at set-up; null before it. */
    public static Context getContext() {
        return instance.context;
    }

    public void setup(ActivityRoutes routes, Context context) {
        this.routes = routes;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public ActivityRoutes getRoutes() {
        return routes;
    }

    /** The signed-in user, or null when nobody is signed in. */
    public ShuffleUserBase getUser() {
        return user;
    }

    public void setUser(ShuffleUserBase user) {
        this.user = user;
    }

    /** The user as the sign-in layer gave it; the same user as {@link #getUser()}. */
    public ShuffleUserBase getAfbUser() {
        return user;
    }

    public ShuffleUserBase currentUser() {
        return user;
    }

    public ShuffleUserBase getCurrentUser() {
        return user;
    }

    public void setCurrentUser(ShuffleUserBase user) {
        this.user = user;
    }

    /** Replaces the session's user with a changed copy of it. */
    public void updateUser(ShuffleUserBase user) {
        this.user = user;
    }

    /**
     * Signs a guest in (Firebase's anonymous account and a new app user, or the user already signed
     * in) and asks the API for the user's token; the callback gets the answer (status, token).
     */
    public void registerGuest(Consumer<? super Pair<Integer, String>> callback) {
        guestSignUp = result -> Api.INSTANCE.getUserToken(result.user.getUid(), callback);
        AuthManager.getInstance().signUp(AuthManager.getInstance().getUser(), new WeakReference<>(guestSignUp));
    }

    /** The guest's sign-up answer in registerGuest, held here because signUp holds it weakly. */
    private AsyncCallback<AuthManager.LoginResult> guestSignUp;

    /** Re-reads nothing: the in-memory user is the current one; kept for callers that refresh. */
    public void update() {
    }

    /** True when a user with an account (not a guest) is signed in. */
    public boolean getLoggedIn() {
        return user != null && !user.isAnonymous();
    }

    /** Signs the user out of this session and of Firebase, so a later start finds nobody signed in. */
    public void clear() {
        FirebaseAuth auth = AFBFirebase.getInstance().auth;
        if (auth != null) auth.signOut();
        clearSession();
    }

    /**
     * Drops the session's user (a failed registration), leaving Firebase's account signed in, so
     * that a retry registers and keeps the same guest.
     */
    public void clearSession() {
        user = null;
        digicelLoginSuccess = false;
    }

    public void signOut() {
        clearSession();
    }

    public void logout() {
        clear();
    }

    /**
     * Ends the session without signing out (the user stays in the store) and sends the user to the
     * home screen of the device, as leaving the app does.
     */
    public void exitApp() {
        user = null;
        if (context != null) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(home);
        }
    }

    /** A user token from the API and when it runs out (seconds since 1970). */
    public static class UserToken {
        public final String token;
        public final Long expiry;

        public UserToken(String token, Long expiry) {
            this.token = token;
            this.expiry = expiry;
        }
    }

    /** The outcome of a login or sign-up: the user, or the error that stopped it. */
    public static class Result {
        public final ShuffleUserBase user;
        public final Exception error;
        public final AFBFirebase.AFBFirebaseLoginSignUpResponse.LoginOrSignUp loginOrSignUp;

        public Result(ShuffleUserBase user, Exception error,
                AFBFirebase.AFBFirebaseLoginSignUpResponse.LoginOrSignUp loginOrSignUp) {
            this.user = user;
            this.error = error;
            this.loginOrSignUp = loginOrSignUp;
        }
    }
}
