// Small replacement of the maker's platform: the six generic endpoints every controller inherits.
package com.alrania.base.controller;

import com.alrania.base.enums.ResponseErrorEnums;
import com.alrania.base.manager.BaseManager;
import com.alrania.base.model.CommonResult;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

public abstract class BaseController<M extends BaseManager<T>, T> {

    @Autowired
    protected M baseService;

    @PostMapping("/query")
    @ApiOperation("分页查询结果")
    public PageList<T> query(@ApiParam(name = "queryFilter", value = "查询对象") @RequestBody QueryFilter<T> queryFilter) {
        return baseService.query(queryFilter);
    }

    @GetMapping("/get/{id}")
    @ApiOperation("根据id查询实体")
    public T get(@ApiParam(name = "id", value = "实体id") @PathVariable String id) {
        return baseService.get(id);
    }

    @PostMapping("/")
    @ApiOperation("添加实体")
    public CommonResult<String> create(@ApiParam(name = "model", value = "实体") @RequestBody T model) {
        baseService.create(model);
        return new CommonResult<>("添加成功！");
    }

    @PutMapping("/")
    @ApiOperation("更新实体")
    public CommonResult<String> updateById(@ApiParam(name = "model", value = "实体") @RequestBody T model) {
        baseService.update(model);
        return new CommonResult<>("修改成功！");
    }

    @DeleteMapping("/{id}")
    @ApiOperation("根据id删除")
    public CommonResult<String> deleteById(@ApiParam(name = "id", value = "实体id") @PathVariable String id) {
        if (baseService.removeById(id)) {
            return new CommonResult<>("删除成功！");
        }
        return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, "删除实体失败");
    }

    @DeleteMapping("/")
    @ApiOperation("根据id集合批量删除")
    public CommonResult<String> deleteByIds(@ApiParam(name = "ids", value = "实体id集合") @RequestParam String... ids) {
        if (baseService.removeByIds(Arrays.asList(ids))) {
            return new CommonResult<>("删除成功！");
        }
        return new CommonResult<>(ResponseErrorEnums.FAIL_OPTION, "删除实体失败");
    }
}
