// Small replacement of the maker's platform: the routing data source over the main database and the
// named others (here "taos"); a thread uses the main one until it switches.
package com.alrania.base.datasource;

import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

public class DatabaseContext extends AbstractRoutingDataSource {
    private static final ThreadLocal<String> CURRENT = new ThreadLocal<>();

    public DatabaseContext(DataSource main, Map<Object, Object> others) {
        setDefaultTargetDataSource(main);
        setTargetDataSources(others);
        setLenientFallback(false);
        afterPropertiesSet();
    }

    public DatabaseSwitchResult setDataSource(String name) {
        String previous = CURRENT.get();
        CURRENT.set(name);
        return new DatabaseSwitchResult(() -> {
            if (previous == null) {
                CURRENT.remove();
            } else {
                CURRENT.set(previous);
            }
        });
    }

    @Override
    protected Object determineCurrentLookupKey() {
        return CURRENT.get();
    }
}
