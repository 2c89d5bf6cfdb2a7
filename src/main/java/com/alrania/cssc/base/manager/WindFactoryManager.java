/*
 * Service contract for wind-farm records, adding insert and update methods to the inherited base
 * operations.
 */
package com.alrania.cssc.base.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.cssc.base.model.WindFactory;

/**
 * <pre>
 * 风场信息 服务类
 * </pre>
 *
 */
public interface WindFactoryManager extends BaseManager<WindFactory> {

    boolean insertWindFactory(WindFactory windFactory);

    boolean updateWindFactory(WindFactory windFactory);
}
