/*
 * Exposes REST endpoints for model records, their links to units, their parameter settings and
 * their computed results, passing each request to the inherited baseService (a ModelInfoManager)
 * or to the injected managers. Endpoints that change unit links or parameters then rebuild the
 * SCADA point cache through PointSystemManager and evict the SCADA_MODEL_PARAMS key, so the next
 * reader rebuilds that entry. Model deletion evicts the same key but does not rebuild points.
 * Every eviction takes its cache from cacheManager with an empty name and the shared static
 * cacheSetting. When a manager reports false, the write endpoints answer with a failed
 * CommonResult instead of throwing.
 */
package com.alrania.cssc.model.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.cache.CacheManager;
import com.alrania.base.cache.ICache;
import com.alrania.base.cache.setting.CacheSetting;
import com.alrania.base.controller.BaseController;
import com.alrania.base.enums.ResponseErrorEnums;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.base.util.StringUtil;
import com.alrania.cssc.constants.BizCacheKeyConst;
import com.alrania.cssc.model.manager.ModelFanManager;
import com.alrania.cssc.model.manager.ModelInfoManager;
import com.alrania.cssc.model.manager.ModelParamsManager;
import com.alrania.cssc.model.model.ModelFan;
import com.alrania.cssc.model.model.ModelInfo;
import com.alrania.cssc.model.model.ModelParams;
import com.alrania.cssc.model.params.ModelFanVo;
import com.alrania.cssc.scada.manager.PointSystemManager;
import com.alrania.cssc.util.SshUtil;
import com.alrania.job.persistence.manager.SchedulerService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 业务模型 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/biz/model/modelInfo/v1/")
@Api(tags = "模型基础信息")
@ApiGroup(group = "group_biz")
public class ModelInfoController extends BaseController<ModelInfoManager, ModelInfo> {

    /**
     * Manager for the model-to-unit link records, used only by the modelFan/ endpoints.
     */
    @Resource
    ModelFanManager modelFanManager;
    /**
     * Manager for per-model parameter rows, used by the modelParams/ endpoints; changes made
     * through it are followed by cache refresh and eviction.
     */
    @Resource
    ModelParamsManager modelParamsManager;
    /**
     * Called after link or parameter changes so that the SCADA point cache is rebuilt from the new
     * configuration.
     */
    @Resource
    PointSystemManager pointSystemManager;
    @Resource
    SchedulerService schedulerService;
    /**
     * Supplies the ICache used for evictions; each call in this class passes an empty name and the
     * same cacheSetting.
     */
    @Resource
    CacheManager cacheManager;

    /**
     * Built once for the class with default settings and shared by every getCache call, so all
     * evictions here target one cache configuration.
     */
    private static final CacheSetting cacheSetting = CacheSetting.buildDefault("模型参数采集缓存");

    /**
     * 分页查询
     *
     * @param queryFilter
     * @return
     */
    @PostMapping(value = "/query", produces = "application/json; charset=utf-8")
    @ApiOperation("分页查询结果")
    public PageList<ModelInfo> query(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<ModelInfo> queryFilter) {
        // Paged query over model records; paging and filter criteria come entirely from the posted
        // QueryFilter.
        return baseService.query(queryFilter);
    }

    /**
     * Unpaged counterpart of query: the same kind of filter is applied, but all matches come back
     * in one list.
     */
    @PostMapping("/list")
    @ApiOperation(value = "模型信息列表", httpMethod = "POST", notes = "模型信息列表")
    public List<ModelInfo> list(@ApiParam(name = "queryFilter", value = "查询对象") @RequestBody QueryFilter<ModelInfo> queryFilter) throws Exception {
        return baseService.queryNoPage(queryFilter);
    }

