package com.alrania.cssc.base;

import com.alrania.cssc.CsscTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** One test per job of the base module (B1-B9, B11-B23), over the real controllers. */
class BaseJobsTest extends CsscTestBase {

    static final String FAN = "/biz/base/fanInfo/v1/";
    static final String PARAMS = "/biz/base/params/v1/";
    static final String POINT = "/biz/base/pointInfo/v1/";
    static final String SYS = "/biz/base/systemInfo/v1/";
    static final String LINE = "/biz/base/wfLine/v1/";
    static final String WF = "/biz/base/windFactory/v1/";

    /** Unique suffix of this test's codes. */
    final String s = Long.toString(System.nanoTime(), 36);

    @Autowired
    StringRedisTemplate redis;
    @Autowired
    RabbitTemplate rabbit;
    @Autowired
    AmqpAdmin admin;

    static Map<String, Object> filter(String column, Object value) {
        return Map.of("querys", List.of(Map.of("property", column, "value", value, "operation", "EQUAL", "relation", "AND")));
    }

    String id(String table, String column, String value) {
        return jdbc.queryForObject("select id_ from " + table + " where " + column + " = ?", String.class, value);
    }

    String line(String code) throws Exception {
        assertTrue(call("POST", LINE, Map.of("lineCode", code, "lineName", "#" + code)).get("state").asBoolean());
        return id("biz_wf_line", "line_code_", code);
    }

    String unit(String code, String lineCode) throws Exception {
        JsonNode r = call("POST", FAN, Map.of("fanCode", code, "fanName", code + "号机组", "lineCode", lineCode, "fanType", "SWT-" + s, "capacity", 4000, "isFlagship", 0));
        assertTrue(r.get("state").asBoolean(), r.toString());
        return id("biz_fan_info", "fan_code_", code);
    }

    String param(String code, String type) throws Exception {
        JsonNode r = call("POST", PARAMS + "paramsConf/addParamsConf", Map.of("code", code, "name", "名称" + code, "type", type, "ctrType", "number"));
        assertEquals("添加参数配置成功！", r.get("message").asText());
        return id("biz_params_conf", "code_", code);
    }

    String point(String varName, int pointType) throws Exception {
        JsonNode r = call("POST", POINT, Map.of("pointName", "风速" + varName, "varName", varName, "dataType", "F", "pointType", pointType, "unit", "m/s"));
        assertEquals("添加成功！", r.get("message").asText());
        return jdbc.queryForObject("select id_ from biz_point_info where var_name_ = ? and point_type_ = ?", String.class, varName, pointType);
    }

    String system(String code, int outTimes) throws Exception {
        JsonNode r = call("POST", SYS, Map.of("sysCode", code, "sysName", "系统" + code, "outTimes", outTimes, "isSendData", 0));
        assertEquals("添加成功！", r.get("message").asText());
        return id("biz_system_info", "sys_code_", code);
    }

    String farm() {
        String id = "wf" + s;
        jdbc.update("insert into biz_wind_factory (id_, wf_name_, capacity_, sets_no_, line_no_) values (?, ?, 300, 75, 4)", id, "风场" + s);
        return id;
    }

    @Test
    void b1BrowsesUnitsWithTheirLineName() throws Exception {
        line("L" + s);
        unit("F" + s, "L" + s);
        JsonNode page = call("POST", FAN + "queryFanInfo", filter("fan_code_", "F" + s));
        assertEquals(1, page.get("total").asInt());
        assertEquals("#L" + s, page.get("rows").get(0).get("lineName").asText());
        assertEquals("F" + s, call("POST", FAN + "list", filter("fan_code_", "F" + s)).get(0).get("fanCode").asText());
        assertEquals("L" + s, call("GET", FAN + "getByCode?code=F" + s, null).get("lineCode").asText());
    }

