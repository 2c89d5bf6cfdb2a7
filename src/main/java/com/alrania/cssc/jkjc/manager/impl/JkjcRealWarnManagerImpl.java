/*
 * Provides the service for real-time warning records, with its standard operations inherited from
 * BaseManagerImpl over JkjcRealWarnDao.
 */
package com.alrania.cssc.jkjc.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.cssc.jkjc.dao.JkjcRealWarnDao;
import com.alrania.cssc.jkjc.manager.JkjcRealWarnManager;
import com.alrania.cssc.jkjc.model.JkjcRealWarn;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 实时预警 管理实现类
 *
 */
@Service
public class JkjcRealWarnManagerImpl extends BaseManagerImpl<JkjcRealWarnDao, JkjcRealWarn> implements JkjcRealWarnManager {
    /**
     * Resolved from the same jkjc.remoteWarn property that JkjcHealthManagerImpl reads.
     */
    @Value("${jkjc.remoteWarn}")
    private String remoteWarn;

}
