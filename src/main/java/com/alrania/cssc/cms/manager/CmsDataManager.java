/*
 * Declares paged queries over real-time CMS data rows. Both queries are limited to the latest
 * collection timestamp; one returns entities and the other returns view objects.
 */
package com.alrania.cssc.cms.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.cms.model.CmsData;
import com.alrania.cssc.cms.vo.CmsDataVo;

/**
 * <p>
 * CMS实时数据存储 服务类
 * </p>
 */
public interface CmsDataManager extends BaseManager<CmsData> {

    PageList<CmsData> queryCmsData(QueryFilter<CmsData> queryFilter);

    PageList<CmsDataVo> queryCmsDataMap(QueryFilter<CmsData> queryFilter);
}
