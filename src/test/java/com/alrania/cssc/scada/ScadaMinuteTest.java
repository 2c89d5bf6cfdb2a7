package com.alrania.cssc.scada;

import com.alrania.cssc.CsscTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** SCADA minute records and their purge after three months. */
class ScadaMinuteTest extends CsscTestBase {

    private static final String API = "/biz/scada/scadaMinute/v1/";

    @Autowired
    private Scheduler scheduler;

    private final String code = "M" + UUID.randomUUID().toString().substring(0, 8);

    private void minute(String id, LocalDateTime collTime) {
        jdbc.update("insert into biz_scada_minute (id_, data_type_, coll_time_, code_, col_content_) values (?, 1, ?, ?, '{}')",
                id, Timestamp.valueOf(collTime), code);
    }

    private List<String> ids() {
        return jdbc.queryForList("select id_ from biz_scada_minute where code_ = ? order by id_", String.class, code);
    }

    @Test
    void purgesRowsOlderThanThreeMonthsOverHttpAndByTheQuartzJob() throws Exception {
        minute(code + "old", LocalDateTime.now().minusMonths(4));
        minute(code + "new", LocalDateTime.now().minusMonths(2));
        assertTrue(call("POST", API + "deleteThreeMonth", null).get("state").asBoolean());
        assertEquals(List.of(code + "new"), ids());

        minute(code + "old2", LocalDateTime.now().minusMonths(3).minusDays(1));
        scheduler.triggerJob(JobKey.jobKey("scadaDataCleanJob"));
        for (int i = 0; i < 50 && ids().size() > 1; i++) {
            Thread.sleep(200);
        }
        assertEquals(List.of(code + "new"), ids());
    }

    @Test
    void keepsMinuteRecords() throws Exception {
        call("POST", API, Map.of("code", code, "dataType", 1, "collTimeStamp", 1714557600000L, "colContent", "{\"P\":1}"));
        JsonNode page = call("POST", API + "query", "{\"querys\":[{\"property\":\"code_\",\"value\":\"" + code + "\"}]}");
        assertEquals(1, page.get("total").asInt());
        String id = page.get("rows").get(0).get("id").asText();
        call("PUT", API, Map.of("id", id, "code", code, "dataType", 2, "colContent", "{\"P\":2}"));
        assertEquals("{\"P\":2}", call("GET", API + "get/" + id, null).get("colContent").asText());
        assertTrue(call("DELETE", API + id, null).get("state").asBoolean());
        assertTrue(ids().isEmpty());
    }
}
