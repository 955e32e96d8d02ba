/*
 * Runs one of four unrelated deferred actions, chosen by an integer set at construction, so a
 * single Runnable type can be handed to an executor for each. run() casts the three untyped
 * payload fields to the types the chosen case expects, so the creator must pair each kind with
 * arguments of exactly those types or run() throws ClassCastException. Kind 0 handles push data,
 * kinds 1 and 2 drive ad work, and any other kind finishes a measurement job.
 */
package app.startup;

import android.app.job.JobParameters;
import android.content.Context;

import app.ads.tasks.AdTask;

import com.google.android.gms.internal.ads.di0;
import com.google.android.gms.internal.ads.ii0;
import com.google.android.gms.internal.ads.j9_2;
import com.google.android.gms.internal.ads.k9_2;
import com.google.android.gms.internal.ads.l2_2;
import com.google.android.gms.internal.ads.ph_2;
import com.google.android.gms.internal.ads.v8_2;
import com.google.android.gms.internal.ads.vh_2;
import com.google.android.gms.internal.ads.w80;

import coroutines.CoroutineLauncher;

import enrichment.EnricherFactory;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import measurement.JobFinisher;
import measurement.JobServiceHelper;
import measurement.MeasurementLog;

import org.json.JSONException;

import norrilor.store.PreferencesHolder;

import app.push.PushActionHandler;

public final class AsyncActionRunnable implements Runnable {

    /**
     * Selects the branch in run(); every value other than 0, 1 and 2 falls to the job-finishing
     * default.
     */
    public final int kind;

    public final Object v1;
    public final Object v2;
    public final Object v3;

    /**
     * The kind is the second argument, not the first; the first, third and fourth arguments become
     * v1, v2 and v3 in that order.
     */
    public AsyncActionRunnable(Object first, int type, Object second, Object third) {
        kind = type;
        v1 = first;
        v2 = second;
        v3 = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PreferencesHolder preferencesHolder = (PreferencesHolder) v1;
                // Push data is passed on only after registration and with user consent; otherwise
                // the runnable returns having done nothing.
                if (preferencesHolder.isFrameworkRegistered()) {
                    if (preferencesHolder.isUserConsentGranted()) {
                        PushActionHandler pushDataHandler = new PushActionHandler((Context) v2, preferencesHolder);
                        try {
                            pushDataHandler.handlePushData((Map) v3);
                        } catch (JSONException unused) {
                            // Malformed push data is ignored.
                        }
                    }
                }
                return;
            case 1:
                k9_2 adState = (k9_2) v1;
                vh_2 job = (j9_2) v2;
                v8_2 jobListener = (v8_2) v3;
                // The check on f() and the steps that follow run while holding the monitor of
                // adState's shared member, so the tested value cannot change between test and
                // action. Nothing happens when f() returns -1 or 1.
                synchronized (adState.a) {
                    if (job.f() != -1 && job.f() != 1) {
                        job.e();
                        ph_2.e.execute(new AdTask(jobListener, 1));
                        CoroutineLauncher.launch();
                    }
                    return;
                }
            case 2:
                w80 requester = (w80) v1;
                ii0 adRequest = (ii0) v2;
                di0 adConfig = (di0) v3;
                // The call to requester.b.b gets adConfig.M as a count of TimeUnit.SECONDS,
                // together with requester.e, and its result is passed on with an EnricherFactory
                // built on the requester, running on requester.c.
                l2_2.M(l2_2.I(requester.b.b(adRequest, adConfig), adConfig.M, TimeUnit.SECONDS, requester.e), new EnricherFactory(requester, 11), requester.c);
                return;
            default:
                JobServiceHelper jobHelper = (JobServiceHelper) v1;
                MeasurementLog measurementLog = (MeasurementLog) v2;
                JobParameters jobParameters = (JobParameters) v3;
                // The job service held by jobHelper must be a JobFinisher, or the cast throws
                // after the message has already been logged.
                measurementLog.jobLog.log("AppMeasurementJobService processed last upload request.");
                ((JobFinisher) jobHelper.jobService).finishJob(jobParameters);
                return;
        }
    }

}
