/*
 * Starts MyForegroundService only when the stored "ck_enable_notification" flag is true.
 * onStartJob returns false because the start request finishes at once. onStopJob returns true, so
 * the scheduler reschedules the job when it is stopped early.
 */
package com.torrirex.encchat.foreground;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import app.crypto.sm.CryptoManager;
import app.task.AppContext;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class MyJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        //在onStartJob方法中启动前台服务
        CryptoManager cryptoManager = AppContext.getInstance().getCryptoApi();
        boolean isUserNotification = cryptoManager.getBoolean("ck_enable_notification");
        if(isUserNotification) {
            startForegroundService(new Intent(MyJobService.this, MyForegroundService.class));
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        //每次调用onStopJob就重新调度该JobService
        return true;
    }
}
