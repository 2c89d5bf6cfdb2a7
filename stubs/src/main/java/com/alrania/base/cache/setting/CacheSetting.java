// Small replacement of the maker's platform: description and default expiry of a cache region.
package com.alrania.base.cache.setting;

public class CacheSetting {
    private final String name;
    /** Seconds; 0 = never expires. */
    private final long defaultExpire;

    private CacheSetting(String name, long defaultExpire) {
        this.name = name;
        this.defaultExpire = defaultExpire;
    }

    public static CacheSetting buildDefault(String name) {
        return new CacheSetting(name, 0L);
    }

    public long getDefaultExpire() {
        return defaultExpire;
    }
}
