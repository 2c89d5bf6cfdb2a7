package com.alrania.cssc.scada.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.scada.model.PointSystem;

import java.util.List;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 风电分机组KEY 描述服务类
 * </p>
 *
 */
public interface PointSystemManager extends BaseManager<PointSystem> {
    /**
     * 风电机组分机型KEY描述 分页查询
     * @param filter
     * @return
     */
    PageList<PointSystem> queryPointSystemPage(QueryFilter<PointSystem> filter);

    /**
     * 风电机组分机型KEY描述，添加一个机组
     * @param sysId
     * @param configType
     * @param lineId
     * @param fanType
     * @return
     */
    CommonResult<String> insertPointSystem(String sysId, Integer configType, String lineId, String fanType,List<String> pointIdList);

    /**
     * 根据系统编号删除整台机组
     * @param sysId 系统编号
     * @return
     */
    boolean deletePointSystemBySysID(String sysId);

    /**
     * 查询所有的KEY
     * @return
     */
    List<Map<String, Object>> qureyAllKeys();

    /**
     * 按三个系统（供能系统、风机气象、控制系统）分组获取KEY，
     * @return
     */
    Map<String, Object> qureyKeysGroupBySystem();

    /**
     * 缓存风机KEY 到redis
     */
    void saveScadaPointCache();

    /**
     * Imports from the uploaded file for sysId, configType, lineId and fanType; the outcome is returned as
     * a CommonResult.
     */
    CommonResult<String> importData(String sysId,Integer configType,String lineId,String fanType,MultipartFile file);
}
