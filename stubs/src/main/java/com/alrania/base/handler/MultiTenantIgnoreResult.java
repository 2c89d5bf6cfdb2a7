// Small replacement of the maker's platform: closing it gives the thread back its previous tenant flag.
package com.alrania.base.handler;

public class MultiTenantIgnoreResult implements AutoCloseable {
    private final boolean previous;

    MultiTenantIgnoreResult(boolean previous) {
        this.previous = previous;
    }

    @Override
    public void close() {
        MultiTenantHandler.IGNORE.set(previous);
    }
}
