/*
 * Maintains the links between business systems and data-collection points, and publishes the
 * resulting key lists to a cache and a message queue. Both the direct insert and the spreadsheet
 * import validate the system, the config type and that type's required field. They then delete
 * matching links, insert links for points that exist, and call saveScadaPointCache. Deleting by
 * system also rebuilds the cache. The rebuild reads config types 1 and 3 through the DAO, stores a
 * global map and a per-system map as JSON under fixed keys, and then sends a message naming each
 * system's queue.
 */
package com.alrania.cssc.scada.manager.impl;

import com.alrania.base.cache.CacheManager;
import com.alrania.base.cache.ICache;
import com.alrania.base.cache.setting.CacheSetting;
import com.alrania.base.exception.RequiredException;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.JsonUtil;
import com.alrania.base.util.StringUtil;
import com.alrania.cssc.base.manager.PointInfoManager;
import com.alrania.cssc.base.manager.SystemInfoManager;
import com.alrania.cssc.base.model.PointInfo;
import com.alrania.cssc.base.model.SystemInfo;
import com.alrania.cssc.scada.dao.PointSystemDao;
import com.alrania.cssc.scada.manager.PointSystemManager;
import com.alrania.cssc.scada.model.PointSystem;
import com.alrania.cssc.scada.params.PointSystemDataVo;
import com.alrania.poi.util.ExcelUtil;
import com.alrania.rabbitmq.config.RabbitMqTemplate;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * 业务系统与采集配置关系表 接口实现类。
 *
 */
@Service
public class PointSystemManagerImpl extends BaseManagerImpl<PointSystemDao, PointSystem> implements PointSystemManager {
    @Resource
    PointInfoManager pointInfoManager;
    @Resource
    PointSystemDao pointSystemDao;
    @Resource
    SystemInfoManager systemInfoManager;

    @Autowired
    private RabbitMqTemplate rabbitMqTemplate;

    @Resource
    CacheManager cacheManager;


    /**
     * Shared by every cache lookup in saveScadaPointCache, so all reads and writes of the point
     * keys use this one cache configuration.
     */
    private static final CacheSetting cacheSetting = CacheSetting.buildDefault("scada采集配置缓存");


    @Override
    public PageList<PointSystem> queryPointSystemPage(QueryFilter<PointSystem> queryFilter) {
        PageBean pageBean = queryFilter.getPageBean();
        // The page position comes from the filter's PageBean, and the filter's conditions are
        // turned into a wrapper against the PointSystem model class. The mapper's page result is
        // wrapped into a PageList.
        IPage<PointSystem> result = baseMapper.queryPage(convert2IPage(pageBean), convert2Wrapper(queryFilter, currentModelClass()));
        return new PageList<>(result);
    }

