/*
 * Plain data carrier for one wind turbine's basic information: line code and name, turbine name,
 * code, type and position number, rated capacity, blade model, hub height, coordinates, a flagship
 * flag and two ordering numbers. It holds no logic, and each field is read and written only
 * through its own getter and setter pair.
 */
package com.alrania.cssc.base.params;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * The ApiModel and ApiModelProperty annotations only describe the fields in the generated API
 * documentation; they do not validate or convert any value.
 */
@ApiModel(value = "FanInfoVo对象", description = "机组基础信息")
public class FanInfoVo {
    /**
     * id
     */
    @ApiModelProperty("id")
    private String id;
    /**
     * 线路编号
     */
    @ApiModelProperty("线路编号")
    private String lineCode;
    /**
     * 线路名称
     */
    @ApiModelProperty("线路名称")
    private String lineName;
    /**
     * 风机名称
     */
    @ApiModelProperty("风机名称")
    private String fanName;
    /**
     * 风机编码
     */
    @ApiModelProperty("风机编码")
    private String fanCode;
    /**
     * 风机类型
     */
    @ApiModelProperty("风机类型")
    private String fanType;
    /**
     * 机位号
     */
    @ApiModelProperty("机位号")
    private String fanSetId;
    /**
     * 额定功率
     */
    @ApiModelProperty("额定功率（KW）")
    private Integer capacity;
    /**
     * 叶片型号
     */
    @ApiModelProperty("叶片型号")
    private String bladeModel;
    /**
     * 轮毂高度（m）
     */
    @ApiModelProperty("轮毂高度（m）")
    private Double wheelhubHeight;
    /**
     * 经度
     */
    @ApiModelProperty("经度")
    private Double longitude;
    /**
     * 纬度
     */
    @ApiModelProperty("纬度")
    private Double latitude;
    /**
     * 是否旗舰机(0:否，1：是)
     */
    @ApiModelProperty("是否旗舰机(0:否，1：是)")
    private Integer isFlagship;
    /**
     * 线路排序
     */
    @ApiModelProperty("线路排序")
    private Integer snLine;
    /**
     * 风场排序
     */
    @ApiModelProperty("风场排序")
    private Integer sn;

    /**
     * The id is a String, so callers should compare ids with equals rather than by reference.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getFanName() {
        return fanName;
    }

    public void setFanName(String fanName) {
        this.fanName = fanName;
    }

    public String getFanCode() {
        return fanCode;
    }

    public void setFanCode(String fanCode) {
        this.fanCode = fanCode;
    }

    public String getFanType() {
        return fanType;
    }

    public void setFanType(String fanType) {
        this.fanType = fanType;
    }

    public String getFanSetId() {
        return fanSetId;
    }

    public void setFanSetId(String fanSetId) {
        this.fanSetId = fanSetId;
    }

    /**
     * Capacity is a whole number in KW according to its property description, so fractional
     * ratings cannot be stored here.
     */
    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public String getBladeModel() {
        return bladeModel;
    }

    public void setBladeModel(String bladeModel) {
        this.bladeModel = bladeModel;
    }

    /**
     * Hub height is a boxed Double and may be null when unknown, so unboxing it into a primitive
     * double can throw.
     */
    public Double getWheelhubHeight() {
        return wheelhubHeight;
    }

    public void setWheelhubHeight(Double wheelhubHeight) {
        this.wheelhubHeight = wheelhubHeight;
    }

    /**
     * Longitude and latitude are separate Double values with no range check, so invalid
     * coordinates pass through unchanged.
     */
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * The flagship flag is an Integer rather than a boolean; its description allows 0 or 1, and
     * null means unset.
     */
    public Integer getIsFlagship() {
        return isFlagship;
    }

    public void setIsFlagship(Integer isFlagship) {
        this.isFlagship = isFlagship;
    }

    /**
     * snLine orders turbines within a line, while sn orders them within the wind farm; both are
     * nullable.
     */
    public Integer getSnLine() {
        return snLine;
    }

    public void setSnLine(Integer snLine) {
        this.snLine = snLine;
    }

    public Integer getSn() {
        return sn;
    }

    public void setSn(Integer sn) {
        this.sn = sn;
    }
}
