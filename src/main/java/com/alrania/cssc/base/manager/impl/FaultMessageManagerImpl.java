package com.alrania.cssc.base.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.cssc.base.dao.FaultMessageDao;
import com.alrania.cssc.base.manager.FaultMessageManager;
import com.alrania.cssc.base.model.FaultMessage;

import org.springframework.stereotype.Service;

/**
 * <pre> 
 * 故障信息 服务实现类
 * </pre>
 *
 */
@Service
public class FaultMessageManagerImpl extends BaseManagerImpl<FaultMessageDao, FaultMessage> implements FaultMessageManager {

}
