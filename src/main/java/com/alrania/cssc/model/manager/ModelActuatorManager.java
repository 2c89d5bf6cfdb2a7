package com.alrania.cssc.model.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.cssc.model.model.ModelActuator;

/**
 * <p>
 * 计算模型执行器 服务类
 * </p>
 *
 */
public interface ModelActuatorManager extends BaseManager<ModelActuator> {

    /**
     * 新增执行器
     * @param modelActuator
     * @return
     */
    boolean insertModelActuator(ModelActuator modelActuator);

    /**
     * 修改执行器信息
     * @param modelActuator
     * @return
     */
    boolean updateModelActuator(ModelActuator modelActuator);

    /**
     * 开启WEBSOCKET 会话时，更新程序状态（连接状态）
     * 关闭WEBSOCKET 会话时，更新程序状态（异常状态）
     * @param code
     * @param status
     * @return
     */
    boolean updateStatusByHeartbeat(String code, String status);

    /**
     * 根据id查询 可用执行器
     * @param id
     * @return
     */
    ModelActuator getNormalModelActuatorById(String id);
}