    @Test
    void b2UpdateAndSingleDeleteRebuildThePointCacheAndNotify() throws Exception {
        String id = unit("F" + s, "L" + s);
        Queue probe = new Queue("cssc.test.base." + s, false, false, false);
        admin.declareQueue(probe);
        admin.declareBinding(new Binding(probe.getName(), Binding.DestinationType.QUEUE, "exchange.hz", "scada.point.msg", null));
        try {
            redis.delete("BIZ:SCADA:POINT:ALL");
            JsonNode r = call("PUT", FAN, Map.of("id", id, "fanCode", "F" + s, "fanName", "改名", "lineCode", "L" + s));
            assertTrue(r.get("state").asBoolean(), r.toString());
            assertEquals("改名", jdbc.queryForObject("select fan_name_ from biz_fan_info where id_ = ?", String.class, id));
            JsonNode all = mapper.readTree(redis.opsForValue().get("BIZ:SCADA:POINT:ALL"));
            assertTrue(all.has("wind") && all.has("fan"));
            Message notice = rabbit.receive(probe.getName(), 5000);
            assertEquals(200, mapper.readTree(notice.getBody()).get("code").asInt());

            redis.delete("BIZ:SCADA:POINT:ALL");
            assertTrue(call("DELETE", FAN + id, null).get("state").asBoolean());
            assertEquals("1", jdbc.queryForObject("select is_dele_ from biz_fan_info where id_ = ?", String.class, id));
            assertNotNull(redis.opsForValue().get("BIZ:SCADA:POINT:ALL"));
            assertNotNull(rabbit.receive(probe.getName(), 5000));
        } finally {
            admin.deleteQueue(probe.getName());
        }
        String other = unit("G" + s, "L" + s);
        assertTrue(call("DELETE", FAN + "?ids=" + other, null).get("state").asBoolean());
        assertEquals("1", jdbc.queryForObject("select is_dele_ from biz_fan_info where id_ = ?", String.class, other));
    }

    @Test
    void b3ReordersUnits() throws Exception {
        String a = unit("A" + s, "L" + s);
        String b = unit("B" + s, "L" + s);
        assertEquals("修改成功！", call("POST", FAN + "updateFanSequence", Map.of(a, 20, b, 10)).get("message").asText());
        assertEquals("修改成功！", call("POST", FAN + "updateFanLineSequence", Map.of(a, 2, b, 1)).get("message").asText());
        assertEquals(List.of("B" + s + " 10 1", "A" + s + " 20 2"), jdbc.queryForList(
                "select fan_code_ || ' ' || sn_ || ' ' || sn_line_ from biz_fan_info where id_ in (?, ?) order by sn_", String.class, a, b));
    }

    @Test
    void b4SavesAndReadsUnitParameterValues() throws Exception {
        String fanId = unit("F" + s, "L" + s);
        param("h" + s, "2");
        String url = "/biz/base/fanParams/v1/saveFanParams?fanId=" + fanId;
        assertEquals("保存成功", call("POST", url, List.of(Map.of("alias", "h" + s, "value", "90"))).get("message").asText());
        assertEquals("保存成功", call("POST", url, List.of(Map.of("alias", "h" + s, "value", "95"))).get("message").asText());
        JsonNode values = call("GET", "/biz/base/fanParams/v1/getFanParamsValue?fanId=" + fanId, null);
        assertEquals(1, values.size());
        assertEquals("95", values.get(0).get("value").asText());
        assertEquals("95", call("GET", PARAMS + "fanParam/getFanParamsById?fanId=" + fanId + "&code=h" + s, null).get("value").asText());
    }

    @Test
    void b5SavesAndReadsWindFarmParameterValues() throws Exception {
        String wfId = farm();
        param("g" + s, "1");
        JsonNode r = call("POST", "/biz/base/wfParams/v1/saveWfParams?wfId=" + wfId, List.of(Map.of("alias", "g" + s, "value", "G-01")));
        assertEquals("保存成功", r.get("message").asText());
        assertEquals("G-01", call("GET", "/biz/base/wfParams/v1/getWfParamsValue?wfId=" + wfId, null).get(0).get("value").asText());
        assertEquals("G-01", call("GET", PARAMS + "wfParam/getWfParamsById?wfId=" + wfId + "&code=g" + s, null).get("value").asText());
    }

    @Test
    void b6BrowsesParameterDefinitions() throws Exception {
        param("w" + s, "1");
        param("u" + s, "2");
        assertEquals(1, call("POST", PARAMS + "paramsConf/getParamsConfPage", filter("code_", "w" + s)).get("total").asInt());
        assertTrue(call("GET", PARAMS + "wfParamsConf/getWfParamsConf", null).findValuesAsText("code").contains("w" + s));
        assertTrue(call("GET", PARAMS + "fanParamsConf/getFanParamsConf", null).findValuesAsText("code").contains("u" + s));
        assertEquals("2", call("GET", PARAMS + "paramsConf/getByCode?code=u" + s, null).get("type").asText());
        assertTrue(call("GET", PARAMS + "paramsConf/isCodeExist?code=u" + s, null).get("value").asBoolean());
    }

