/*
 * Maintains the table that maps SCADA fault codes. It overrides the base create and update
 * endpoints to route writes through ScadaFaultManager's own insert and update methods, and it
 * accepts a file upload that the manager imports. The write endpoints turn the manager's boolean
 * into a CommonResult, while the import endpoint builds its success result itself.
 */
package com.alrania.cssc.scada.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.enums.ResponseErrorEnums;
import com.alrania.base.model.CommonResult;
import com.alrania.cssc.scada.manager.ScadaFaultManager;
import com.alrania.cssc.scada.model.ScadaFault;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * scada故障代码对照表控制器类
 */

@RestController
@RequestMapping("/biz/scada/scadaFault/v1/")
@Api(tags = "Scada故障代码对照表")
@ApiGroup(group = "group_biz")
public class ScadaFaultController extends BaseController<ScadaFaultManager, ScadaFault> {

    @Override
    @PostMapping("/")
    @ApiOperation("添加Scada故障代码对照")
    public CommonResult<String> create(@ApiParam(name = "model", value = "Scada故障代码对照") @RequestBody ScadaFault scadaFault) {
        boolean result = baseService.insertScadaFault(scadaFault);

        if (!result) {
            // A false insert yields FAIL_OPTION with a null message, whereas a failed update below
            // carries a descriptive text.
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, null);
        }
        return new CommonResult<>();
    }

    @Override
    @PutMapping("/")
    @ApiOperation("更新Scada故障代码对照")
    public CommonResult<String> updateById(@ApiParam(name = "model", value = "Scada故障代码对照") @RequestBody ScadaFault scadaFault) {
        boolean result = baseService.updateScadaFault(scadaFault);
        if (!result) {
            return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, "更新Scada故障代码对照失败");
        }

        return new CommonResult<>();
    }

    @RequestMapping(value = "/import", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    @ApiOperation(value = "故障代码导入", httpMethod = "POST",
            notes = "点位导入")
    public CommonResult<String> importData(@ApiParam(name = "files", value = "上传的文件流") @RequestBody MultipartFile file) throws Exception {
        // Any value from importData is not used, and the success result on the next line is built
        // regardless. An import failure therefore only reaches the caller if importData throws,
        // since this method propagates exceptions.
        baseService.importData(file);
        return new CommonResult<>(true, "导入成功");
    }

}
