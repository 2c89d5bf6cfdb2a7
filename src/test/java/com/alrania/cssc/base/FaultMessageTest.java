/*
 * Drives the fault-message resource through its generic create, paged query, get, update and
 * delete endpoints under URL. Query bodies carry a pageBean, a list of column filters and a sorter
 * on msg_level_ descending. Each test uses a random code, so filtering by msg_code_ sees only the
 * rows that test created.
 */
package com.alrania.cssc.base;

import com.alrania.cssc.CsscTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Fault messages through the generic BaseController endpoints. */
class FaultMessageTest extends CsscTestBase {
    private static final String URL = "/biz/base/faultMessage/v1/";

    /**
     * The start time's last digit is the level, so levels 1 to 3 give 10:00:01 to 10:00:03. This
     * only holds for single-digit levels.
     */
    private String create(String code, int level) throws Exception {
        JsonNode result = call("POST", URL, Map.of("msgSys", "scada", "msgType", "fault", "msgLevel", level, "msgCode", code,
                "msgFan", "F01", "msgContent", "变桨故障", "msgStartTime", "2024-05-01 10:00:0" + level));
        assertTrue(result.get("state").asBoolean());
        return code;
    }

    /**
     * extra is pasted inside the querys array after the code filter, so it must begin with a comma
     * or be empty. Sorting by level descending puts the highest level first.
     */
    private JsonNode query(String code, String extra, int pageSize) throws Exception {
        return call("POST", URL + "query", "{\"pageBean\":{\"page\":1,\"pageSize\":" + pageSize + "},\"querys\":["
                + "{\"property\":\"msg_code_\",\"value\":\"" + code + "\",\"operation\":\"EQUAL\"}" + extra + "],"
                + "\"sorter\":[{\"property\":\"msg_level_\",\"direction\":\"DESC\"}]}");
    }

    @Test
    void createQueryGetUpdateDelete() throws Exception {
        String code = "E" + UUID.randomUUID().toString().substring(0, 8);
        create(code, 1);
        create(code, 2);

        // With pageSize 1 the total is still 2 while rows holds one entry, the level-2 row, which
        // is why its start time ends in :02.
        JsonNode page = query(code, "", 1);
        assertEquals(2, page.get("total").asInt());
        assertEquals(1, page.get("page").asInt());
        assertEquals(1, page.get("rows").size());
        JsonNode row = page.get("rows").get(0);
        assertEquals(2, row.get("msgLevel").asInt());
        String id = row.get("id").asText();
        assertEquals("2024-05-01 10:00:02", call("GET", URL + "get/" + id, null).get("msgStartTime").asText());

        assertTrue(call("PUT", URL, Map.of("id", id, "msgContent", "已处理")).get("state").asBoolean());
        JsonNode updated = call("GET", URL + "get/" + id, null);
        assertEquals("已处理", updated.get("msgContent").asText());
        assertEquals(code, updated.get("msgCode").asText());

        assertTrue(call("DELETE", URL + id, null).get("state").asBoolean());
        // After deletion, get answers with no body, and a second delete of the same id reports a
        // false state.
        assertNull(call("GET", URL + "get/" + id, null));
        assertFalse(call("DELETE", URL + id, null).get("state").asBoolean());
    }

    @Test
    void inAndBetweenFiltersAndDeleteOfSeveralIds() throws Exception {
        String code = "E" + UUID.randomUUID().toString().substring(0, 8);
        for (int level = 1; level <= 3; level++) {
            create(code, level);
        }
        // IN 1,3 matches two rows, and the descending sort puts level 3 first.
        JsonNode in = query(code, ",{\"property\":\"msg_level_\",\"value\":[1,3],\"operation\":\"IN\"}", 10);
        assertEquals(2, in.get("total").asInt());
        assertEquals(3, in.get("rows").get(0).get("msgLevel").asInt());
        // BETWEEN 2,3 includes both bounds, so levels 2 and 3 match.
        JsonNode between = query(code, ",{\"property\":\"msg_level_\",\"value\":[2,3],"
                + "\"operation\":\"BETWEEN\"}", 10);
        assertEquals(2, between.get("total").asInt());

        JsonNode rows = between.get("rows");
        // Repeating the ids parameter deletes both rows in one request, leaving only level 1.
        String ids = "?ids=" + rows.get(0).get("id").asText() + "&ids=" + rows.get(1).get("id").asText();
        assertTrue(call("DELETE", URL + ids, null).get("state").asBoolean());
        JsonNode left = query(code, "", 10);
        assertEquals(1, left.get("total").asInt());
        assertEquals(1, left.get("rows").get(0).get("msgLevel").asInt());
    }
}
