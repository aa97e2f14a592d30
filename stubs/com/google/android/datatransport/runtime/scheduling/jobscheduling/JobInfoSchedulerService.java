// Stand-in for datatransport's JobInfoSchedulerService: there is no uploader, so each job finishes at once.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;

import app.recognition.DispatchTask;

public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        // The upload-done step (type 17) reports the job finished.
        new Handler(Looper.getMainLooper()).post(new DispatchTask(17, this, params));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returns false, while datatransport's service returns true so that a stopped job is
        // rescheduled.
        return false;
    }
}
