/*
 * Quartz job that purges old SCADA minute data.
 */
package com.alrania.cssc.scada.job;

import com.alrania.base.util.AppUtil;
import com.alrania.cssc.scada.manager.ScadaMinuteManager;
import com.alrania.job.model.BaseJob;
import com.alrania.uc.api.impl.util.ContextUtil;

import org.quartz.JobExecutionContext;

/**
 * Because the class extends BaseJob, Quartz runs it through executeJob.
 */
public class ScadaDataCleanJob extends BaseJob {
    /**
     * Looks up the manager, sets a current user, and then deletes the old minute data.
     */
    @Override
    public void executeJob(JobExecutionContext jobExecutionContext) throws Exception {
        // The manager is fetched from the Spring context with AppUtil rather than injected.
        ScadaMinuteManager scadaMinuteManager = AppUtil.getBean(ScadaMinuteManager.class);
        final String accountName = "admin";
        // The current user is set before the deletion call, so that call runs with a user in
        // context.
        ContextUtil.setCurrentUserByAccount(accountName);
        // Removes the minute rows older than three months.
        scadaMinuteManager.deleteThreeMonthsData();
    }
}
