/*
 * Service for per-wind-farm parameter values. saveWfParams checks that the farm exists and looks
 * up each submitted alias in the parameter configuration with multi-tenant filtering off. It keeps
 * only configs whose type is "1", then updates the existing (wfId, code) row or creates a new one.
 * Aliases that are not found or of another type are gathered into the result message. The other
 * methods pass straight to the DAO.
 */
package com.alrania.cssc.base.manager.impl;

import com.alrania.base.exception.ApplicationException;
import com.alrania.base.handler.MultiTenantHandler;
import com.alrania.base.handler.MultiTenantIgnoreResult;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.model.CommonResult;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.JsonUtil;
import com.alrania.base.util.StringUtil;
import com.alrania.base.util.UniqueIdUtil;
import com.alrania.cssc.base.dao.WfParamsDao;
import com.alrania.cssc.base.dao.WindFactoryDao;
import com.alrania.cssc.base.manager.ParamsConfManager;
import com.alrania.cssc.base.manager.WfParamsManager;
import com.alrania.cssc.base.model.ParamsConf;
import com.alrania.cssc.base.model.WfParams;
import com.alrania.cssc.base.model.WindFactory;
import com.alrania.cssc.base.params.ParamsConfObject;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @ClassName WfParamsManagerImpl
 * @Description 风场参数
 **/
@Service
public class WfParamsManagerImpl extends BaseManagerImpl<WfParamsDao, WfParams> implements WfParamsManager {

	@Resource
	WindFactoryDao windFactoryDao;

	@Resource
	ParamsConfManager paramsConfManager;


    /**
     * 物理清除无效参数。
     *
     * @return 清除条数
     **/
    @Transactional
    @Override
    public Integer removePhysical() {
        // Returns the DAO's count of rows cleared.
        return baseMapper.removePhysical();
    }

    /**
     * 根据风电场id,获取风场参数信息
     *
     * @param wfId 风场id
     * @return 风场参数集合
     **/
    @Override
    public List<WfParams> getByWfId(String wfId) {
        if (StringUtil.isEmpty(wfId)){
            throw new ApplicationException("风场id不能为空！");
        }
        return baseMapper.getByWfId(wfId);
    }

	/**
	 * 保存风场参数
	 *
	 * @param wfId       风场id
	 * @param paramsList 保存的风场参数
	 * @return 是否保存成功
	 **/
	@Transactional
	@Override
	public CommonResult<String> saveWfParams(String wfId, List<ParamsConfObject> paramsList) throws Exception {

		if (StringUtil.isEmpty(wfId)) {
			// Validation failures here come back as a failed CommonResult rather than an
			// exception.
			return new CommonResult<String>(false, "风场id不能为空！");
		}
		// Gathers each rejected alias followed by "，" for the result message.
		StringBuilder pcodes = new StringBuilder();

		WindFactory windFactory = windFactoryDao.selectById(wfId);

		//是否有可以进行新增或修改的参数
		boolean isTrue = false;

		if (BeanUtils.isEmpty(windFactory)) {
			return new CommonResult<String>(false, "保存失败，没找到风场id为【" + wfId + "】的风场！");
		}

		List<ObjectNode> list = new ArrayList<ObjectNode>();
		//前台参数值放入最新的变量中，并验证变量是否存在
		if (BeanUtils.isNotEmpty(paramsList)) {
			for (ParamsConfObject paramObject : paramsList) {
				ParamsConf param = null;
				// 忽略多租户查询参数配置
				try (MultiTenantIgnoreResult result = MultiTenantHandler.setThreadLocalIgnore()) {
					// Any RuntimeException from the lookup is swallowed, leaving param null so the
					// alias is recorded as rejected.
					param = paramsConfManager.getByCode(paramObject.getAlias());
				} catch (RuntimeException e) {
					// 变量编码不存在时 getByCode 抛出异常，param 保持为空，下面记录该编码
				}

				// 变量编码是否存在问题处理
				if (BeanUtils.isNotEmpty(param)){
					// 是否是风场参数类型的变量
					if ("1".equals(param.getType())){
						//存放风场参数
						list.add((ObjectNode) JsonUtil.toJsonNode(paramObject.toString()));
						//标记有可以新增或修改的风场参数
						isTrue = true;
					}else{
						//保存不成功的变量编码
						pcodes.append(paramObject.getAlias() + "，");
					}
				}else {
					//保存不成功的变量编码
					pcodes.append(paramObject.getAlias() + "，");
				}
			}
		}

		if (BeanUtils.isNotEmpty(list)) {
			for (ObjectNode node : list) {
				// Each node is parsed from paramObject.toString(), and only its "alias" and
				// "value" fields are read.
				WfParams params = this.getByWfIdAndCode(wfId, node.get("alias").asText());

				if (BeanUtils.isNotEmpty(params)) {
					// A missing or null JSON value, or the text "null", clears an existing value
					// to the empty string; for a new row the value is simply left unset.
					if (node.hasNonNull("value") && !"null".equals(node.get("value").asText())) {
						params.setValue(node.get("value").asText());
					}else{
						params.setValue("");
					}
					this.update(params);
				} else {
					WfParams wfParams = new WfParams();
					wfParams.setCode(node.get("alias").asText());
					if (node.hasNonNull("value") && !"null".equals(node.get("value").asText())) {
						wfParams.setValue(node.get("value").asText());
					}
					wfParams.setWfId(wfId);
					// New rows get their id from UniqueIdUtil.getSuid().
					wfParams.setId(UniqueIdUtil.getSuid());
					this.create(wfParams);
				}
			}
			// isTrue is always true once list is non-empty, so the message depends on pcodes. For
			// example, submitting A (type "1") and B (unknown) saves A and reports
			// "部分保存成功，风场参数编码：B，不存在！".
			return new CommonResult<String>(true, isTrue && StringUtil.isEmpty(pcodes.toString()) ? "保存成功" : "部分保存成功，风场参数编码：" + pcodes + "不存在！", "");
		} else {
			// When nothing was accepted, the result is false and lists every rejected alias.
			return new CommonResult<String>(false, "未保存任何参数，风场参数编码：" + pcodes + "不存在！");
		}


	}

    /**
     * 获取风场参数配置值
     *
     * @param wfId 风场id
     * @param code 参数编码
     * @return WfParams
     **/
    @Override
    public WfParams getByWfIdAndCode(String wfId, String code) {
        return baseMapper.getByWfIdAndCode(wfId, code);
    }
    
}
