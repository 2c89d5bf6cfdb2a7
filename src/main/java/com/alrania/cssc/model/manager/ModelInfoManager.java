package com.alrania.cssc.model.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.model.model.ModelInfo;

import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 计算模型基础信息 服务类
 * </p>
 *
 */
public interface ModelInfoManager extends BaseManager<ModelInfo> {

    /**
     * 新增模型信息
     * @param modelInfo
     * @return
     */
    String insertModelInfo(ModelInfo modelInfo);

    /**
     * 修改模型信息
     * @param modelInfo
     * @return
     */
    boolean updateModelInfo(ModelInfo modelInfo);

    /**
     * 删除模型信息
     * @param id 模型信息id
     * @return
     */
    boolean deleteModelById(String id);

    /**
     * 为模型在 数据库 创建结果表
     * @param modelId
     * @return
     */
    boolean creatTaosTable(String modelId) throws Exception;

    /**
     * 为模型在 文件夹创建结果文件
     * @param modelId
     * @return
     */
    boolean creatResultTable(String modelId) throws Exception;

    /**
     * 上传新版模型版本文件到SSH 为 启动模型文件
     * @param file
     * @param modelId
     * @return
     */
    boolean uploadForSSH(MultipartFile file, String modelId) throws Exception;

    /**
     * 请求TaosServer 查询模型结果值
     * @param modelId
     * @param queryFilter
     * @return
     */
    PageList sliceQueryModelResult(String modelId, QueryFilter queryFilter) throws Exception;
}
