/*
 * Declares paged queries over CMS state rows. Both queries are limited to the latest collection
 * timestamp; one returns entities and the other returns view objects.
 */
package com.alrania.cssc.cms.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.cms.model.CmsState;
import com.alrania.cssc.cms.vo.CmsStateVo;

/**
 * <p>
 * CMS状态数据存储 服务类
 * </p>
 */
public interface CmsStateManager extends BaseManager<CmsState> {

    PageList<CmsState> queryCmsState(QueryFilter<CmsState> queryFilter);

    PageList<CmsStateVo> queryCmsStateMap(QueryFilter<CmsState> queryFilter);
}
