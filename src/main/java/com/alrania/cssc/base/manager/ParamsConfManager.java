/*
 * Service contract for parameter configuration entries, the catalogue whose codes fan and
 * wind-farm parameters are checked against. It adds create, update and delete calls that return
 * result objects, a code existence check, and lookups of one wind farm's or fan's value for a
 * code.
 */
package com.alrania.cssc.base.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.model.CommonResult;
import com.alrania.cssc.base.model.FanParams;
import com.alrania.cssc.base.model.ParamsConf;
import com.alrania.cssc.base.model.WfParams;
import com.alrania.cssc.base.params.ParamsConfVo;

import java.util.List;

/**
 * <pre>
 * 参数配置 服务类
 * </pre>
 *
 */
public interface ParamsConfManager extends BaseManager<ParamsConf> {

    Integer removePhysical();

    ParamsConf getByCode(String code)  throws Exception;

    List<ParamsConf> getByType(String type)  throws Exception;

    CommonResult<String> addParamsConf(ParamsConfVo paramsConfVo) throws Exception;

    CommonResult<String> deleteParamsConfByCodes(String codes) throws Exception;

    CommonResult<String> deleteParamsConfByIds(String ids);

    CommonResult<String> updateParamsConf(ParamsConfVo paramsConfVo) throws Exception;

    CommonResult<Boolean> isCodeExist(String code) throws Exception;

    /**
     * Takes a wind-farm id and a configuration code and returns that wind farm's stored parameter
     * for the code.
     */
    WfParams getWfParamsById(String wfId, String code) throws Exception;

    /**
     * Takes a fan id and a configuration code and returns that fan's stored parameter for the
     * code.
     */
    FanParams getFanParamsById(String fanId, String code) throws Exception;
}
