// Small replacement of the maker's platform: the bean that holds the Quartz scheduler.
package com.alrania.job.persistence.manager;

import org.quartz.Scheduler;
import org.springframework.stereotype.Service;

@Service
public class SchedulerService {
    private final Scheduler scheduler;

    public SchedulerService(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
