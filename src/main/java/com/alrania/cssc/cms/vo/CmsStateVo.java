/*
 * Turns a stored CmsState record into a view object for API output, copying its scalar fields
 * unchanged and parsing each of its eight sensor columns, held as JSON text, into a list of maps.
 * getVo is where an instance gets filled, and it calls jsonToMap once per sensor column. The
 * remaining members are plain accessors, plus value equality, hashing and a text form that all
 * cover the same fourteen fields. The annotations only attach the Chinese field descriptions that
 * API documentation tooling reads.
 */
package com.alrania.cssc.cms.vo;

import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONUtil;

import com.alrania.cssc.cms.model.CmsState;

import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Mutable bean with only the implicit no-argument constructor, so every field starts null until
 * getVo or the setters assign it.
 */
public class CmsStateVo {
    private String id;

    @ApiModelProperty("采集时间戳")
    private Long collTimeStamp;

    @ApiModelProperty("采集时间(标准格式)")
    private LocalDateTime collTime;

    @ApiModelProperty("采集机组的编码")
    private String fanCode;

    @ApiModelProperty("风机总状态")
    private String fanState;


    @ApiModelProperty("传动链振动")
    private List<Map> driveChain;

    @ApiModelProperty("塔基倾角")
    private List<Map> towerBaseObliquity;

    @ApiModelProperty("机舱倾角")
    private List<Map> engineRoomObliquity;

    @ApiModelProperty("叶片振动")
    private List<Map> bladeVibration;

    @ApiModelProperty("叶片应力")
    private List<Map> bladeStress;

    @ApiModelProperty("螺栓预紧力监测")
    private List<Map> boltComponent;

    @ApiModelProperty("塔筒晃度")
    private List<Map> towerSway;

    @ApiModelProperty("油液传感器")
    private List<Map> oil;

    @ApiModelProperty("入库时间")
    private LocalDateTime createTime;

    /**
     * Requires a non-null cmsState, since its getters are called at once; each call builds new
     * lists, so the result shares no list structure with the entity, only its field values.
     */
    public static CmsStateVo getVo(CmsState cmsState) {
        CmsStateVo cmsStateVo = new CmsStateVo();

        // Scalar fields are copied by reference or value with no conversion or validation, so a
        // null in the source stays null here.
        cmsStateVo.setId(cmsState.getId());
        cmsStateVo.setCollTime(cmsState.getCollTime());
        cmsStateVo.setCollTimeStamp(cmsState.getCollTimeStamp());
        cmsStateVo.setFanCode(cmsState.getFanCode());

        cmsStateVo.setFanState(cmsState.getFanState());
        // Every sensor list comes back non-null: a null or empty column becomes an empty list.
        // A single JSON object becomes a one-element list; text that is neither an array nor an
        // object makes the parse throw, so one bad column fails the whole conversion.
        cmsStateVo.setDriveChain(jsonToMap(cmsState.getDriveChain()));
        cmsStateVo.setTowerBaseObliquity(jsonToMap(cmsState.getTowerBaseObliquity()));
        cmsStateVo.setEngineRoomObliquity(jsonToMap(cmsState.getEngineRoomObliquity()));

        cmsStateVo.setBladeVibration(jsonToMap(cmsState.getBladeVibration()));
        cmsStateVo.setBladeStress(jsonToMap(cmsState.getBladeStress()));
        cmsStateVo.setBoltComponent(jsonToMap(cmsState.getBoltComponent()));
        cmsStateVo.setTowerSway(jsonToMap(cmsState.getTowerSway()));
        cmsStateVo.setOil(jsonToMap(cmsState.getOil()));

        // Setters are independent of one another, so the order of these assignments has no effect
        // on the result.
        cmsStateVo.setCreateTime(cmsState.getCreateTime());

        return cmsStateVo;
    }

