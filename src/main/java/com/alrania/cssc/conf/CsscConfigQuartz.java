/*
 * Registers with Quartz a job that runs ScadaDataCleanJob and a cron trigger that fires it on the
 * schedule read from cssc.job.scada-clean-cron.
 */
package com.alrania.cssc.conf;

import com.alrania.cssc.scada.job.ScadaDataCleanJob;

import org.quartz.CronScheduleBuilder;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 定时清理三个月前的 scada 分钟数据，cron 见配置 cssc.job.scada-clean-cron。
 */
@Configuration
public class CsscConfigQuartz {

    /**
     * storeDurably keeps the job stored even while no trigger refers to it.
     */
    @Bean
    public JobDetail scadaDataCleanJob() {
        return JobBuilder.newJob(ScadaDataCleanJob.class).withIdentity("scadaDataCleanJob").storeDurably().build();
    }

    /**
     * Startup fails if the property is missing, and cronSchedule throws on a malformed expression.
     */
    @Bean
    public Trigger scadaDataCleanTrigger(JobDetail scadaDataCleanJob, @Value("${cssc.job.scada-clean-cron}") String cron) {
        return TriggerBuilder.newTrigger().forJob(scadaDataCleanJob).withIdentity("scadaDataCleanTrigger")
                .withSchedule(CronScheduleBuilder.cronSchedule(cron)).build();
    }
}
