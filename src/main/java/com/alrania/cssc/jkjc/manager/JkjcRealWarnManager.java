package com.alrania.cssc.jkjc.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.cssc.jkjc.model.JkjcRealWarn;

/**
 * 实时预警 管理类
 *
 */
public interface JkjcRealWarnManager extends BaseManager<JkjcRealWarn> {

}
