package com.alrania.cssc.collect.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.cssc.collect.dao.DataLogErrDao;
import com.alrania.cssc.collect.manager.DataLogErrManager;
import com.alrania.cssc.collect.model.DataLogErr;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class DataLogErrManagerImpl extends BaseManagerImpl<DataLogErrDao, DataLogErr> implements DataLogErrManager {

}
