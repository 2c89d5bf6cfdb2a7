/*
 * Exercises the farm-group and yaw REST endpoints, the yaw manager's newest-slice query and the
 * endpoint that returns the recent yaw value kept in Redis. Rows carry collection times 500 years
 * ahead via NEWEST, so they are newer than anything earlier runs left, and the newest-snapshot
 * queries must pick them. Each test removes its rows through the delete endpoint, with deleteAll
 * collecting their ids from the database.
 */
package com.alrania.cssc.cqkz;

import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.cssc.CsscTestBase;
import com.alrania.cssc.cqkz.manager.CqkzYawManager;
import com.alrania.cssc.cqkz.model.CqkzYaw;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Farm-group snapshots and yaw records. */
class CqkzTest extends CsscTestBase {
    private static final String GROUP_URL = "/biz/cqkz/fangroup/v1/";
    private static final String YAW_URL = "/biz/cqkzYaw/v1/";
    /** Later than the snapshots of any earlier run, so it is the newest one in the table. */
    private static final LocalDateTime NEWEST = LocalDateTime.now().plusYears(500).withNano(0);
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Autowired
    private StringRedisTemplate redis;
    @Autowired
    private CqkzYawManager yawManager;

    private static String time(LocalDateTime time) {
        return time.format(FORMAT);
    }

    /**
     * Builds ids=x&ids=y from every id the sql returns for code. With no ids the query string
     * becomes ids= with an empty value. Returns the state as text.
     */
    private String deleteAll(String url, String sql, String code) throws Exception {
        List<String> ids = jdbc.queryForList(sql, String.class, code);
        return call("DELETE", url + "?ids=" + String.join("&ids=", ids), null).get("state").asText();
    }

    @Test
    void groupQueryServesTheNewestSnapshotAndGroupsAreKeptGenerically() throws Exception {
        String group = "G" + UUID.randomUUID().toString().substring(0, 8);
        // Three snapshots: group at NEWEST minus one hour and at NEWEST, and a second group, group
        // plus b, at NEWEST.
        for (Object[] row : new Object[][]{{group, NEWEST.minusHours(1), "F01,F02"}, {group, NEWEST, "F01,F02,F03"}, {group + "b", NEWEST, "F04"}}) {
            assertTrue(call("POST", GROUP_URL, Map.of("groupCode", row[0], "collTime", time((LocalDateTime) row[1]), "fanGroup", row[2]))
                    .get("state").asBoolean());
        }

        // The unfiltered query returns only rows of the newest snapshot time: both groups at
        // NEWEST, total 2, with the older snapshot of group hidden.
        JsonNode all = call("POST", GROUP_URL + "query", "{\"pageBean\":{\"page\":1,\"pageSize\":10}}");
        assertEquals(2, all.get("total").asInt());
        all.get("rows").forEach(row -> assertEquals(time(NEWEST), row.get("collTime").asText()));
        // Filtered by group_code_, the same rule leaves only the NEWEST snapshot of group.
        JsonNode mine = call("POST", GROUP_URL + "query", "{\"querys\":[{\"property\":\"group_code_\",\"value\":\"" + group + "\"}]}");
        assertEquals(1, mine.get("total").asInt());
        String id = mine.get("rows").get(0).get("id").asText();

        // The PUT carries only id and fanGroup, and the GET then shows the new list.
        assertTrue(call("PUT", GROUP_URL, Map.of("id", id, "fanGroup", "F01,F02,F03,F05")).get("state").asBoolean());
        assertEquals("F01,F02,F03,F05", call("GET", GROUP_URL + "get/" + id, null).get("fanGroup").asText());
        // The pattern group% also matches group plus b, so both groups' rows are deleted.
        assertEquals("true", deleteAll(GROUP_URL, "select id_ from biz_cqkz_fangroup where group_code_ like ?", group + "%"));
        assertEquals(0, jdbc.queryForObject("select count(*) from biz_cqkz_fangroup where group_code_ like ?", Integer.class, group + "%"));
    }

    @Test
    void yawRecordsAndTheirNewestSlice() throws Exception {
        String fan = "F" + UUID.randomUUID().toString().substring(0, 8);
        // Two readings an hour apart. collTimeStamp is the same local time as epoch milliseconds
        // in the system zone.
        for (Object[] row : new Object[][]{{NEWEST.minusHours(1), 180.5}, {NEWEST, 182.5}}) {
            LocalDateTime at = (LocalDateTime) row[0];
            assertTrue(call("POST", YAW_URL, Map.of("collTimeStamp", at.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(),
                    "collTime", time(at), "fanCode", fan, "yaw", row[1])).get("state").asBoolean());
        }
        // Sorted ascending by coll_time_, so row 0 is the older 180.5 reading.
        JsonNode page = call("POST", YAW_URL + "query", "{\"querys\":[{\"property\":\"fan_code_\",\"value\":\"" + fan + "\"}],"
                + "\"sorter\":[{\"property\":\"coll_time_\",\"direction\":\"ASC\"}]}");
        assertEquals(2, page.get("total").asInt());
        assertEquals(180.5, page.get("rows").get(0).get("yaw").asDouble());

        // The slice query returns one row, the reading at NEWEST (182.5), out of the two stored
        // for this fan.
        PageList<CqkzYaw> slice = yawManager.sliceQueryCqkzYaw(QueryFilter.<CqkzYaw>build().addFilter("fan_code_", fan, QueryOP.EQUAL));
        assertEquals(1, slice.getTotal());
        assertEquals(182.5, slice.getRows().get(0).getYaw().doubleValue());
        assertEquals("true", deleteAll(YAW_URL, "select id_ from biz_cqkz_yaw where fan_code_ = ?", fan));
    }

    @Test
    void recentYawIsTheRedisValueOrEmpty() throws Exception {
        redis.opsForValue().set("BIZ:CQKZ:YAW", "{\"F01\":182.5,\"F02\":90}");
        JsonNode result = call("POST", GROUP_URL + "getRecently", null);
        assertTrue(result.get("state").asBoolean());
        // The endpoint returns the Redis value as message text. It is compared as JSON trees, so
        // spacing and key order do not matter.
        assertEquals(mapper.readTree("{\"F01\":182.5,\"F02\":90}"), mapper.readTree(result.get("message").asText()));

        // With the key removed, state stays true and the message is the empty string.
        redis.delete("BIZ:CQKZ:YAW");
        result = call("POST", GROUP_URL + "getRecently", null);
        assertTrue(result.get("state").asBoolean());
        assertEquals("", result.get("message").asText());
    }
}