    @Override
    @Transactional
    public CommonResult<String> insertPointSystem(String sysId, Integer configType, String lineId, String fanType, List<String> pointIdList) {
        // Validation depends on the config type: type 2 requires a line ID, type 3 requires a fan
        // type, and any other type needs neither. Each failure throws RequiredException before any
        // write happens.
        if (StringUtil.isEmpty(sysId)) {
            throw new RequiredException("添加采集配置失败，业务系统ID不能为空！");
        }
        if (BeanUtils.isEmpty(configType)) {
            throw new RequiredException("添加采集配置失败，配置类型不能为空！");
        }
        if (configType == 2) {
            if (StringUtil.isEmpty(lineId)) {
                throw new RequiredException("添加采集配置失败，线路ID不能为空！");
            }
        } else if (configType == 3) {
            if (StringUtil.isEmpty(fanType)) {
                throw new RequiredException("添加采集配置失败，机组类型不能为空！");
            }
        }

        //先删除已存在数据
        QueryWrapper<PointSystem> queryWrapper = new QueryWrapper();
        queryWrapper.eq("SYS_ID_", sysId);
        queryWrapper.eq("CONFIG_TYPE_", configType);
        // The line and fan conditions are added only when those values are non-empty. A call
        // without them therefore deletes across every line or fan type for this system, type and
        // point set.
        queryWrapper.eq(StringUtil.isNotEmpty(lineId), "LINE_ID_", lineId);
        queryWrapper.eq(StringUtil.isNotEmpty(fanType), "FAN_TYPE_", fanType);
        queryWrapper.in("POINT_ID_", pointIdList);
        // Deleting before inserting means re-submitting the same point IDs replaces their links
        // instead of duplicating them.
        this.baseMapper.delete(queryWrapper);


        boolean result;
        List<PointSystem> list = new ArrayList<>();
        PointInfo pointInfo;
        //无效点ID
        List<String> pid = new ArrayList<>();
        // Only IDs that resolve through pointInfoManager become links, and each link copies that
        // point's variable name. Unknown IDs go to pid; for example, ["p1","x9"] with only p1
        // existing saves one link and reports x9 in the message.
        for (String pointId : pointIdList) {
            pointInfo = pointInfoManager.get(pointId);
            if (BeanUtils.isNotEmpty(pointInfo)) {
                PointSystem pointSystem = new PointSystem();
                pointSystem.setSysId(sysId);
                pointSystem.setFanType(fanType);
                pointSystem.setPointId(pointId);
                pointSystem.setLineId(lineId);
                pointSystem.setConfigType(configType);
                pointSystem.setVarName(pointInfo.getVarName());
                list.add(pointSystem);
            } else {
                pid.add(pointId);
            }
        }
        // The cache rebuild and broadcast happen only when the batch save reports success.
        // Otherwise a failure result is returned and nothing is published.
        result = this.saveBatch(list);
        if (result) {
            saveScadaPointCache();
            //存在无效点位ID则返回
            if (BeanUtils.isNotEmpty(pid)) {
                return new CommonResult(true, "保存成功！但是点位id：【" + pid.toString() + "】不存在！");
            }
            return new CommonResult(true, "保存成功！");
        } else {
            return new CommonResult(false, "保存失败！");
        }
    }

    @Override
    @Transactional
    public boolean deletePointSystemBySysID(String sysId) {
        if (StringUtil.isEmpty(sysId)) {
            throw new RequiredException("删除采集配置失败，业务系统ID不能为空！");
        }
        QueryWrapper<PointSystem> queryWrapper = new QueryWrapper();
        queryWrapper.eq("SYS_ID_", sysId);
        // delete returns the number of rows removed, so zero matches still counts as success. The
        // cache is rebuilt and true is returned even when the system had no links.
        Integer result = baseMapper.delete(queryWrapper);
        if (null != result && result >= 0) {
            saveScadaPointCache();
        }
        return null != result && result >= 0;
    }

    @Override
    public List<Map<String, Object>> qureyAllKeys() {
        // Passes an empty system ID and a null config type to getGatherKeys and returns its rows
        // unchanged.
        return pointSystemDao.getGatherKeys("", null);
    }

