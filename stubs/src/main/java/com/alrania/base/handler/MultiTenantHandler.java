// Small replacement of the maker's platform: the thread's "ignore tenant" flag (no tenant filter runs here).
package com.alrania.base.handler;

public class MultiTenantHandler {
    static final ThreadLocal<Boolean> IGNORE = ThreadLocal.withInitial(() -> false);

    public static MultiTenantIgnoreResult setThreadLocalIgnore() {
        MultiTenantIgnoreResult result = new MultiTenantIgnoreResult(IGNORE.get());
        IGNORE.set(true);
        return result;
    }
}
