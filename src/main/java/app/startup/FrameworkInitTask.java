/*
 * Starts the framework's network set-up on a background run. Unless the time stored under
 * TEAPOT_EXPIRY is still ahead, it marks the install, loads the saved framework data and sends one
 * asynchronous request chosen by how far set-up has progressed. No stored data leads to
 * registration, data without an authentication token leads to authentication, and a token leads to
 * fetching TCF defaults when ServiceHelper allows it. Responses go to callbacks that share the
 * request handler, the context, a fresh preferences holder and an InitFailureCallback. If no
 * request can be sent, a TCF_FAIL error is reported directly.
 */
package app.startup;

import android.content.Context;
import android.os.Build;

import com.norrilor.serendipity.api.initialise.ClientConfiguration;
import com.norrilor.serendipity.internal.servicelayer.enums.FrameworkInitialisationError;
import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestAuthentication;
import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestRegistration;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseAuthentication;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseRegistration;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseTcf;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;

import analytics.TcfCallback;

import network.api.WebApiClient;

import app.util.DeviceIdentity;
import app.util.StringUtils;

import callbacks.ResultCallback;

import storage.LocationLock;

import init.AuthenticationCallback;
import init.InitRequestHandler;
import init.RegistrationCallback;

import java.io.File;

import norrilor.store.PreferencesHolder;

import retrofit2.Call;

import service.ServiceHelper;

public final class FrameworkInitTask implements Runnable {

    public final Context context;
    public final ClientConfiguration configuration;
    public final PreferencesHolder storage;

    /**
     * Arguments come in the order storage, context, configuration. The holder passed here is read
     * only for the expiry check, while run() builds its own holder for everything else.
     */
    public FrameworkInitTask(PreferencesHolder preferencesHolder, Context context, ClientConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
        this.storage = preferencesHolder;
    }

    @Override
    public final void run() {
        ServiceHelper helper = new ServiceHelper(2);
        // A missing key reads as 0, which is always in the past, so a fresh install goes straight
        // on to set-up.
        long teapotExpiry = storage.prefs.getLong("TEAPOT_EXPIRY", 0L);
        // Nothing is done while TEAPOT_EXPIRY still lies in the future.
        boolean teapotActive = System.currentTimeMillis() < teapotExpiry;
        if(!teapotActive) {
            InitFailureCallback callback = new InitFailureCallback(this);
            // The handler comes from a ServiceHelper created just for this run, and it is shared
            // by whichever of the three callbacks gets used.
            InitRequestHandler requestHandler = (InitRequestHandler) helper.requestHandler;
            synchronized (LocationLock.LOCK) {
                File databasePath = context.getDatabasePath("analytics_counts.db");
                if (databasePath != null) {
                    databasePath.exists();
                }
            }
            context.getSharedPreferences("norrilor_quick_shared_preferences", 0).getBoolean("IS_NEW_INSTALLATION", false);
            // The flag is written as true on every run that passes the expiry check, so later runs
            // find it already set.
            context.getSharedPreferences("norrilor_quick_shared_preferences", 0).edit().putBoolean("IS_NEW_INSTALLATION", true)
                    .apply();
            // A new holder on the same context is used from here on. setClientApi runs before any
            // of the WebApiClient.getInstance calls below, each of which takes this holder.
            PreferencesHolder preferences = new PreferencesHolder(context);
            preferences.setClientApi(configuration.getClientApi());
            FrameworkData data = preferences.getFrameworkData();
            // Null stored data means the client has never registered. A new FrameworkData is built
            // from the configuration, and its client id and secret are sent along with install,
            // device and build details.
            if (data == null) {
                FrameworkData newData = new FrameworkData(configuration);
                String signature = newData.getClientConfiguration().getSignature();
                RequestRegistration registration = new RequestRegistration(newData.getClientId(), newData.getSecret(),
                        DeviceIdentity.getInstallId(context), DeviceIdentity.getDeviceId(context),
                        signature == null ? "" : signature, "Android", Build.VERSION.RELEASE, Build.MANUFACTURER,
                        Build.MODEL, context.getPackageName());
                registration.toString();
                Call<ResponseRegistration> call = WebApiClient.getInstance(preferences).getApi().register(registration);
                System.nanoTime();
                call.enqueue(new RegistrationCallback(requestHandler, context, preferences, newData, callback));
            } else if (!StringUtils.isNotBlank(data.getAuthenticationToken())) {
                RequestAuthentication authentication = new RequestAuthentication(data.getClientId(),
                        data.getFrameworkId(), data.getPassword(), preferences.getInstallId(), preferences.getDeviceId(),
                        context.getPackageName());
                authentication.toString();
                Call<ResponseAuthentication> call = WebApiClient.getInstance(preferences).getApi().auth(authentication);
                System.nanoTime();
                call.enqueue(new AuthenticationCallback(requestHandler, context, preferences, data, callback));
            } else if (ServiceHelper.canRequestTcfDefaults(context, preferences)) {
                Call<ResponseTcf> tcfDefaults = WebApiClient.getInstance(preferences).getApi().getTcfDefaults(data.getClientId());
                System.nanoTime();
                tcfDefaults.enqueue(new TcfCallback(requestHandler, context, preferences, callback));
            } else {
                // Registered and authenticated but not allowed to fetch TCF defaults, so the
                // failure is reported synchronously and no request is sent.
                InitFailureCallback.reportFailure(FrameworkInitialisationError.TCF_FAIL);
            }
        }
    }

    /**
     * Passed to each request callback as the failure callback; it keeps a reference to the task
     * that created it.
     */
    public static final class InitFailureCallback implements ResultCallback<FrameworkInitialisationError> {
        public final FrameworkInitTask owner;

        public InitFailureCallback(FrameworkInitTask frameworkInitTask) {
            this.owner = frameworkInitTask;
        }

        public static void reportFailure(FrameworkInitialisationError errorType) {
            // The error is not handled any further.
            errorType.ordinal();
        }
    }

}
