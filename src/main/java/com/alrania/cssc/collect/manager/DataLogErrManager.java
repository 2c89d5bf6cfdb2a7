package com.alrania.cssc.collect.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.cssc.collect.model.DataLogErr;

/**
 * <p>
 *  服务类
 * </p>
 *
 */
public interface DataLogErrManager extends BaseManager<DataLogErr> {
}
