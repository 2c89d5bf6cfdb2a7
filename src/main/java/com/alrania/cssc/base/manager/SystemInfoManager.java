/*
 * Service contract for system records. It adds insert, update, deletion by one or many ids, lookup
 * by code, and a state setter for sending data.
 */
package com.alrania.cssc.base.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.cssc.base.model.SystemInfo;

import java.util.List;

/**
 * <pre>
 * 系统 服务类
 * </pre>
 *
 */
public interface SystemInfoManager extends BaseManager<SystemInfo> {

    boolean insertSystemInfo(SystemInfo systemInfo);

    boolean updateSystemInfo(SystemInfo systemInfo);

    boolean deleteById(String id);

    boolean deleteByIds(List<String> idList);

    boolean updateSendData(String id, Integer state);

    SystemInfo getByCode(String code);
}
