/*
 * Tests the point-collection configuration of a system: saving and importing points per config
 * type, browsing the joined rows, deleting them, rebuilding the Redis point cache and the notice
 * published on exchange.hz. The suffix and the codes built from it are instance fields, so under
 * JUnit's default per-method lifecycle each test gets fresh ones, and fixtures inserts a system, a
 * line, two units of one type and three points. save posts point ids to savePointSystems with the
 * config type, line and unit type in the query string, importFile uploads the same choice as an
 * in-memory xlsx, and rowIds and cachedWindKeys read back the table rows and the Redis JSON.
 */
package com.alrania.cssc.scada;

import com.alrania.cssc.CsscTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.mock.web.MockMultipartFile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

/** Point-collection configuration, its Redis cache and the notice on exchange.hz. */
class PointSystemTest extends CsscTestBase {

    private static final String API = "/biz/scada/pointSystem/v1/";

    @Autowired
    private RabbitTemplate rabbit;
    @Autowired
    private AmqpAdmin amqpAdmin;
    @Autowired
    private StringRedisTemplate redis;

    /**
     * Eight characters of a random UUID keep every id, code and var name unique to one test.
     */
    private final String s = UUID.randomUUID().toString().substring(0, 8);
    private final String sys = "sys" + s;
    private final String line = "ln" + s;
    private final String fanType = "FT" + s;

    /** One system, a line, two units of one type and three points (wind farm, unit, line). */
    @BeforeEach
    void fixtures() {
        jdbc.update("insert into biz_system_info (id_, sys_code_, sys_name_) values (?, ?, ?)", sys, "SC" + s, "sys " + s);
        jdbc.update("insert into biz_wf_line (id_, line_code_, line_name_) values (?, ?, ?)", line, "L" + s, "line " + s);
        for (int i = 1; i <= 2; i++) {
            jdbc.update("insert into biz_fan_info (id_, fan_code_, fan_type_, sn_, is_dele_) values (?, ?, ?, ?, '0')",
                    "fan" + i + s, "F" + i + s, fanType, i);
        }
        // Each entry is an id prefix, a point type and a var-name code; point types 1, 3 and 2
        // match the config types the tests save them under.
        String[][] points = {{"pw", "1", "WS"}, {"pf", "3", "GP"}, {"pl", "2", "LI"}};
        for (String[] p : points) {
            // Var names are the code plus the suffix, point names "name " plus the code, and all
            // units are kW, which is what the joined page and the cache report.
            jdbc.update("insert into biz_point_info (id_, point_type_, point_name_, var_name_, unit_, sn_) values (?, ?, ?, ?, 'kW', 1)",
                    p[0] + s, Integer.valueOf(p[1]), "name " + p[2], p[2] + s);
        }
    }

    private JsonNode save(String configType, String lineId, String type, Object ids) throws Exception {
        // lineId and fanType are always sent, as empty strings when a config type does not use
        // them.
        return call("POST", API + "savePointSystems?sysId=" + sys + "&configType=" + configType + "&lineId=" + lineId + "&fanType=" + type, ids);
    }

    private List<String> rowIds() {
        // Ordered by config_type_, so indices 0, 1 and 2 hold types 1, 2 and 3 whenever all three
        // are saved.
        return jdbc.queryForList("select id_ from biz_point_system where sys_id_ = ? order by config_type_", String.class, sys);
    }

