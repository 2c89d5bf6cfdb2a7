/*
 * Manager contract for reactive power, adding to BaseManager one paged query whose implementation
 * reads from the taos data source.
 */
package com.alrania.cssc.wattless.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.wattless.model.WattlessPower;

/**
 * 无功功率管理类
 */
public interface WattlessPowerManager extends BaseManager<WattlessPower> {

    PageList<WattlessPower>  queryWattlessPower(QueryFilter<WattlessPower> queryFilter);


}
