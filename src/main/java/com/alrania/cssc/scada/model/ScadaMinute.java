/*
 * Entity for one minute-level SCADA sample in BIZ_SCADA_MINUTE. A data type marks whether the
 * sample belongs to the wind farm, a line or a unit, and a code's meaning follows that type. The
 * collection time is kept both as a timestamp and as a LocalDateTime, alongside the collected
 * content as a string and the time the row was stored. ScadaMinuteManagerImpl's purge selects rows
 * by coll_time_, so that column, not the timestamp, decides how long a row is kept.
 */
package com.alrania.cssc.scada.model;

import com.alrania.base.entity.BaseModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * ScadaMinute实体，对应表：BIZ_SCADA_MINUTE
 * </p>
 */
@TableName("BIZ_SCADA_MINUTE")
@ApiModel(value = "ScadaMinute对象", description = "分钟级数据存储")
public class ScadaMinute extends BaseModel<ScadaMinute> {

    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID makes MyBatis-Plus generate this string ID on insert when it is null.
     */
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    @ApiModelProperty(value = "数据类型（1：风场数据，2：环线数据，3：机组数据）")
    @TableField(value = "data_type_")
    private Integer dataType;

    /**
     * Nothing in this class keeps collTimeStamp and collTime consistent; each is set separately
     * through its own setter.
     */
    @ApiModelProperty(value = "采集时间戳")
    @TableField(value = "coll_time_stamp_")
    private Long collTimeStamp;

    @ApiModelProperty(value = "采集时间(标准格式)")
    @TableField(value = "coll_time_")
    private LocalDateTime collTime;

    /**
     * Per the annotations, this is the farm parameter code when dataType is 1, the line code when
     * 2, and the unit code when 3.
     */
    @ApiModelProperty(value = "采集机组的编码 或采集环线的线路编码 或风场的参数编码")
    @TableField(value = "code_")
    private String code;

    @ApiModelProperty(value = "采集内容")
    @TableField(value = "col_content_")
    private String colContent;

    /**
     * Set only through its setter in this class; no default is assigned here.
     */
    @ApiModelProperty(value = "入库时间")
    @TableField(value = "create_time_")
    private LocalDateTime createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Long getCollTimeStamp() {
        return collTimeStamp;
    }

    public void setCollTimeStamp(Long collTimeStamp) {
        this.collTimeStamp = collTimeStamp;
    }

    public LocalDateTime getCollTime() {
        return collTime;
    }

    public void setCollTime(LocalDateTime collTime) {
        this.collTime = collTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getColContent() {
        return colContent;
    }

    public void setColContent(String colContent) {
        this.colContent = colContent;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the ID as the primary key value used by the base model.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Prints all seven fields, including colContent in full, so log lines grow with the collected
     * content.
     */
    @Override
    public String toString() {
        return "ScadaMinute{" +
                "id=" + id +
                ", dataType=" + dataType +
                ", collTimeStamp=" + collTimeStamp +
                ", collTime=" + collTime +
                ", code=" + code +
                ", colContent=" + colContent +
                ", createTime=" + createTime +
                "}";
    }
}