    /**
     * 添加模型信息
     *
     * @param modelInfo
     * @return
     */
    @Override
    @PostMapping("/")
    @ApiOperation("添加模型信息的接口")
    public CommonResult<String> create(@ApiParam(name = "model", value = "模型信息") @RequestBody ModelInfo modelInfo) {
        //默认结果表未创建
        modelInfo.setResultIsCreate(0);
        //默认超级表未创建
        modelInfo.setTaosIsCreate(0);
        //默认模型文件未上传
        modelInfo.setFileIsUpload(0);
        // insertModelInfo returns the generated id, and an empty id is the only failure signal
        // checked here, answered with FAIL_OPTION and no data.
        String id = baseService.insertModelInfo(modelInfo);
        if (StringUtil.isEmpty(id)) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, null);
        }
        // The new id is returned in the data field so the client can pass it to later calls such
        // as creatTaosTable or creatResultTable, which take the model id.
        return new CommonResult<>(true, "保存成功！", id);
    }

    /**
     * 更新模型信息
     *
     * @param modelInfo
     * @return
     */
    @Override
    @PutMapping("/")
    @ApiOperation("更新模型信息")
    public CommonResult<String> updateById(@ApiParam(name = "model", value = "模型信息") @RequestBody ModelInfo modelInfo) {
        // Both a false return and an exception from updateModelInfo end as FAIL_OPTION; for an
        // exception its message replaces the fixed text. No cache key is evicted on this path.
        try {
            boolean result = baseService.updateModelInfo(modelInfo);
            if (!result) {
                return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, "更新模型信息失败");
            }
            return new CommonResult<>();
        } catch (Exception e) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, e.getMessage());
        }
    }

    /**
     * 根据id删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @ApiOperation("根据id删除")
    public CommonResult<String> deleteById(@ApiParam(name = "id", value = "实体id") @PathVariable String id) {
        // A false result returns before the cache is touched, so eviction happens only after a
        // successful delete.
        boolean result = baseService.deleteModelById(id);
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, "删除实体失败");
        }
        /**
         * 删除模型参数缓存
         */
        ICache cache = cacheManager.getCache("", cacheSetting);
        // Removing the key makes the next reader of SCADA_MODEL_PARAMS rebuild it; the point cache
        // is not refreshed on this path.
        cache.delByKey(BizCacheKeyConst.SCADA_MODEL_PARAMS);
        return new CommonResult<>();
    }

    /**
     * The body maps each id to its new sequence number, e.g. {"a": 1, "b": 2}; success is reported
     * whenever updateSequence returns, and any exception propagates to the caller.
     */
    @PostMapping(value = "/updateSequence")
    @ApiOperation(value = "修改模型排序号", httpMethod = "POST", notes = "修改模型排序号")
    public CommonResult<String> updateSequence(@ApiParam(name = "map", value = "key:机组id,value:排序号", required = true) @RequestBody HashMap<String, Integer> map) throws Exception {
        baseService.updateSequence(map);
        return new CommonResult<>("修改成功！");
    }

    /**
     * 测试远程连接
     *
     * @param host
     * @param port
     * @param username
     * @param password
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/sshIsConnected")
    @ApiOperation(value = "测试远程连接", httpMethod = "POST", notes = "测试远程连接")
    public CommonResult<String> sshIsConnected(
            @ApiParam(name = "host", value = "远程服务器IP", required = true) @RequestParam String host,
            @ApiParam(name = "port", value = "远程服务器端口", required = true) @RequestParam int port,
            @ApiParam(name = "username", value = "远程服务器登录账号", required = true) @RequestParam String username,
            @ApiParam(name = "password", value = "远程服务器登录密码", required = true) @RequestParam String password) throws Exception {
        // Only tries a connection with the supplied credentials and stores nothing; a false result
        // maps to FAIL_OPTION, while any exception escaping SshUtil propagates.
        boolean result = SshUtil.isConnected(host, port, username, password);
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, "连接失败！");
        }
        return new CommonResult<>("连接成功！");
    }

    /**
     * 创建涛思数据的模型超级表
     *
     * @param id
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/creatTaosTable")
    @ApiOperation(value = "创建涛思数据的模型超级表", httpMethod = "POST", notes = "创建涛思数据的模型超级表")
    public CommonResult<String> creatTaosTable(@ApiParam(name = "id", value = "模型id", required = true) @RequestParam String id) throws Exception {
        // Creates the Taos super table for the model with this id; the manager's boolean is the
        // only outcome checked, and exceptions propagate.
        boolean result = baseService.creatTaosTable(id);
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, "创建失败！");
        }
        return new CommonResult<>("创建成功！");
    }

    /**
     * 创建模型计算结果表
     *
     * @param id
     * @return
     * @throws Exception
     */
    @PostMapping(value = "/creatResultTable")
    @ApiOperation(value = "创建模型计算结果表", httpMethod = "POST", notes = "创建模型计算结果表")
    public CommonResult<String> creatResultTable(@ApiParam(name = "id", value = "模型id", required = true) @RequestParam String id) throws Exception {
        // Same pattern as creatTaosTable, for the model's result table.
        boolean result = baseService.creatResultTable(id);
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, "创建失败！");
        }
        return new CommonResult<>("创建成功！");
    }

    /**
     * 上传模型文件
     *
     * @param file
     * @param modelId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/importModel", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "上传模型", httpMethod = "POST", notes = "上传模型")
    public CommonResult<String> importModel(@ApiParam(name = "file", value = "上传的文件流") @RequestBody MultipartFile file,
                                            @ApiParam(name = "modelId", value = "模型ID", required = true) @RequestParam String modelId) throws Exception {
        // Sends the uploaded file for the given model through the manager's SSH upload. Failures
        // come back as CommonResult(false, ...) rather than FAIL_OPTION, and an exception's
        // message is appended to the failure text instead of propagating.
        try {
            boolean flag = baseService.uploadForSSH(file, modelId);
            if (flag) {
                return new CommonResult<>(true, "导入成功");
            }
            return new CommonResult<>(false, "导入失败");
        } catch (Exception e) {
            return new CommonResult<>(false, "导入失败：" + e.getMessage());
        }
    }

    /**
     * 根据机组获取模型信息
     *
     * @param fanCode
     * @param fanId
     * @param modelCategory
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "modelFan/queryModelByFan", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "根据机组获取模型信息", httpMethod = "POST", notes = "根据机组获取模型信息")
    public List<ModelFanVo> queryModelByFan(@ApiParam(name = "fanCode", value = "机组编码") @RequestParam String fanCode,
                                            @ApiParam(name = "fanId", value = "机组ID") @RequestParam String fanId,
                                            @ApiParam(name = "modelCategory", value = "模型类别（1：机组运算模型，2：风场运用模型）") @RequestParam(required = false) Integer modelCategory) throws Exception {
        // modelCategory is optional and reaches the manager as null when absent; per the parameter
        // text, 1 selects unit computation models and 2 wind-farm models.
        return modelFanManager.queryModelByFan(fanCode, fanId, modelCategory);
    }

    /**
     * 根据模型获取机组信息
     *
     * @param modelId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "modelFan/queryFanByModel", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "根据模型获取机组信息", httpMethod = "POST", notes = "根据模型获取机组信息")
    public List<ModelFanVo> queryFanByModel(@ApiParam(name = "modelId", value = "模型ID") @RequestParam String modelId) throws Exception {
        // Unpaged lookup of every unit linked to one model.
        return modelFanManager.queryFanByModel(modelId);
    }

    /**
     * 根据模型获取关联的机组列表
     *
     * @param queryFilter
     * @return
     */
    @RequestMapping(value = "modelFan/sliceQueryFanByModel", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "根据模型获取关联的机组列表", httpMethod = "POST", notes = "根据模型获取关联的机组列表")
    public PageList<ModelFanVo> sliceQueryFanByModel(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<ModelFan> queryFilter) {
        // Adds a condition excluding rows whose f.is_dele_ equals "1" on top of whatever the
        // client sent, so links to units marked deleted are left out of the page.
        queryFilter.addFilter("f.is_dele_", "1", QueryOP.NOT_EQUAL);
        return modelFanManager.sliceQueryFanByModel(queryFilter);
    }

    /**
     * 保存机组关联模型
     *
     * @param modelFans
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "modelFan/saveModelFans", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "保存机组关联模型", httpMethod = "POST", notes = "保存机组关联模型")
    public CommonResult<String> saveModelFans(@ApiParam(name = "modelFans", value = "机组关联模型", required = true) @RequestBody List<ModelFan> modelFans) throws Exception {
        // The manager's result is returned unchanged; the point rebuild and key eviction below run
        // after the call in either case, points first and then the parameter key.
        CommonResult<String> result = modelFanManager.saveModelFans(modelFans);
        /**
         * 更新点位缓存
         */
        pointSystemManager.saveScadaPointCache();
        /**
         * 删除计算参数缓存
         */
        ICache cache = cacheManager.getCache("", cacheSetting);
        cache.delByKey(BizCacheKeyConst.SCADA_MODEL_PARAMS);
        return result;
    }

    /**
     * 删除模型与机组关联
     *
     * @param ids
     * @return
     * @throws Exception
     */
    @DeleteMapping("modelFan/deleteModelFans")
    @ApiOperation(value = "删除模型与机组关联", httpMethod = "POST", notes = "删除模型与机组关联")
    public CommonResult<String> deleteModelFans(@ApiParam(name = "ids", value = "实体集合") @RequestParam String... ids) throws Exception {
        // Spring binds repeated or comma-separated ids parameters into the varargs array, which is
        // wrapped as a list for removeByIds. A false result returns before any cache work.
        boolean result = modelFanManager.removeByIds(Arrays.asList(ids));
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, "删除实体失败");
        }
        /**
         * 更新点位缓存
         */
        pointSystemManager.saveScadaPointCache();
        /**
         * 删除计算参数缓存
         */
        ICache cache = cacheManager.getCache("", cacheSetting);
        // Same eviction as in saveModelFans, done only after a successful removal.
        cache.delByKey(BizCacheKeyConst.SCADA_MODEL_PARAMS);
        return new CommonResult<>();
    }

    /**
     * 分页查询模型参数配置列表
     *
     * @param queryFilter
     * @return
     */
    @RequestMapping(value = "modelParams/sliceQueryParamByModel", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "分页查询模型参数配置列表", httpMethod = "POST", notes = "分页查询模型参数配置列表")
    public PageList<ModelParams> sliceQueryParamByModel(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<ModelParams> queryFilter) {
        // Paged query over parameter rows through the parameter manager's generic query; unlike
        // sliceQueryFanByModel, no extra filter is added.
        return modelParamsManager.query(queryFilter);
    }

    /**
     * 查询模型参数配置列表
     *
     * @param queryFilter
     * @return
     */
    @RequestMapping(value = "modelParams/queryParamByModel", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "查询模型参数配置列表", httpMethod = "POST", notes = "查询模型参数配置列表")
    public List<ModelParams> queryParamByModel(@ApiParam(name = "queryFilter", value = "查询信息") @RequestBody QueryFilter<ModelParams> queryFilter) {
        // Unpaged variant of sliceQueryParamByModel using the same filter type.
        return modelParamsManager.queryNoPage(queryFilter);
    }

    /**
     * 添加模型参数配置信息
     *
     * @param modelParams
     * @return
     */
    @PostMapping("modelParams/")
    @ApiOperation("添加模型参数配置信息")
    public CommonResult<String> insertModelParams(@ApiParam(name = "model", value = "模型参数配置") @RequestBody ModelParams modelParams) {
        // On a false insert the response is FAIL_OPTION with no data, and no cache is touched.
        boolean result = modelParamsManager.insertModelParams(modelParams);
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, null);
        }
        // Cache work runs only when paramClass is exactly "Scada"; the literal-first equals makes
        // a null class skip it without an exception, and other classes leave both caches as they
        // are.
        if ("Scada".equals(modelParams.getParamClass())) {
            /**
             * 更新点位缓存
             */
            pointSystemManager.saveScadaPointCache();
            /**
             * 删除计算参数缓存
             */
            ICache cache = cacheManager.getCache("", cacheSetting);
            cache.delByKey(BizCacheKeyConst.SCADA_MODEL_PARAMS);
        }
        return new CommonResult<>();
    }

    /**
     * 批量添加模型参数配置信息
     *
     * @param modelParamsList
     * @return
     */
    @PostMapping("modelParams/insertBatch")
    @ApiOperation("批量添加模型参数配置信息")
    public CommonResult<String> insertBatchModelParams(@ApiParam(name = "modelParamsList", value = "模型参数集合", required = true) @RequestBody List<ModelParams> modelParamsList) {
        // After a successful batch insert the caches are refreshed without checking each row's
        // paramClass, unlike the single insert.
        boolean result = modelParamsManager.insertBatchModelParams(modelParamsList);
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, null);
        }
        /**
         * 更新点位缓存
         */
        pointSystemManager.saveScadaPointCache();
        /**
         * 删除计算参数缓存
         */
        ICache cache = cacheManager.getCache("", cacheSetting);
        cache.delByKey(BizCacheKeyConst.SCADA_MODEL_PARAMS);
        return new CommonResult<>();
    }

    /**
     * 更新模型参数配置信息
     *
     * @param modelParams
     * @return
     */
    @PutMapping("modelParams/")
    @ApiOperation("更新模型参数配置信息")
    public CommonResult<String> updateModelParams(@ApiParam(name = "model", value = "模型参数配置信息") @RequestBody ModelParams modelParams) {
        // Like the single insert, only a "Scada" paramClass in the request body triggers the point
        // rebuild and eviction.
        boolean result = modelParamsManager.updateModelParams(modelParams);
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, "更新模型参数配置失败");
        }
        if ("Scada".equals(modelParams.getParamClass())) {
            /**
             * 更新点位缓存
             */
            pointSystemManager.saveScadaPointCache();
            /**
             * 删除计算参数缓存
             */
            ICache cache = cacheManager.getCache("", cacheSetting);
            cache.delByKey(BizCacheKeyConst.SCADA_MODEL_PARAMS);
        }
        return new CommonResult<>();
    }

    /**
     * 根据id查询模型参数配置信息
     *
     * @param id
     * @return
     */
    @GetMapping("modelParams/{id}")
    @ApiOperation("根据id查询模型参数配置信息")
    public ModelParams getModelParamsById(@ApiParam(name = "id", value = "实体id") @PathVariable String id) {
        // Returns the row itself rather than a CommonResult wrapper.
        return modelParamsManager.getById(id);
    }

    /**
     * 删除模型参数配置
     *
     * @param ids
     * @return
     * @throws Exception
     */
    @DeleteMapping("modelParams/deleteModelParams")
    @ApiOperation(value = "删除模型参数配置", httpMethod = "POST", notes = "删除模型参数配置")
    public CommonResult<String> deleteModelParams(@ApiParam(name = "ids", value = "实体集合") @RequestParam String... ids) throws Exception {
        // Every successful delete refreshes both caches, since the classes of the removed rows are
        // not read here.
        boolean result = modelParamsManager.removeByIds(Arrays.asList(ids));
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, "删除实体失败");
        }
        /**
         * 更新点位缓存
         */
        pointSystemManager.saveScadaPointCache();
        /**
         * 删除计算参数缓存
         */
        ICache cache = cacheManager.getCache("", cacheSetting);
        cache.delByKey(BizCacheKeyConst.SCADA_MODEL_PARAMS);
        return new CommonResult<>();
    }

    /**
     * Same contract as updateSequence, but the id-to-number map is applied to parameter rows
     * through modelParamsManager.
     */
    @PostMapping(value = "modelParams/updateSequence")
    @ApiOperation(value = "修改排序号", httpMethod = "POST", notes = "修改排序号")
    public CommonResult<String> updateModelParamsSequence(@ApiParam(name = "map", value = "key:机组id,value:排序号", required = true) @RequestBody HashMap<String, Integer> map) throws Exception {
        modelParamsManager.updateSequence(map);
        return new CommonResult<>("修改成功！");
    }

    /**
     * 计算结果查询
     *
     * @param modelId
     * @param queryFilter
     * @return
     */
    @RequestMapping(value = "modelResult/sliceQueryModelResult", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "分页查询模型计算结果", httpMethod = "POST", notes = "分页查询模型计算结果")
    public Object sliceQueryModelResult(@ApiParam(name = "modelId", value = "模型ID") @RequestParam String modelId, @ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter queryFilter) throws Exception {
        // The QueryFilter has no type argument and the return type is Object, so the manager
        // decides for modelId which results are read and what shape the response has.
        return baseService.sliceQueryModelResult(modelId,queryFilter);
    }
}
