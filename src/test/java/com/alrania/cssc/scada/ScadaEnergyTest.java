package com.alrania.cssc.scada;

import com.alrania.cssc.CsscTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Monthly energy and the annual energy plan. */
class ScadaEnergyTest extends CsscTestBase {

    private static final String MONTH = "/biz/scada/electricMonth/v1/";
    private static final String PLAN = "/biz/scada/planElectric/v1/";

    private final int year = ThreadLocalRandom.current().nextInt(3000, 9000);

    @Test
    void keepsMonthlyEnergyAndListsAYearByMonth() throws Exception {
        call("POST", MONTH, Map.of("year", year, "month", 5, "electric", 12345.6));
        call("POST", MONTH, Map.of("year", year, "month", 2, "electric", 100.0));
        JsonNode rows = call("POST", MONTH + "queryByYear?year=" + year, null);
        assertEquals(2, rows.size());
        assertEquals(2, rows.get(0).get("month").asInt());
        assertEquals(12345.6, rows.get(1).get("electric").asDouble());

        String id = rows.get(1).get("id").asText();
        call("PUT", MONTH, Map.of("id", id, "year", year, "month", 5, "electric", 2.5));
        assertEquals(2.5, call("GET", MONTH + "get/" + id, null).get("electric").asDouble());
        assertTrue(call("DELETE", MONTH + id, null).get("state").asBoolean());
        assertEquals(1, call("POST", MONTH + "queryByYear?year=" + year, null).size());

        // year=0 is this year
        int now = LocalDate.now().getYear();
        call("POST", MONTH, Map.of("year", now, "month", 7, "electric", 1.0));
        JsonNode current = call("POST", MONTH + "queryByYear?year=0", null);
        current.forEach(r -> assertEquals(now, r.get("year").asInt()));
        String mine = jdbc.queryForObject("select max(id_) from biz_electric_month where year_ = ?", String.class, now);
        assertTrue(current.findValuesAsText("id").contains(mine));
        call("DELETE", MONTH + "?ids=" + mine + "," + rows.get(0).get("id").asText(), null);
    }

    @Test
    void keepsOnePlanPerYear() throws Exception {
        assertTrue(call("POST", PLAN, Map.of("planYear", year, "planElectric", 120000.0)).get("state").asBoolean());
        assertEquals(120000.0, call("POST", PLAN + "queryByYear?year=" + year, null).get(String.valueOf(year)).asDouble());

        JsonNode again = call("POST", PLAN, Map.of("planYear", year, "planElectric", 1.0));
        assertFalse(again.get("state").asBoolean());
        assertEquals("添加计划电量失败，【" + year + "年null月】的计划在系统中已存在，不能重复！", again.get("message").asText());
        assertEquals("添加计划电量失败，计划电量不能为空！", call("POST", PLAN, Map.of("planYear", year + 1)).get("message").asText());

        String id = jdbc.queryForObject("select id_ from biz_electric_plan where plan_year_ = ?", String.class, year);
        assertTrue(call("PUT", PLAN, Map.of("id", id, "planYear", year, "planElectric", 90000.0)).get("state").asBoolean());
        assertEquals(90000.0, call("POST", PLAN + "queryByYear?year=" + year, null).get(String.valueOf(year)).asDouble());
        call("POST", PLAN, Map.of("planYear", year + 1, "planElectric", 1.0));
        String next = jdbc.queryForObject("select id_ from biz_electric_plan where plan_year_ = ?", String.class, year + 1);
        JsonNode moved = call("PUT", PLAN, Map.of("id", next, "planYear", year, "planElectric", 1.0));
        assertEquals("修改计划电量失败，【" + year + "年null月】的计划在系统中已存在，不能重复！", moved.get("message").asText());

        assertTrue(call("DELETE", PLAN + "?ids=" + id + "," + next, null).get("state").asBoolean());
        assertEquals(0, call("POST", PLAN + "queryByYear?year=" + year, null).get(String.valueOf(year)).asInt());
        // year=0 is this year
        assertTrue(call("POST", PLAN + "queryByYear?year=0", null).has(String.valueOf(LocalDate.now().getYear())));
    }
}
