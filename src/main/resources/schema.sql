-- 业务表结构（PostgreSQL）。启动时由 spring.sql.init 执行，可重复执行。
-- Tables of the entities in com.alrania.cssc.*.model; names and columns follow their @TableName/@TableField
-- (unquoted names fold to lower case). Tables of AutoFillModel entities carry the four audit columns
-- create_by_, create_time_, update_by_, update_time_. result_reactive_power_check lives on TDengine, not here.

-- ==================== base ====================

-- 风机信息 FanInfo
create table if not exists biz_fan_info (
    id_ varchar(64) primary key,
    line_code_ varchar(64),
    fan_name_ varchar(255),
    fan_code_ varchar(64),
    fan_type_ varchar(64),
    fan_set_id_ varchar(64),
    capacity_ int4,
    blade_model_ varchar(255),
    wheelhub_height_ float8,
    longitude_ float8,
    latitude_ float8,
    is_flagship_ int4,
    sn_line_ int4,
    sn_ int4,
    version_ int4,
    is_dele_ varchar(1) default '0',
    create_by_ varchar(64),
    create_time_ timestamp,
    update_by_ varchar(64),
    update_time_ timestamp
);

-- 风机扩展参数值 FanParams
create table if not exists biz_fan_params (
    id_ varchar(64) primary key,
    fan_id_ varchar(64),
    code_ varchar(64),
    value_ varchar(500),
    is_dele_ varchar(1) default '0',
    version_ int4,
    create_by_ varchar(64),
    create_time_ timestamp,
    update_by_ varchar(64),
    update_time_ timestamp
);

-- 业务数据参数配置 ParamsConf
create table if not exists biz_params_conf (
    id_ varchar(64) primary key,
    name_ varchar(255),
    code_ varchar(64),
    type_ varchar(64),
    ctl_type_ varchar(64),
    json_ text,
    is_dele_ varchar(1) default '0',
    sn_ int4,
    version_ int4,
    create_by_ varchar(64),
    create_time_ timestamp,
    update_by_ varchar(64),
    update_time_ timestamp
);

-- 点位信息 PointInfo
create table if not exists biz_point_info (
    id_ varchar(64) primary key,
    point_type_ int4,
    point_name_ varchar(255),
    var_name_ varchar(255),
    data_type_ varchar(64),
    unit_ varchar(64),
    sn_ int4,
    version_ int4,
    create_by_ varchar(64),
    create_time_ timestamp,
    update_by_ varchar(64),
    update_time_ timestamp
);

-- 故障消息 FaultMessage
create table if not exists biz_fault_message (
    id_ varchar(64) primary key,
    msg_sys_ varchar(255),
    msg_start_time_ timestamp,
    msg_end_time_ timestamp,
    msg_type_ varchar(64),
    msg_level_ int4,
    msg_code_ varchar(64),
    msg_fan_ varchar(64),
    msg_fan_type_ varchar(64),
    msg_equ_ varchar(255),
    msg_content_ text
);

-- 外接业务系统 SystemInfo
create table if not exists biz_system_info (
    id_ varchar(64) primary key,
    sys_code_ varchar(64),
    sys_name_ varchar(255),
    is_queue_ int4 not null default 0,
    is_send_data_ int4,
    out_times_ int4 not null default 0,
    sn_ int4,
    create_by_ varchar(64),
    create_time_ timestamp,
    update_by_ varchar(64),
    update_time_ timestamp
);

-- 风场线路 WfLine
create table if not exists biz_wf_line (
    id_ varchar(64) primary key,
    line_code_ varchar(64),
    line_name_ varchar(255),
    create_by_ varchar(64),
    create_time_ timestamp,
    update_by_ varchar(64),
    update_time_ timestamp
);

-- 风场扩展参数值 WfParams
create table if not exists biz_wf_params (
    id_ varchar(64) primary key,
    wf_id_ varchar(64),
    code_ varchar(64),
    value_ varchar(500),
    is_dele_ varchar(1) default '0',
    version_ int4,
    create_by_ varchar(64),
    create_time_ timestamp,
    update_by_ varchar(64),
    update_time_ timestamp
);

-- 风场基础信息 WindFactory
create table if not exists biz_wind_factory (
    id_ varchar(64) primary key,
    wf_name_ varchar(255),
    capacity_ float8,
    sets_no_ int4,
    line_no_ int4,
    create_by_ varchar(64),
    create_time_ timestamp,
    update_by_ varchar(64),
    update_time_ timestamp
);

