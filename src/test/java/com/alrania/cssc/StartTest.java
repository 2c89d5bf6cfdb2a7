/*
 * Smoke test: the context starts, the public schema holds the expected biz_ tables, and the
 * Swagger document for group_biz lists the fault-message query.
 */
package com.alrania.cssc;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest extends CsscTestBase {

    @Test
    void startsWithItsTablesAndServesTheApiDocs() throws Exception {
        // An exact count, so adding or dropping a biz_ table changes this number.
        assertEquals(29, jdbc.queryForObject("select count(*) from information_schema.tables where table_schema = 'public' and table_name like 'biz_%'", Integer.class));
        JsonNode docs = call("GET", "/v2/api-docs?group=group_biz", null);
        assertTrue(docs.get("paths").has("/biz/base/faultMessage/v1/query"));
    }
}
