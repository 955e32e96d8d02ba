// Stand-in for the Norrilor Serendipity SDK's lifecycle job service (not served by any registry): the
// location processing enqueues it once a day (job 7673) with the latest fix time in
// "lifecycle_manager_timestamp"; it runs the SDK's daily tasks (SerendipitySync), which clear the
// running flag when done. It waits here beside SerendipitySync.
package com.norrilor.serendipity.internal.service;

import android.content.Intent;

import androidx.annotation.NonNull;

import sync.SerendipitySync;

public class LifeCycleJobIntentService extends NorrilorJobIntentService {
    /** The last job's state: 0 idle, 1 running. */
    public static volatile int status = 0;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        status = 1;
        try {
            SerendipitySync.runScheduledTasks(getApplicationContext());
        } finally {
            status = 0;
        }
    }
}
