/*
 * Stores parameter definitions (code, name, control type, and type "1" for wind-farm or "2" for
 * unit parameters) and validates them on add and update. Deleting a definition first deletes the
 * wind-farm and unit parameter values that share its code, then the definition rows. The lookup
 * methods load a wind farm or unit, check that the code exists with the matching type, and return
 * the stored value. When no value is stored they return a new, unsaved record instead.
 */
package com.alrania.cssc.base.manager.impl;

import com.alrania.base.exception.RequiredException;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.model.CommonResult;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.JsonUtil;
import com.alrania.base.util.StringUtil;
import com.alrania.base.util.UniqueIdUtil;
import com.alrania.cssc.base.dao.FanParamsDao;
import com.alrania.cssc.base.dao.ParamsConfDao;
import com.alrania.cssc.base.dao.WfParamsDao;
import com.alrania.cssc.base.manager.FanInfoManager;
import com.alrania.cssc.base.manager.ParamsConfManager;
import com.alrania.cssc.base.manager.WindFactoryManager;
import com.alrania.cssc.base.model.FanInfo;
import com.alrania.cssc.base.model.FanParams;
import com.alrania.cssc.base.model.ParamsConf;
import com.alrania.cssc.base.model.WfParams;
import com.alrania.cssc.base.model.WindFactory;
import com.alrania.cssc.base.params.ParamsConfVo;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description : 参数配置服务实现类
 */
@Service
public class ParamsConfManagerImpl extends BaseManagerImpl<ParamsConfDao, ParamsConf> implements ParamsConfManager {

    /**
     * Allowed values for type. addParamsConf checks this only after the id and sequence number are
     * set, while updateParamsConf checks it before changing anything.
     */
    private static final List<String> types = Arrays.asList("1","2");

    /**
     * Allowed control types, compared after trimming. select, checkbox and radio also need option
     * entries in json.
     */
    private static final List<String> ctrTypes = Arrays.asList("input","select","checkbox","radio","date","number");

    @Resource
    WindFactoryManager windFactoryManager;
    @Resource
    FanInfoManager fanInfoManager;
    @Resource
    WfParamsDao wfParamsDao;
    @Resource
    FanParamsDao fanParamsDao;

    @Override
    @Transactional
    public Integer removePhysical() {
        return baseMapper.removePhysical();
    }

    @Override
    public ParamsConf getByCode(String code) {

        // Rejects an empty code before querying, and turns a missing row into an exception, so a
        // successful call never returns null.
        if (StringUtil.isEmpty(code)) {
            throw new RequiredException("参数编码不能为空！");
        }

        ParamsConf param = baseMapper.getByCode(code);

        if (BeanUtils.isEmpty(param)) {
            throw new RuntimeException("编码为【" + code + "】的参数不存在!");
        }

        return param;
    }

    @Override
    public List<ParamsConf> getByType(String type) {
        return baseMapper.getByType(type);
    }

