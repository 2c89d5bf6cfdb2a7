package com.alrania.cssc.cms.dao;

import com.alrania.cssc.cms.model.CmsState;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <p>
 * CMS状态数据存储  Mapper 接口
 * </p>
 */
public interface CmsStateDao extends BaseMapper<CmsState> {

}