    @Test
    void savesThePointsOfEachConfigTypeAndBrowsesThemJoined() throws Exception {
        assertEquals("保存成功！", save("1", "", "", List.of("pw" + s)).get("message").asText());
        // a wind-farm configuration needs neither line nor unit type
        assertEquals("保存成功！", call("POST", API + "savePointSystems?sysId=" + sys + "&configType=1", List.of("pw" + s)).get("message").asText());
        assertEquals("保存成功！", save("2", line, "", List.of("pl" + s)).get("message").asText());
        assertEquals("保存成功！", save("3", "", fanType, List.of("pf" + s)).get("message").asText());
        // a point saved again replaces its row; an unknown id is reported, the known ones are kept
        JsonNode again = save("1", "", "", List.of("pw" + s, "none" + s));
        assertTrue(again.get("message").asText().contains("none" + s));
        // Three rows, one per config type, although pw was saved three times for type 1.
        assertEquals(3, rowIds().size());

        JsonNode page = call("POST", API + "queryPointSystemPage",
                "{\"querys\":[{\"property\":\"sys_id_\",\"value\":\"" + sys + "\"}],\"sorter\":[{\"property\":\"config_type_\",\"direction\":\"ASC\"}]}");
        assertEquals(3, page.get("total").asInt());
        // Rows are sorted ascending by config type, so index 1 is the line configuration.
        JsonNode lineRow = page.get("rows").get(1);
        assertEquals("LI" + s, lineRow.get("varName").asText());
        assertEquals("name LI", lineRow.get("pointName").asText());
        assertEquals("line " + s, lineRow.get("lineName").asText());
        assertEquals(2, lineRow.get("pointType").asInt());
        assertEquals("kW", lineRow.get("unit").asText());
    }

    @Test
    void refusesALineTypeWithoutLineAndAUnitTypeWithoutUnitType() throws Exception {
        JsonNode noLine = save("2", "", "", List.of("pl" + s));
        assertFalse(noLine.get("state").asBoolean());
        assertEquals("添加采集配置失败，线路ID不能为空！", noLine.get("message").asText());
        JsonNode noType = save("3", "", "", List.of("pf" + s));
        assertEquals("添加采集配置失败，机组类型不能为空！", noType.get("message").asText());
        // Neither refused save left a row.
        assertTrue(rowIds().isEmpty());
    }

    @Test
    void importsPointsByVariableNameFromAFile() throws Exception {
        JsonNode ok = importFile("1", "", "WS" + s);
        assertEquals("保存成功！", ok.get("message").asText());
        // The file row "WS" plus the suffix is matched by var name to point pw, which is what gets
        // stored.
        assertEquals(List.of("pw" + s), jdbc.queryForList("select point_id_ from biz_point_system where sys_id_ = ?", String.class, sys));
        JsonNode unknown = importFile("1", "", "WS" + s, "XX" + s);
        // An unknown var name is listed in brackets in the message, and the row count stays at 1.
        assertEquals("保存成功！但是点位：【[XX" + s + "]】不存在！", unknown.get("message").asText());
        assertEquals(1, rowIds().size());
        assertEquals("添加采集配置失败，机组类型不能为空！", importFile("3", "", "GP" + s).get("message").asText());
        // a file with an unknown name still rebuilds the cache
        importFile("1", "", "LI" + s, "XX" + s);
        assertTrue(cachedWindKeys().contains("LI" + s));
    }

    private List<String> cachedWindKeys() throws Exception {
        // at() takes a JSON Pointer; if a path is absent it yields a missing node, which texts
        // turns into an empty list.
        return texts(mapper.readTree(redis.opsForValue().get("BIZ:SCADA:POINT:ALL")).at("/wind/keys"));
    }

