// Small replacement of the maker's platform: a key/value cache region.
package com.alrania.base.cache;

public interface ICache {
    void delByKey(String key);

    void put(String key, Object value);

    /** expire in seconds; 0 = never expires. */
    void put(String key, Object value, long expire);

    <T> T get(String key, Class<T> type);
}
