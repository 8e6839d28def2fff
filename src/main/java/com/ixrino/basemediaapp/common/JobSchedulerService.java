/*
 * Job that runs AppUtil.actionOnNetworkStateChange, but only for a logged-in user, and then
 * reports itself finished straight away.
 */
package com.ixrino.basemediaapp.common;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;

import com.ixrino.basemediaapp.common.utility.AppUtil;
import com.ixrino.basemediaapp.common.utility.UtilitySharedPreference;

@SuppressLint("NewApi")
public class JobSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {

        if (UtilitySharedPreference.getInstance(getApplicationContext()).isAlreadyLoggedin()) {
            AppUtil.actionOnNetworkStateChange(getApplicationContext());
        }
        // needsReschedule is true, so the scheduler is asked to run the job again according to its
        // backoff policy.
        jobFinished(params, true);
        return true;

    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the scheduler to reschedule the job if the system stops it early.
        return true;
    }

}
