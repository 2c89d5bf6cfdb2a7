package com.alrania.cssc.wattless;

import com.alrania.base.datasource.DatabaseContext;
import com.alrania.base.datasource.DatabaseSwitchResult;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.base.util.AppUtil;
import com.alrania.cssc.CsscTestBase;
import com.alrania.cssc.wattless.manager.WattlessPowerManager;
import com.alrania.cssc.wattless.model.WattlessPower;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Rows of the TDengine stand-in. */
class WattlessPowerTest extends CsscTestBase {

    @Autowired
    private WattlessPowerManager wattlessPowerManager;

    @Test
    void pagesTheReactivePowerRowsOfTheTaosSource() throws Exception {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime base = LocalDateTime.of(2100, 1, 1, 0, 0).plusMinutes(ThreadLocalRandom.current().nextInt(100_000_000));
        String from = base.format(format);
        String to = base.plusMinutes(2).format(format);
        try (DatabaseSwitchResult r = AppUtil.getBean(DatabaseContext.class).setDataSource("taos")) {
            jdbc.execute("CREATE STABLE IF NOT EXISTS result_reactive_power_check (ts TIMESTAMP, emsgriddispathreactenabled BOOL, "
                    + "emsfactoryreactsum FLOAT, emsgriddispatchreactval FLOAT, var_52 FLOAT, powreact FLOAT, powact FLOAT) "
                    + "TAGS (fancode NCHAR(64), modelcode NCHAR(64))");
            jdbc.execute("CREATE TABLE IF NOT EXISTS t10001 USING result_reactive_power_check TAGS (\"t10001\", \"reactive\")");
            for (int i = 0; i < 3; i++) {
                jdbc.execute("INSERT INTO t10001 VALUES (\"" + base.plusMinutes(i).format(format) + "\", true, 10.5, 12.0, " + (1.5 + i) + ", "
                        + (100 + i) + ", 2000.0)");
            }
        }

        JsonNode page = call("POST", "/biz/wattless/power/v1/query", "{\"pageBean\":{\"page\":2,\"pageSize\":2},\"querys\":["
                + "{\"property\":\"fancode\",\"value\":\"t10001\"},{\"property\":\"ts\",\"value\":[\"" + from + "\",\"" + to + "\"],"
                + "\"operation\":\"BETWEEN\"}],\"sorter\":[{\"property\":\"ts\",\"direction\":\"ASC\"}]}");
        assertEquals(3, page.get("total").asInt());
        assertEquals(1, page.get("rows").size());
        JsonNode row = page.get("rows").get(0);
        assertEquals(102.0, row.get("powreact").asDouble());
        assertEquals(3.5, row.get("var_52").asDouble());
        assertEquals("t10001", row.get("fancode").asText());
        assertEquals("reactive", row.get("modelcode").asText());

        PageList<WattlessPower> first = wattlessPowerManager.queryWattlessPower(QueryFilter.<WattlessPower>build()
                .withPage(new PageBean(1, 2)).addFilter("ts", Arrays.asList(from, to), QueryOP.BETWEEN));
        assertEquals(3, first.getTotal());
        assertEquals(2, first.getRows().size());
    }
}
