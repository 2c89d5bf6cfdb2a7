/*
 * MyBatis-Plus mapper for WattlessPower, whose BaseMapper supplies the list and page queries the
 * manager runs.
 */
package com.alrania.cssc.wattless.dao;

import com.alrania.cssc.wattless.model.WattlessPower;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.springframework.stereotype.Repository;

@Repository
public interface WattlessPowerDao extends BaseMapper<WattlessPower> {

}