    @Override
    public Map<String, Object> qureyKeysGroupBySystem() {
        List<SystemInfo> systemInfoList = systemInfoManager.list();
        if (BeanUtils.isNotEmpty(systemInfoList)) {
            Map<String, Object> result = new HashMap<>();
            for (SystemInfo systemInfo : systemInfoList) {
                //根据系统ID，采集配置类型，分组查询
                Map<String, Map<String, List<String>>> allPointSysMap = new HashMap<>();
                //风机分类点位
                Map<String, List<String>> windSysMap = new HashMap<>();
                // Type 1 rows fill the "wind" entry and type 3 rows fill the "fan" entry. Each
                // entry holds index-aligned "keys" and "names" lists read from the keystr and
                // point_name_ columns, so keys[i] is named by names[i]. A row lacking either
                // column throws NullPointerException at toString.
                List<Map<String, Object>> sysWindList = pointSystemDao.getGatherKeys(systemInfo.getId(), 1);
                if (sysWindList != null && sysWindList.size() > 0) {
                    List<String> keys = new ArrayList<>();
                    List<String> keysName = new ArrayList<>();
                    for (Map<String, Object> map : sysWindList) {
                        String key = map.get("keystr").toString();
                        String name = map.get("point_name_").toString();
                        keys.add(key);
                        keysName.add(name);
                    }
                    windSysMap.put("keys", keys);
                    windSysMap.put("names", keysName);
                }

                //机组分类点位
                Map<String, List<String>> fanSysMap = new HashMap<>();
                List<Map<String, Object>> sysFanList = pointSystemDao.getGatherKeys(systemInfo.getId(), 3);
                if (sysFanList != null && sysFanList.size() > 0) {
                    List<String> keys = new ArrayList<>();
                    List<String> keysName = new ArrayList<>();
                    for (Map<String, Object> map : sysFanList) {
                        String key = map.get("keystr").toString();
                        String name = map.get("point_name_").toString();
                        keys.add(key);
                        keysName.add(name);
                    }
                    fanSysMap.put("keys", keys);
                    fanSysMap.put("names", keysName);
                }

                if (BeanUtils.isNotEmpty(windSysMap)) {
                    allPointSysMap.put("wind", windSysMap);
                }
                if (BeanUtils.isNotEmpty(fanSysMap)) {
                    allPointSysMap.put("fan", fanSysMap);
                }
                if (BeanUtils.isNotEmpty(allPointSysMap)) {
                    //系统code
                    result.put("hz." + systemInfo.getSysCode() + ".scada", allPointSysMap);
                }
            }
            return result;
        }
        return null;
    }

