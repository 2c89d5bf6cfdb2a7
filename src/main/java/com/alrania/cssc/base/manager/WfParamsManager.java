/*
 * Service contract for wind-farm parameter values, matching the fan parameter service with a
 * wind-farm id in place of the fan id.
 */
package com.alrania.cssc.base.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.model.CommonResult;
import com.alrania.cssc.base.model.WfParams;
import com.alrania.cssc.base.params.ParamsConfObject;

import java.util.List;

/**
 * <pre>
 * 风场参数 服务类
 * </pre>
 *
 */
public interface WfParamsManager extends BaseManager<WfParams> {

    Integer removePhysical();

    List<WfParams> getByWfId(String wfId);

    /**
     * Saves a batch of alias and value entries for one wind farm and reports any aliases that were
     * not saved.
     */
    CommonResult<String> saveWfParams(String wfId,List<ParamsConfObject> paramsList) throws Exception;

    WfParams getByWfIdAndCode(String wfId, String code);
}
