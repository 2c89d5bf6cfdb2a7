/*
 * Service contract for point records. It covers insert, update, lookup by variable name and point
 * type, and a bulk import from an uploaded file.
 */
package com.alrania.cssc.base.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.cssc.base.model.PointInfo;

import org.springframework.web.multipart.MultipartFile;

/**
 * <pre>
 * 点位信息 服务类
 * </pre>
 *
 */
public interface PointInfoManager extends BaseManager<PointInfo> {

    boolean insertPointInfo(PointInfo pointInfo);

    boolean updatePointInfo(PointInfo pointInfo);

    PointInfo getByVarName(String varName, Integer pointType);

    /**
     * Takes the uploaded multipart file as the source of the imported records.
     */
    void importData(MultipartFile file) throws Exception;
}
