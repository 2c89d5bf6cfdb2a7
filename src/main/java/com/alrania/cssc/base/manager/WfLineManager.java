/*
 * Service contract for the lines within a wind farm, adding insert and update to the inherited
 * operations.
 */
package com.alrania.cssc.base.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.cssc.base.model.WfLine;

/**
 * <pre>
 * 风场所属线路 服务类
 * </pre>
 *
 */
public interface WfLineManager extends BaseManager<WfLine> {

    boolean insertWfLine(WfLine wfLine);

    boolean updateWfLine(WfLine wfLine);
}