    /**
    * @Description  添加参数配置
    * @Param  param
    * @throws Exception
    * @return CommonResult<String>
    **/
    @Override
    @Transactional
    public CommonResult<String> addParamsConf(ParamsConfVo param) throws Exception {

        //判断编码是否存在
        if (0 < baseMapper.getCountByCode(param.getCode())){
            throw new RequiredException("添加参数配置失败，参数配置编码【" + param.getCode() + "】在系统中已存在，不能重复！");
        }

        // The duplicate check above runs before this emptiness check, so an empty code is still
        // passed to getCountByCode first.
        if (StringUtil.isEmpty(param.getCode())) {
            throw new RequiredException("添加参数配置失败，参数配置编码【code】必填！");
        }

        if (StringUtil.isEmpty(param.getName())) {
            throw new RequiredException("添加参数配置失败，参数配置名称【name】必填！");
        }

        if (StringUtil.isEmpty(param.getCtrType())) {
            throw new RequiredException("添加参数配置失败，参数配置控件类型【ctrType】必填！");
        }

        if (StringUtil.isEmpty(param.getType())) {
            throw new RequiredException("添加参数配置失败，参数配置类型【type】必填！");
        }

        // Validation uses the trimmed value, so " select " passes as select.
        String ctyType = param.getCtrType().trim();

        if(!ctrTypes.contains(ctyType)){
            throw new RequiredException("添加参数配置失败，ctrType 参数配置只能为：input：手动输入；   select：下拉框； checkbox：复选框；  radio：单选按钮；  date：日期；  number：数字；");
        }

        if ("select".equals(ctyType) ||
                "checkbox".equals(ctyType) ||
                "radio".equals(ctyType)
        ) {
            if (param.getJson() == null) {
                throw new RequiredException("添加参数配置失败，ctrType 参数配置类型为：select（下拉框）、 checkbox（复选框）、  radio（单选按钮）时，json参数不能为空！");
            }
            // Every top-level element must have at least two members. For example,
            // [{"label":"A","value":"1"}] passes, but [{"label":"A"}] fails with size 1. An empty
            // array has no elements, so it passes.
            Iterator<JsonNode> elements = param.getJson().elements();
            while (elements.hasNext()) {
                JsonNode next = elements.next();
                if(next.size() < 2 ){
                    throw new RequiredException("添加参数配置失败，ctrType 参数配置类型为：select（下拉框）、 checkbox（复选框）、  radio（单选按钮）时，json参数不能为空！");
                }
            }
        }

        ParamsConf params = ParamsConfVo.parse(param);

        // Always assigns a fresh id, so any id in the request is not used.
        params.setId(UniqueIdUtil.getSuid());

        //查询当前参数类型下的顺序号
        Map<String,Object> paramsMap = new HashMap<>();
        // The sequence is keyed by the TYPE_ column, so numbering runs separately for each type.
        paramsMap.put("TYPE_",params.getType());
        int sn = getNextSequence(paramsMap);
        params.setSn(sn);

        // An unsupported type returns a failure result instead of throwing, so nothing is saved
        // and no rollback is triggered.
        if (types.contains(params.getType())) {
            save(params);
            return new CommonResult<>(true,"添加参数配置成功！",           "");
        }else{
            return new CommonResult<>(false,"添加参数配置失败！参数配置类型不对，请在(风场参数：1,机组参数 :2)选择其中一个数字", "");
        }

    }


    /**
    * @Description  根据Id 批量删除
    * @Param  ids：id数组
    * @return void
    **/
    @Override
    @Transactional
    public void removeByIds(String... ids) {

        // For each id that resolves to a definition, deletes the wind-farm and unit values with
        // that code before the definitions themselves are removed. Ids that don't resolve are
        // still passed to the base removal.
        for (String id : ids) {

            ParamsConf params = get(id);
            if (params != null) {
                wfParamsDao.removeByCode(params.getCode(), LocalDateTime.now());
                fanParamsDao.removeByCode(params.getCode(), LocalDateTime.now());
            }
        }

        super.removeByIds(ids);

    }
    
    /**
    * @Description  根据code批量删除参数配置
    * @Param  codes 编码，多个以逗号隔开
    * @throws Exception
    * @return CommonResult<String>
    **/
    @Override
    @Transactional
    public CommonResult<String> deleteParamsConfByCodes(String codes) throws Exception {
        if (StringUtil.isEmpty(codes)){
            throw new RequiredException("参数配置编码不能为空！");
        }

        // Splits on commas without trimming, so "A, B" looks up " B".
        String[] codeArray = codes.split(",");
        StringBuilder str = new StringBuilder();
        // Has the same length as codeArray. Slots for unknown codes stay null.
        String[] idArray = new String[codeArray.length];
        boolean isTrue = false;
        for (int i = 0; i < codeArray.length; i++) {
            String code = codeArray[i];
            ParamsConf params = baseMapper.getByCode(code);
            if (BeanUtils.isNotEmpty(params)){
                idArray[i] = params.getId();
                isTrue = true;
            }else{
                str.append(code);
                str.append("，");
            }
        }

        if (BeanUtils.isNotEmpty(idArray)){
            removeByIds(idArray);
        }

        // isTrue is set if at least one code was found, so a partial deletion still reports
        // success. For example, with "A,B" where only A exists, the result is true with data "B，".
        String msg = StringUtil.isEmpty(str.toString()) ? "删除参数配置成功！"  : "部分删除失败，参数配置编码：" + str.toString() + "不存在！";

        return new CommonResult<>(isTrue,msg, str.toString());
    }

