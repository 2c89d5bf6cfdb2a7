/*
 * Drives the actuator REST endpoints and ModelActuatorManager against biz_model_actuator and the
 * Redis keys BIZ:SUBROUTINE: plus the actuator code. Adding an actuator stores status NONE
 * whatever status was sent. A heartbeat sets the status in the table and in that Redis key. The
 * online list and getNormalModelActuatorById only show actuators that reached NORMAL this way.
 * Each actuator gets a random code, and the tests that send heartbeats delete the Redis keys they
 * caused.
 */
package com.alrania.cssc.model;

import com.alrania.cssc.CsscTestBase;
import com.alrania.cssc.model.manager.ModelActuatorManager;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModelActuatorTest extends CsscTestBase {

    private static final String BASE = "/biz/model/modelActuator/v1/";

    @Autowired
    private ModelActuatorManager modelActuatorManager;
    @Autowired
    private StringRedisTemplate redis;

    /**
     * Posts a complete actuator that points at the test host port, then returns its id looked up
     * by code.
     */
    private String addActuator(String code) throws Exception {
        JsonNode added = call("POST", BASE, Map.of("actuatorName", "执行器" + code, "actuatorCode", code,
                "actuatorIp", "127.0.0.1", "actuatorPort", hostPort(), "actuatorStatus", "NORMAL"));
        assertTrue(added.get("state").asBoolean());
        return jdbc.queryForObject("select id_ from biz_model_actuator where actuator_code_ = ?", String.class, code);
    }

    private String status(String code) {
        return jdbc.queryForObject("select actuator_status_ from biz_model_actuator where actuator_code_ = ?", String.class, code);
    }

    /**
     * Code and status go as query parameters, not in a body. An empty code yields code= with no
     * value.
     */
    private JsonNode heartbeat(String code, String status) throws Exception {
        return call("POST", BASE + "updateStatusByHeartbeat?code=" + code + "&status=" + status, null);
    }

    @Test
    void addForcesStatusNoneAndRequiresIpAndPort() throws Exception {
        String code = "act-" + UUID.randomUUID();
        String id = addActuator(code);
        // addActuator posted NORMAL, yet the stored status is NONE.
        assertEquals("NONE", status(code));

        // Port 0 counts as missing, and a body without actuatorIp is refused for the IP. Each
        // message names the field that failed.
        JsonNode noPort = call("POST", BASE, Map.of("actuatorCode", "act-" + UUID.randomUUID(), "actuatorIp", "127.0.0.1", "actuatorPort", 0));
        assertEquals("添加执行器信息失败，执行器端口不能为空！", noPort.get("message").asText());
        JsonNode noIp = call("POST", BASE, Map.of("actuatorCode", "act-" + UUID.randomUUID(), "actuatorPort", 8081));
        assertEquals("添加执行器信息失败，执行器IP不能为空！", noIp.get("message").asText());

        JsonNode updated = call("PUT", BASE, Map.of("id", id, "actuatorName", "改名", "actuatorCode", code, "actuatorIp", "127.0.0.2", "actuatorPort", 9000));
        assertTrue(updated.get("state").asBoolean());
        assertEquals("127.0.0.2", jdbc.queryForObject("select actuator_ip_ from biz_model_actuator where id_ = ?", String.class, id));
        // An update needs the port as well, and leaving it out gives the update's own message.
        JsonNode updateNoPort = call("PUT", BASE, Map.of("id", id, "actuatorCode", code, "actuatorIp", "127.0.0.2"));
        assertFalse(updateNoPort.get("state").asBoolean());
        assertEquals("修改执行器信息失败，执行器端口不能为空！", updateNoPort.get("message").asText());
    }

    @Test
    void onlineListShowsOnlyNormalActuators() throws Exception {
        String online = "act-" + UUID.randomUUID();
        String offline = "act-" + UUID.randomUUID();
        addActuator(online);
        addActuator(offline);
        heartbeat(online, "NORMAL");
        // The IN filter over both codes keeps other runs' actuators out, so a size of 1 means only
        // the heartbeat actuator is NORMAL.
        String filter = "{\"querys\":[{\"property\":\"actuator_code_\",\"value\":[\"" + online + "\",\"" + offline + "\"],\"operation\":\"IN\"}]}";
        JsonNode list = call("POST", BASE + "onlineList", filter);
        assertEquals(1, list.size());
        assertEquals(online, list.get(0).get("actuatorCode").asText());
        redis.delete("BIZ:SUBROUTINE:" + online);
    }

    @Test
    void heartbeatWritesTheStatusOnlyWhenItChanges() throws Exception {
        String code = "act-" + UUID.randomUUID();
        addActuator(code);
        String key = "BIZ:SUBROUTINE:" + code;
        try {
            assertEquals("修改成功！", heartbeat(code, "NORMAL").get("message").asText());
            assertEquals("NORMAL", status(code));
            assertEquals("NORMAL", redis.opsForValue().get(key));

            // the same status (any case) is not written again: a row changed behind its back stays as it is
            jdbc.update("update biz_model_actuator set actuator_status_ = 'NONE' where actuator_code_ = ?", code);
            // The heartbeat still reports success even though nothing is written.
            assertTrue(heartbeat(code, "normal").get("state").asBoolean());
            assertEquals("NONE", status(code));

            // a changed status is written and remembered
            jdbc.update("update biz_model_actuator set actuator_status_ = 'X' where actuator_code_ = ?", code);
            // Setting the row to X first means a NONE read back can only come from this heartbeat.
            heartbeat(code, "NONE");
            assertEquals("NONE", status(code));
            assertEquals("NONE", redis.opsForValue().get(key));

            // An empty code fails with its own message.
            assertEquals("修改子程序状态失败，子程序编码不能为空！", heartbeat("", "NORMAL").get("message").asText());

            // a heartbeat before the actuator is registered is not remembered
            assertFalse(heartbeat(code + "-later", "NORMAL").get("state").asBoolean());
            // Once registered, the same heartbeat takes effect in the table.
            addActuator(code + "-later");
            heartbeat(code + "-later", "NORMAL");
            assertEquals("NORMAL", status(code + "-later"));
        } finally {
            redis.delete(key);
            redis.delete(key + "-later");
        }
    }

    @Test
    void getNormalModelActuatorByIdGivesOnlyAnOnlineActuator() throws Exception {
        String code = "act-" + UUID.randomUUID();
        String id = addActuator(code);
        // A freshly added actuator is NONE, so the manager returns null.
        assertNull(modelActuatorManager.getNormalModelActuatorById(id));
        heartbeat(code, "NORMAL");
        assertEquals(code, modelActuatorManager.getNormalModelActuatorById(id).getActuatorCode());
        // An empty id throws a RuntimeException whose message names the missing id.
        assertEquals("执行器id不能为空！", assertThrows(RuntimeException.class, () -> modelActuatorManager.getNormalModelActuatorById("")).getMessage());
        redis.delete("BIZ:SUBROUTINE:" + code);
    }
}
