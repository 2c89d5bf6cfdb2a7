// Small replacement of the maker's platform: root of the project's entities (a MyBatis-Plus Model).
package com.alrania.base.entity;

import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

public abstract class BaseModel<T extends Model<?>> extends Model<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    protected Serializable pkVal() {
        return null;
    }
}