    private JsonNode importFile(String configType, String type, String... varNames) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (XSSFWorkbook book = new XSSFWorkbook()) {
            Sheet sheet = book.createSheet();
            // Row 0 is a header; the data rows leave column 3 empty and put the unit in column 4.
            String[] head = {"pointName", "varName", "dataType", "-", "unit"};
            Row row = sheet.createRow(0);
            for (int c = 0; c < head.length; c++) {
                row.createCell(c).setCellValue(head[c]);
            }
            for (int r = 0; r < varNames.length; r++) {
                row = sheet.createRow(r + 1);
                row.createCell(0).setCellValue("name " + varNames[r]);
                row.createCell(1).setCellValue(varNames[r]);
                row.createCell(2).setCellValue("float");
                row.createCell(4).setCellValue("kW");
            }
            book.write(out);
        }
        // The workbook bytes go up as the "file" part with no content type, and the form fields
        // match the query parameters that save uses.
        return call(multipart(API + "import").file(new MockMultipartFile("file", "points.xlsx", null, out.toByteArray()))
                .param("sysId", sys).param("configType", configType).param("lineId", "").param("fanType", type), null);
    }

    @Test
    void deletesRowsByIdAndByIds() throws Exception {
        save("1", "", "", List.of("pw" + s));
        save("2", line, "", List.of("pl" + s));
        save("3", "", fanType, List.of("pf" + s));
        List<String> ids = rowIds();
        assertTrue(call("DELETE", API + ids.get(0), null).get("state").asBoolean());
        // Several ids are sent comma-separated in one ids parameter.
        assertTrue(call("DELETE", API + "?ids=" + ids.get(1) + "," + ids.get(2), null).get("state").asBoolean());
        assertTrue(rowIds().isEmpty());
        // Deleting an id that is already gone fails with the delete-entity message.
        JsonNode missing = call("DELETE", API + ids.get(0), null);
        assertFalse(missing.get("state").asBoolean());
        assertEquals("删除实体失败", missing.get("message").asText());
    }

    @Test
    void rebuildsTheRedisPointCacheAndTellsTheCollectors() throws Exception {
        // a save that reports an unknown id still rebuilds the cache
        save("1", "", "", List.of("pw" + s, "none" + s));
        assertTrue(cachedWindKeys().contains("WS" + s));
        save("3", "", fanType, List.of("pf" + s));
        // declareQueue() with no arguments declares a server-named queue; binding it to
        // exchange.hz with key scada.point.msg before the rebuild means the notice is caught.
        String queue = amqpAdmin.declareQueue().getName();
        amqpAdmin.declareBinding(new Binding(queue, Binding.DestinationType.QUEUE, "exchange.hz", "scada.point.msg", null));
        try {
            assertTrue(call("POST", API + "saveScadaPointCache", null).get("state").asBoolean());

            JsonNode all = mapper.readTree(redis.opsForValue().get("BIZ:SCADA:POINT:ALL"));
            assertTrue(texts(all.at("/wind/keys")).contains("WS" + s));
            // Unit point keys are the unit code, an underscore and the var name, one for each of
            // the two units of fanType.
            assertTrue(texts(all.at("/fan/keys")).containsAll(List.of("F1" + s + "_GP" + s, "F2" + s + "_GP" + s)));
            // The per-system cache is one JSON object keyed by "hz.", the system code ("SC" plus
            // the suffix) and ".scada".
            JsonNode mine = mapper.readTree(redis.opsForValue().get("BIZ:SCADA:POINT:SYSTEM")).get("hz.SC" + s + ".scada");
            assertEquals(List.of("WS" + s), texts(mine.at("/wind/keys")));
            assertEquals(List.of("name WS"), texts(mine.at("/wind/names")));
            assertEquals(List.of("F1" + s + "_GP" + s, "F2" + s + "_GP" + s), texts(mine.at("/fan/keys")));

            // Waits up to 5000 ms for the notice; a null result means none came.
            Message message = rabbit.receive(queue, 5000);
            assertNotNull(message);
            JsonNode notice = mapper.readTree(message.getBody());
            assertEquals(200, notice.get("code").asInt());
            assertTrue(notice.get("data").isArray());
        } finally {
            // The queue is removed even when an assertion fails.
            amqpAdmin.deleteQueue(queue);
        }
    }

    /**
     * Collects the text of each array element in order; a missing node adds nothing.
     */
    private static List<String> texts(JsonNode array) {
        List<String> list = new ArrayList<>();
        array.forEach(n -> list.add(n.asText()));
        return list;
    }
}
