/*
 * Calls the health endpoints, which forward to an HTTP service, and checks the request parameters
 * echoed back in the response value. getJsonHealth splits its time parameter into year, month and
 * day numbers, and fails when month and day are not zero-padded. The remote overview sends the
 * area and farm names without date fields. The last test stores health and real-time warning rows
 * through the generic add and query endpoints.
 */
package com.alrania.cssc.jkjc;

import com.alrania.cssc.CsscTestBase;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The health service is the in-test HTTP stand-in of CsscTestBase. */
class JkjcTest extends CsscTestBase {

    @Test
    void dailyHealthSendsTheDateAsNumbersAndRefusesAnUnpaddedDate() throws Exception {
        JsonNode result = call("GET", "/biz/jkjc/health/v1/getJsonHealth?time=2024-05-01", null);
        assertTrue(result.get("state").asBoolean());
        String echo = result.get("value").get("echo").asText();
        // Month 05 and day 01 arrive as the plain numbers 5 and 1. The echo is passed as the
        // failure message so a mismatch shows what was sent.
        assertTrue(echo.contains("dataYear=2024") && echo.contains("dataMonth=5") && echo.contains("dataDay=1")
                && echo.contains("farmCname=示例风场A1"), echo);

        // A date without zero padding is refused, with state false.
        assertFalse(call("GET", "/biz/jkjc/health/v1/getJsonHealth?time=2024-5-1", null).get("state").asBoolean());
    }

    @Test
    void remoteOverviewSendsTheAreaAndFarm() throws Exception {
        JsonNode result = call("GET", "/biz/jkjc/health/v1/getJsonRemoteOverview", null);
        assertTrue(result.get("state").asBoolean());
        String echo = result.get("value").get("echo").asText();
        // The overview request must carry the area and farm, and no dataYear.
        assertTrue(echo.contains("areaCname=海上运维中心") && echo.contains("farmCname=示例风场A1") && !echo.contains("dataYear"), echo);
    }

    @Test
    void healthRecordsAndRealTimeWarningsAreKeptGenerically() throws Exception {
        String fan = "F" + UUID.randomUUID().toString().substring(0, 8);
        assertTrue(call("POST", "/biz/jkjc/health/v1/", Map.of("fanCode", fan, "healthStatus", "良好", "residualLife", 12.5,
                "warningTotal", 3, "collTime", "2024-05-01")).get("state").asBoolean());
        JsonNode health = call("POST", "/biz/jkjc/health/v1/query", "{\"querys\":[{\"property\":\"fan_code_\",\"value\":\"" + fan + "\"}]}");
        assertEquals(1, health.get("total").asInt());
        // collTime is posted as a bare date and read back in that form.
        assertEquals("2024-05-01", health.get("rows").get(0).get("collTime").asText());

        assertTrue(call("POST", "/biz/jkjc/realWarn/v1/", Map.of("fanCode", fan, "alarmNo", "A01", "alarmInfo", "齿轮箱温度高",
                "collTime", "2024-05-01", "dataTime", "2024-05-01 10:00:00")).get("state").asBoolean());
        JsonNode warn = call("POST", "/biz/jkjc/realWarn/v1/query", "{\"querys\":[{\"property\":\"fan_code_\",\"value\":\"" + fan + "\"}]}");
        assertEquals(1, warn.get("total").asInt());
        // dataTime keeps its time of day in the returned row.
        assertEquals("2024-05-01 10:00:00", warn.get("rows").get(0).get("dataTime").asText());
    }
}
