package com.alrania.cssc.constants;

/**
 * 归属模块前缀加缓存值
 */
public interface BizCacheKeyConst {

    /**
     * 存SCADA点位编码和点位名称
     */
    String SCADA_POINT_KEY = "BIZ:SCADA:POINT";

    /**
     * 存SCADA模型参数
     */
    String SCADA_MODEL_PARAMS = "BIZ:SCADA:MODEL:PARAMS";

    /**
     * 存子程序状态的缓存
     */
    String SUBROUTINE_STATUS = "BIZ:SUBROUTINE";

    /**
     * 存储场群数据最新时间戳的偏航角度
     */
    String BIZ_CQKZ_YAW = "BIZ:CQKZ:YAW";
}