    @Override
    public void saveScadaPointCache() {
        //所有点位放入缓存
        ICache cache = cacheManager.getCache("", cacheSetting);
        Map<String, Map<String, List<String>>> allPointMap = new HashMap<>();

        //风机分类点位
        List<Map<String, Object>> windList = pointSystemDao.getGatherKeys("", 1);
        Map<String, List<String>> windPointMap = new HashMap<>();
        if (windList != null && windList.size() > 0) {
            List<String> keys = new ArrayList<>();
            List<String> keysName = new ArrayList<>();
            for (Map<String, Object> map : windList) {
                String key = map.get("keystr").toString();
                String name = map.get("point_name_").toString();
                keys.add(key);
                keysName.add(name);
            }
            windPointMap.put("keys", keys);
            windPointMap.put("names", keysName);
        }
        //机组分类点位
        List<Map<String, Object>> fanList = pointSystemDao.getGatherKeys("", 3);
        Map<String, List<String>> fanPointMap = new HashMap<>();
        List<String> allKeys = new ArrayList<>();
        List<String> allKeysName = new ArrayList<>();
        if (fanList != null && fanList.size() > 0) {
            for (Map<String, Object> map : fanList) {
                String key = map.get("keystr").toString();
                String name = map.get("point_name_").toString();
                allKeys.add(key);
                allKeysName.add(name);
            }
        }
        //追加机型模型参数
        List<Map<String, Object>> fanModelParamList = pointSystemDao.getModelScadaParams();
        if (fanModelParamList != null && fanModelParamList.size() > 0) {
            for (Map<String, Object> paramMap : fanModelParamList) {
                String paramKey = paramMap.get("keystr").toString();
                String paramName = paramMap.get("param_name_").toString();
                if (!allKeys.contains(paramKey)) {
                    allKeys.add(paramKey);
                    allKeysName.add(paramName);
                }
            }
        }
        if (allKeys != null && allKeys.size() > 0) {
            fanPointMap.put("keys", allKeys);
            fanPointMap.put("names", allKeysName);
        }

        allPointMap.put("wind", windPointMap);
        allPointMap.put("fan", fanPointMap);
        // The old value is deleted before the new JSON is written, and the 0L expiry is what the
        // existing comment describes as never expiring.
        cache.delByKey("BIZ:SCADA:POINT:ALL");
        //设置缓存永不过期
        cache.put("BIZ:SCADA:POINT:ALL", JsonUtil.toJsonString(allPointMap), 0L);


        //系统点位放入缓存
        cache.delByKey("BIZ:SCADA:POINT:SYSTEM");
        List<SystemInfo> systemInfoList = systemInfoManager.list();
        List<String> queueNameList = new ArrayList<>();
        if (BeanUtils.isNotEmpty(systemInfoList)) {
            Map<String, Object> result = new HashMap<>();
            for (SystemInfo systemInfo : systemInfoList) {
                // Queue names are collected only for systems with a non-empty code, while the map
                // below is built for every system.
                if (StringUtil.isNotEmpty(systemInfo.getSysCode())) {
                    queueNameList.add("hz." + systemInfo.getSysCode() + ".scada");
                }
                //根据系统ID，采集配置类型，分组查询
                Map<String, Map<String, List<String>>> allPointSysMap = new HashMap<>();
                //风机分类点位
                Map<String, List<String>> windSysMap = new HashMap<>();
                List<Map<String, Object>> sysWindList = pointSystemDao.getGatherKeys(systemInfo.getId(), 1);
                if (sysWindList != null && sysWindList.size() > 0) {
                    List<String> keys = new ArrayList<>();
                    List<String> keysName = new ArrayList<>();
                    for (Map<String, Object> map : sysWindList) {
                        String key = map.get("keystr").toString();
                        String name = map.get("point_name_").toString();
                        keys.add(key);
                        keysName.add(name);
                    }
                    windSysMap.put("keys", keys);
                    windSysMap.put("names", keysName);
                }

                //机组分类点位
                Map<String, List<String>> fanSysMap = new HashMap<>();
                List<Map<String, Object>> sysFanList = pointSystemDao.getGatherKeys(systemInfo.getId(), 3);
                List<String> sysKeys = new ArrayList<>();
                List<String> sysKeysName = new ArrayList<>();
                if (sysFanList != null && sysFanList.size() > 0) {
                    for (Map<String, Object> map : sysFanList) {
                        String key = map.get("keystr").toString();
                        String name = map.get("point_name_").toString();
                        sysKeys.add(key);
                        sysKeysName.add(name);
                    }
                }

                //追加机型模型参数,仅限Wind平台
                if ("WindPlat".equals(systemInfo.getSysCode())) {
                    if (fanModelParamList != null && fanModelParamList.size() > 0) {
                        for (Map<String, Object> paramMap : fanModelParamList) {
                            String paramKey = paramMap.get("keystr").toString();
                            String paramName = paramMap.get("param_name_").toString();
                            if (!sysKeys.contains(paramKey)) {
                                sysKeys.add(paramKey);
                                sysKeysName.add(paramName);
                            }
                        }
                    }
                }
                if (sysKeys != null && sysKeys.size() > 0) {
                    fanSysMap.put("keys", sysKeys);
                    fanSysMap.put("names", sysKeysName);
                }

                if (BeanUtils.isNotEmpty(windSysMap)) {
                    allPointSysMap.put("wind", windSysMap);
                }
                if (BeanUtils.isNotEmpty(fanSysMap)) {
                    allPointSysMap.put("fan", fanSysMap);
                }
                if (BeanUtils.isNotEmpty(allPointSysMap)) {
                    //系统code
                    result.put("hz." + systemInfo.getSysCode() + ".scada", allPointSysMap);
                }
            }
            cache.put("BIZ:SCADA:POINT:SYSTEM", JsonUtil.toJsonString(result), 0L);
        }
        // The broadcast goes out whether or not any system exists. It carries code 200, the
        // current time in milliseconds, and a "data" array of queue names when any were collected.
        // If converting that list throws IOException, the stack trace is printed and the message
        // is sent without data.
        ObjectNode obj = JsonUtil.getMapper().createObjectNode();
        obj.put("code", 200);
        if (queueNameList != null && queueNameList.size() > 0) {
            try {
                obj.put("data", JsonUtil.listToArrayNode(queueNameList));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        obj.put("time", new Date().getTime());
        // Published to exchange "exchange.hz" with routing key "scada.point.msg", after both cache
        // keys have been written.
        rabbitMqTemplate.sendNotTTLMessage("exchange.hz", "scada.point.msg", obj);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult<String> importData(String sysId, Integer configType, String lineId, String fanType, MultipartFile file) {
        // Uses the same validation and delete-then-insert steps as insertPointSystem, but the
        // point IDs come from spreadsheet rows matched by variable name. rollbackFor = Exception
        // also rolls back on checked exceptions.
        if (StringUtil.isEmpty(sysId)) {
            throw new RequiredException("添加采集配置失败，业务系统ID不能为空！");
        }
        if (BeanUtils.isEmpty(configType)) {
            throw new RequiredException("添加采集配置失败，配置类型不能为空！");
        }
        if (configType == 2) {
            if (StringUtil.isEmpty(lineId)) {
                throw new RequiredException("添加采集配置失败，线路ID不能为空！");
            }
        } else if (configType == 3) {
            if (StringUtil.isEmpty(fanType)) {
                throw new RequiredException("添加采集配置失败，机组类型不能为空！");
            }
        }

        List<PointSystemDataVo> list = ExcelUtil.readExcel(PointSystemDataVo.class, file);
        ArrayList<PointInfo> pointInfos = new ArrayList<>();
        ArrayList<String> noneVarName = new ArrayList<>();
        for (PointSystemDataVo pointSystemDataVo : list) {
            // Rows with an empty variable name are skipped without a report. Names that match no
            // point are listed in the result message.
            if (StringUtils.isNotEmpty(pointSystemDataVo.getVarName())) {
                //按变量名查询点位
                QueryWrapper<PointInfo> pointInfoQueryWrapper = new QueryWrapper();
                pointInfoQueryWrapper.eq("var_name_", pointSystemDataVo.getVarName());
                PointInfo pointInfo = pointInfoManager.getOne(pointInfoQueryWrapper);
                if (pointInfo != null) {
                    pointInfos.add(pointInfo);
                } else {
                    //点位不存在
                    noneVarName.add(pointSystemDataVo.getVarName());
                }

            }
        }
        // Joining the distinct IDs and splitting them again yields a deduplicated ID list; for
        // example, matches p1, p2, p1 give "p1,p2" and then [p1, p2]. When nothing matched, the
        // joined string is empty and the split yields a one-element list.
        String ids = pointInfos.stream().map(PointInfo::getId).distinct().collect(Collectors.joining(","));
        List<String> pointIdList = Arrays.asList(ids.split(","));
        //先删除已存在数据
        QueryWrapper<PointSystem> queryWrapper = new QueryWrapper();
        queryWrapper.eq("SYS_ID_", sysId);
        queryWrapper.eq("CONFIG_TYPE_", configType);
        queryWrapper.eq(StringUtil.isNotEmpty(lineId), "LINE_ID_", lineId);
        queryWrapper.eq(StringUtil.isNotEmpty(fanType), "FAN_TYPE_", fanType);
        queryWrapper.in("POINT_ID_", pointIdList);
        this.baseMapper.delete(queryWrapper);
        //插入数据
        boolean result;
        List<PointSystem> listPointSystem = new ArrayList<>();
        PointInfo pointInfo;
        for (String pointId : pointIdList) {
            // Each ID is fetched again here, and only points found become links, with the same
            // fields as in insertPointSystem.
            pointInfo = pointInfoManager.get(pointId);
            if (BeanUtils.isNotEmpty(pointInfo)) {
                PointSystem pointSystem = new PointSystem();
                pointSystem.setSysId(sysId);
                pointSystem.setFanType(fanType);
                pointSystem.setPointId(pointId);
                pointSystem.setLineId(lineId);
                pointSystem.setConfigType(configType);
                pointSystem.setVarName(pointInfo.getVarName());
                listPointSystem.add(pointSystem);
            }
        }
        // As in insertPointSystem, only a successful batch save rebuilds the cache and broadcasts.
        // The success message lists the unmatched variable names, not IDs.
        result = this.saveBatch(listPointSystem);
        if (result) {
            saveScadaPointCache();
            //存在无效点位则返回
            if (BeanUtils.isNotEmpty(noneVarName)) {
                return new CommonResult(true, "保存成功！但是点位：【" + noneVarName.toString() + "】不存在！");
            }
            return new CommonResult(true, "保存成功！");
        } else {
            return new CommonResult(false, "保存失败！");
        }
    }
}
