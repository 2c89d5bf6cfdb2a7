/*
 * Posts one collection error record through the REST endpoint, finds it with a filtered page query
 * and reads it back by id. The random system name makes the sys_name_ filter match only this run's
 * record, so total must be exactly 1.
 */
package com.alrania.cssc.collect;

import com.alrania.cssc.CsscTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Collection error records through the generic endpoints. */
class DataLogErrTest extends CsscTestBase {

    @Test
    void recordsAndQueriesCollectionErrors() throws Exception {
        String sys = "cms-" + UUID.randomUUID().toString().substring(0, 8);
        assertTrue(call("POST", "/biz/collect/dataLogErr/v1/", Map.of("sysName", sys, "node", "state",
                "errorTime", "2024-05-01 10:00:00", "errorContent", "解析失败")).get("state").asBoolean());

        JsonNode page = call("POST", "/biz/collect/dataLogErr/v1/query",
                "{\"querys\":[{\"property\":\"sys_name_\",\"value\":\"" + sys + "\"}]}");
        assertEquals(1, page.get("total").asInt());
        JsonNode row = page.get("rows").get(0);
        // errorTime comes back in the same text format it was posted in.
        assertEquals("2024-05-01 10:00:00", row.get("errorTime").asText());
        assertEquals("解析失败", call("GET", "/biz/collect/dataLogErr/v1/get/" + row.get("id").asText(), null).get("errorContent").asText());
    }
}