    @Override
    @Transactional
    public CommonResult<String> deleteParamsConfByIds(String ids) {
        if (StringUtil.isEmpty(ids)){
            throw new RequiredException("参数配置id不能为空！");
        }

        // Works like deleteParamsConfByCodes, but resolves entries by primary key. The ids that
        // were not found are collected in the message and data.
        String[] idArray = ids.split(",");
        StringBuilder str = new StringBuilder();
        String[] idStr = new String[idArray.length];
        boolean isTrue = false;
        for (int i = 0; i < idArray.length; i++) {
            String id = idArray[i];
            ParamsConf params = get(id);
            if (BeanUtils.isNotEmpty(params)){
                idStr[i] = params.getId();
                isTrue = true;
            }else{
                str.append(id);
                str.append("，");
            }
        }

        if (BeanUtils.isNotEmpty(idStr)){
            removeByIds(idStr);
        }

        String msg = StringUtil.isEmpty(str.toString()) ? "删除参数配置成功！"  : "部分删除失败，参数配置编码：" + str.toString() + "不存在！";

        return new CommonResult<>(isTrue,msg, str.toString());
    }
    

    @Override
    @Transactional
    public CommonResult<String> updateParamsConf(ParamsConfVo paramVo) throws Exception {
        // The id is required, but an id that matches no row returns a failure result rather than
        // throwing.
        if(BeanUtils.isEmpty(paramVo.getId())){
            throw new  RequiredException("更新参数配置失败，参数配置主键ID必填！");
        }

        ParamsConf params = baseMapper.selectById(paramVo.getId());

        if (BeanUtils.isEmpty(params)){
            return  new CommonResult(false,"更新参数配置失败，参数配置主键ID【" + paramVo.getId() + "】不存在！","");
        }

        // Partial update: each field is overwritten only when the request supplies a non-empty
        // value.
        if (StringUtil.isNotEmpty(paramVo.getName())){
            params.setName(paramVo.getName());
        }

        if (StringUtil.isNotEmpty(paramVo.getType())){
            if (!types.contains(paramVo.getType())) {
                throw new RequiredException("更新参数配置失败！参数配置类型不对，请在(风场参数：1,机组参数 :2)选择其中一个数字");
            }
            params.setType(paramVo.getType());
        }

        if (StringUtil.isNotEmpty(paramVo.getCtrType())) {

            // The untrimmed value is stored before validation. A validation failure below throws,
            // which rolls back the transaction and leaves the row unchanged.
            params.setCtlType(paramVo.getCtrType());
            String ctyType = paramVo.getCtrType().trim();
            if (!ctrTypes.contains(ctyType)) {
                throw new RequiredException("更新参数配置失败，ctrType 参数配置只能为：input：手动输入；   select：下拉框； checkbox：复选框；  radio：单选按钮；  date：日期；  number：数字；");
            }

            if ("select".equals(ctyType) ||
                    "checkbox".equals(ctyType) ||
                    "radio".equals(ctyType)
            ) {
                if (paramVo.getJson() == null) {
                    throw new RequiredException("添加参数配置失败，ctrType 参数配置类型为：select（下拉框）、 checkbox（复选框）、  radio（单选按钮）时，json参数不能为空！");
                }
                Iterator<JsonNode> elements = paramVo.getJson().elements();
                while (elements.hasNext()) {
                    JsonNode next = elements.next();
                    if(next.size() < 2 ){
                        throw new RequiredException("添加参数配置失败，ctrType 参数配置类型为：select（下拉框）、 checkbox（复选框）、  radio（单选按钮）时，json参数不能为空！");
                    }
                }
            }
            // json is written only inside the ctrType branch, so json sent without ctrType is
            // ignored.
            if(paramVo.getJson() != null && !paramVo.getJson().toString().equals("")){
                params.setJson(JsonUtil.toJson(paramVo.getJson()));
            }

        }

        update(params);

        return new CommonResult<>(true,"更新参数成功！","");
    }

