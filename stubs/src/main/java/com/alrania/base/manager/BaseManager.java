// Small replacement of the maker's platform: the service interface every manager extends.
package com.alrania.base.manager;

import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.baomidou.mybatisplus.extension.service.IService;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface BaseManager<T> extends IService<T> {
    PageList<T> query(QueryFilter<T> filter);

    List<T> queryNoPage(QueryFilter<T> filter);

    T get(Serializable id);

    void create(T entity);

    void update(T entity);

    void updateSequence(Map<String, Integer> idToSn);
}
