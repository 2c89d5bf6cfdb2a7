/*
 * Serves REST endpoints for point records. Create and update override the inherited versions and
 * call manager methods that report success as a boolean, while listing, reordering and import
 * simply delegate to baseService. Export builds its own unpaged query from optional id and
 * point-type filters and sorts it by point type, then sequence. It then converts each record to a
 * map through JSON and writes an Excel workbook straight into the HTTP response.
 */
package com.alrania.cssc.base.controller;

import com.alrania.base.annotation.ApiGroup;
import com.alrania.base.controller.BaseController;
import com.alrania.base.enums.ResponseErrorEnums;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.Direction;
import com.alrania.base.query.FieldRelation;
import com.alrania.base.query.FieldSort;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.JsonUtil;
import com.alrania.base.util.StringUtil;
import com.alrania.cssc.base.manager.PointInfoManager;
import com.alrania.cssc.base.model.PointInfo;
import com.alrania.poi.util.ExcelUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 *  点位信息控制器层
 *
 */
@RestController
@RequestMapping("/biz/base/pointInfo/v1/")
@Api(tags = { "点位表信息" })
@ApiGroup(group = {"group_biz"})
public class PointInfoController extends BaseController<PointInfoManager, PointInfo> {

    // Overrides the inherited create so the insert runs through insertPointInfo; false becomes a
    // FAIL_OPTION error with no message, and true gives a success message.
    @Override
    @PostMapping("/")
    @ApiOperation(value = "添加点位信息的接口")
    public CommonResult<String> create(@ApiParam(name = "model", value = "点位信息") @RequestBody PointInfo pointInfo) {
        boolean result = baseService.insertPointInfo(pointInfo);
        if (!result) {
            return new CommonResult<String>(ResponseErrorEnums.FAIL_OPTION, null);
        }
        return new CommonResult<String>("添加成功！");
    }

    // Same shape as create, but a failed update carries an explicit failure message.
    @Override
    @PutMapping("/")
    @ApiOperation(value = "更新点位信息")
    public CommonResult<String> updateById(@ApiParam(name = "model", value = "点位信息") @RequestBody PointInfo pointInfo) {
        boolean result = baseService.updatePointInfo(pointInfo);
        if (!result) {
            return new CommonResult<String>(ResponseErrorEnums.FAIL_OPTION, "更新点位信息失败");
        }
        return new CommonResult<String>("修改成功！");
    }

    // Returns a plain list rather than a PageList, so the response carries no total count.
    @PostMapping("/list")
    @ApiOperation(value = "点位信息列表", httpMethod = "POST", notes = "点位信息列表")
    public List<PointInfo> list(@ApiParam(name = "queryFilter", value = "查询对象") @RequestBody QueryFilter<PointInfo> queryFilter) throws Exception {
        return baseService.queryNoPage(queryFilter);
    }

    /**
     * 修改点位排序号
     */
    @PostMapping("/updateSequence")
    @ApiOperation(value = "修改点位排序号", httpMethod = "POST", notes = "修改点位排序号")
    @ApiImplicitParam(name = "map", value = "key:点位id,value:排序号", required = true)
    public CommonResult<String> updateSequence(@RequestBody HashMap<String, Integer> map) throws Exception {
        // Keys are point ids and values are their new sequence numbers; success is returned
        // whenever updateSequence does not throw.
        baseService.updateSequence(map);
        return new CommonResult<String>("修改成功！");
    }

    /**
     * 点位导入
     */
    @RequestMapping(value = "/import", method = {RequestMethod.POST}, produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "点位导入", httpMethod = "POST", notes = "点位导入")
    public CommonResult<String> importData(@ApiParam(name = "files", value = "上传的文件流") @RequestBody MultipartFile file) throws Exception {
        // The manager parses and saves the file, and any exception propagates, so the success
        // message is sent only when importData returns normally.
        baseService.importData(file);
        return new CommonResult<String>(true, "点位导入成功");
    }

    /**
     * 点位导出
     */
    @RequestMapping(value = "/export", method = {RequestMethod.GET}, produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "点位导出", httpMethod = "GET", notes = "点位导出")
    public void export(HttpServletResponse response,
                       @ApiParam(name = "ids", value = "ids", required = false) @RequestParam(required = false) String ids,
                       @ApiParam(name = "pointType", value = "pointType", required = false) @RequestParam(required = false) Integer pointType) throws Exception {
        // Page 1 with PageBean.WITHOUT_PAGE asks for all matching rows in one page, so the export
        // is not cut to a page size.
        QueryFilter filter = QueryFilter.build().withPage(new PageBean(1, PageBean.WITHOUT_PAGE));
        // Without ids no id condition is added and every point that passes the other filters is
        // exported; for example, ids "a,b" becomes an IN condition on id_ with the values a and b.
        if (StringUtil.isNotEmpty(ids)) {
            filter.addFilter("id_", ids.split(","), QueryOP.IN, FieldRelation.AND);
        }
        if (BeanUtils.isNotEmpty(pointType)) {
            filter.addFilter("point_type_", pointType, QueryOP.EQUAL, FieldRelation.AND);
        }
        // The new sort keys are appended after any sorter already on the filter: point type first,
        // then sn_ within each type.
        List<FieldSort> sorter = (List<FieldSort>) filter.getSorter();
        sorter.add(new FieldSort("point_type_", Direction.ASC));
        sorter.add(new FieldSort("sn_", Direction.ASC));
        filter.setSorter(sorter);
        PageList<PointInfo> pointInfos = baseService.query(filter);
        List<Map<String, Object>> list = new ArrayList<>();
        if (BeanUtils.isNotEmpty(pointInfos.getRows())) {
            for (PointInfo pointInfo : pointInfos.getRows()) {
                // The JSON round trip makes each map's keys the record's serialized property
                // names, and a column is filled only where such a key matches a key in exportMap.
                list.add(JsonUtil.toMap(JsonUtil.toJson(pointInfo)));
            }
        }
        // LinkedHashMap keeps insertion order, which sets the column order; each key is a property
        // name and each value is its column header.
        Map<String, String> exportMap = new LinkedHashMap<>();
        exportMap.put("pointName", "点位名称");
        exportMap.put("varName", "点位编码");
        exportMap.put("dataType", "数据类型");
        exportMap.put("pointType", "点位类型");
        exportMap.put("unit", "数据单位");
        exportMap.put("sn", "排序");
        // HSSFWorkbook is Apache POI's .xls format, so the download is an .xls file.
        HSSFWorkbook exportFile = ExcelUtil.exportExcel("点位信息", 22, exportMap, list);
        // Writes the workbook into the response as the download; the method returns nothing, so
        // the body is whatever ExcelUtil writes.
        ExcelUtil.downloadExcel(exportFile, "点位信息导出", response);
    }







}
