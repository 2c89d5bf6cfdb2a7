// Small replacement of the maker's platform: the kind of the main database.
package com.alrania.base.util;

import com.baomidou.mybatisplus.extension.toolkit.JdbcUtils;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

public class SQLUtil {
    /** Lower-case database kind of the main data source, e.g. "postgresql". */
    public static String getDbType() {
        try (Connection connection = AppUtil.getBean(DataSource.class).getConnection()) {
            return JdbcUtils.getDbType(connection.getMetaData().getURL()).getDb();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
