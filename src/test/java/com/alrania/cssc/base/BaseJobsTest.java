/*
 * Drives the base module's endpoints through MockMvc and then checks the tables with SQL and Redis
 * and RabbitMQ directly. Each test appends the suffix s to every code it creates, so rows left by
 * earlier runs never clash. Tests delete only what they delete on purpose. Helpers create a line,
 * unit, parameter definition, point or system through the API and find the new id by its code. The
 * farm helper writes its row with SQL instead. Answers are read by their "state", "message",
 * "value", "total" and "rows" fields.
 */
package com.alrania.cssc.base;

import com.alrania.cssc.CsscTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** One test per job of the base module, over the real controllers. */
class BaseJobsTest extends CsscTestBase {

    /**
     * Base paths of the controllers; the tests append an action name or an id.
     */
    static final String FAN = "/biz/base/fanInfo/v1/";
    static final String PARAMS = "/biz/base/params/v1/";
    static final String FP = "/biz/base/fanParams/v1/";
    static final String WP = "/biz/base/wfParams/v1/";
    static final String POINT = "/biz/base/pointInfo/v1/";
    static final String SYS = "/biz/base/systemInfo/v1/";
    static final String LINE = "/biz/base/wfLine/v1/";
    static final String WF = "/biz/base/windFactory/v1/";

    /**
     * Header row for the import sheet; the data rows in importsPointsFromAnXlsxFile follow the
     * same column order.
     */
    static final String[] HEAD = {"点位名称", "点位编码", "数据类型", "点位类型", "数据单位"};

    /**
     * JUnit makes a new instance for each test method by default, so each test gets its own
     * suffix. For example, a nanoTime of 1,000,000,000 gives "gjdgxs".
     */
    final String s = Long.toString(System.nanoTime(), 36);

    @Autowired
    StringRedisTemplate redis;
    @Autowired
    RabbitTemplate rabbit;
    @Autowired
    AmqpAdmin admin;

    /**
     * Builds the query body that the list and page endpoints accept. It holds one EQUAL condition
     * on a database column name such as fan_code_, joined with AND.
     */
    static Map<String, Object> filter(String column, Object value) {
        return Map.of("querys", List.of(Map.of("property", column, "value", value, "operation", "EQUAL", "relation", "AND")));
    }

    /**
     * Throws NullPointerException when the answer is empty, because call returns null then.
     */
    String msg(String method, String url, Object body) throws Exception {
        return call(method, url, body).get("message").asText();
    }

    /**
     * Reads the boolean "state" of the answer; a missing field reads as false.
     */
    boolean ok(String method, String url, Object body) throws Exception {
        return call(method, url, body).get("state").asBoolean();
    }

    /**
     * Codes go as a comma-separated plain-text body, not JSON, so the request is built here
     * instead of through call's JSON path.
     */
    JsonNode deleteByCodes(String codes) throws Exception {
        return call(post(PARAMS + "paramsConf/deleteParamsConfByCodes").contentType(MediaType.TEXT_PLAIN).content(codes), null);
    }

    /**
     * queryForObject expects exactly one row; zero or several rows throw, which turns a duplicate
     * or a missing row into a test failure.
     */
    String q(String sql, Object... args) {
        return jdbc.queryForObject(sql, String.class, args);
    }

