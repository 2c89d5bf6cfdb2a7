/*
 * Exercises the base-data REST endpoints over HTTP through the inherited call helper and checks
 * the stored outcome with plain SQL through jdbc. Every code a test creates carries the suffix s,
 * so its rows cannot clash with rows already in the database. The tests cover duplicate codes,
 * blank required fields, sn numbering, refused line deletion, RabbitMQ queue arguments and
 * bindings, and whole-file rejection on import. The endpoint constants, HEAD and sheet come from
 * the static import of BaseJobsTest.
 */
package com.alrania.cssc.base;

import com.alrania.cssc.CsscTestBase;
import com.alrania.cssc.base.manager.FanInfoManager;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.AmqpException;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;

import static com.alrania.cssc.base.BaseJobsTest.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

/** The rules the base jobs rest on: unique codes, required fields, sn numbering, line deletion, queues, import checks. */
class BaseRulesTest extends CsscTestBase {

    /**
     * Base-36 text of nanoTime gives a short alphanumeric suffix that differs between runs, so
     * codes such as "F" + s are new to the database.
     */
    final String s = Long.toString(System.nanoTime(), 36);

    @Autowired
    RabbitTemplate rabbit;
    @Autowired
    AmqpAdmin admin;
    @Autowired
    FanInfoManager fanInfoManager;

    /**
     * Returns only the response's message text, so assertions compare the service's exact wording
     * rather than the whole JSON answer.
     */
    String msg(String method, String url, Object body) throws Exception {
        return call(method, url, body).get("message").asText();
    }

    /**
     * Spring's queryForObject expects exactly one row, so these helpers are only used for lookups
     * by a code this test has just created, or for aggregates.
     */
    String q(String sql, Object... args) {
        return jdbc.queryForObject(sql, String.class, args);
    }

