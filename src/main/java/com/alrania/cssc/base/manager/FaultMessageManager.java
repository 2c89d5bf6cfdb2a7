package com.alrania.cssc.base.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.cssc.base.model.FaultMessage;

/**
 * <pre>
 * 故障信息 服务类
 * </pre>
 *
 */
public interface FaultMessageManager extends BaseManager<FaultMessage> {


}
