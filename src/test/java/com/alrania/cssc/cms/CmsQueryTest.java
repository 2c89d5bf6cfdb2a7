/*
 * Publishes a CMS batch to the queue named by a configuration property and polls the database
 * until the consumer has stored it. It then checks the query endpoint's raw rows and the parsed
 * view endpoint, which are expected to return only the newest batch by coll_time_stamp_. The
 * batch's timestamp is therefore chosen above every stored one. The plain create, update and
 * delete endpoints are checked for both CMS resources.
 */
package com.alrania.cssc.cms;

import com.alrania.cssc.CsscTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.amqp.support.converter.Jackson2JsonMessageConverter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The newest CMS batch (sent through the real queues) as rows and as views, and the generic upkeep.
 */
class CmsQueryTest extends CsscTestBase {

    /**
     * There is no filter, and the page of 50 is larger than a batch, so the totals show how many
     * rows the endpoint itself returns.
     */
    private static final String PAGE = "{\"pageBean\":{\"page\":1,\"pageSize\":50}}";

    @Autowired
    private ConnectionFactory connectionFactory;
    @Autowired
    private Environment env;

    /** Sends a batch of two new units, newer than every stored one, and waits (at most 10 s) for its rows. */
    private String[] sendNewestBatch(String queueSetting, String table) throws InterruptedException {
        String a = "Q" + UUID.randomUUID().toString().substring(0, 8), b = "Q" + UUID.randomUUID().toString().substring(0, 8);
        // The timestamp is the later of now and the stored maximum, plus 1000 to 1999 ms. If the
        // stored maximum is 5000 and now is 4000, it falls between 6000 and 6999. coalesce turns
        // an empty table into 0.
        long time = Math.max(System.currentTimeMillis(), jdbc.queryForObject("select coalesce(max(coll_time_stamp_), 0) from " + table, Long.class))
                + 1000 + (long) (Math.random() * 1000);
        // The document is built by hand: after unit a a comma follows, and after b the list and
        // the object are closed.
        StringBuilder doc = new StringBuilder("{\"time\":" + time + ",\"state_list\":[");
        for (String code : new String[]{a, b}) {
            doc.append("{\"windturbine_name\":\"").append(code).append("\",\"windturbine_state\":\"1\",")
                    .append("\"drive_chain_list\":[{\"position_name\":\"齿轮箱\",\"position_state\":\"1\"},{\"position_name\":\"主轴承\",\"position_state\":\"1\"}],")
                    .append("\"tower_base_obliquity_list\":[],\"engine_room_obliquity_list\":[],\"blade_vibration_list\":[],\"blade_stress_list\":[],")
                    .append("\"bolt_component_list\":[],\"tower_sway_list\":[],\"oil\":{\"position_state\":\"1\"}}").append(code.equals(a) ? "," : "]}");
        }
        // A local template on the same connection factory means the JSON converter set here
        // affects only this send. It has no exchange set, so the default exchange routes the
        // message to the queue with the configured name.
        RabbitTemplate template = new RabbitTemplate(connectionFactory);
        template.setMessageConverter(new Jackson2JsonMessageConverter());
        template.convertAndSend(env.getProperty(queueSetting), doc.toString());
        String sql = "select count(*) from " + table + " where coll_time_stamp_ = ? and fan_code_ in (?, ?)";
        // Polls up to 100 times at 100 ms, about 10 s, stopping as soon as both units' rows have
        // the batch timestamp.
        for (int i = 0; i < 100 && jdbc.queryForObject(sql, Integer.class, time, a, b) < 2; i++) {
            Thread.sleep(100);
        }
        // Fails the test if the consumer has not stored both rows within the wait.
        assertEquals(2, jdbc.queryForObject(sql, Integer.class, time, a, b));
        return new String[]{a, b};
    }

    /** Both answers hold exactly the sent units; the view parses the drive chain array to two maps and the oil object to one. */
    private void assertNewestBatch(String[] units, JsonNode rows, JsonNode views) {
        assertEquals(2, rows.get("total").asInt());
        assertEquals(2, views.get("total").asInt());
        for (int i = 0; i < 2; i++) {
            JsonNode row = rows.get("rows").get(i), view = views.get("rows").get(i);
            // Row order is not assumed; each row must be one of the two sent units.
            assertTrue(units[0].equals(row.get("fanCode").asText()) || units[1].equals(row.get("fanCode").asText()));
            // The raw row keeps the drive chain as JSON text, while the view holds it as a parsed
            // array.
            assertTrue(row.get("driveChain").asText().startsWith("[{\"position_name\":\"齿轮箱\""));
            assertEquals("主轴承", view.get("driveChain").get(1).get("position_name").asText());
            assertEquals(2, view.get("driveChain").size());
            // The oil object becomes a list with a single map, and an empty source list stays
            // empty.
            assertEquals(1, view.get("oil").size());
            assertEquals("1", view.get("oil").get(0).get("position_state").asText());
            assertEquals(0, view.get("towerSway").size());
        }
    }

    @Test
    void newestDataBatchAsRowsAndAsParsedViews() throws Exception {
        String[] units = sendNewestBatch("cssc.mq.cms-data-queue", "biz_cms_data");
        assertNewestBatch(units, call("POST", "/biz/cms/cmsData/v1/query", PAGE), call("POST", "/biz/cms/cmsData/v1/queryCmsData", PAGE));
    }

    @Test
    void newestStateBatchAsRowsAndAsParsedViews() throws Exception {
        String[] units = sendNewestBatch("cssc.mq.cms-state-queue", "biz_cms_state");
        assertNewestBatch(units, call("POST", "/biz/cms/cmsState/v1/query", PAGE), call("POST", "/biz/cms/cmsState/v1/queryCmsState", PAGE));
    }

    @Test
    void rawRecordsAreCreatedUpdatedAndDeleted() throws Exception {
        // The same round trip runs for both resources, each with its own table.
        for (String name : new String[]{"cmsData", "cmsState"}) {
            String table = name.equals("cmsData") ? "biz_cms_data" : "biz_cms_state";
            String code = "R" + UUID.randomUUID().toString().substring(0, 8);
            String base = "/biz/cms/" + name + "/v1/";
            // an old stamp, so the record never becomes the newest batch the tests above read
            assertEquals("添加成功！", call("POST", base, "{\"fanCode\":\"" + code + "\",\"fanState\":\"1\",\"collTimeStamp\":1,\"oil\":\"{}\"}").get("message").asText());
            String id = jdbc.queryForObject("select id_ from " + table + " where fan_code_ = ?", String.class, code);
            // The update changes fanState to "3", which is then read back from the table.
            assertEquals("修改成功！", call("PUT", base, "{\"id\":\"" + id + "\",\"fanCode\":\"" + code + "\",\"fanState\":\"3\",\"collTimeStamp\":1}").get("message").asText());
            assertEquals("3", jdbc.queryForObject("select fan_state_ from " + table + " where id_ = ?", String.class, id));
            assertEquals("删除成功！", call("DELETE", base + id, null).get("message").asText());
            // After the delete, no row with that id remains in the table.
            assertEquals(0, jdbc.queryForObject("select count(*) from " + table + " where id_ = ?", Integer.class, id));
        }
    }
}