    @Override
    public CommonResult<Boolean> isCodeExist(String code) throws Exception {

        // The success flag and the data both report whether the code exists, so an unused code
        // gives success false.
        ParamsConf params = baseMapper.getByCode(code);

        boolean isExist = BeanUtils.isNotEmpty(params);

        return new CommonResult<>(isExist,isExist ? "该参数配置编码已存在！" : "", isExist);
    }

    @Override
    public WfParams getWfParamsById(String wfId, String code) throws Exception {
        // Both arguments are required, and the wind farm must exist before the value lookup.
        if (StringUtil.isEmpty(wfId) || StringUtil.isEmpty(code)) {
            throw new RequiredException("风场ID或风场参数配置编码不能为空！");
        }
        WindFactory windFactory = windFactoryManager.get(wfId);

        if (BeanUtils.isEmpty(windFactory)) {
            throw new RequiredException(String.format("ID为【%s】的风场不存在！", wfId));
        }
        return this.getWfParamsByWf(windFactory, code);
    }

    private WfParams getWfParamsByWf(WindFactory windFactory, String code) {
        // The code must exist and have type "1". A unit-type code is reported as not existing.
        ParamsConf param = baseMapper.getByCode(code);
        //参数配置编码不存在 或者 参数配置类型不是风场则直接异常
        if (BeanUtils.isEmpty(param) || (BeanUtils.isNotEmpty(param) && !"1".equals(param.getType()))) {
            throw new RequiredException("风场参数配置编码【" + code + "】不存在！");
        }
        // 查询出风场最终的参数值
        WfParams wfParams = wfParamsDao.getByWfIdAndCode(windFactory.getId(), code);

        // With no stored value, returns a new WfParams holding only wfId and code. It is not
        // saved, so callers always get a non-null object.
        if (BeanUtils.isEmpty(wfParams)) {
            wfParams = new WfParams();
            wfParams.setWfId(windFactory.getId());
            wfParams.setCode(code);
        }

        return wfParams;
    }

    @Override
    public FanParams getFanParamsById(String fanId, String code) throws Exception {
        // Both arguments are required, and the unit must exist before the value lookup.
        if (StringUtil.isEmpty(fanId) || StringUtil.isEmpty(code)) {
            throw new RequiredException("机组ID或机组参数配置编码不能为空！");
        }
        FanInfo fanInfo = fanInfoManager.get(fanId);

        if (BeanUtils.isEmpty(fanInfo)) {
            throw new RequiredException(String.format("ID为【%s】的机组不存在！", fanId));
        }
        return this.getFanParamsByFan(fanInfo, code);
    }

    private FanParams getFanParamsByFan(FanInfo fanInfo, String code) {
        // The code must exist and have type "2". A wind-farm code is rejected the same way as a
        // missing one.
        ParamsConf param = baseMapper.getByCode(code);
        //参数配置编码不存在 或者 参数配置类型不是机组则直接异常
        if (BeanUtils.isEmpty(param) || (BeanUtils.isNotEmpty(param) && !"2".equals(param.getType()))) {
            throw new RequiredException("机组参数配置编码【" + code + "】不存在！");
        }
        // 查询出机组最终的参数值
        FanParams fanParams = fanParamsDao.getByFanIdAndCode(fanInfo.getId(), code);

        // Returns an unsaved FanParams carrying only fanId and code when nothing is stored.
        if (BeanUtils.isEmpty(fanParams)) {
            fanParams = new FanParams();
            fanParams.setFanId(fanInfo.getId());
            fanParams.setCode(code);
        }

        return fanParams;
    }

}
