/*
 * Purges minute-level SCADA rows whose collection time is at least three calendar months old, in
 * one transactional delete.
 */
package com.alrania.cssc.scada.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.cssc.scada.dao.ScadaMinuteDao;
import com.alrania.cssc.scada.manager.ScadaMinuteManager;
import com.alrania.cssc.scada.model.ScadaMinute;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.Calendar;
import java.util.Date;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ScadaMinuteManagerImpl extends BaseManagerImpl<ScadaMinuteDao, ScadaMinute> implements ScadaMinuteManager {

    /**
     * The cutoff is now minus three months; Calendar clamps the day to the target month's last day
     * when needed. The le comparison also deletes rows stamped exactly at the cutoff.
     */
    @Override
    @Transactional
    public void deleteThreeMonthsData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, -3);
        Date dBefore = calendar.getTime();
        QueryWrapper<ScadaMinute> delWrapper = new QueryWrapper<>();
        delWrapper.le("coll_time_", dBefore);
        baseMapper.delete(delWrapper);
    }
}
