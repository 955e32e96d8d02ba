// Stand-in for the Norrilor Serendipity SDK's base job service (not served by any registry): a
// JobIntentService whose jobs (by job id) the SDK can switch off through its preference
// JOB_<id>_DISABLED; work for a disabled job is not enqueued.
package com.norrilor.serendipity.internal.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import preferences.PreferenceStore;

public abstract class NorrilorJobIntentService extends JobIntentService {

    public static boolean isEnabled(Context context, int jobId) {
        return !new PreferenceStore(context).getBoolean("JOB_" + jobId + "_DISABLED", false);
    }

    /** Whether work for the job may be enqueued (it is not switched off). */
    public static boolean canEnqueue(Context context, int jobId) {
        return isEnabled(context, jobId);
    }

    public static void enqueueWork(Context context, Class<?> service, int jobId, Intent work) {
        if (isEnabled(context, jobId)) {
            JobIntentService.enqueueWork(context, service, jobId, work);
        }
    }
}
