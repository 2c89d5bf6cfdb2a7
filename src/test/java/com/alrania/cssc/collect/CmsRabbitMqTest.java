/*
 * Publishes CMS data and state messages to the queues named in the environment, then polls the
 * database until the listeners have written their rows. Each test tags its units with fresh random
 * codes, so the count queries only see rows from this run. await bridges the gap between an
 * asynchronous publish and the assertions. The later tests check that malformed messages become
 * error log rows, and that a part in state 3 on a registered unit opens one fault row that a later
 * state 1 closes.
 */
package com.alrania.cssc.collect;

import com.alrania.base.util.DateUtils;
import com.alrania.cssc.CsscTestBase;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.amqp.support.converter.Jackson2JsonMessageConverter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * CMS data and state messages sent to the real queues, read back from the tables.
 */
class CmsRabbitMqTest extends CsscTestBase {

    @Autowired
    private ConnectionFactory connectionFactory;
    @Autowired
    private Environment env;

    /** One unit of a CMS message; the drive chain holds one part in partState, oil is one object. */
    static String unit(String code, String fanState, String partState) {
        // Every list except the drive chain is empty, so those columns are stored as the literal
        // text [] and oil as the one-key object. The tests compare these exact strings.
        return "{\"windturbine_name\":\"" + code + "\",\"windturbine_state\":\"" + fanState + "\","
                + "\"drive_chain_list\":[{\"position_name\":\"主轴承\",\"position_state\":\"" + partState + "\",\"value\":0.8}],"
                + "\"tower_base_obliquity_list\":[],\"engine_room_obliquity_list\":[],\"blade_vibration_list\":[],"
                + "\"blade_stress_list\":[],\"bolt_component_list\":[],\"tower_sway_list\":[],\"oil\":{\"position_state\":\"1\"}}";
    }

    private void publish(String queueSetting, String text) {
        // A new template per call, set up with Jackson2JsonMessageConverter, so the payload is
        // written through Jackson and marked as JSON. The empty-string messages below go the same
        // way.
        RabbitTemplate template = new RabbitTemplate(connectionFactory);
        template.setMessageConverter(new Jackson2JsonMessageConverter());
        // The property holds a queue name. convertAndSend with a routing key alone uses the
        // template's default exchange, which routes to the queue of that name.
        template.convertAndSend(env.getProperty(queueSetting), text);
    }

