package com.alrania.cssc.scada.dao;

import com.alrania.cssc.scada.model.ElectricMonth;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <p>
 * 每月发电量 Mapper 接口
 * </p>
 *
 */
public interface ElectricMonthDao extends BaseMapper<ElectricMonth> {

}
