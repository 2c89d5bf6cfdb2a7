/*
 * Service contract for SCADA fault codes: insert, update, lookup by type and code, and import from
 * an uploaded file.
 */
package com.alrania.cssc.scada.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.cssc.scada.model.ScadaFault;

import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * SCADA故障码表 服务类
 * </p>
 *
 */
public interface ScadaFaultManager extends BaseManager<ScadaFault> {
    boolean insertScadaFault(ScadaFault scadaFault);

    boolean updateScadaFault(ScadaFault scadaFault);

    ScadaFault queryByCode(String type, String code);

    /**
     * Propagates any failure during the import to the caller.
     */
    void importData(MultipartFile multipartFile) throws Exception;
}
