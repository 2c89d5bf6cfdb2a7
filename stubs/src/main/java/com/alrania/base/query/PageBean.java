// Small replacement of the maker's platform: the page asked for; WITHOUT_PAGE as page size means every row.
package com.alrania.base.query;

public class PageBean {
    public static final int WITHOUT_PAGE = -1;

    private Integer page = 1;
    private Integer pageSize = 10;

    public PageBean() {
    }

    public PageBean(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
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