-- ==================== cms ====================

-- CMS 数据 CmsData
create table if not exists biz_cms_data (
    id_ varchar(64) primary key,
    coll_time_stamp_ int8,
    coll_time_ timestamp,
    fan_code_ varchar(64),
    fan_state_ varchar(64),
    drive_chain_ text,
    tower_base_obliquity_ text,
    engine_room_obliquity_ text,
    blade_vibration_ text,
    blade_stress_ text,
    bolt_component_ text,
    tower_sway_ text,
    oil_ text,
    create_time_ timestamp
);

-- CMS 状态 CmsState
create table if not exists biz_cms_state (
    id_ varchar(64) primary key,
    coll_time_stamp_ int8,
    coll_time_ timestamp,
    fan_code_ varchar(64),
    fan_state_ varchar(64),
    drive_chain_ text,
    tower_base_obliquity_ text,
    engine_room_obliquity_ text,
    blade_vibration_ text,
    blade_stress_ text,
    bolt_component_ text,
    tower_sway_ text,
    oil_ text,
    create_time_ timestamp
);

-- ==================== collect ====================

-- 采集异常日志 DataLogErr
create table if not exists biz_data_log_err (
    id_ varchar(64) primary key,
    sys_name_ varchar(255),
    node_ varchar(255),
    error_time_ timestamp,
    error_content_ text
);

-- ==================== cqkz ====================

-- 风机分组 CqkzFangroup
create table if not exists biz_cqkz_fangroup (
    id_ varchar(64) primary key,
    coll_time_stamp_ int8,
    coll_time_ timestamp,
    group_code_ varchar(64),
    fan_ship_code_ varchar(64),
    fan_group_ text,
    create_time_ timestamp,
    tenant_id_ varchar(64)
);

-- 偏航 CqkzYaw
create table if not exists biz_cqkz_yaw (
    id_ varchar(64) primary key,
    coll_time_stamp_ int8,
    coll_time_ timestamp,
    fan_code_ varchar(64),
    yaw_ numeric(18,4),
    create_time_ timestamp,
    tenant_id_ varchar(64)
);

-- ==================== jkjc ====================

-- 健康状态 JkjcHealth（warning_total 无下划线后缀，与实体一致）
create table if not exists biz_jkjc_health (
    id_ varchar(64) primary key,
    fan_code_ varchar(64),
    health_status_ varchar(64),
    residual_life_ numeric(18,4),
    warning_total int8,
    create_time_ timestamp,
    coll_time_ date
);

-- 实时告警 JkjcRealWarn（data_time 无下划线后缀，与实体一致）
create table if not exists biz_jkjc_real_warn (
    id_ varchar(64) primary key,
    fan_code_ varchar(64),
    alarm_no_ varchar(64),
    alarm_info_ text,
    part_name_ varchar(255),
    coll_time_ date,
    data_time timestamp,
    result_status_ varchar(64),
    dispose_result_ varchar(255),
    model_cname_ varchar(255),
    area_cname_ varchar(255),
    farm_cname_ varchar(255),
    create_time_ timestamp
);

-- ==================== model ====================

-- 模型执行器 ModelActuator
create table if not exists biz_model_actuator (
    id_ varchar(64) primary key,
    actuator_name_ varchar(255),
    actuator_code_ varchar(64),
    actuator_ip_ varchar(255),
    actuator_port_ int4,
    actuator_status_ varchar(64)
);

-- 模型关联机组 ModelFan
create table if not exists biz_model_fan (
    id_ varchar(64) primary key,
    model_id_ varchar(64),
    model_code_ varchar(64),
    fan_id_ varchar(64),
    fan_code_ varchar(64),
    model_status_ int4
);

-- 计算模型 ModelInfo
create table if not exists biz_model_info (
    id_ varchar(64) primary key,
    model_name_ varchar(255),
    model_code_ varchar(64),
    model_type_ varchar(64),
    model_class_ varchar(64),
    model_server_ip_ varchar(255),
    model_server_port_ int4,
    model_server_user_ varchar(255),
    model_server_password_ varchar(255),
    model_upload_ varchar(500),
    model_main_ varchar(500),
    model_function_ varchar(255),
    model_uri_ varchar(500),
    param_rate_ varchar(64),
    param_form_ varchar(64),
    param_path_ varchar(500),
    param_use_rate_ int4,
    param_use_rate_unit_ varchar(64),
    result_table_ varchar(128),
    taos_is_create_ int4 default 0,
    result_is_create_ int4 default 0,
    file_is_upload_ int4 default 0,
    model_category_ int4,
    sn_ int4,
    memo_ varchar(1000),
    create_by_ varchar(64),
    create_time_ timestamp,
    update_by_ varchar(64),
    update_time_ timestamp
);

