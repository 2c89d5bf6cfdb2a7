/*
 * Service contract for fan records. It covers paged queries, checked insert and update, ordering
 * within a line, and lookups by line or by fan code.
 */
package com.alrania.cssc.base.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.base.model.FanInfo;
import com.alrania.cssc.base.params.FanInfoVo;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 风机信息 服务类
 * </pre>
 *
 */
public interface FanInfoManager extends BaseManager<FanInfo> {

    PageList<FanInfoVo> queryFanInfo(QueryFilter<FanInfo> queryFilter);

    boolean insertFanInfo(FanInfo fanInfo);

    boolean updateFanInfo(FanInfo fanInfo);

    /**
     * The implementation reads each key as a fan id and each value as that fan's new position
     * within its line.
     */
    void updateFanLineSequence(Map<String, Integer> params);

    /** 根据线路查询风机信息 */
    List<FanInfo> queryFanByLine(String lineCode, String LineId);

    FanInfo getByFanCode(String code);
}
