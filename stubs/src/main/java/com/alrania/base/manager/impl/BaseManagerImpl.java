// Small replacement of the maker's platform: generic manager over a MyBatis-Plus mapper.
package com.alrania.base.manager.impl;

import com.alrania.base.manager.BaseManager;
import com.alrania.base.query.Direction;
import com.alrania.base.query.FieldRelation;
import com.alrania.base.query.FieldSort;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryField;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.util.StringUtil;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.springframework.transaction.annotation.Transactional;

public abstract class BaseManagerImpl<M extends BaseMapper<T>, T> extends ServiceImpl<M, T> implements BaseManager<T> {

    /** Names that may stand in SQL as a column: letters, digits, '_' and '.' only. */
    private static final Pattern COLUMN = Pattern.compile("[A-Za-z0-9_.]+");

    @Override
    public PageList<T> query(QueryFilter<T> filter) {
        return new PageList<>(baseMapper.selectPage(convert2IPage(filter.getPageBean()), convert2Wrapper(filter, currentModelClass())));
    }

    @Override
    public List<T> queryNoPage(QueryFilter<T> filter) {
        return baseMapper.selectList(convert2Wrapper(filter, currentModelClass()));
    }

    @Override
    public T get(Serializable id) {
        return getById(id);
    }

    @Override
    public void create(T entity) {
        baseMapper.insert(entity);
    }

    @Override
    public void update(T entity) {
        baseMapper.updateById(entity);
    }

    @Override
    @Transactional
    public void updateSequence(Map<String, Integer> idToSn) {
        String keyColumn = TableInfoHelper.getTableInfo(currentModelClass()).getKeyColumn();
        for (Map.Entry<String, Integer> entry : idToSn.entrySet()) {
            baseMapper.update(null, new UpdateWrapper<T>().set("sn_", entry.getValue()).eq(keyColumn, entry.getKey()));
        }
    }

    /** Removes the given ids, passing over null or empty ones; nothing happens when none is left. */
    public void removeByIds(String... ids) {
        List<String> list = ids == null ? new ArrayList<>()
                : Arrays.stream(ids).filter(StringUtil::isNotEmpty).collect(Collectors.toList());
        if (!list.isEmpty()) {
            removeByIds(list);
        }
    }

    /** max(sn_) + 1 over the rows whose columns equal the map's values (the whole table for null), 1 when none. */
    protected Integer getNextSequence(Map<String, Object> where) {
        QueryWrapper<T> wrapper = new QueryWrapper<T>().select("max(sn_) as sn");
        if (where != null) {
            where.forEach(wrapper::eq);
        }
        Map<String, Object> row = getMap(wrapper);
        Object max = row == null ? null : row.get("sn");
        return max == null ? 1 : ((Number) max).intValue() + 1;
    }

    protected IPage<T> convert2IPage(PageBean pageBean) {
        PageBean bean = pageBean != null ? pageBean : new PageBean();
        return new Page<>(bean.getPage(), bean.getPageSize());
    }

    protected QueryWrapper<T> convert2Wrapper(QueryFilter<T> filter, Class<T> entityClass) {
        QueryWrapper<T> wrapper = new QueryWrapper<>();
        for (QueryField field : filter.getQuerys()) {
            String column = column(field.getProperty(), entityClass);
            Object value = field.getValue() instanceof Character ? field.getValue().toString() : field.getValue();
            if (field.getRelation() == FieldRelation.OR) {
                wrapper.or();
            }
            if (field.getOperation() == null) {
                wrapper.eq(column, value);
                continue;
            }
            switch (field.getOperation()) {
                case NOT_EQUAL:
                    wrapper.ne(column, value);
                    break;
                case IN:
                    wrapper.in(column, values(value));
                    break;
                case BETWEEN:
                    List<?> range = values(value);
                    wrapper.between(column, range.get(0), range.get(1));
                    break;
                default:
                    wrapper.eq(column, value);
            }
        }
        for (FieldSort sort : filter.getSorter()) {
            wrapper.orderBy(true, sort.getDirection() != Direction.DESC, column(sort.getProperty(), entityClass));
        }
        return wrapper;
    }

    /** The column of an entity property, or the name as given when it is no property. */
    private static String column(String property, Class<?> entityClass) {
        if (property == null || !COLUMN.matcher(property).matches()) {
            throw new IllegalArgumentException("查询字段不合法：" + property);
        }
        TableInfo info = entityClass == null ? null : TableInfoHelper.getTableInfo(entityClass);
        if (info != null) {
            if (property.equals(info.getKeyProperty())) {
                return info.getKeyColumn();
            }
            for (TableFieldInfo fieldInfo : info.getFieldList()) {
                if (fieldInfo.getProperty().equals(property)) {
                    return fieldInfo.getColumn();
                }
            }
        }
        return property;
    }

    private static List<?> values(Object value) {
        if (value instanceof Collection) {
            return new ArrayList<>((Collection<?>) value);
        }
        if (value instanceof Object[]) {
            return Arrays.asList((Object[]) value);
        }
        return Arrays.asList(String.valueOf(value).split(","));
    }
}
