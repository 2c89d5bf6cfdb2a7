package com.alrania.cssc.scada;

import com.alrania.cssc.CsscTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

/** SCADA fault codes. */
class ScadaFaultTest extends CsscTestBase {

    private static final String API = "/biz/scada/scadaFault/v1/";

    private final String type = "T" + UUID.randomUUID().toString().substring(0, 8);

    private JsonNode browse() throws Exception {
        return call("POST", API + "query", "{\"querys\":[{\"property\":\"type_\",\"value\":\"" + type + "\"}],"
                + "\"sorter\":[{\"property\":\"code_\",\"direction\":\"ASC\"}]}");
    }

    @Test
    void addsBrowsesAndUpdatesFaultCodes() throws Exception {
        assertTrue(call("POST", API, Map.of("type", type, "code", "101", "name", "变桨故障", "level", 2)).get("state").asBoolean());
        assertTrue(call("POST", API, Map.of("type", type, "code", "102", "name", "偏航故障")).get("state").asBoolean());
        JsonNode page = browse();
        assertEquals(2, page.get("total").asInt());
        JsonNode first = page.get("rows").get(0);
        assertEquals("变桨故障", first.get("name").asText());

        String id = first.get("id").asText();
        assertTrue(call("PUT", API, Map.of("id", id, "type", type, "code", "101", "name", "变桨系统故障", "level", 3)).get("state").asBoolean());
        JsonNode got = call("GET", API + "get/" + id, null);
        assertEquals("变桨系统故障", got.get("name").asText());
        assertEquals(3, got.get("level").asInt());
    }

    @Test
    void refusesADuplicateCodeOfATypeAndAMissingName() throws Exception {
        call("POST", API, Map.of("type", type, "code", "101", "name", "变桨故障"));
        JsonNode dup = call("POST", API, Map.of("type", type, "code", "101", "name", "other"));
        assertFalse(dup.get("state").asBoolean());
        assertEquals("添加scada故障代码对照失败，" + type + "类型的【101】编码在系统中已存在，不能重复！", dup.get("message").asText());
        assertEquals("添加scada故障代码对照失败，名称不能为空！", call("POST", API, Map.of("type", type, "code", "103")).get("message").asText());
        call("POST", API, Map.of("type", type, "code", "102", "name", "n"));
        String other = jdbc.queryForObject("select id_ from biz_scada_fault where type_ = ? and code_ = '102'", String.class, type);
        JsonNode dupUpdate = call("PUT", API, Map.of("id", other, "type", type, "code", "101", "name", "n"));
        assertEquals("修改scada故障代码对照失败，" + type + "类型的【101】编码在系统中已存在，不能重复！", dupUpdate.get("message").asText());
        assertEquals(2, browse().get("total").asInt());
    }

    @Test
    void importsFaultCodesSkippingKnownOnesAndRefusesARowWithoutName() throws Exception {
        call("POST", API, Map.of("type", type, "code", "101", "name", "old"));
        JsonNode ok = importFile(List.of(type, "变桨故障", "101", "2"), List.of(type, "偏航故障", "102", ""));
        assertEquals("导入成功", ok.get("message").asText());
        JsonNode rows = browse().get("rows");
        assertEquals(2, rows.size());
        assertEquals("old", rows.get(0).get("name").asText());
        assertEquals(1, rows.get(1).get("level").asInt());

        JsonNode bad = importFile(List.of(type, "x", "103", "1"), List.of(type, "", "104", "1"));
        assertFalse(bad.get("state").asBoolean());
        assertEquals("校验失败，请检查excel数据是否正确。", bad.get("message").asText());
        assertEquals(2, browse().get("total").asInt());
    }

    @SafeVarargs
    private JsonNode importFile(List<String>... rows) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (HSSFWorkbook book = new HSSFWorkbook()) {
            Sheet sheet = book.createSheet();
            List<String> head = List.of("type", "name", "code", "level");
            for (int r = 0; r <= rows.length; r++) {
                Row row = sheet.createRow(r);
                List<String> cells = r == 0 ? head : rows[r - 1];
                for (int c = 0; c < cells.size(); c++) {
                    row.createCell(c).setCellValue(cells.get(c));
                }
            }
            book.write(out);
        }
        return call(multipart(API + "import").file(new MockMultipartFile("file", "faults.xls", null, out.toByteArray())), null);
    }
}
