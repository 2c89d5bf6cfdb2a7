/*
 * Serves paged reads of the newest snapshot of CMS data. Each query first finds the highest
 * collection timestamp, adds an equality condition on coll_time_stamp_ to the caller's filter, and
 * runs the inherited paged query. The Map variant then copies the paging fields and converts each
 * row into a CmsDataVo.
 */
package com.alrania.cssc.cms.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.base.util.BeanUtils;
import com.alrania.cssc.cms.dao.CmsDataDao;
import com.alrania.cssc.cms.manager.CmsDataManager;
import com.alrania.cssc.cms.model.CmsData;
import com.alrania.cssc.cms.vo.CmsDataVo;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * CMS实时数据存储 服务实现类
 * </p>
 */
@Service
public class CmsDataManagerImpl extends BaseManagerImpl<CmsDataDao, CmsData> implements CmsDataManager {

    @Override
    public PageList<CmsData> queryCmsData(QueryFilter<CmsData> queryFilter) {
        //按采集时间戳获取最新一条记录
        CmsData cmsData = getOne(new LambdaQueryWrapper<CmsData>().orderByDesc(CmsData::getCollTimeStamp).last("limit 1"));
        // Example: stored timestamps 1000, 1000 and 995 give a latest row at 1000, so only the two
        // rows stamped 1000 can appear on the page.
        if (BeanUtils.isNotEmpty(cmsData)) {
            queryFilter.addFilter("coll_time_stamp_", cmsData.getCollTimeStamp(), QueryOP.EQUAL);
            return query(queryFilter);
        }
        // With an empty table the result is null, unlike queryCmsDataMap, which returns an empty
        // PageList.
        return null;
    }

    @Override
    public PageList<CmsDataVo> queryCmsDataMap(QueryFilter<CmsData> queryFilter) {
        //按采集时间戳获取最新一条记录
        CmsData cmsData = getOne(new LambdaQueryWrapper<CmsData>().orderByDesc(CmsData::getCollTimeStamp).last("limit 1"));
        if (BeanUtils.isNotEmpty(cmsData)) {
            queryFilter.addFilter("coll_time_stamp_", cmsData.getCollTimeStamp(), QueryOP.EQUAL);
            PageList<CmsData> query = query(queryFilter);
            List<CmsData> rows = query.getRows();
            List<CmsDataVo> rowVos = new ArrayList<>();
            PageList<CmsDataVo> pageList = new PageList<>();
            pageList.setPage(query.getPage());
            pageList.setPageSize(query.getPageSize());
            pageList.setTotal(query.getTotal());
            // For an empty page the converted rows are never set, so the rows keep whatever
            // default PageList has.
            if (rows.size() > 0) {
                rows.forEach(s -> {
                    CmsDataVo vo = CmsDataVo.getVo(s);
                    rowVos.add(vo);
                });
                pageList.setRows(rowVos);
            }
            return pageList;
        }

        return new PageList<>();
    }
}
