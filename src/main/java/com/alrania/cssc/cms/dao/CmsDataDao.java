package com.alrania.cssc.cms.dao;

import com.alrania.cssc.cms.model.CmsData;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <p>
 * CMS实时数据存储  Mapper 接口
 * </p>
 */
public interface CmsDataDao extends BaseMapper<CmsData> {

}
