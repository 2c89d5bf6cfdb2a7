// Small replacement of the maker's platform: closing it gives the thread back its previous data source.
package com.alrania.base.datasource;

public class DatabaseSwitchResult implements AutoCloseable {
    private final Runnable restore;

    DatabaseSwitchResult(Runnable restore) {
        this.restore = restore;
    }

    @Override
    public void close() {
        restore.run();
    }
}
