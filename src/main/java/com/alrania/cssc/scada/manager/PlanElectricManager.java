/*
 * Service contract for yearly planned generation: insert, update, and a one-entry lookup by year.
 */
package com.alrania.cssc.scada.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.cssc.scada.model.PlanElectric;

import java.util.Map;

/**
* <p>
    * 计划发电量服务类
    * </p>
*
*/
public interface PlanElectricManager extends BaseManager<PlanElectric> {

    /**
     * Returns true when a row was inserted.
     */
    boolean insertPlanElectric(PlanElectric planElectric);

    /**
     * Returns true when a row was updated.
     */
    boolean updatePlanElectric(PlanElectric planElectric);

    /**
     * Returns a map keyed by year.
     */
    Map<Object, Object> queryByYear(Integer year);
}
