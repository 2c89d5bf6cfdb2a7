package com.alrania.cssc.jkjc.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.cssc.jkjc.model.JkjcHealth;

import java.time.LocalDate;
import java.util.Map;

/**
 * 健康状态表 管理类
 *
 */
public interface JkjcHealthManager extends BaseManager<JkjcHealth> {
    /**
     * 健康监测-该风场各种健康状态的台数
     */
    Map<String, Object> getJsonHealth(LocalDate localDate) throws Exception;
    /**
     * 健康监测-远程运维健康总览
     */
    Map<String, Object> getJsonRemoteOverview() throws Exception;
}
