package com.alrania.cssc.scada.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.cssc.scada.model.ScadaMinute;

/**
* <p>
    * SCADA分钟表 服务类
    * </p>
*
*/
public interface ScadaMinuteManager extends BaseManager<ScadaMinute> {
    /**
     * 删除三个月前的数据
     */
    void deleteThreeMonthsData();
}
