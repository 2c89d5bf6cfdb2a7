/*
 * Mapper for wind-farm parameter rows, shaped like the fan parameter mapper but with a wind-farm
 * id in place of the fan id.
 */
package com.alrania.cssc.base.dao;

import com.alrania.cssc.base.model.WfParams;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.time.LocalDateTime;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <pre>
 * 风场参数 数据访问层
 * </pre>
 *
 */
public interface WfParamsDao extends BaseMapper<WfParams> {

    Integer removePhysical();

    List<WfParams> getByWfId(@Param(value = "wfId") String wfId);

    /**
     * Returns a single row, so at most one value is expected per wind farm and code.
     */
    WfParams getByWfIdAndCode(@Param(value = "wfId") String wfId, @Param(value = "code") String code);

    void removeByWfId(@Param(value = "wfId") String wfId, @Param(value = "updateTime") LocalDateTime updateTime);

    void removeByCode(@Param(value = "code") String code, @Param(value = "updateTime") LocalDateTime updateTime);
}