    // Parses a JSON array, or a single object as a one-element array, into a list of maps; empty input gives an empty list
    public static List<Map> jsonToMap(String json) {
        // StringUtils.isEmpty is true only for null or a zero-length string; a string of spaces is
        // not empty and goes on to parsing.
        if (StringUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // Both ends are checked, so '[{"a":1},{"b":2}]' is parsed as is into two elements, while
        // '{"a":1}' fails the check, becomes '[{"a":1}]' and yields one element; surrounding
        // whitespace also fails the check and the text gets wrapped in another pair of brackets.
        JSONArray objects = json.startsWith("[") && json.endsWith("]") ? JSONUtil.parseArray(json) : JSONUtil.parseArray("[" + json + "]");
        // Hutool converts each array element to a Map here, so an element that is not an object
        // depends on Hutool's conversion rules rather than on any check in this method.
        return JSONUtil.toList(objects, Map.class);
    }

    public String getId() {
        return this.id;
    }

    public Long getCollTimeStamp() {
        return this.collTimeStamp;
    }

    public LocalDateTime getCollTime() {
        return this.collTime;
    }

    public String getFanCode() {
        return this.fanCode;
    }

    public String getFanState() {
        return this.fanState;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this object
     * and also its hashCode.
     */
    public List<Map> getDriveChain() {
        return this.driveChain;
    }

    public List<Map> getTowerBaseObliquity() {
        return this.towerBaseObliquity;
    }

    public List<Map> getEngineRoomObliquity() {
        return this.engineRoomObliquity;
    }

    public List<Map> getBladeVibration() {
        return this.bladeVibration;
    }

    public List<Map> getBladeStress() {
        return this.bladeStress;
    }

    public List<Map> getBoltComponent() {
        return this.boltComponent;
    }

    public List<Map> getTowerSway() {
        return this.towerSway;
    }

    public List<Map> getOil() {
        return this.oil;
    }

    public LocalDateTime getCreateTime() {
        return this.createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCollTimeStamp(Long collTimeStamp) {
        this.collTimeStamp = collTimeStamp;
    }

    public void setCollTime(LocalDateTime collTime) {
        this.collTime = collTime;
    }

    public void setFanCode(String fanCode) {
        this.fanCode = fanCode;
    }

    public void setFanState(String fanState) {
        this.fanState = fanState;
    }

    /**
     * Keeps the passed reference as is, so later changes to that list by the caller show up in
     * this object.
     */
    public void setDriveChain(List<Map> driveChain) {
        this.driveChain = driveChain;
    }

    public void setTowerBaseObliquity(List<Map> towerBaseObliquity) {
        this.towerBaseObliquity = towerBaseObliquity;
    }

    public void setEngineRoomObliquity(List<Map> engineRoomObliquity) {
        this.engineRoomObliquity = engineRoomObliquity;
    }

    public void setBladeVibration(List<Map> bladeVibration) {
        this.bladeVibration = bladeVibration;
    }

    public void setBladeStress(List<Map> bladeStress) {
        this.bladeStress = bladeStress;
    }

    public void setBoltComponent(List<Map> boltComponent) {
        this.boltComponent = boltComponent;
    }

    public void setTowerSway(List<Map> towerSway) {
        this.towerSway = towerSway;
    }

    public void setOil(List<Map> oil) {
        this.oil = oil;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    /**
     * Two instances are equal only when all fourteen fields match; the lists are compared element
     * by element through List.equals, so sensor maps must hold equal keys and values in the same
     * order.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CmsStateVo)) return false;
        final CmsStateVo other = (CmsStateVo) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can refuse to equal a plain instance and keep equality symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Treats two nulls as equal and a null against a non-null as unequal; every field below
        // uses this same null-safe pattern.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$collTimeStamp = this.getCollTimeStamp();
        final Object other$collTimeStamp = other.getCollTimeStamp();
        if (this$collTimeStamp == null ? other$collTimeStamp != null : !this$collTimeStamp.equals(other$collTimeStamp))
            return false;
        final Object this$collTime = this.getCollTime();
        final Object other$collTime = other.getCollTime();
        if (this$collTime == null ? other$collTime != null : !this$collTime.equals(other$collTime)) return false;
        final Object this$fanCode = this.getFanCode();
        final Object other$fanCode = other.getFanCode();
        if (this$fanCode == null ? other$fanCode != null : !this$fanCode.equals(other$fanCode)) return false;
        final Object this$fanState = this.getFanState();
        final Object other$fanState = other.getFanState();
        if (this$fanState == null ? other$fanState != null : !this$fanState.equals(other$fanState)) return false;
        final Object this$driveChain = this.getDriveChain();
        final Object other$driveChain = other.getDriveChain();
        if (this$driveChain == null ? other$driveChain != null : !this$driveChain.equals(other$driveChain))
            return false;
        final Object this$towerBaseObliquity = this.getTowerBaseObliquity();
        final Object other$towerBaseObliquity = other.getTowerBaseObliquity();
        if (this$towerBaseObliquity == null ? other$towerBaseObliquity != null : !this$towerBaseObliquity.equals(other$towerBaseObliquity))
            return false;
        final Object this$engineRoomObliquity = this.getEngineRoomObliquity();
        final Object other$engineRoomObliquity = other.getEngineRoomObliquity();
        if (this$engineRoomObliquity == null ? other$engineRoomObliquity != null : !this$engineRoomObliquity.equals(other$engineRoomObliquity))
            return false;
        final Object this$bladeVibration = this.getBladeVibration();
        final Object other$bladeVibration = other.getBladeVibration();
        if (this$bladeVibration == null ? other$bladeVibration != null : !this$bladeVibration.equals(other$bladeVibration))
            return false;
        final Object this$bladeStress = this.getBladeStress();
        final Object other$bladeStress = other.getBladeStress();
        if (this$bladeStress == null ? other$bladeStress != null : !this$bladeStress.equals(other$bladeStress))
            return false;
        final Object this$boltComponent = this.getBoltComponent();
        final Object other$boltComponent = other.getBoltComponent();
        if (this$boltComponent == null ? other$boltComponent != null : !this$boltComponent.equals(other$boltComponent))
            return false;
        final Object this$towerSway = this.getTowerSway();
        final Object other$towerSway = other.getTowerSway();
        if (this$towerSway == null ? other$towerSway != null : !this$towerSway.equals(other$towerSway)) return false;
        final Object this$oil = this.getOil();
        final Object other$oil = other.getOil();
        if (this$oil == null ? other$oil != null : !this$oil.equals(other$oil)) return false;
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        return true;
    }

    /**
     * Overridden by subclasses that add state, so that equals stays symmetric across the class
     * hierarchy.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CmsStateVo;
    }

    /**
     * Folds the same fields as equals in the same order, so equal objects always give equal
     * hashes; each step multiplies by 59 and adds the field hash, or 43 for null, with int
     * overflow wrapping silently.
     */
    public int hashCode() {
        final int PRIME = 59;
        // With every field null, the first step gives 1*59+43 = 102, the second 102*59+43 = 6061,
        // and so on through all fourteen fields.
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $collTimeStamp = this.getCollTimeStamp();
        result = result * PRIME + ($collTimeStamp == null ? 43 : $collTimeStamp.hashCode());
        final Object $collTime = this.getCollTime();
        result = result * PRIME + ($collTime == null ? 43 : $collTime.hashCode());
        final Object $fanCode = this.getFanCode();
        result = result * PRIME + ($fanCode == null ? 43 : $fanCode.hashCode());
        final Object $fanState = this.getFanState();
        result = result * PRIME + ($fanState == null ? 43 : $fanState.hashCode());
        // List hashes depend on their contents, so changing a sensor list after storing this
        // object in a hash-based collection leaves it filed under its old hash.
        final Object $driveChain = this.getDriveChain();
        result = result * PRIME + ($driveChain == null ? 43 : $driveChain.hashCode());
        final Object $towerBaseObliquity = this.getTowerBaseObliquity();
        result = result * PRIME + ($towerBaseObliquity == null ? 43 : $towerBaseObliquity.hashCode());
        final Object $engineRoomObliquity = this.getEngineRoomObliquity();
        result = result * PRIME + ($engineRoomObliquity == null ? 43 : $engineRoomObliquity.hashCode());
        final Object $bladeVibration = this.getBladeVibration();
        result = result * PRIME + ($bladeVibration == null ? 43 : $bladeVibration.hashCode());
        final Object $bladeStress = this.getBladeStress();
        result = result * PRIME + ($bladeStress == null ? 43 : $bladeStress.hashCode());
        final Object $boltComponent = this.getBoltComponent();
        result = result * PRIME + ($boltComponent == null ? 43 : $boltComponent.hashCode());
        final Object $towerSway = this.getTowerSway();
        result = result * PRIME + ($towerSway == null ? 43 : $towerSway.hashCode());
        final Object $oil = this.getOil();
        result = result * PRIME + ($oil == null ? 43 : $oil.hashCode());
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        return result;
    }

    /**
     * Prints every field in declaration order, and each sensor list prints through its own
     * toString, so the text grows with the size of the sensor payloads.
     */
    public String toString() {
        return "CmsStateVo(id=" + this.getId() + ", collTimeStamp=" + this.getCollTimeStamp() + ", collTime=" + this.getCollTime() + ", fanCode=" + this.getFanCode() + ", fanState=" + this.getFanState() + ", driveChain=" + this.getDriveChain() + ", towerBaseObliquity=" + this.getTowerBaseObliquity() + ", engineRoomObliquity=" + this.getEngineRoomObliquity() + ", bladeVibration=" + this.getBladeVibration() + ", bladeStress=" + this.getBladeStress() + ", boltComponent=" + this.getBoltComponent() + ", towerSway=" + this.getTowerSway() + ", oil=" + this.getOil() + ", createTime=" + this.getCreateTime() + ")";
    }
}
