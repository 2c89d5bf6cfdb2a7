// Small replacement of the maker's platform: the posted query {"pageBean":..,"querys":[..],"sorter":[..]}.
package com.alrania.base.query;

import java.util.ArrayList;
import java.util.List;

public class QueryFilter<T> {
    private PageBean pageBean;
    private List<QueryField> querys = new ArrayList<>();
    private List<FieldSort> sorter = new ArrayList<>();

    public static <T> QueryFilter<T> build() {
        return new QueryFilter<>();
    }

    public QueryFilter<T> withPage(PageBean pageBean) {
        this.pageBean = pageBean;
        return this;
    }

    public QueryFilter<T> addFilter(String property, Object value, QueryOP op) {
        return addFilter(property, value, op, FieldRelation.AND);
    }

    public QueryFilter<T> addFilter(String property, Object value, QueryOP op, FieldRelation relation) {
        querys.add(new QueryField(property, value, op, relation));
        return this;
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBean pageBean) {
        this.pageBean = pageBean;
    }

    public List<QueryField> getQuerys() {
        return querys;
    }

    public void setQuerys(List<QueryField> querys) {
        this.querys = querys != null ? querys : new ArrayList<>();
    }

    public List<FieldSort> getSorter() {
        return sorter;
    }

    public void setSorter(List<FieldSort> sorter) {
        this.sorter = sorter != null ? sorter : new ArrayList<>();
    }
}