    @Test
    void b7MaintainsParameterDefinitionsAndDropsTheirValues() throws Exception {
        String fanId = unit("F" + s, "L" + s);
        String id = param("a" + s, "2");
        param("b" + s, "2");
        String c = param("c" + s, "2");
        JsonNode r = call("PUT", PARAMS + "paramsConf/updateParamsConf", Map.of("id", id, "name", "新名称", "ctrType", "select", "json", List.of(Map.of("label", "A", "value", "a"))));
        assertEquals("更新参数成功！", r.get("message").asText());
        assertEquals("新名称 select", jdbc.queryForObject("select name_ || ' ' || ctl_type_ from biz_params_conf where id_ = ?", String.class, id));

        call("POST", "/biz/base/fanParams/v1/saveFanParams?fanId=" + fanId, List.of(Map.of("alias", "a" + s, "value", "1")));
        r = call(post(PARAMS + "paramsConf/deleteParamsConfByCodes").contentType(MediaType.TEXT_PLAIN).content("a" + s + ",b" + s), null);
        assertEquals("删除参数配置成功！", r.get("message").asText());
        assertEquals("1", jdbc.queryForObject("select is_dele_ from biz_fan_params where fan_id_ = ?", String.class, fanId));
        assertEquals(List.of("1", "1"), jdbc.queryForList("select is_dele_ from biz_params_conf where code_ in (?, ?)", String.class, "a" + s, "b" + s));
        assertEquals("删除参数配置成功！", call("DELETE", PARAMS + "paramsConf/deleteParamsConfByIds?ids=" + c, null).get("message").asText());
        assertEquals("1", jdbc.queryForObject("select is_dele_ from biz_params_conf where id_ = ?", String.class, c));
    }

    @Test
    void b8ReordersParameterDefinitions() throws Exception {
        String id = param("o" + s, "1");
        assertEquals("修改成功！", call("POST", PARAMS + "paramsConf/updateSequence", Map.of(id, 99)).get("message").asText());
        assertEquals(99, jdbc.queryForObject("select sn_ from biz_params_conf where id_ = ?", Integer.class, id));
    }

    @Test
    void b9PurgesLogicallyDeletedDefinitionsAndValues() throws Exception {
        String fanId = unit("F" + s, "L" + s);
        String wfId = farm();
        String id = param("d" + s, "2");
        param("e" + s, "1");
        call("POST", "/biz/base/fanParams/v1/saveFanParams?fanId=" + fanId, List.of(Map.of("alias", "d" + s, "value", "1")));
        call("POST", "/biz/base/wfParams/v1/saveWfParams?wfId=" + wfId, List.of(Map.of("alias", "e" + s, "value", "1")));
        call(post(PARAMS + "paramsConf/deleteParamsConfByCodes").contentType(MediaType.TEXT_PLAIN).content("d" + s + ",e" + s), null);
        for (String kind : new String[]{"paramsConf/deleteParamPhysical", "fanParam/deleteFanParamPhysical", "wfParam/deleteWfParamPhysical"}) {
            JsonNode r = call("DELETE", PARAMS + kind, null);
            assertTrue(r.get("value").asInt() >= 1, kind + " " + r);
            assertEquals("成功删除" + r.get("value").asInt() + "条记录", r.get("message").asText());
        }
        assertEquals(0, jdbc.queryForObject("select count(*) from biz_params_conf where id_ = ?", Integer.class, id));
        assertEquals(0, jdbc.queryForObject("select count(*) from biz_fan_params where fan_id_ = ?", Integer.class, fanId));
        assertEquals(0, jdbc.queryForObject("select count(*) from biz_wf_params where wf_id_ = ?", Integer.class, wfId));
    }

    @Test
    void b11BrowsesPoints() throws Exception {
        point("V" + s, 2);
        JsonNode rows = call("POST", POINT + "list", filter("var_name_", "V" + s));
        assertEquals(1, rows.size());
        assertEquals("m/s", rows.get(0).get("unit").asText());
    }

    @Test
    void b12MaintainsPoints() throws Exception {
        String id = point("V" + s, 2);
        JsonNode r = call("PUT", POINT, Map.of("id", id, "pointName", "风向", "varName", "V" + s, "dataType", "F", "pointType", 2, "unit", "°"));
        assertEquals("修改成功！", r.get("message").asText());
        assertEquals("风向 °", jdbc.queryForObject("select point_name_ || ' ' || unit_ from biz_point_info where id_ = ?", String.class, id));
    }

    @Test
    void b13ReordersPoints() throws Exception {
        String id = point("V" + s, 1);
        assertEquals("修改成功！", call("POST", POINT + "updateSequence", Map.of(id, 77)).get("message").asText());
        assertEquals(77, jdbc.queryForObject("select sn_ from biz_point_info where id_ = ?", Integer.class, id));
    }

