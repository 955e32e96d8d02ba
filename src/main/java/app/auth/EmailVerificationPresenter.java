package app.auth;

import session.AppSession;
import presenter.BaseAuthPresenter;
import account.ShuffleUserBase;

import com.google.android.gms.internal.ads.mn_2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.renvolia.framework.firebaseauth.firebase.AFBFirebase;

public class EmailVerificationPresenter<T> extends BaseAuthPresenter<T>
{
    public ShuffleUserBase emailUser;


    public String getVerificationMessage()
    {
        return "An email has been sent to you address, please follow the link to validate";
    }

    /**
     * Marks emailUser as having requested verification and saves it through SessionManager; when
     * emailUser is null, only the message is shown.
     */
    public void sendVerificationEmail()
    {
        // Flag the user as having requested email verification
        AppSession.getInstance();
        final ShuffleUserBase sue = emailUser;
        final AppSession sm = AppSession.getInstance();
        if (sue != null)
        {
            sue.setEmailVerificationRequestSent(true);
            sm.updateUser(sue);
        }

        // Notify the verification message
        showMessage(getVerificationMessage());
    }

    /**
     * Runs only when Firebase auth has been set up and a user is signed in; otherwise nothing is
     * sent, flagged or shown.
     */
    public final void resendVerificationEmail()
    {
        AppSession.getInstance();

        // Only proceeds when Firebase auth is available
        boolean loggedIn = false;
        {
            final AFBFirebase afb = AFBFirebase.getInstance();
            FirebaseAuth fa = afb.auth;
            if (fa != null)
            {
                FirebaseUser fu = afb.getCurrentUser();
                if (fu != null)
                {
                    fa = FirebaseAuth.getInstance(fu.B1());
                    fu.sendEmailVerification().addOnSuccessListener(new OnSuccessListener<Void>()
                    {
                        @Override
                        public void onSuccess(Void unused)
                        {
                            sendVerificationEmail(); // Flag the request and notify the user
                        }
                    });
                }
            }
        }
        if (loggedIn)
        {
            sendVerificationEmail(); // Flag the request and notify the user
        }
    }
}
