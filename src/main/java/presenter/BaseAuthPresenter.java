package presenter;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import account.ShuffleUserBase;
import viewmodel.BaseViewModel;

/**
 * Presenter of a sign-in flow page (password, forgot password, account, almost done, email
 * verification): the signed-in user, the flow's links, and loading, error and message states the
 * page shows. Form fields notify the page through {@link #notifyPropertyChanged(int)}.
 *
 * @param <T> the callbacks the page offers
 */
public class BaseAuthPresenter<T> extends BaseViewModel<T> implements Observable {

    /** The user the flow works on (the session's sign-in user). */
    public ShuffleUserBase user;

    /** The user's email address, where the page needs it. */
    public String email;

    /** Legal links (terms, privacy) the page offers. */
    public List<String> legalLinks = new ArrayList<>();

    /** Other links of the flow (help, sign-up completion). */
    public List<String> urls = new ArrayList<>();

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public final MutableLiveData<String> error = new MutableLiveData<>();
    public final MutableLiveData<String> message = new MutableLiveData<>();

    private transient PropertyChangeRegistry callbacks;

    /**
     * Called once the page has set the fields above; the base has nothing to load.
     */
    public void load() {
    }

    public void setLoading(boolean isLoading) {
        loading.postValue(isLoading);
    }

    public void showError(String text) {
        error.postValue(text);
        if (view instanceof View) {
            ((View) view).showError(text);
        }
    }

    public void showMessage(String text) {
        message.postValue(text);
        if (view instanceof View) {
            ((View) view).showMessage(text);
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                callbacks = new PropertyChangeRegistry();
            }
        }
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                return;
            }
        }
        callbacks.remove(callback);
    }

    /**
     * Tells the bound layout that the field with this data-binding id changed.
     */
    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (callbacks == null) {
                return;
            }
        }
        callbacks.notifyCallbacks(this, fieldId, null);
    }

    /**
     * Tells the bound layout that every field changed.
     */
    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    /**
     * A page that shows the presenter's messages and errors itself; both are optional.
     */
    public interface View {
        default void showMessage(String text) {
        }

        default void showError(String text) {
        }
    }

    /**
     * A page of the sign-in flow: it can leave the flow once the user is signed in.
     */
    public interface AuthView extends View {
        void navigateToLogin();

        default void showLoggedIn() {
        }

        default void showLoggedOut() {
        }
    }

    /**
     * A page that receives what a presenter of type Z submits.
     */
    public interface Listener<Z> extends View {
    }
}
