/*
 * Declares the topic exchange exchange.hz as a bean; it is durable and not auto-deleted, so it
 * survives broker restarts.
 */
package com.alrania.cssc.conf;

import org.springframework.amqp.core.TopicExchange;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 业务交换机：外接系统队列 hz.<sysCode>.scada 绑定其上，点位缓存通知发往它。
 */
@Configuration
public class CsscConfigRabbitMq {

    @Bean
    public TopicExchange hzExchange() {
        return new TopicExchange("exchange.hz", true, false);
    }
}