    Integer n(String sql, Object... args) {
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    /**
     * Table and column are pasted into the SQL and only the value is bound, so callers pass fixed
     * names.
     */
    String id(String table, String column, String value) {
        return q("select id_ from " + table + " where " + column + " = ?", value);
    }

    /**
     * The name is "#" plus the code; browsesUnitsWithTheirLineName and listsLines check for this.
     */
    String line(String code) throws Exception {
        assertTrue(ok("POST", LINE, Map.of("lineCode", code, "lineName", "#" + code)));
        return id("biz_wf_line", "line_code_", code);
    }

    /**
     * The line need not exist first: updateAndSingleDeleteRebuildThePointCacheAndNotify creates a
     * unit on "L"+s without calling line.
     */
    String unit(String code, String lineCode) throws Exception {
        assertTrue(ok("POST", FAN, Map.of("fanCode", code, "fanName", code + "号机组", "lineCode", lineCode, "fanType", "SWT-" + s, "capacity", 4000, "isFlagship", 0)));
        return id("biz_fan_info", "fan_code_", code);
    }

    /**
     * The tests use type "1" for farm parameters and "2" for unit parameters, as
     * browsesParameterDefinitions checks against the two lists.
     */
    String param(String code, String type) throws Exception {
        assertEquals("添加参数配置成功！", msg("POST", PARAMS + "paramsConf/addParamsConf", Map.of("code", code, "name", "名称" + code, "type", type, "ctrType", "number")));
        return id("biz_params_conf", "code_", code);
    }

    /**
     * The lookup uses both var name and point type, since the tests create points with different
     * types.
     */
    String point(String varName, int pointType) throws Exception {
        assertEquals("添加成功！", msg("POST", POINT, Map.of("pointName", "风速" + varName, "varName", varName, "dataType", "F", "pointType", pointType, "unit", "m/s")));
        return q("select id_ from biz_point_info where var_name_ = ? and point_type_ = ?", varName, pointType);
    }

    /**
     * isSendData 0 means no feed is on, which listsExternalSystems relies on when it expects
     * isQueue 0.
     */
    String system(String code, int outTimes) throws Exception {
        assertEquals("添加成功！", msg("POST", SYS, Map.of("sysCode", code, "sysName", "系统" + code, "outTimes", outTimes, "isSendData", 0)));
        return id("biz_system_info", "sys_code_", code);
    }

    /**
     * Inserted with SQL because the POST endpoint also creates lines "1".."lineNo" and refuses
     * when they exist (see addsAWindFarmWithItsLines).
     */
    String farm() {
        String id = "wf" + s;
        jdbc.update("insert into biz_wind_factory (id_, wf_name_, capacity_, sets_no_, line_no_) values (?, ?, 300, 75, 4)", id, "风场" + s);
        return id;
    }

    @Test
    void browsesUnitsWithTheirLineName() throws Exception {
        line("L" + s);
        unit("F" + s, "L" + s);
        // The line name is not stored on the unit, so its presence shows that the page joins it in
        // from the line.
        JsonNode page = call("POST", FAN + "queryFanInfo", filter("fan_code_", "F" + s));
        assertEquals(1, page.get("total").asInt());
        assertEquals("#L" + s, page.get("rows").get(0).get("lineName").asText());
        assertEquals("F" + s, call("POST", FAN + "list", filter("fan_code_", "F" + s)).get(0).get("fanCode").asText());
        assertEquals("L" + s, call("GET", FAN + "getByCode?code=F" + s, null).get("lineCode").asText());
    }

    @Test
    void updateAndSingleDeleteRebuildThePointCacheAndNotify() throws Exception {
        String id = unit("F" + s, "L" + s);
        // A non-durable, non-exclusive, non-auto-delete queue bound to exchange.hz with key
        // scada.point.msg. It is declared before the update, so the notification is not missed.
        Queue probe = new Queue("cssc.test.base." + s, false, false, false);
        admin.declareQueue(probe);
        admin.declareBinding(new Binding(probe.getName(), Binding.DestinationType.QUEUE, "exchange.hz", "scada.point.msg", null));
        try {
            // Clearing the key first means a value read afterwards must come from the update.
            redis.delete("BIZ:SCADA:POINT:ALL");
            assertTrue(ok("PUT", FAN, Map.of("id", id, "fanCode", "F" + s, "fanName", "改名", "lineCode", "L" + s)));
            JsonNode all = mapper.readTree(redis.opsForValue().get("BIZ:SCADA:POINT:ALL"));
            assertTrue(all.has("wind") && all.has("fan"));
            // receive waits up to 5000 ms and returns null on timeout, which fails here with
            // NullPointerException.
            assertEquals(200, mapper.readTree(rabbit.receive(probe.getName(), 5000).getBody()).get("code").asInt());

            redis.delete("BIZ:SCADA:POINT:ALL");
            assertTrue(ok("DELETE", FAN + id, null));
            // Deletion is logical: the row stays with is_dele_ set to 1.
            assertEquals("1", q("select is_dele_ from biz_fan_info where id_ = ?", id));
            assertNotNull(redis.opsForValue().get("BIZ:SCADA:POINT:ALL"));
            assertNotNull(rabbit.receive(probe.getName(), 5000));
        } finally {
            // Removes the probe even when an assertion fails, so runs do not leave queues behind.
            admin.deleteQueue(probe.getName());
        }
        String other = unit("G" + s, "L" + s);
        // Batch form of delete: the ids go in a query parameter instead of the path.
        assertTrue(ok("DELETE", FAN + "?ids=" + other, null));
        assertEquals("1", q("select is_dele_ from biz_fan_info where id_ = ?", other));
    }

    @Test
    void reordersUnits() throws Exception {
        String a = unit("A" + s, "L" + s);
        String b = unit("B" + s, "L" + s);
        // The map goes from unit id to position. Ordering by sn_ then puts B (10) before A (20),
        // giving "B<s> 10 1".
        assertEquals("修改成功！", msg("POST", FAN + "updateFanSequence", Map.of(a, 20, b, 10)));
        assertEquals("修改成功！", msg("POST", FAN + "updateFanLineSequence", Map.of(a, 2, b, 1)));
        assertEquals(List.of("B" + s + " 10 1", "A" + s + " 20 2"), jdbc.queryForList(
                "select fan_code_ || ' ' || sn_ || ' ' || sn_line_ from biz_fan_info where id_ in (?, ?) order by sn_", String.class, a, b));
    }

    @Test
    void savesAndReadsUnitParameterValues() throws Exception {
        String fanId = unit("F" + s, "L" + s);
        param("h" + s, "2");
        String url = FP + "saveFanParams?fanId=" + fanId;
        // The second save with the same alias replaces the value, shown by one row holding 95.
        assertEquals("保存成功", msg("POST", url, List.of(Map.of("alias", "h" + s, "value", "90"))));
        assertEquals("保存成功", msg("POST", url, List.of(Map.of("alias", "h" + s, "value", "95"))));
        JsonNode values = call("GET", FP + "getFanParamsValue?fanId=" + fanId, null);
        assertEquals(1, values.size());
        assertEquals("95", values.get(0).get("value").asText());
        // The params module's per-code lookup reads the same stored value.
        assertEquals("95", call("GET", PARAMS + "fanParam/getFanParamsById?fanId=" + fanId + "&code=h" + s, null).get("value").asText());
        // an unknown alias is listed and the known ones are still saved
        assertEquals("部分保存成功，风场参数编码：z" + s + "，不存在！", msg("POST", url, List.of(Map.of("alias", "h" + s, "value", "99"), Map.of("alias", "z" + s, "value", "1"))));
        // The known alias was written even though the same request had an unknown one.
        assertEquals("99", call("GET", PARAMS + "fanParam/getFanParamsById?fanId=" + fanId + "&code=h" + s, null).get("value").asText());
    }

    @Test
    void savesAndReadsWindFarmParameterValues() throws Exception {
        String wfId = farm();
        param("g" + s, "1");
        assertEquals("保存成功", msg("POST", WP + "saveWfParams?wfId=" + wfId, List.of(Map.of("alias", "g" + s, "value", "G-01"))));
        assertEquals("G-01", call("GET", WP + "getWfParamsValue?wfId=" + wfId, null).get(0).get("value").asText());
        assertEquals("G-01", call("GET", PARAMS + "wfParam/getWfParamsById?wfId=" + wfId + "&code=g" + s, null).get("value").asText());
        // When every alias is unknown, the message says nothing was saved.
        assertEquals("未保存任何参数，风场参数编码：z" + s + "，不存在！", msg("POST", WP + "saveWfParams?wfId=" + wfId, List.of(Map.of("alias", "z" + s, "value", "1"))));
    }

    @Test
    void browsesParameterDefinitions() throws Exception {
        param("w" + s, "1");
        param("u" + s, "2");
        // Exactly 1 because the suffixed code is unique to this run.
        assertEquals(1, call("POST", PARAMS + "paramsConf/getParamsConfPage", filter("code_", "w" + s)).get("total").asInt());
        assertTrue(call("GET", PARAMS + "wfParamsConf/getWfParamsConf", null).findValuesAsText("code").contains("w" + s));
        assertTrue(call("GET", PARAMS + "fanParamsConf/getFanParamsConf", null).findValuesAsText("code").contains("u" + s));
        assertEquals("2", call("GET", PARAMS + "paramsConf/getByCode?code=u" + s, null).get("type").asText());
        // isCodeExist puts its answer in "value", not in "state".
        assertTrue(call("GET", PARAMS + "paramsConf/isCodeExist?code=u" + s, null).get("value").asBoolean());
    }

    @Test
    void maintainsParameterDefinitionsAndDropsTheirValues() throws Exception {
        String fanId = unit("F" + s, "L" + s);
        String id = param("a" + s, "2");
        param("b" + s, "2");
        String c = param("c" + s, "2");
        // The control type is stored in column ctl_type_, and the json list holds the select
        // options.
        assertEquals("更新参数成功！", msg("PUT", PARAMS + "paramsConf/updateParamsConf", Map.of("id", id, "name", "新名称", "ctrType", "select", "json", List.of(Map.of("label", "A", "value", "a")))));
        assertEquals("新名称 select", q("select name_ || ' ' || ctl_type_ from biz_params_conf where id_ = ?", id));

        call("POST", FP + "saveFanParams?fanId=" + fanId, List.of(Map.of("alias", "a" + s, "value", "1")));
        assertEquals("删除参数配置成功！", deleteByCodes("a" + s + ",b" + s).get("message").asText());
        // Deleting a definition by code also marks its saved unit value as deleted.
        assertEquals("1", q("select is_dele_ from biz_fan_params where fan_id_ = ?", fanId));
        assertEquals(List.of("1", "1"), jdbc.queryForList("select is_dele_ from biz_params_conf where code_ in (?, ?)", String.class, "a" + s, "b" + s));
        // Delete by id takes the ids as a query parameter.
        assertEquals("删除参数配置成功！", msg("DELETE", PARAMS + "paramsConf/deleteParamsConfByIds?ids=" + c, null));
        assertEquals("1", q("select is_dele_ from biz_params_conf where id_ = ?", c));
    }

    @Test
    void reordersParameterDefinitions() throws Exception {
        String id = param("o" + s, "1");
        // Same id-to-position map as the unit reorder.
        assertEquals("修改成功！", msg("POST", PARAMS + "paramsConf/updateSequence", Map.of(id, 99)));
        assertEquals(99, n("select sn_ from biz_params_conf where id_ = ?", id));
    }

    @Test
    void purgesLogicallyDeletedDefinitionsAndValues() throws Exception {
        String fanId = unit("F" + s, "L" + s);
        String wfId = farm();
        String id = param("d" + s, "2");
        param("e" + s, "1");
        call("POST", FP + "saveFanParams?fanId=" + fanId, List.of(Map.of("alias", "d" + s, "value", "1")));
        call("POST", WP + "saveWfParams?wfId=" + wfId, List.of(Map.of("alias", "e" + s, "value", "1")));
        deleteByCodes("d" + s + ",e" + s);
        for (String kind : new String[]{"paramsConf/deleteParamPhysical", "fanParam/deleteFanParamPhysical", "wfParam/deleteWfParamPhysical"}) {
            // The physical deletes remove every logically deleted row in the table, not just this
            // test's. So the count is only at least 1, and the message must embed the returned
            // count.
            JsonNode r = call("DELETE", PARAMS + kind, null);
            int count = r.get("value").asInt();
            assertTrue(count >= 1);
            assertEquals("成功删除" + count + "条记录", r.get("message").asText());
        }
        assertEquals(0, n("select count(*) from biz_params_conf where id_ = ?", id));
        assertEquals(0, n("select count(*) from biz_fan_params where fan_id_ = ?", fanId));
        assertEquals(0, n("select count(*) from biz_wf_params where wf_id_ = ?", wfId));
    }

    @Test
    void browsesPoints() throws Exception {
        point("V" + s, 2);
        // Filters on the database column var_name_, not on the JSON name varName.
        JsonNode rows = call("POST", POINT + "list", filter("var_name_", "V" + s));
        assertEquals(1, rows.size());
        assertEquals("m/s", rows.get(0).get("unit").asText());
    }

    @Test
    void maintainsPoints() throws Exception {
        String id = point("V" + s, 2);
        // An update sends the full record, with the same var name and type.
        assertEquals("修改成功！", msg("PUT", POINT, Map.of("id", id, "pointName", "风向", "varName", "V" + s, "dataType", "F", "pointType", 2, "unit", "°")));
        assertEquals("风向 °", q("select point_name_ || ' ' || unit_ from biz_point_info where id_ = ?", id));
    }

    @Test
    void reordersPoints() throws Exception {
        String id = point("V" + s, 1);
        assertEquals("修改成功！", msg("POST", POINT + "updateSequence", Map.of(id, 77)));
        assertEquals(77, n("select sn_ from biz_point_info where id_ = ?", id));
    }

    @Test
    void importsPointsFromAnXlsxFile() throws Exception {
        // X exists before the import; after it there is still one X row, so an existing var name
        // is not added again.
        point("X" + s, 2);
        // Written as .xlsx through XSSF; exportsPointsAsXls reads .xls through HSSF.
        byte[] file = sheet(new XSSFWorkbook(), HEAD,
                new String[]{"风速", "X" + s, "F", "2", "m/s"}, new String[]{"状态", "Y" + s, "B", "2", ""}, new String[]{"风场功率", "Z" + s, "I", "1", "kW"});
        assertEquals("点位导入成功", call(multipart(POINT + "import").file(new MockMultipartFile("file", "points.xlsx", null, file)), null).get("message").asText());
        assertEquals(List.of("Y" + s + " B 2", "Z" + s + " I 1"), jdbc.queryForList("select var_name_ || ' ' || data_type_ || ' ' || point_type_ "
                + "from biz_point_info where var_name_ in (?, ?) order by var_name_", String.class, "Y" + s, "Z" + s));
        assertEquals(1, n("select count(*) from biz_point_info where var_name_ = ?", "X" + s));
    }

    /** The rows (the first one the header) as the first sheet of the workbook's file. */
    static byte[] sheet(Workbook workbook, String[]... rows) throws Exception {
        // Every cell is written as text, including point type "2", so the import must read numbers
        // from text cells.
        Sheet sheet = workbook.createSheet("点位");
        for (int r = 0; r < rows.length; r++) {
            Row row = sheet.createRow(r);
            for (int c = 0; c < rows[r].length; c++) {
                row.createCell(c).setCellValue(rows[r][c]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        workbook.write(out);
        // Closed after writing; the bytes already sit in out.
        workbook.close();
        return out.toByteArray();
    }

    @Test
    void exportsPointsAsXls() throws Exception {
        String a = point("P" + s, 2);
        String b = point("Q" + s, 1);
        // Both ids are sent, but pointType 2 keeps only P, since Q has type 1.
        byte[] bytes = mvc.perform(get(POINT + "export").param("ids", a + "," + b).param("pointType", "2"))
                .andReturn().getResponse().getContentAsByteArray();
        try (HSSFWorkbook book = new HSSFWorkbook(new ByteArrayInputStream(bytes))) {
            Sheet sheet = book.getSheet("点位信息");
            assertEquals("点位编码", sheet.getRow(0).getCell(1).getStringCellValue());
            // getLastRowNum is zero-based: 1 means the header plus one data row.
            assertEquals(1, sheet.getLastRowNum());
            assertEquals("P" + s, sheet.getRow(1).getCell(1).getStringCellValue());
        }
    }

    @Test
    void listsExternalSystems() throws Exception {
        system("S" + s, 0);
        JsonNode rows = call("POST", SYS + "list", filter("sys_code_", "S" + s));
        assertEquals("系统S" + s, rows.get(0).get("sysName").asText());
        // A new system created with isSendData 0 has no queue.
        assertEquals(0, rows.get(0).get("isQueue").asInt());
    }

    @Test
    void maintainsExternalSystemsAndDropsTheirCollectionRows() throws Exception {
        String id = system("S" + s, 0);
        assertEquals("修改成功！", msg("PUT", SYS, Map.of("id", id, "sysCode", "S" + s, "sysName", "改名")));
        assertEquals("改名", q("select sys_name_ from biz_system_info where id_ = ?", id));
        // A collection row inserted with SQL; deleting the system must remove it as well.
        jdbc.update("insert into biz_point_system (id_, sys_id_, config_type_, var_name_) values (?, ?, 1, ?)", "ps" + s, id, "V" + s);
        redis.delete("BIZ:SCADA:POINT:ALL");
        assertTrue(ok("DELETE", SYS + id, null));
        // Unlike units, systems and their collection rows are removed physically, so the counts
        // drop to 0.
        assertEquals(0, n("select count(*) from biz_point_system where sys_id_ = ?", id));
        assertEquals(0, n("select count(*) from biz_system_info where id_ = ?", id));
        assertNotNull(redis.opsForValue().get("BIZ:SCADA:POINT:ALL"));
        String other = system("T" + s, 0);
        assertTrue(ok("DELETE", SYS + "?ids=" + other, null));
        assertEquals(0, n("select count(*) from biz_system_info where id_ = ?", other));
    }

    @Test
    void turnsTheFeedOnByDeclaringTheQueue() throws Exception {
        String id = system("S" + s, 0);
        // The queue name is built from the system code: hz.<code>.scada.
        String queue = "hz.S" + s + ".scada";
        try {
            // Turning the feed on declares the queue and sets both is_queue_ and is_send_data_ to
            // 1.
            assertEquals("修改成功！", msg("POST", SYS + "updateSendData?id=" + id + "&isSendData=1", null));
            assertNotNull(admin.getQueueProperties(queue));
            assertEquals("1 1", q("select is_queue_ || ' ' || is_send_data_ from biz_system_info where id_ = ?", id));
            assertNotNull(redis.opsForValue().get("BIZ:SCADA:POINT:SYSTEM"));
            assertEquals("修改成功！", msg("POST", SYS + "updateSendData?id=" + id + "&isSendData=0", null));
            assertEquals(0, n("select is_send_data_ from biz_system_info where id_ = ?", id));
        } finally {
            // Deletes the queue even after a failure, since the endpoint declared it on the shared
            // broker.
            admin.deleteQueue(queue);
        }
    }

    @Test
    void reordersExternalSystems() throws Exception {
        String id = system("S" + s, 0);
        // Same id-to-position map as the other reorder endpoints.
        assertEquals("修改成功！", msg("POST", SYS + "updateSequence", Map.of(id, 55)));
        assertEquals(55, n("select sn_ from biz_system_info where id_ = ?", id));
    }

    @Test
    void listsLines() throws Exception {
        line("L" + s);
        // Filters on the column line_code_; the name "#"+code comes from the line helper.
        assertEquals("#L" + s, call("POST", LINE + "list", filter("line_code_", "L" + s)).get(0).get("lineName").asText());
    }

    @Test
    void maintainsLines() throws Exception {
        String id = line("L" + s);
        assertTrue(ok("PUT", LINE, Map.of("id", id, "lineCode", "L" + s, "lineName", "北线")));
        assertEquals("北线", q("select line_name_ from biz_wf_line where id_ = ?", id));
        // Single delete by path id; the count check below shows that the line row is removed
        // physically.
        assertTrue(ok("DELETE", LINE + id, null));
        String other = line("M" + s);
        assertTrue(ok("DELETE", LINE + "?ids=" + other, null));
        assertEquals(0, n("select count(*) from biz_wf_line where id_ in (?, ?)", id, other));
    }

    @Test
    void browsesTheWindFarm() throws Exception {
        farm();
        // getOne needs no body and returns some farm; farm() ensures there is at least one.
        assertNotNull(call("POST", WF + "getOne", null).get("wfName"));
        assertEquals(75, call("POST", WF + "list", filter("wf_name_", "风场" + s)).get(0).get("setsNo").asInt());
    }

    /** A new farm brings lines "1".."lineNo"; an existing line "1" or "2" refuses it. */
    @Test
    void addsAWindFarmWithItsLines() throws Exception {
        // Read before the POST, because the outcome depends on whether lines "1" or "2" already
        // exist, from an earlier run or another farm.
        boolean taken = n("select count(*) from biz_wf_line where line_code_ in ('1', '2')") > 0;
        JsonNode r = call("POST", WF, Map.of("wfName", "风场" + s, "capacity", 300, "setsNo", 75, "lineNo", 2));
        List<String> farm = jdbc.queryForList("select id_ from biz_wind_factory where wf_name_ = ?", String.class, "风场" + s);
        // The answer text is the failure message, so a refused or broken create shows why.
        assertEquals(taken ? 0 : 1, farm.size(), r.toString());
        if (taken) {
            assertTrue(r.get("message").asText().endsWith("在系统中已存在，不能重复！"));
            return;
        }
        List<Map<String, Object>> lines = jdbc.queryForList("select id_, line_name_ from biz_wf_line where line_code_ in ('1', '2') order by line_code_");
        // Removes the created lines so the next run can add a farm again.
        lines.forEach(line -> jdbc.update("delete from biz_wf_line where id_ = ?", line.get("id_")));
        assertEquals(List.of("#1", "#2"), lines.stream().map(line -> line.get("line_name_")).collect(Collectors.toList()));
        // lineNo stays 2, so the update asks for no further lines.
        assertTrue(ok("PUT", WF, Map.of("id", farm.get(0), "wfName", "新" + s, "capacity", 200, "setsNo", 50, "lineNo", 2)));
        assertEquals(200, n("select capacity_ from biz_wind_factory where id_ = ?", farm.get(0)));
        // The farm row is left to this delete; the test does not check what remains afterwards.
        assertTrue(ok("DELETE", WF + farm.get(0), null));
    }
}
