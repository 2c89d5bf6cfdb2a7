// Small replacement of the maker's platform: Redis-backed caches; keys are stored as region + key
// (region "" keeps them verbatim), texts as they are, other values as JSON.
package com.alrania.base.cache;

import com.alrania.base.cache.setting.CacheSetting;
import com.alrania.base.util.JsonUtil;

import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

@Component("cacheManager")
public class CacheManager {
    private final StringRedisTemplate redis;

    public CacheManager(StringRedisTemplate redis) {
        this.redis = redis;
    }

    public ICache getCache(String region, CacheSetting setting) {
        return new ICache() {
            @Override
            public void delByKey(String key) {
                redis.delete(region + key);
            }

            @Override
            public void put(String key, Object value) {
                put(key, value, setting.getDefaultExpire());
            }

            @Override
            public void put(String key, Object value, long expire) {
                String text = value instanceof String ? (String) value : JsonUtil.toJsonString(value);
                if (expire > 0) {
                    redis.opsForValue().set(region + key, text, expire, TimeUnit.SECONDS);
                } else {
                    redis.opsForValue().set(region + key, text);
                }
            }

            @Override
            public <T> T get(String key, Class<T> type) {
                String text = redis.opsForValue().get(region + key);
                if (text == null || type == String.class) {
                    return type.cast(text);
                }
                return JsonUtil.getMapper().convertValue(JsonUtil.toJsonNode(text), type);
            }
        };
    }
}
