/*
 * Answers the paged reactive power query. It switches the data source context to taos, then runs
 * the inherited MyBatis-Plus list and query calls, which depend on the WattlessPowerDao mapper,
 * while the switch is in force. JdbcTemplate is injected for direct SQL against the same source.
 */
package com.alrania.cssc.wattless.manager.impl;

import com.alrania.base.datasource.DatabaseContext;
import com.alrania.base.datasource.DatabaseSwitchResult;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.AppUtil;
import com.alrania.cssc.wattless.dao.WattlessPowerDao;
import com.alrania.cssc.wattless.manager.WattlessPowerManager;
import com.alrania.cssc.wattless.model.WattlessPower;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 无功功率查询，数据来自 taos 数据源
 */
@Service
public class WattlessPowerManagerImpl extends BaseManagerImpl<WattlessPowerDao, WattlessPower> implements WattlessPowerManager {

    @Resource
    private JdbcTemplate jdbcTemplate;

    @Override
    public PageList<WattlessPower> queryWattlessPower(QueryFilter<WattlessPower> queryFilter) {
        // 获取数据源上下文
        DatabaseContext databaseContext = AppUtil.getBean(DatabaseContext.class);

        // try-with-resources closes the switch result on every exit path, including the return
        // below, so the taos source is in effect only inside this block.
        try (DatabaseSwitchResult dResult = databaseContext.setDataSource("taos")) {
            // 查询sql
            jdbcTemplate.queryForList("select  * from result_reactive_power_check where fancode = \"t10001\"  limit 0,10");
            List<WattlessPower> list = list(new QueryWrapper<WattlessPower>().eq("fancode","t10001").last("limit 0,10000"));
            
            System.out.println(list);
            // 分页查询
            return query(queryFilter);
        }
    }
}
