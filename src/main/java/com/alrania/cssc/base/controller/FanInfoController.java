/*
 * Exposes REST endpoints under /biz/base/fanInfo/v1/ for fan unit records, each handler delegating
 * to the inherited baseService (a FanInfoManager) and turning its boolean outcome into a
 * CommonResult. The paged query hides rows flagged in is_dele_ before delegating. After a
 * successful single update or single-id delete, the SCADA point cache is rebuilt through
 * PointSystemManager and the cached model parameters are evicted, in that order. Create and batch
 * delete do neither. The two sequence endpoints take a map from fan id to order number.
 */
package com.alrania.cssc.base.controller;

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
import com.alrania.cssc.base.manager.FanInfoManager;
import com.alrania.cssc.base.model.FanInfo;
import com.alrania.cssc.base.params.FanInfoVo;
import com.alrania.cssc.constants.BizCacheKeyConst;
import com.alrania.cssc.scada.manager.PointSystemManager;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/biz/base/fanInfo/v1/")
@Api(tags = "机组基础信息")
@ApiGroup(group = "group_biz")
public class FanInfoController extends BaseController<FanInfoManager, FanInfo> {

    /**
     * Used only after a successful update or single-id delete, to rebuild the SCADA point cache
     * from the changed fan data.
     */
    @Resource
    PointSystemManager pointSystemManager;

    @Resource
    CacheManager cacheManager;

    /**
     * Built once when the class loads and shared by both eviction paths, so they resolve the same
     * cache that SCADA_MODEL_PARAMS is stored in.
     */
    private static final CacheSetting cacheSetting = CacheSetting.buildDefault("模型参数采集缓存");

    @PostMapping(value = "/queryFanInfo", produces = {"application/json; charset=utf-8"})
    @ApiOperation("分页查询结果")
    public PageList<FanInfoVo> queryFanInfo(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<FanInfo> queryFilter) {
        // Excludes rows whose is_dele_ column equals "1"; the "f." qualifier must match the table
        // alias in the manager's query. The filter is added to the caller's filter object itself.
        queryFilter.addFilter("f.is_dele_","1", QueryOP.NOT_EQUAL);
        return baseService.queryFanInfo(queryFilter);
    }

    @Override
    @PostMapping("/")
    @ApiOperation("添加机组信息的接口")
    public CommonResult<String> create(@ApiParam(name = "model", value = "机组信息") @RequestBody FanInfo fanInfo) {
        // A false result is reported as FAIL_OPTION with no message; no cache refresh follows an
        // insert.
        boolean result = baseService.insertFanInfo(fanInfo);
        if (!result) {
            return new CommonResult(ResponseErrorEnums.FAIL_OPTION,null);
        }
        return new CommonResult();
    }

    @Override
    @PutMapping("/")
    @ApiOperation("更新机组信息")
    public CommonResult<String> updateById(@ApiParam(name = "model", value = "机组信息") @RequestBody FanInfo fanInfo) {
        boolean result = baseService.updateFanInfo(fanInfo);
        if (!result) {
            // Returning here skips the cache refresh below, so a failed update leaves both caches
            // untouched.
            return new CommonResult(ResponseErrorEnums.FAIL_OPTION,"新机组信息失败");
        }
        // The point cache is rebuilt before the model-parameter entry is evicted, so the next read
        // of SCADA_MODEL_PARAMS reloads against the refreshed points.
        pointSystemManager.saveScadaPointCache();
        ICache cache = cacheManager.getCache("", cacheSetting);
        cache.delByKey(BizCacheKeyConst.SCADA_MODEL_PARAMS);
        return new CommonResult();
    }


    @DeleteMapping("/{id}")
    @ApiOperation("根据id删除")
    public CommonResult<String> deleteById(@ApiParam(name = "id", value = "实体id") @PathVariable String id) {
        boolean result = baseService.removeById(id);
        if (!result) {
            // As in updateById, a failed removal returns before the point cache is rebuilt or the
            // entry is evicted.
            return new CommonResult(ResponseErrorEnums.FAIL_OPTION,"删除实体失败");
        }
        pointSystemManager.saveScadaPointCache();
        ICache cache = cacheManager.getCache("", cacheSetting);
        cache.delByKey(BizCacheKeyConst.SCADA_MODEL_PARAMS);
        return new CommonResult();
    }

    @DeleteMapping("/")
    @ApiOperation("根据id集合批量删除")
    public CommonResult<String> deleteByIds(@ApiParam(name = "ids", value = "实体集合") @RequestParam String... ids) {
        // Spring fills ids from repeated ids parameters or from one comma-separated value. The
        // request is rejected if ids is absent, because the parameter is required by default. No
        // cache refresh or eviction follows a batch delete.
        boolean result = baseService.removeByIds(Arrays.asList(ids));
        if (!result) {
            return new CommonResult(ResponseErrorEnums.FAIL_OPTION,"删除实体失败");
        }
       return new CommonResult();
    }

    @PostMapping("/list")
    @ApiOperation(value = "机组信息列表", httpMethod = "POST", notes = "机组信息列表")
    public List<FanInfo> list(@ApiParam(name = "queryFilter", value = "查询对象") @RequestBody QueryFilter<FanInfo> queryFilter) throws Exception {
        // Returns every match without paging and without the is_dele_ filter that queryFanInfo
        // adds.
        return baseService.queryNoPage(queryFilter);
    }

    @PostMapping("/updateFanSequence")
    @ApiOperation(value = "修改机组排序号", httpMethod = "POST", notes = "修改机组排序号")
    public CommonResult<String> updateFanSequence(@ApiParam(name = "map", value = "key:机组id,value:排序号", required = true) @RequestBody HashMap<String, Integer> map) throws Exception {
        // The response always reports success once this returns; a failure reaches the caller only
        // as a thrown exception.
        baseService.updateSequence(map);
        return new CommonResult("修改成功！");
    }

    @PostMapping("/updateFanLineSequence")
    @ApiOperation(value = "修改机组环线排序号", httpMethod = "POST", notes = "修改机组环线排序号")
    @ApiImplicitParam(name = "map", value = "key:机组id,value:机组环线排序号", required = true)
    public CommonResult<String> updateFanLineSequence(@RequestBody HashMap<String, Integer> map) throws Exception {
        // Same contract as updateFanSequence, but the values are ring-line order numbers.
        baseService.updateFanLineSequence(map);
        return new CommonResult("修改成功！");
    }

    @GetMapping("/getByCode")
    @ApiOperation("根据code查询实体")
    public FanInfo getByCode(@ApiParam(name = "code", value = "实体编码") @RequestParam String code) {
        // Looks a fan up by its code rather than its id, returning whatever the manager finds.
        return baseService.getByFanCode(code);
    }

}
