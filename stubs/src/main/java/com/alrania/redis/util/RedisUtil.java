// Small replacement of the maker's platform: reads values other programs keep in Redis.
package com.alrania.redis.util;

import com.alrania.base.util.JsonUtil;
import com.fasterxml.jackson.core.JsonProcessingException;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

@Component("redisUtil")
public class RedisUtil {
    private final StringRedisTemplate redis;

    public RedisUtil(StringRedisTemplate redis) {
        this.redis = redis;
    }

    /** The stored JSON as maps, lists and values; a text that is no JSON as it is; null when absent. */
    public Object get(String key) {
        String text = redis.opsForValue().get(key);
        if (text == null) {
            return null;
        }
        try {
            return JsonUtil.getMapper().readValue(text, Object.class);
        } catch (JsonProcessingException e) {
            return text;
        }
    }
}