    @Test
    void b14ImportsPointsFromAnXlsxFile() throws Exception {
        point("X" + s, 2);
        byte[] file = sheet(new XSSFWorkbook(), new Object[][]{
                {"风速", "X" + s, "F", 2, "m/s"}, {"状态", "Y" + s, "B", 2, ""}, {"风场功率", "Z" + s, "I", 1, "kW"}});
        JsonNode r = call(multipart(POINT + "import").file(new MockMultipartFile("file", "points.xlsx", null, file)), null);
        assertEquals("点位导入成功", r.get("message").asText());
        assertEquals(List.of("Y" + s + " B 2", "Z" + s + " I 1"), jdbc.queryForList("select var_name_ || ' ' || data_type_ || ' ' || point_type_ "
                + "from biz_point_info where var_name_ in (?, ?) order by var_name_", String.class, "Y" + s, "Z" + s));
        assertEquals(1, jdbc.queryForObject("select count(*) from biz_point_info where var_name_ = ?", Integer.class, "X" + s));
    }

    /** The rows under a header row in the first sheet of the workbook, as bytes. */
    static byte[] sheet(Workbook workbook, Object[][] rows) throws Exception {
        Sheet sheet = workbook.createSheet("点位");
        String[] head = {"点位名称", "点位编码", "数据类型", "点位类型", "数据单位"};
        Row h = sheet.createRow(0);
        for (int c = 0; c < head.length; c++) {
            h.createCell(c).setCellValue(head[c]);
        }
        for (int r = 0; r < rows.length; r++) {
            Row row = sheet.createRow(r + 1);
            for (int c = 0; c < rows[r].length; c++) {
                if (rows[r][c] instanceof Integer) {
                    row.createCell(c).setCellValue((Integer) rows[r][c]);
                } else {
                    row.createCell(c).setCellValue((String) rows[r][c]);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        workbook.write(out);
        workbook.close();
        return out.toByteArray();
    }

    @Test
    void b15ExportsPointsAsXls() throws Exception {
        String a = point("P" + s, 2);
        String b = point("Q" + s, 1);
        byte[] bytes = mvc.perform(get(POINT + "export").param("ids", a + "," + b).param("pointType", "2"))
                .andReturn().getResponse().getContentAsByteArray();
        try (HSSFWorkbook book = new HSSFWorkbook(new ByteArrayInputStream(bytes))) {
            Sheet sheet = book.getSheet("点位信息");
            assertEquals("点位编码", sheet.getRow(0).getCell(1).getStringCellValue());
            assertEquals(1, sheet.getLastRowNum());
            assertEquals("P" + s, sheet.getRow(1).getCell(1).getStringCellValue());
        }
    }

    @Test
    void b16ListsExternalSystems() throws Exception {
        system("S" + s, 0);
        JsonNode rows = call("POST", SYS + "list", filter("sys_code_", "S" + s));
        assertEquals("系统S" + s, rows.get(0).get("sysName").asText());
        assertEquals(0, rows.get(0).get("isQueue").asInt());
    }

    @Test
    void b17MaintainsExternalSystemsAndDropsTheirCollectionRows() throws Exception {
        String id = system("S" + s, 0);
        JsonNode r = call("PUT", SYS, Map.of("id", id, "sysCode", "S" + s, "sysName", "改名", "isQueue", 0, "outTimes", 0));
        assertEquals("修改成功！", r.get("message").asText());
        assertEquals("改名", jdbc.queryForObject("select sys_name_ from biz_system_info where id_ = ?", String.class, id));
        jdbc.update("insert into biz_point_system (id_, sys_id_, config_type_, var_name_) values (?, ?, 1, ?)", "ps" + s, id, "V" + s);
        redis.delete("BIZ:SCADA:POINT:ALL");
        assertTrue(call("DELETE", SYS + id, null).get("state").asBoolean());
        assertEquals(0, jdbc.queryForObject("select count(*) from biz_point_system where sys_id_ = ?", Integer.class, id));
        assertEquals(0, jdbc.queryForObject("select count(*) from biz_system_info where id_ = ?", Integer.class, id));
        assertNotNull(redis.opsForValue().get("BIZ:SCADA:POINT:ALL"));
        String other = system("T" + s, 0);
        assertTrue(call("DELETE", SYS + "?ids=" + other, null).get("state").asBoolean());
        assertEquals(0, jdbc.queryForObject("select count(*) from biz_system_info where id_ = ?", Integer.class, other));
    }

    @Test
    void b18TurnsTheFeedOnByDeclaringTheQueue() throws Exception {
        String id = system("S" + s, 0);
        String queue = "hz.S" + s + ".scada";
        try {
            assertEquals("修改成功！", call("POST", SYS + "updateSendData?id=" + id + "&isSendData=1", null).get("message").asText());
            assertNotNull(admin.getQueueProperties(queue));
            assertEquals("1 1", jdbc.queryForObject("select is_queue_ || ' ' || is_send_data_ from biz_system_info where id_ = ?", String.class, id));
            assertTrue(redis.opsForValue().get("BIZ:SCADA:POINT:SYSTEM") != null);
            assertEquals("修改成功！", call("POST", SYS + "updateSendData?id=" + id + "&isSendData=0", null).get("message").asText());
            assertEquals(0, jdbc.queryForObject("select is_send_data_ from biz_system_info where id_ = ?", Integer.class, id));
        } finally {
            admin.deleteQueue(queue);
        }
    }

    @Test
    void b19ReordersExternalSystems() throws Exception {
        String id = system("S" + s, 0);
        assertEquals("修改成功！", call("POST", SYS + "updateSequence", Map.of(id, 55)).get("message").asText());
        assertEquals(55, jdbc.queryForObject("select sn_ from biz_system_info where id_ = ?", Integer.class, id));
    }

    @Test
    void b20ListsLines() throws Exception {
        line("L" + s);
        assertEquals("#L" + s, call("POST", LINE + "list", filter("line_code_", "L" + s)).get(0).get("lineName").asText());
    }

    @Test
    void b21MaintainsLines() throws Exception {
        String id = line("L" + s);
        assertTrue(call("PUT", LINE, Map.of("id", id, "lineCode", "L" + s, "lineName", "北线")).get("state").asBoolean());
        assertEquals("北线", jdbc.queryForObject("select line_name_ from biz_wf_line where id_ = ?", String.class, id));
        assertTrue(call("DELETE", LINE + id, null).get("state").asBoolean());
        String other = line("M" + s);
        assertTrue(call("DELETE", LINE + "?ids=" + other, null).get("state").asBoolean());
        assertEquals(0, jdbc.queryForObject("select count(*) from biz_wf_line where id_ in (?, ?)", Integer.class, id, other));
    }

    @Test
    void b22BrowsesTheWindFarm() throws Exception {
        farm();
        assertNotNull(call("POST", WF + "getOne", null).get("wfName"));
        assertEquals(75, call("POST", WF + "list", filter("wf_name_", "风场" + s)).get(0).get("setsNo").asInt());
    }

    /** Adding a farm creates lines "1".."lineNo"; where line "1" or "2" exists already the farm is refused and rolled back. */
    @Test
    void b23AddsAWindFarmWithItsLines() throws Exception {
        int before = jdbc.queryForObject("select count(*) from biz_wf_line where line_code_ in ('1', '2')", Integer.class);
        JsonNode r = call("POST", WF, Map.of("wfName", "风场" + s, "capacity", 300, "setsNo", 75, "lineNo", 2));
        List<String> farms = jdbc.queryForList("select id_ from biz_wind_factory where wf_name_ = ?", String.class, "风场" + s);
        if (before > 0) {
            assertTrue(r.get("message").asText().contains("在系统中已存在，不能重复！"), r.toString());
            assertTrue(farms.isEmpty());
            return;
        }
        List<String> lines = jdbc.queryForList("select id_ from biz_wf_line where line_code_ in ('1', '2') order by line_code_", String.class);
        try {
            assertTrue(r.get("state").asBoolean(), r.toString());
            assertEquals(List.of("#1", "#2"), jdbc.queryForList("select line_name_ from biz_wf_line where line_code_ in ('1', '2') order by line_code_", String.class));
            r = call("PUT", WF, Map.of("id", farms.get(0), "wfName", "新" + s, "capacity", 200, "setsNo", 50, "lineNo", 2));
            assertTrue(r.get("state").asBoolean(), r.toString());
            assertEquals(200.0, jdbc.queryForObject("select capacity_ from biz_wind_factory where id_ = ?", Double.class, farms.get(0)));
        } finally {
            lines.forEach(id -> jdbc.update("delete from biz_wf_line where id_ = ?", id));
            call("DELETE", WF + farms.get(0), null);
        }
        assertNull(jdbc.queryForList("select id_ from biz_wind_factory where id_ = ?", String.class, farms.get(0)).stream().findFirst().orElse(null));
    }
}
