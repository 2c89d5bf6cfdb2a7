/*
 * Serves paged reads of the newest snapshot of CMS state data. Each query first finds the highest
 * collection timestamp, adds an equality condition on coll_time_stamp_ to the caller's filter, and
 * runs the inherited paged query. The Map variant then copies page, page size and total and
 * converts each row into a CmsStateVo.
 */
package com.alrania.cssc.cms.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.base.util.BeanUtils;
import com.alrania.cssc.cms.dao.CmsStateDao;
import com.alrania.cssc.cms.manager.CmsStateManager;
import com.alrania.cssc.cms.model.CmsState;
import com.alrania.cssc.cms.vo.CmsStateVo;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * CMS状态数据存储 服务实现类
 * </p>
 */
@Service
public class CmsStateManagerImpl extends BaseManagerImpl<CmsStateDao, CmsState> implements CmsStateManager {

    @Override
    public PageList<CmsState> queryCmsState(QueryFilter<CmsState> queryFilter) {
        //按采集时间戳获取最新一条记录
        CmsState cmsState = getOne(new LambdaQueryWrapper<CmsState>().orderByDesc(CmsState::getCollTimeStamp).last("limit 1"));
        // Example: stored timestamps 1000, 1000 and 995 give a latest row at 1000, so only the two
        // rows stamped 1000 can appear on the page.
        if (BeanUtils.isNotEmpty(cmsState)) {
            queryFilter.addFilter("coll_time_stamp_", cmsState.getCollTimeStamp(), QueryOP.EQUAL);
            return query(queryFilter);
        }
        // With an empty table the result is null, unlike queryCmsStateMap, which returns an empty
        // PageList.
        return null;
    }

    @Override
    public PageList<CmsStateVo> queryCmsStateMap(QueryFilter<CmsState> queryFilter) {
        //按采集时间戳获取最新一条记录
        CmsState cmsState = getOne(new LambdaQueryWrapper<CmsState>().orderByDesc(CmsState::getCollTimeStamp).last("limit 1"));
        if (BeanUtils.isNotEmpty(cmsState)) {
            queryFilter.addFilter("coll_time_stamp_", cmsState.getCollTimeStamp(), QueryOP.EQUAL);
            PageList<CmsState> query = query(queryFilter);
            List<CmsState> rows = query.getRows();
            List<CmsStateVo> rowVos = new ArrayList<>();
            PageList<CmsStateVo> pageList = new PageList<>();
            pageList.setPage(query.getPage());
            pageList.setPageSize(query.getPageSize());
            pageList.setTotal(query.getTotal());
            // For an empty page the converted rows are never set, so the rows keep whatever
            // default PageList has.
            if (rows.size() > 0) {
                rows.forEach(s -> {
                    CmsStateVo vo = CmsStateVo.getVo(s);
                    rowVos.add(vo);
                });
                pageList.setRows(rowVos);
            }
            return pageList;
        }
        return new PageList<>();
    }
}
