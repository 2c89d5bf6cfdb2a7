/*
 * Service contract for monthly generation: it saves one record per year and month and lists a
 * year's records.
 */
package com.alrania.cssc.scada.manager;

import com.alrania.base.manager.BaseManager;
import com.alrania.cssc.scada.model.ElectricMonth;

import java.util.List;

/**
* <p>
    * 每月发电量服务类
    * </p>
*
*/
public interface ElectricMonthManager extends BaseManager<ElectricMonth> {

	/**
	 * Saves the record as the only one for its year and month.
	 */
	void saveElectricMonth(ElectricMonth electricMonth);

    /**
     * Lists the records for one year.
     */
    List<ElectricMonth> queryByYear(Integer year);
}
