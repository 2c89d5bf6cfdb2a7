/*
 * Exposes a POST endpoint under /biz/wattless/power/v1/ that takes a QueryFilter as the JSON body
 * and returns a page of WattlessPower rows. The work is done by the WattlessPowerManager held in
 * baseService.
 */
package com.alrania.cssc.wattless.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.cssc.wattless.manager.WattlessPowerManager;
import com.alrania.cssc.wattless.model.WattlessPower;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
* <p>
 * 无功功率 前端控制器
 * </p>
 *
*/
@Api(tags = "无功功率")
@ApiGroup(group = { "group_biz" })
@RestController
@RequestMapping("/biz/wattless/power/v1/")
public class WattlessPowerController extends BaseController<WattlessPowerManager, WattlessPower> {

    // Pages the rows of the taos data source, not the main database the generic query reads.
    @PostMapping(value = "/query",produces = "application/json; charset=utf-8")
    @ApiOperation(value = "分页查询结果")
    public PageList<WattlessPower> query(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<WattlessPower> queryFilter){
        // The filter goes to the manager's queryWattlessPower. The returned PageList is written as
        // UTF-8 JSON, as the produces attribute declares.
        return baseService.queryWattlessPower(queryFilter);
    }
}