-- 模型执行日志 ModelLog
create table if not exists biz_model_log (
    id_ varchar(64) primary key,
    model_id_ varchar(64),
    model_code_ varchar(64),
    fan_id_ varchar(64),
    fan_code_ varchar(64),
    start_time_ timestamp,
    end_time_ timestamp,
    result_ text,
    status_ int4,
    sys_joblog_id_ varchar(64)
);

-- 计算模型参数配置 ModelParams
create table if not exists biz_model_params (
    id_ varchar(64) primary key,
    model_id_ varchar(64),
    model_code_ varchar(64),
    param_type_ varchar(64),
    param_nature_ int4,
    param_class_ varchar(64),
    param_data_type_ varchar(64),
    param_code_ varchar(255),
    param_name_ varchar(255),
    param_value_ varchar(500),
    param_width_ int4,
    param_memo_ varchar(500),
    sn_ int4
);

-- 模型调度任务 ModelTask
create table if not exists biz_model_task (
    id_ varchar(64) primary key,
    model_id_ varchar(64),
    task_name_ varchar(255),
    task_actuator_ varchar(64),
    task_rate_ int4,
    task_rate_unit_ varchar(64),
    task_status_ varchar(64),
    task_memo_ varchar(500),
    job_name_ varchar(255),
    create_by_ varchar(64),
    create_time_ timestamp,
    update_by_ varchar(64),
    update_time_ timestamp
);

-- 指令决策 OrderDecision（execute_state_ 默认 0：待执行）
create table if not exists biz_order_decision (
    id_ varchar(64) primary key,
    demand_time_ timestamp,
    demand_sys_code_ varchar(64),
    demand_sys_name_ varchar(255),
    fan_code_ varchar(64),
    fan_name_ varchar(255),
    order_code_ varchar(64),
    order_name_ varchar(255),
    order_params_ text,
    order_params_type_ varchar(64),
    decision_time_ timestamp,
    decision_state_ int4,
    execute_time_ timestamp,
    execute_state_ int4 default 0,
    execute_result_ text
);

-- 指令信息 OrderInfo
create table if not exists biz_order_info (
    id_ varchar(64) primary key,
    order_code_ varchar(64),
    order_name_ varchar(255),
    order_type_ varchar(64),
    create_by_ varchar(64),
    create_time_ timestamp,
    update_by_ varchar(64),
    update_time_ timestamp
);

-- ==================== scada ====================

-- 月发电量 ElectricMonth
create table if not exists biz_electric_month (
    id_ varchar(64) primary key,
    year_ int4,
    month_ int4,
    electric_ float8
);

-- 计划发电量 PlanElectric
create table if not exists biz_electric_plan (
    id_ varchar(64) primary key,
    plan_year_ int4,
    plan_month_ int4,
    plan_electric_ float8,
    create_by_ varchar(64),
    create_time_ timestamp,
    update_by_ varchar(64),
    update_time_ timestamp
);

-- 业务系统点位采集配置 PointSystem（config_type_ 1：风场，2：环线，3：机组）
create table if not exists biz_point_system (
    id_ varchar(64) primary key,
    sys_id_ varchar(64),
    line_id_ varchar(64),
    fan_type_ varchar(64),
    point_id_ varchar(64),
    var_name_ varchar(255),
    config_type_ int4,
    version_ int4,
    create_by_ varchar(64),
    create_time_ timestamp,
    update_by_ varchar(64),
    update_time_ timestamp
);

-- SCADA 分钟数据 ScadaMinute
create table if not exists biz_scada_minute (
    id_ varchar(64) primary key,
    data_type_ int4,
    coll_time_stamp_ int8,
    coll_time_ timestamp,
    code_ varchar(64),
    col_content_ text,
    create_time_ timestamp
);

-- SCADA 故障码 ScadaFault
create table if not exists biz_scada_fault (
    id_ varchar(64) primary key,
    type_ varchar(64),
    code_ varchar(64),
    name_ varchar(255),
    level_ int4,
    create_by_ varchar(64),
    create_time_ timestamp,
    update_by_ varchar(64),
    update_time_ timestamp
);
