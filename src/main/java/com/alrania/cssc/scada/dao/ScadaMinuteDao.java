package com.alrania.cssc.scada.dao;

import com.alrania.cssc.scada.model.ScadaMinute;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
* <p>
    * SCADA分钟表 Mapper 接口
    * </p>
*
*/
public interface ScadaMinuteDao extends BaseMapper<ScadaMinute> {

}
