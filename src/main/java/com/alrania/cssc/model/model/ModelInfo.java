/*
 * Maps one row of BIZ_MODEL_INFO, the base record of a calculation model. The row holds the
 * model's identity and type, the server it is deployed on with login details, where its files and
 * entry point live, and how its input parameters are collected, packed and consumed. It also names
 * the result table and holds the creation flags. Fields bind to underscore-suffixed columns
 * through MyBatis-Plus. The state field is marked as not being a column, so it travels only with
 * the object in memory and in API output. Getters and setters store values without checks, and
 * toString prints every field except the password, which it masks.
 */
package com.alrania.cssc.model.model;

import com.alrania.base.entity.AutoFillModel;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * <p>
 * 计算模型基础信息
 * </p>
 *
 */
@TableName("BIZ_MODEL_INFO")
@ApiModel(value = "ModelInfo对象", description = "计算模型基础信息")
public class ModelInfo extends AutoFillModel<ModelInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID makes MyBatis-Plus generate a String id at insert when none has been set; a preset
     * id is kept.
     */
    @TableId(value = "id_", type = IdType.ASSIGN_ID)
    private String id;

    @ApiModelProperty("模型名称")
    @TableField("model_name_")
    private String modelName;

    @ApiModelProperty("模型编码")
    @TableField("model_code_")
    private String modelCode;

    /**
     * modelType and modelClass are free text; a value outside the listed options is stored
     * unchanged.
     */
    @ApiModelProperty("模型类型（Python，Matlab，Java）")
    @TableField("model_type_")
    private String modelType;

    @ApiModelProperty("模型分类（Scada,CMS,PLC）")
    @TableField("model_class_")
    private String modelClass;

    @ApiModelProperty("模型部署服务器IP")
    @TableField("model_server_ip_")
    private String modelServerIp;

    /**
     * The port is an Integer, so an unset port is null rather than 0.
     */
    @ApiModelProperty("模型部署服务器端口")
    @TableField("model_server_port_")
    private Integer modelServerPort;

    @ApiModelProperty("模型部署服务器用户")
    @TableField("model_server_user_")
    private String modelServerUser;

    /**
     * The password is kept as a plain String in its column, and getModelServerPassword returns it
     * unchanged; only toString hides it.
     */
    @ApiModelProperty("模型部署服务器密码")
    @TableField("model_server_password_")
    private String modelServerPassword;

    /**
     * modelUpload holds the upload location, and fileIsUpload records separately whether the file
     * was uploaded; setting one does not touch the other.
     */
    @ApiModelProperty("模型上传地址")
    @TableField("model_upload_")
    private String modelUpload;

    /**
     * modelMain and modelFunction name the file and the function within it to call, while modelUri
     * holds an interface address; none of the three is required by this class.
     */
    @ApiModelProperty("模型调用文件地址")
    @TableField("model_main_")
    private String modelMain;

    @ApiModelProperty("模型调用函数")
    @TableField("model_function_")
    private String modelFunction;

    @ApiModelProperty("模型调用接口地址")
    @TableField("model_uri_")
    private String modelUri;

    /**
     * paramRate is a one-letter code for how often parameters are sampled, for example s for
     * seconds and h for hours. It is separate from the paramUseRate and paramUseRateUnit pair
     * below.
     */
    @ApiModelProperty("参数采集频率(s：秒级，m:分钟级，h:小时，d:天)")
    @TableField("param_rate_")
    private String paramRate;

    @ApiModelProperty("参数打包类型（csv，json）")
    @TableField("param_form_")
    private String paramForm;

    @ApiModelProperty("参数存放地址")
    @TableField("param_path_")
    private String paramPath;

    /**
     * paramUseRate is a count read together with paramUseRateUnit: per the property descriptions,
     * 15 with unit m reads as every 15 minutes and 2 with unit d reads as every 2 days.
     */
    @ApiModelProperty("使用参数的频率")
    @TableField("param_use_rate_")
    private Integer paramUseRate;

    /**
     * Unit letters are case-sensitive: lower-case m means minutes and upper-case M means months,
     * so changing the case of a stored unit changes its meaning.
     */
    @ApiModelProperty("使用参数的频率单位（m:分钟，h:小时，d:天，w:周，M:月，Y：年)")
    @TableField("param_use_rate_unit_")
    private String paramUseRateUnit;

    @ApiModelProperty("对应结果表名称")
    @TableField("result_table_")
    private String resultTable;

    /**
     * The three creation and upload flags use 0 for no and 1 for yes; as Integers they may also be
     * null, which is neither value.
     */
    @ApiModelProperty("是否创建涛思表（0：否，1：是）")
    @TableField("taos_is_create_")
    private Integer taosIsCreate;

    @ApiModelProperty("是否创建结果表（0：否，1：是）")
    @TableField("result_is_create_")
    private Integer resultIsCreate;

    @ApiModelProperty("是否上传模型算法文件（0：否，1：是）")
    @TableField("file_is_upload_")
    private Integer fileIsUpload;

    /**
     * modelCategory 1 marks a model that computes per unit, and 2 marks a model applied to a wind
     * farm.
     */
    @ApiModelProperty("模型类别（1：机组运算模型，2：风场运用模型）")
    @TableField("model_category_")
    private Integer modelCategory;

    /**
     * sn holds the model's position in sort order and is an Integer, so it may be null when unset.
     */
    @ApiModelProperty("模型排序")
    @TableField("sn_")
    private Integer sn;

    @ApiModelProperty("模型说明")
    @TableField("memo_")
    private String memo;

    /**
     * 任务运行状态
     */
    @TableField(exist = false)
    @ApiModelProperty("任务运行状态")
    private String state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getModelClass() {
        return modelClass;
    }

    public void setModelClass(String modelClass) {
        this.modelClass = modelClass;
    }


    public String getModelServerIp() {
        return modelServerIp;
    }

    public void setModelServerIp(String modelServerIp) {
        this.modelServerIp = modelServerIp;
    }

    public Integer getModelServerPort() {
        return modelServerPort;
    }

    public void setModelServerPort(Integer modelServerPort) {
        this.modelServerPort = modelServerPort;
    }

    public String getModelServerUser() {
        return modelServerUser;
    }

    public void setModelServerUser(String modelServerUser) {
        this.modelServerUser = modelServerUser;
    }

    public String getModelServerPassword() {
        return modelServerPassword;
    }

    public void setModelServerPassword(String modelServerPassword) {
        this.modelServerPassword = modelServerPassword;
    }

    public String getModelUpload() {
        return modelUpload;
    }

    public void setModelUpload(String modelUpload) {
        this.modelUpload = modelUpload;
    }

    public String getModelMain() {
        return modelMain;
    }

    public void setModelMain(String modelMain) {
        this.modelMain = modelMain;
    }

    public String getModelFunction() {
        return modelFunction;
    }

    public void setModelFunction(String modelFunction) {
        this.modelFunction = modelFunction;
    }

    public String getModelUri() {
        return modelUri;
    }

    public void setModelUri(String modelUri) {
        this.modelUri = modelUri;
    }

    public String getParamRate() {
        return paramRate;
    }

    public void setParamRate(String paramRate) {
        this.paramRate = paramRate;
    }

    public String getParamForm() {
        return paramForm;
    }

    public void setParamForm(String paramForm) {
        this.paramForm = paramForm;
    }

    public String getParamPath() {
        return paramPath;
    }

    public void setParamPath(String paramPath) {
        this.paramPath = paramPath;
    }

    public Integer getParamUseRate() {
        return paramUseRate;
    }

    public void setParamUseRate(Integer paramUseRate) {
        this.paramUseRate = paramUseRate;
    }

    public String getParamUseRateUnit() {
        return paramUseRateUnit;
    }

    public void setParamUseRateUnit(String paramUseRateUnit) {
        this.paramUseRateUnit = paramUseRateUnit;
    }

    public String getResultTable() {
        return resultTable;
    }

    public void setResultTable(String resultTable) {
        this.resultTable = resultTable;
    }

    public Integer getTaosIsCreate() {
        return taosIsCreate;
    }

    public void setTaosIsCreate(Integer taosIsCreate) {
        this.taosIsCreate = taosIsCreate;
    }

    public Integer getResultIsCreate() {
        return resultIsCreate;
    }

    public void setResultIsCreate(Integer resultIsCreate) {
        this.resultIsCreate = resultIsCreate;
    }

    public Integer getFileIsUpload() {
        return fileIsUpload;
    }

    public void setFileIsUpload(Integer fileIsUpload) {
        this.fileIsUpload = fileIsUpload;
    }

    public Integer getModelCategory() {
        return modelCategory;
    }

    public void setModelCategory(Integer modelCategory) {
        this.modelCategory = modelCategory;
    }

    public Integer getSn() {
        return sn;
    }

    public void setSn(Integer sn) {
        this.sn = sn;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * The value is whatever a caller last set. Because state is not a column, a row loaded through
     * MyBatis-Plus generated queries has it null until code fills it in.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * String values are wrapped in single quotes, so a null string prints as 'null' and an empty
     * one as ''. Numbers print bare. The password slot always prints the fixed text ******
     * whatever is stored, including null.
     */
    @Override
    public String toString() {
        return "ModelInfo{" +
                "id='" + id + '\'' +
                ", modelName='" + modelName + '\'' +
                ", modelCode='" + modelCode + '\'' +
                ", modelType='" + modelType + '\'' +
                ", modelClass='" + modelClass + '\'' +
                ", modelServerIp='" + modelServerIp + '\'' +
                ", modelServerPort=" + modelServerPort +
                ", modelServerUser='" + modelServerUser + '\'' +
                ", modelServerPassword='******'" +
                ", modelUpload='" + modelUpload + '\'' +
                ", modelMain='" + modelMain + '\'' +
                ", modelFunction='" + modelFunction + '\'' +
                ", modelUri='" + modelUri + '\'' +
                ", paramRate='" + paramRate + '\'' +
                ", paramForm='" + paramForm + '\'' +
                ", paramPath='" + paramPath + '\'' +
                ", paramUseRate=" + paramUseRate +
                ", paramUseRateUnit='" + paramUseRateUnit + '\'' +
                ", resultTable='" + resultTable + '\'' +
                ", taosIsCreate=" + taosIsCreate +
                ", resultIsCreate=" + resultIsCreate +
                ", fileIsUpload=" + fileIsUpload +
                ", modelCategory=" + modelCategory +
                ", sn=" + sn +
                ", memo='" + memo + '\'' +
                ", state='" + state + '\'' +
                '}';
    }
}
