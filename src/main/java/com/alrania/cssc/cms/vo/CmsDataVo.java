/*
 * Builds a view object from a stored collection record. Scalar fields are copied directly, and
 * each sensor-group field, held as a JSON string, becomes a list of maps. getVo drives the
 * conversion and calls jsonToMap once for each of the eight sensor groups.
 */
package com.alrania.cssc.cms.vo;

import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONUtil;

import com.alrania.cssc.cms.model.CmsData;

import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Data;

import org.apache.commons.lang.StringUtils;

/**
 * @description 机组采集数据 常规数据VO
 */
@Data
public class CmsDataVo {
    private String id;
    @ApiModelProperty(value = "采集时间戳")
    private Long collTimeStamp;
    @ApiModelProperty(value = "采集时间(标准格式)")
    private LocalDateTime collTime;
    @ApiModelProperty(value = "采集机组的编码")
    private String fanCode;
    @ApiModelProperty(value = "风机总状态")
    private String fanState;
    /**
     * Each sensor-group list holds one map per JSON object parsed from the matching CmsData string
     * field, and is empty rather than null when that field is blank.
     */
    @ApiModelProperty(value = "传动链振动")
    private List<Map> driveChain;
    @ApiModelProperty(value = "塔基倾角")
    private List<Map> towerBaseObliquity;
    @ApiModelProperty(value = "机舱倾角")
    private List<Map> engineRoomObliquity;
    @ApiModelProperty(value = "叶片振动")
    private List<Map> bladeVibration;
    @ApiModelProperty(value = "叶片应力")
    private List<Map> bladeStress;
    @ApiModelProperty(value = "螺栓预紧力监测")
    private List<Map> boltComponent;
    @ApiModelProperty(value = "塔筒晃度")
    private List<Map> towerSway;
    @ApiModelProperty(value = "油液传感器")
    private List<Map> oil;
    @ApiModelProperty(value = "入库时间")
    private LocalDateTime createTime;

    /**
     * cmsData must not be null, since its getters are called directly. The scalar fields are
     * copied unchanged, so time and timestamp keep whatever values the record holds.
     */
    public static CmsDataVo getVo(CmsData cmsData) {
        CmsDataVo cmsDataVo = new CmsDataVo();
        cmsDataVo.setId(cmsData.getId());
        cmsDataVo.setCollTime(cmsData.getCollTime());
        cmsDataVo.setCollTimeStamp(cmsData.getCollTimeStamp());
        cmsDataVo.setFanCode(cmsData.getFanCode());
        cmsDataVo.setFanState(cmsData.getFanState());
        cmsDataVo.setDriveChain(jsonToMap(cmsData.getDriveChain()));
        cmsDataVo.setTowerBaseObliquity(jsonToMap(cmsData.getTowerBaseObliquity()));
        cmsDataVo.setEngineRoomObliquity(jsonToMap(cmsData.getEngineRoomObliquity()));
        cmsDataVo.setBladeVibration(jsonToMap(cmsData.getBladeVibration()));
        cmsDataVo.setBladeStress(jsonToMap(cmsData.getBladeStress()));
        cmsDataVo.setBoltComponent(jsonToMap(cmsData.getBoltComponent()));
        cmsDataVo.setTowerSway(jsonToMap(cmsData.getTowerSway()));
        cmsDataVo.setOil(jsonToMap(cmsData.getOil()));
        cmsDataVo.setCreateTime(cmsData.getCreateTime());
        return cmsDataVo;
    }

    /**
     * Null or empty input yields a new, mutable empty list, so callers never receive null.
     */
    public static List<Map> jsonToMap(String json) {
        if (StringUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // a single object is wrapped so that it parses as a one-element array
        JSONArray objects;
        // The bracket test runs on the raw string, so text with leading or trailing whitespace
        // takes the wrapping branch. For example, '[{"a":1},{"a":2}]' parses as is.
        if (json.startsWith("[") && json.endsWith("]")) {
            objects = JSONUtil.parseArray(json);
        } else {
            objects = JSONUtil.parseArray("[" + json + "]");
        }
        // Each array element becomes one Map, so two parsed objects give a two-element list.
        return JSONUtil.toList(objects, Map.class);
    }
}
