/*
 * Tests the order catalogue, the receiving of orders from a demand system into one decision row
 * per unit, their approval, and the sending of decisions to a gateway whose requests land in
 * HOST_REQUESTS. Setup creates a system, three units and a catalogue order of type 01, all with
 * fresh codes. Tests drive the HTTP API through receive, approve and the query and execute
 * endpoints, or call OrderDecisionManager directly, and then check the decision rows.
 * gatewayMessages keeps the /api/order/send requests that contain this test's order code and
 * parses the body after the first space as JSON; units reads its "wts" array as a sorted set of
 * unit codes.
 */
package com.alrania.cssc.model;

import com.alrania.cssc.CsscTestBase;
import com.alrania.cssc.model.manager.OrderDecisionManager;
import com.alrania.cssc.model.params.OrderReceiveDTO;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OrderDecisionTest extends CsscTestBase {

    private static final String ORDER = "/biz/model/order/v1/";
    private static final String CATALOGUE = "/biz/model/orderInfo/v1/";

    @Autowired
    private OrderDecisionManager orderDecisionManager;

    private String sys;
    private String order;
    private String f1;
    private String f2;
    private String f3;

    /** A system, three units and an order of the catalogue, all with fresh codes. */
    @BeforeEach
    void systemUnitsAndOrder() throws Exception {
        String suffix = UUID.randomUUID().toString().substring(0, 8);
        sys = "SYS-" + suffix;
        order = "ORD-" + suffix;
        f1 = "F1-" + suffix;
        f2 = "F2-" + suffix;
        f3 = "F3-" + suffix;
        jdbc.update("insert into biz_system_info (id_, sys_code_, sys_name_) values (?, ?, ?)", "s-" + suffix, sys, "系统" + suffix);
        for (String fan : new String[]{f1, f2, f3}) {
            jdbc.update("insert into biz_fan_info (id_, fan_code_, fan_name_) values (?, ?, ?)", "id-" + fan, fan, "机组" + fan);
        }
        // Type 01 given here reappears as order_params_type_ on the decisions and as "type" in the
        // gateway message.
        assertTrue(call("POST", CATALOGUE, Map.of("orderCode", order, "orderName", "偏航设定", "orderType", "01")).get("state").asBoolean());
    }

    /** The program records no sending: mark this test's approved decisions sent so no later executeOrder sends them again. */
    @AfterEach
    void markApprovedSent() {
        // Restricted to this test's order code and to approved rows (decision_state_ 1), so
        // unapproved decisions are left as they are.
        jdbc.update("update biz_order_decision set execute_state_ = 1 where order_code_ = ? and decision_state_ = 1", order);
    }

    private JsonNode receive(String params, String... fans) throws Exception {
        // Map.of rejects null values, so tests that omit a field, as receiveRefuses... does for
        // the system code, build their own map.
        return call("POST", ORDER + "receiveOrder", Map.of("demandSysCode", sys, "orderCode", order, "orderParams", params, "fanCodeList", List.of(fans)));
    }

    private String decisionId(String fan) {
        // queryForObject throws unless exactly one row matches, so approve must run before a
        // second receive for the same unit, as in executeOrderSends....
        return jdbc.queryForObject("select id_ from biz_order_decision where order_code_ = ? and fan_code_ = ?", String.class, order, fan);
    }

    private void approve(String fan) throws Exception {
        // Uses the generic update endpoint; decisionState 1 marks the decision approved.
        assertTrue(call("PUT", ORDER, Map.of("id", decisionId(fan), "decisionState", 1)).get("state").asBoolean());
    }

    /** The bodies of the messages the gateway got for this test's order. */
    private List<JsonNode> gatewayMessages() throws Exception {
        List<JsonNode> messages = new ArrayList<>();
        for (String r : HOST_REQUESTS) {
            // The order-code check keeps out messages sent for other tests' orders.
            if (r.startsWith("/api/order/send ") && r.contains(order)) {
                // The body starts after the first space, since the recorded entry is the path, a
                // space, then the body.
                messages.add(mapper.readTree(r.substring(r.indexOf(' ') + 1)));
            }
        }
        return messages;
    }

    private static Set<String> units(JsonNode message) {
        // Sorting into a TreeSet makes the result independent of the order in which the gateway
        // got the units.
        Set<String> set = new TreeSet<>();
        message.get("wts").forEach(w -> set.add(w.asText()));
        return set;
    }

    @Test
    void catalogueListsOrdersAndKeepsCodesUnique() throws Exception {
        String id = jdbc.queryForObject("select id_ from biz_order_info where order_code_ = ?", String.class, order);
        // A second add with the same code is refused with the duplicate-code message, which names
        // the code.
        JsonNode duplicate = call("POST", CATALOGUE, Map.of("orderCode", order, "orderName", "另一个", "orderType", "01"));
        assertEquals("添加指令信息失败，指令编码【" + order + "】在系统中已存在，不能重复！", duplicate.get("message").asText());
        JsonNode noType = call("POST", CATALOGUE, Map.of("orderCode", order + "x", "orderName", "无类型"));
        assertEquals("添加指令信息失败，指令类型不能为空！", noType.get("message").asText());

        assertTrue(call("PUT", CATALOGUE, Map.of("id", id, "orderCode", order, "orderName", "偏航复位", "orderType", "02")).get("state").asBoolean());
        JsonNode list = call("POST", CATALOGUE + "list", "{\"querys\":[{\"property\":\"order_code_\",\"value\":\"" + order + "\"}]}");
        // The list endpoint returns a plain array, not a page; a single element shows that the
        // update changed the row rather than adding one.
        assertEquals(1, list.size());
        assertEquals("偏航复位", list.get(0).get("orderName").asText());
    }

    @Test
    void receiveMakesOneDecisionPerUnitWaitingToBeSent() throws Exception {
        assertTrue(receive("{\"angle\":5}", f1, f2).get("state").asBoolean());
        // Ordered by fan_code_, so index 0 is f1 and index 1 is f2 ("F1-" sorts before "F2-").
        List<Map<String, Object>> rows = jdbc.queryForList("select * from biz_order_decision where order_code_ = ? order by fan_code_", order);
        assertEquals(2, rows.size());
        assertEquals("机组" + f1, rows.get(0).get("fan_name_"));
        assertEquals(sys, rows.get(1).get("demand_sys_code_"));
        assertEquals("01", rows.get(1).get("order_params_type_"));
        // Execute state 0 and a null decision state are what a freshly received decision carries
        // before approval and sending.
        assertEquals(0, rows.get(0).get("execute_state_"));
        assertNull(rows.get(0).get("decision_state_"));
    }

    @Test
    void receiveRefusesMissingOrUnknownSystemOrderAndUnit() throws Exception {
        JsonNode noSys = call("POST", ORDER + "receiveOrder", Map.of("orderCode", order, "orderParams", "{}", "fanCodeList", List.of(f1)));
        assertEquals("命令接收失败，缺失系统编码！", noSys.get("message").asText());
        JsonNode badSys = call("POST", ORDER + "receiveOrder", Map.of("demandSysCode", sys + "x", "orderCode", order, "orderParams", "{}", "fanCodeList", List.of(f1)));
        assertEquals("命令接收失败，系统编码错误，不存在编码为【" + sys + "x】的系统！", badSys.get("message").asText());
        JsonNode badOrder = call("POST", ORDER + "receiveOrder", Map.of("demandSysCode", sys, "orderCode", order + "x", "orderParams", "{}", "fanCodeList", List.of(f1)));
        assertEquals("命令接收失败，指令错误，不存在编码为【" + order + "x】的指令！", badOrder.get("message").asText());
        // One known and one unknown unit: the whole receive is refused, and the count of 0 below
        // shows that no row was kept for f1 either.
        assertEquals("命令接收失败，机组编码【F99-" + order + "】错误，不存在！", receive("{}", f1, "F99-" + order).get("message").asText());
        assertEquals(0, jdbc.queryForObject("select count(*) from biz_order_decision where order_code_ = ?", Integer.class, order));
    }

    @Test
    void queryTakesTimeRangesAndTheGenericUpdateApproves() throws Exception {
        receive("{\"angle\":5}", f1, f2);
        // A BETWEEN filter on demandTime over a wide range, combined with the order code, so only
        // this test's two rows are counted.
        String filter = "{\"querys\":[{\"property\":\"demandTime\",\"value\":[\"2000-01-01 00:00:00\",\"2100-01-01 00:00:00\"],\"operation\":\"BETWEEN\"},"
                + "{\"property\":\"order_code_\",\"value\":\"" + order + "\"}]}";
        assertEquals(2, call("POST", ORDER + "query", filter).get("total").asInt());
        approve(f1);
        assertEquals(1, jdbc.queryForObject("select decision_state_ from biz_order_decision where id_ = ?", Integer.class, decisionId(f1)));
    }

    @Test
    void executeOrderSendsOneMessagePerOrderAndParametersOfApprovedDecisions() throws Exception {
        receive("{\"angle\":5}", f1, f2);
        receive("{\"angle\":7}", f3);
        approve(f1);
        approve(f2);
        approve(f3);
        // This fourth decision, for f1 with angle 9, is never approved, so it must not be sent.
        receive("{\"angle\":9}", f1);
        assertTrue(call("POST", ORDER + "executeOrder", null).get("state").asBoolean());
        Map<String, Set<String>> sent = gatewayMessages().stream()
                .collect(Collectors.toMap(m -> m.get("orderParams").asText(), OrderDecisionTest::units));
        // The angle-5 decisions of f1 and f2 share one message, angle 7 goes alone, and angle 9 is
        // absent because it was never approved.
        assertEquals(Map.of("{\"angle\":5}", Set.of(f1, f2), "{\"angle\":7}", Set.of(f3)), sent);
    }

    @Test
    void executeOrderByIdSendsThatOneDecision() throws Exception {
        receive("{\"angle\":3}", f1, f2);
        // No approve call is made here, so sending by id does not need the decision to be
        // approved.
        assertTrue(call("POST", ORDER + "executeOrderById?id=" + decisionId(f2), null).get("state").asBoolean());
        List<JsonNode> sent = gatewayMessages();
        assertEquals(1, sent.size());
        assertEquals(Set.of(f2), units(sent.get(0)));
        assertEquals("01", sent.get(0).get("type").asText());
        // An unknown id gives state false.
        assertFalse(call("POST", ORDER + "executeOrderById?id=none-" + order, null).get("state").asBoolean());
    }

    @Test
    void decisionOrderAndResultOrderRecordARealStateAndRefuseANullOne() {
        // The manager is called without HTTP, using the one-unit order built by dto.
        assertTrue(orderDecisionManager.receiveOrder(dto()));
        String id = decisionId(f1);
        // A null decision state and an unknown id each throw a RuntimeException with its own
        // message rather than returning false.
        assertEquals("命令决策失败，缺失决策状态！", assertThrows(RuntimeException.class, () -> orderDecisionManager.decisionOrder(id, null)).getMessage());
        assertEquals("命令决策失败，决策ID错误！", assertThrows(RuntimeException.class, () -> orderDecisionManager.decisionOrder("none-" + order, 1)).getMessage());
        assertTrue(orderDecisionManager.decisionOrder(id, 1));
        Map<String, Object> row = jdbc.queryForMap("select * from biz_order_decision where id_ = ?", id);
        assertEquals(1, row.get("decision_state_"));
        // A successful decision also stamps decision_time_.
        assertNotNull(row.get("decision_time_"));

        // resultOrder refuses a null execute state in the same way.
        assertEquals("缺失执行状态！", assertThrows(RuntimeException.class, () -> orderDecisionManager.resultOrder(id, null, "ok")).getMessage());
        assertTrue(orderDecisionManager.resultOrder(id, 1, "执行成功"));
        row = jdbc.queryForMap("select * from biz_order_decision where id_ = ?", id);
        assertEquals(1, row.get("execute_state_"));
        assertEquals("执行成功", row.get("execute_result_"));
        // The result text and an execute time are stored with the state.
        assertNotNull(row.get("execute_time_"));
    }

    private OrderReceiveDTO dto() {
        OrderReceiveDTO dto = new OrderReceiveDTO();
        dto.setDemandSysCode(sys);
        dto.setOrderCode(order);
        dto.setOrderParams("{\"angle\":1}");
        dto.setFanCodeList(List.of(f1));
        return dto;
    }
}