    Integer n(String sql, Object... args) {
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    /**
     * The code is used as both code and name, so only the code and the line code vary between
     * calls.
     */
    Map<String, Object> unit(String code, String lineCode) {
        return Map.of("fanCode", code, "fanName", code, "lineCode", lineCode);
    }

    /**
     * pointType is a parameter because a variable name only has to be unique within one point
     * type.
     */
    Map<String, Object> point(String varName, int pointType) {
        return Map.of("pointName", "风速", "varName", varName, "dataType", "F", "pointType", pointType);
    }

    Map<String, Object> param(String code, String type) {
        return Map.of("code", code, "name", "名称", "type", type, "ctrType", "input");
    }

    /**
     * The second fan add changes only the line code and is still refused, so fan codes must be
     * unique whatever their line.
     */
    @Test
    void duplicateCodesAreRefused() throws Exception {
        call("POST", FAN, unit("F" + s, "L" + s));
        assertEquals("添加机组信息失败，机组编码【F" + s + "】在系统中已存在，不能重复！", msg("POST", FAN, unit("F" + s, "M" + s)));
        call("POST", FAN, unit("G" + s, "L" + s));
        String g = q("select id_ from biz_fan_info where fan_code_ = ?", "G" + s);
        // An update that would give G the existing code of F is refused as well as an add.
        assertEquals("修改机组信息失败，机组编码【F" + s + "】在系统中已存在，不能重复！", msg("PUT", FAN, Map.of("id", g, "fanCode", "F" + s)));

        call("POST", LINE, Map.of("lineCode", "L" + s, "lineName", "#"));
        assertEquals("添加风场线路失败，风场线路编码【L" + s + "】在系统中已存在，不能重复！", msg("POST", LINE, Map.of("lineCode", "L" + s, "lineName", "#")));

        call("POST", POINT, point("V" + s, 2));
        assertEquals("添加点位失败，变量编码【V" + s + "】在系统中已存在，不能重复！", msg("POST", POINT, point("V" + s, 2)));
        // The same variable name is accepted under point type 1 after being used under type 2.
        assertEquals("添加成功！", msg("POST", POINT, point("V" + s, 1)));

        call("POST", SYS, Map.of("sysCode", "S" + s, "outTimes", 0));
        assertEquals("添加外接业务系统失败，变量编码【S" + s + "】在系统中已存在，不能重复！", msg("POST", SYS, Map.of("sysCode", "S" + s, "outTimes", 0)));

        call("POST", PARAMS + "paramsConf/addParamsConf", param("p" + s, "1"));
        // The second add uses type "2" and is still refused, so a param code is unique across both
        // types.
        assertEquals("添加参数配置失败，参数配置编码【p" + s + "】在系统中已存在，不能重复！", msg("POST", PARAMS + "paramsConf/addParamsConf", param("p" + s, "2")));
    }

    @Test
    void blankRequiredFieldsAreRefusedWithTheirMessages() throws Exception {
        assertEquals("添加机组信息失败，机组所在环线编码不能为空！", msg("POST", FAN, unit("F" + s, "")));
        assertEquals("添加机组信息失败，机组编码不能为空！", msg("POST", FAN, unit("", "L" + s)));
        assertEquals("编码不能为空。", msg("POST", LINE, Map.of("lineCode", "")));
        assertEquals("点位类型不能为空。", msg("POST", POINT, Map.of("pointName", "风速", "varName", "V" + s)));
        assertEquals("系统编码不能为空。", msg("POST", SYS, Map.of("sysCode", "")));
        String add = PARAMS + "paramsConf/addParamsConf";
        assertEquals("添加参数配置失败，参数配置名称【name】必填！", msg("POST", add, Map.of("code", "p" + s, "type", "2", "ctrType", "input")));
        assertEquals("添加参数配置失败！参数配置类型不对，请在(风场参数：1,机组参数 :2)选择其中一个数字", msg("POST", add, param("p" + s, "3")));
        assertEquals("更新参数配置失败，参数配置主键ID必填！", msg("PUT", PARAMS + "paramsConf/updateParamsConf", Map.of("name", "x")));
        // Saving params for a fan id that does not exist is refused and names the id in the
        // message.
        assertEquals("保存失败，没找到机组id为【x" + s + "】的机组！", msg("POST", FP + "saveFanParams?fanId=x" + s, List.of()));
        // A capacity of 0 is reported as missing.
        assertEquals("添加风场基础信息失败，风场容量必填！", msg("POST", WF, Map.of("wfName", "风场" + s, "capacity", 0, "setsNo", 1, "lineNo", 1)));
        // An empty id and an unknown id get different messages.
        assertEquals("业务系统id为空！请选择要修改的业务系统数据！", msg("POST", SYS + "updateSendData?id=&isSendData=1", null));
        assertEquals("系统没有找到此系统信息！", msg("POST", SYS + "updateSendData?id=x" + s + "&isSendData=1", null));
    }

    /**
     * Fan sn_ follows the highest live sn_ across all fans, while sn_line_ counts within one line
     * code. If max is 10, A and B on L get "11 1" and "12 2", and C on M gets "13 1". The result
     * is ordered by fan_code_, so it reads A, B, C.
     */
    @Test
    void snNumbersFollowTheHighestInTheirGroup() throws Exception {
        Integer max = n("select coalesce(max(sn_), 0) from biz_fan_info where is_dele_ = '0'");
        call("POST", FAN, unit("A" + s, "L" + s));
        call("POST", FAN, unit("B" + s, "L" + s));
        call("POST", FAN, unit("C" + s, "M" + s));
        assertEquals(List.of((max + 1) + " 1", (max + 2) + " 2", (max + 3) + " 1"), jdbc.queryForList(
                "select sn_ || ' ' || sn_line_ from biz_fan_info where fan_code_ in (?, ?, ?) order by fan_code_", String.class, "A" + s, "B" + s, "C" + s));

        for (String type : new String[]{"1", "2"}) {
            // Param sn_ is counted within its type, "1" or "2", among rows whose is_dele_ is '0'.
            Integer top = n("select coalesce(max(sn_), 0) from biz_params_conf where type_ = ? and is_dele_ = '0'", type);
            call("POST", PARAMS + "paramsConf/addParamsConf", param("p" + type + s, type));
            assertEquals(top + 1, n("select sn_ from biz_params_conf where code_ = ?", "p" + type + s));
        }
        for (int type = 1; type <= 2; type++) {
            // Point sn_ is counted within each point type; the same V + s is added under both
            // types, which the uniqueness rule allows.
            Integer top = n("select coalesce(max(sn_), 0) from biz_point_info where point_type_ = ?", type);
            call("POST", POINT, point("V" + s, type));
            assertEquals(top + 1, n("select sn_ from biz_point_info where var_name_ = ? and point_type_ = ?", "V" + s, type));
        }
    }

    @Test
    void aLineWithUnitsIsNotDeleted() throws Exception {
        call("POST", LINE, Map.of("lineCode", "L" + s, "lineName", "#"));
        String id = q("select id_ from biz_wf_line where line_code_ = ?", "L" + s);
        call("POST", FAN, unit("F" + s, "L" + s));
        // The delete goes by id, but the refusal message names the line code.
        JsonNode r = call("DELETE", LINE + id, null);
        assertFalse(r.get("state").asBoolean());
        assertEquals("删除风场线路失败，风场线路编码【L" + s + "】下已绑定机组，不能删除！", r.get("message").asText());
        // The line row is still there after the refused delete.
        assertEquals(1, n("select count(*) from biz_wf_line where id_ = ?", id));
        // a line's units are found by its id as well as by its code
        assertEquals("F" + s, fanInfoManager.queryFanByLine(null, id).get(0).getFanCode());
    }

    /** Whether the broker accepts the queue declared again with these arguments (it refuses any other x-message-ttl). */
    boolean sameArguments(String queue, Map<String, Object> args) {
        // Declaring a durable, non-exclusive, non-auto-delete queue whose existing arguments
        // differ makes the broker close the channel; RabbitTemplate raises that as AmqpException,
        // which is turned into false. If the queue does not exist yet, the declare creates it and
        // returns true.
        try {
            rabbit.execute(channel -> channel.queueDeclare(queue, true, false, false, args));
            return true;
        } catch (AmqpException e) {
            return false;
        }
    }

    /**
     * Enabling sending for a system is expected to declare the queue "hz." + code + ".scada". With
     * outTimes 60000 the queue gets x-message-ttl 60000; with outTimes 0 it gets no TTL. Each
     * queue must refuse the other argument set.
     */
    @Test
    void feedQueuesAreDeclaredBoundAndWithTheirTtl() throws Exception {
        String withTtl = "hz.T" + s + ".scada";
        String without = "hz.N" + s + ".scada";
        try {
            for (String code : new String[]{"T" + s, "N" + s}) {
                call("POST", SYS, Map.of("sysCode", code, "outTimes", code.startsWith("T") ? 60000 : 0));
                String id = q("select id_ from biz_system_info where sys_code_ = ?", code);
                assertEquals("修改成功！", msg("POST", SYS + "updateSendData?id=" + id + "&isSendData=1", null));
            }
            assertTrue(sameArguments(withTtl, Map.of("x-message-ttl", 60000)));
            assertFalse(sameArguments(withTtl, Map.of()));
            assertTrue(sameArguments(without, Map.of()));
            assertFalse(sameArguments(without, Map.of("x-message-ttl", 60000)));
            // A message published on exchange.hz with the queue name as routing key arrives within
            // 5 s, which shows the queue is bound.
            rabbit.convertAndSend("exchange.hz", without, "ping");
            assertNotNull(rabbit.receive(without, 5000));
        } finally {
            // The queues are deleted even when an assertion fails, so they do not stay on the
            // broker.
            admin.deleteQueue(withTtl);
            admin.deleteQueue(without);
        }
    }

    @Test
    void importRejectsTheWholeFileForABadDataType() throws Exception {
        // Only the second row has a bad data type, "X", yet neither row may be stored.
        byte[] file = sheet(new HSSFWorkbook(), HEAD, new String[]{"风速", "Y" + s, "F", "2", "m/s"}, new String[]{"温度", "Z" + s, "X", "2", "℃"});
        JsonNode r = call(multipart(POINT + "import").file(new MockMultipartFile("file", "points.xls", null, file)), null);
        assertFalse(r.get("state").asBoolean());
        assertEquals("校验失败，请检查excel数据是否正确。", r.get("message").asText());
        assertEquals(0, n("select count(*) from biz_point_info where var_name_ in (?, ?)", "Y" + s, "Z" + s));
    }
}
