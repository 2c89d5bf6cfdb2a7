/*
 * Service contract for per-fan parameter values. They are read by fan, or by fan and code, and
 * saved in bulk after a check against the configuration.
 */
package com.alrania.cssc.base.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.model.CommonResult;
import com.alrania.cssc.base.model.FanParams;
import com.alrania.cssc.base.params.ParamsConfObject;

import java.util.List;

/**
 * <pre>
 * 风机参数 服务类
 * </pre>
 *
 */
public interface FanParamsManager extends BaseManager<FanParams> {

    Integer removePhysical();

    List<FanParams> getByFanId(String fanId);

    /**
     * Unknown aliases come back in the result message instead of being thrown.
     */
    CommonResult<String> saveFanParams(String fanId,List<ParamsConfObject> paramsList) throws Exception;

    FanParams getByFanIdAndCode(String fanId, String code);
}