    /** Waits (at most 10 s) until the count reaches expected, then asserts it. */
    private void await(int expected, String sql, Object... args) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about 10 s, and leaves as soon as the count reaches
        // expected. A count above expected also ends the loop, and then the assertion below fails.
        for (int i = 0; i < 100 && jdbc.queryForObject(sql, Integer.class, args) < expected; i++) {
            Thread.sleep(100);
        }
        // Queried again so that a timeout fails with the real count instead of passing.
        assertEquals(expected, jdbc.queryForObject(sql, Integer.class, args));
    }

    private static String code() {
        // T plus the first 8 characters of a random UUID gives a 9-character code, distinct enough
        // to keep runs and tests apart in shared tables.
        return "T" + UUID.randomUUID().toString().substring(0, 8);
    }

    @Test
    void dataMessageBecomesOneRowPerUnitWithItsJsonText() throws Exception {
        String a = code(), b = code();
        // Two units in one message with fan states 1 and 2. The row for b shows its own state,
        // while the collection time comes from the shared top-level time.
        publish("cssc.mq.cms-data-queue", "{\"time\":1714557600000,\"state_list\":[" + unit(a, "1", "1") + "," + unit(b, "2", "1") + "]}");
        await(2, "select count(*) from biz_cms_data where fan_code_ in (?, ?)", a, b);
        Map<String, Object> row = jdbc.queryForMap("select * from biz_cms_data where fan_code_ = ?", b);
        assertEquals("2", row.get("fan_state_"));
        // coll_time_stamp_ keeps the millisecond value of time exactly as sent.
        assertEquals(1714557600000L, row.get("coll_time_stamp_"));
        // Each list or object of a unit is stored as its JSON text, identical to what unit
        // produced.
        assertEquals("[{\"position_name\":\"主轴承\",\"position_state\":\"1\",\"value\":0.8}]", row.get("drive_chain_"));
        assertEquals("[]", row.get("tower_sway_"));
        assertEquals("{\"position_state\":\"1\"}", row.get("oil_"));
    }

    @Test
    void stateMessageBecomesOneRowPerUnitWithItsJsonText() throws Exception {
        String a = code(), b = code();
        publish("cssc.mq.cms-state-queue", "{\"time\":1714557660000,\"state_list\":[" + unit(a, "1", "1") + "," + unit(b, "1", "1") + "]}");
        await(2, "select count(*) from biz_cms_state where fan_code_ in (?, ?)", a, b);
        Map<String, Object> row = jdbc.queryForMap("select * from biz_cms_state where fan_code_ = ?", a);
        assertEquals(1714557660000L, row.get("coll_time_stamp_"));
        assertEquals("[{\"position_name\":\"主轴承\",\"position_state\":\"1\",\"value\":0.8}]", row.get("drive_chain_"));
        assertEquals("{\"position_state\":\"1\"}", row.get("oil_"));
        // All parts are in state 1 and the units are not in biz_fan_info. This is checked only
        // after both state rows exist, so the message has already been handled.
        assertEquals(0, jdbc.queryForObject("select count(*) from biz_fault_message where msg_fan_ in (?, ?)", Integer.class, a, b));
    }

    @Test
    void messagesWithoutTimeOrStateListOrEmptyAreLoggedAndDropped() throws Exception {
        // One second back, so error rows stamped in the same second the test began still pass the
        // error_time_ >= filter.
        Timestamp start = Timestamp.valueOf(LocalDateTime.now().minusSeconds(1));
        String a = code();
        // Four bad messages: data without time, empty data, state without state_list, and empty
        // state. Each must give one error row whose content matches the array below, in the same
        // order.
        publish("cssc.mq.cms-data-queue", "{\"state_list\":[" + unit(a, "1", "1") + "]}");
        publish("cssc.mq.cms-data-queue", "");
        publish("cssc.mq.cms-state-queue", "{\"time\":1714557660000}");
        publish("cssc.mq.cms-state-queue", "");
        String sql = "select count(*) from biz_data_log_err where sys_name_ = 'cms' and node_ = '解析' and error_content_ = ? and error_time_ >= ?";
        for (String content : new String[]{"CMS实时数据格式错误！数据中没有时间戳或没有采集数据", "cms 实时数据为空！",
                "CMS状态数据格式错误！数据中没有时间戳或没有采集数据", "cms 状态数据为空！"}) {
            await(1, sql, content, start);
        }
        // nacked without requeue: not delivered again, nothing stored
        Thread.sleep(300);
        // After the pause, a redelivered empty message would push these counts to 2.
        for (String content : new String[]{"cms 实时数据为空！", "cms 状态数据为空！"}) {
            assertEquals(1, jdbc.queryForObject(sql, Integer.class, content, start));
        }
        // Unit a only came in the data message that had no time, so no data row may exist for it.
        assertEquals(0, jdbc.queryForObject("select count(*) from biz_cms_data where fan_code_ = ?", Integer.class, a));
    }

    @Test
    void partInStateThreeOpensOneAlarmThatALaterOneCloses() throws Exception {
        String fan = code();
        // The unit is registered first, because the alarm's msg_fan_type_ is checked against the
        // type inserted here. id_, code and name all take the same random value.
        jdbc.update("insert into biz_fan_info (id_, fan_code_, fan_name_, fan_type_, is_dele_) values (?, ?, ?, 'WT-3MW', '0')", fan, fan, fan);
        // Two messages 60000 ms apart both put the part in state 3. The second must not open a
        // second alarm.
        publish("cssc.mq.cms-state-queue", "{\"time\":1714557660000,\"state_list\":[" + unit(fan, "3", "3") + "]}");
        publish("cssc.mq.cms-state-queue", "{\"time\":1714557720000,\"state_list\":[" + unit(fan, "3", "3") + "]}");
        // Waiting for both state rows first ensures the second message was handled before the
        // single alarm is counted.
        await(2, "select count(*) from biz_cms_state where fan_code_ = ?", fan);
        await(1, "select count(*) from biz_fault_message where msg_fan_ = ?", fan);
        Map<String, Object> alarm = jdbc.queryForMap("select * from biz_fault_message where msg_fan_ = ?", fan);
        assertEquals("主轴承报警！", alarm.get("msg_content_"));
        assertEquals("主轴承", alarm.get("msg_equ_"));
        assertEquals("WT-3MW", alarm.get("msg_fan_type_"));
        assertEquals("cms", alarm.get("msg_sys_"));
        assertEquals("alarm", alarm.get("msg_type_"));
        assertEquals("3", alarm.get("msg_code_"));
        assertNull(alarm.get("msg_end_time_"));

        // A minute later the part is back in state 1. This closes the open alarm and leaves its
        // start time unchanged.
        publish("cssc.mq.cms-state-queue", "{\"time\":1714557780000,\"state_list\":[" + unit(fan, "3", "1") + "]}");
        await(1, "select count(*) from biz_fault_message where msg_fan_ = ? and msg_end_time_ is not null", fan);
        Map<String, Object> closed = jdbc.queryForMap("select * from biz_fault_message where msg_fan_ = ?", fan);
        assertEquals(alarm.get("msg_start_time_"), closed.get("msg_start_time_"));
        // The end time is the message time run through DateUtils.timestamToDatetime and read as a
        // Timestamp.
        assertEquals(Timestamp.valueOf(DateUtils.timestamToDatetime(1714557780000L)), closed.get("msg_end_time_"));
    }
}
