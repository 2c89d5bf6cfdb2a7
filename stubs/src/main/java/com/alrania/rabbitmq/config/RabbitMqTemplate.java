// Small replacement of the maker's platform: publishes JSON messages to RabbitMQ.
package com.alrania.rabbitmq.config;

import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.amqp.support.converter.Jackson2JsonMessageConverter;
import org.springframework.stereotype.Component;

@Component
public class RabbitMqTemplate {
    private final RabbitTemplate rabbitTemplate;

    public RabbitMqTemplate(RabbitTemplate rabbitTemplate) {
        this.rabbitTemplate = rabbitTemplate;
        rabbitTemplate.setMessageConverter(new Jackson2JsonMessageConverter());
    }

    /** Sends without a per-message time to live; messages are persistent. */
    public void sendNotTTLMessage(String exchange, String routingKey, Object message) {
        rabbitTemplate.convertAndSend(exchange, routingKey, message);
    }
}
