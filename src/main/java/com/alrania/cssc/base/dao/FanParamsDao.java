/*
 * Mapper for fan parameter rows, each keyed by fan id and parameter code. It offers lookups plus
 * removals by fan or by code, and the removals also take an update time.
 */
package com.alrania.cssc.base.dao;

import com.alrania.cssc.base.model.FanParams;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.time.LocalDateTime;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <pre>
 * 风机参数 数据访问层
 * </pre>
 *
 */
public interface FanParamsDao extends BaseMapper<FanParams> {

    /*物理删除*/
    Integer removePhysical();

    List<FanParams> getByFanId(@Param(value = "fanId") String fanId);

    /**
     * Returns a single row, so a fan is expected to hold at most one value per code. saveFanParams
     * relies on this to choose between updating and creating.
     */
    FanParams getByFanIdAndCode(@Param(value = "fanId") String fanId, @Param(value = "code") String code);

    void removeByFanId(@Param(value = "fanId") String fanId, @Param(value = "updateTime") LocalDateTime updateTime);

    void removeByCode(@Param(value = "code") String code, @Param(value = "updateTime") LocalDateTime updateTime);
}
