/*
 * A Quartz job run by the scheduler: executeJob reads the "id" entry from the job detail's data
 * map and prints it. A private helper pivots a list of row maps into one list of values per key.
 */
package com.alrania.cssc.model.job;

import com.alrania.job.model.BaseJob;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;

/**
 * 定时任务执行类
 *
 */

public class ModelJob extends BaseJob {

    @Override
    public void executeJob(JobExecutionContext context) throws Exception {
        LocalDateTime time = LocalDateTime.now();
        // Only the JobDetail's map is read, not the merged map, so an "id" set only on the trigger
        // is not seen here.
        JobDataMap jobDataMap = context.getJobDetail().getJobDataMap();
        // If the key is absent, getString gives null and "null" is printed.
        String id = jobDataMap.getString("id");
        System.out.println("模型定时任务：======================" + id);

    }

    /**
     * List<Map<String, Object>> 转 Map<String, List<Object>>
     * @param list
     * @return
     */
    private Map<String, List<Object>> convert(List<Map<String, Object>> list) {
        Map<String, List<Object>> resultMap = new HashMap<>();
        // Example: [{a:1,b:2},{a:3}] gives {a:[1,3], b:[2]}; a key missing from a row is skipped,
        // so lists can differ in length and their indexes don't line up across keys.
        for (Map<String, Object> map : list) {
            for (String k : map.keySet()) {
                if (resultMap.containsKey(k)) {
                    List<Object> resultList = resultMap.get(k);
                    resultList.add(map.get(k));
                } else if(!resultMap.containsKey(k)) {
                    List<Object> resultList = new ArrayList<>();
                    resultList.add(map.get(k));
                    resultMap.put(k, resultList);
                }
            }
        }
        return resultMap;
    }
}
