// Small replacement of the maker's platform: one page of rows {"rows":[..],"total":N,"page":P,"pageSize":S}.
package com.alrania.base.query;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.ArrayList;
import java.util.List;

public class PageList<T> {
    private List<T> rows = new ArrayList<>();
    private Long total = 0L;
    private Integer page;
    private Integer pageSize;

    public PageList() {
    }

    public PageList(IPage<T> result) {
        this.rows = result.getRecords();
        this.total = result.getSize() < 0 ? result.getRecords().size() : result.getTotal();
        this.page = (int) result.getCurrent();
        this.pageSize = (int) result.getSize();
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
