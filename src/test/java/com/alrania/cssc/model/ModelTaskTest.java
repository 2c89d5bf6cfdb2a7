package com.alrania.cssc.model;

import com.alrania.cssc.CsscTestBase;
import com.alrania.cssc.model.manager.ModelTaskManager;
import com.fasterxml.jackson.databind.JsonNode;

import java.net.ServerSocket;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModelTaskTest extends CsscTestBase {

    /**
     * Serves both as the prefix of the task API and as the prefix of the command paths the
     * actuator receives, which sentCount matches against.
     */
    private static final String BASE = "/biz/model/modelTask/v1/";

    @Autowired
    private ModelTaskManager modelTaskManager;

    private String suffix;
    private String modelId;
    private String actuatorId;

    /** A model and a NORMAL actuator at the in-test stand-in. */
    @BeforeEach
    void modelAndActuator() throws Exception {
        // Eight characters of a random UUID make every code and name unique to this test, so the
        // lookups by code, name or model id below each find only this test's rows.
        suffix = UUID.randomUUID().toString().substring(0, 8);
        modelId = "m-" + suffix;
        jdbc.update("insert into biz_model_info (id_, model_name_, model_code_, model_category_) values (?, ?, ?, 1)", modelId, "模型" + suffix, "code-" + suffix);
        // The actuator's IP and port are where the task commands of these tests are sent, and they
        // are what HOST_REQUESTS records.
        call("POST", "/biz/model/modelActuator/v1/", Map.of("actuatorName", "执行器" + suffix, "actuatorCode", "act-" + suffix,
                "actuatorIp", "127.0.0.1", "actuatorPort", hostPort()));
        // Forced to NORMAL by SQL so that start requests pass the online check, which
        // startAndStop... later fails by setting NONE.
        jdbc.update("update biz_model_actuator set actuator_status_ = 'NORMAL' where actuator_code_ = ?", "act-" + suffix);
        // The id is read back by the unique code because the POST reply is not used.
        actuatorId = jdbc.queryForObject("select id_ from biz_model_actuator where actuator_code_ = ?", String.class, "act-" + suffix);
    }

    private String addTask(String name) throws Exception {
        // The body asks for status NORMAL, yet addUpdateAndDelete... expects NONE to be stored, so
        // the add endpoint does not take the status from the request.
        JsonNode added = call("POST", BASE, Map.of("modelId", modelId, "taskName", name, "taskActuator", actuatorId, "taskRate", 10, "taskRateUnit", "m", "taskStatus", "NORMAL"));
        assertTrue(added.get("state").asBoolean());
        // The id is found by model and task name, so the tasks added within one test must have
        // distinct names.
        return jdbc.queryForObject("select id_ from biz_model_task where model_id_ = ? and task_name_ = ?", String.class, modelId, name);
    }

    private long sentCount(String command, String taskId) {
        // The space after the command name stops "delJob" from also matching a longer command that
        // begins with the same text.
        return HOST_REQUESTS.stream().filter(r -> r.startsWith(BASE + command + " ") && r.contains("taskId=" + taskId)).count();
    }

    private boolean sent(String command, String taskId) {
        return sentCount(command, taskId) > 0;
    }

    @Test
    void modelLogsComeWithModelAndUnitNames() throws Exception {
        String fanId = "f-" + suffix;
        jdbc.update("insert into biz_fan_info (id_, fan_code_, fan_name_) values (?, ?, ?)", fanId, "F-" + suffix, "机组" + suffix);
        String logId = "l-" + suffix;
        jdbc.update("insert into biz_model_log (id_, model_id_, model_code_, fan_id_, fan_code_, status_) values (?, ?, ?, ?, ?, 1)",
                logId, modelId, "code-" + suffix, fanId, "F-" + suffix);
        JsonNode page = call("POST", "/biz/model/modelLog/v1/sliceQueryModelLog",
                "{\"querys\":[{\"property\":\"f.model_code_\",\"value\":\"code-" + suffix + "\"}]}");
        assertEquals(1, page.get("total").asInt());
        assertEquals("机组" + suffix, page.get("rows").get(0).get("fanName").asText());
        JsonNode one = call("GET", "/biz/model/modelLog/v1/get/" + logId, null);
        assertEquals("模型" + suffix, one.get("modelName").asText());
    }

    @Test
    void queryJoinsTheActuatorNameAndCode() throws Exception {
        addTask("每10分钟");
        JsonNode page = call("POST", BASE + "query", "{\"querys\":[{\"property\":\"model_id_\",\"value\":\"" + modelId + "\"}]}");
        assertEquals(1, page.get("total").asInt());
        assertEquals("act-" + suffix, page.get("rows").get(0).get("actuatorCode").asText());
        assertEquals("执行器" + suffix, page.get("rows").get(0).get("actuatorName").asText());
    }

    @Test
    void addUpdateAndDeleteTellTheActuatorToDropTheJob() throws Exception {
        String id = addTask("任务A");
        // A freshly added task is stored as NONE, which is the state in which update and delete
        // are allowed.
        assertEquals("NONE", jdbc.queryForObject("select task_status_ from biz_model_task where id_ = ?", String.class, id));
        // A rate of 0 is refused with the fill-in-the-rate message, and nothing is added.
        JsonNode noRate = call("POST", BASE, Map.of("modelId", modelId, "taskName", "任务B", "taskActuator", actuatorId, "taskRate", 0, "taskRateUnit", "m"));
        assertEquals("添加模型任务失败，请填写执行频率！", noRate.get("message").asText());

        JsonNode updated = call("PUT", BASE, Map.of("id", id, "modelId", modelId, "taskName", "任务A2", "taskActuator", actuatorId, "taskRate", 5, "taskRateUnit", "m"));
        assertEquals("修改成功！", updated.get("message").asText());
        // Exactly one delJob: addTask sent none, and the update of a non-running task sends one
        // for that task.
        assertEquals(1, sentCount("delJob", id));
        assertEquals("任务A2", jdbc.queryForObject("select task_name_ from biz_model_task where id_ = ?", String.class, id));

        assertEquals("删除成功！", call("DELETE", BASE + id, null).get("message").asText());
        // The delete sends a second delJob, so the running count for this id goes from 1 to 2.
        assertEquals(2, sentCount("delJob", id));
        assertEquals(0, jdbc.queryForObject("select count(*) from biz_model_task where id_ = ?", Integer.class, id));
    }

    @Test
    void startAndStopPostToTheActuatorAndAnOfflineOneIsRefused() throws Exception {
        String id = addTask("启停");
        // The id goes in the query string, and the reply message is expected to begin with
        // "startUpJob accepted:".
        JsonNode started = call("POST", BASE + "startUpJob?id=" + id, null);
        assertTrue(started.get("state").asBoolean());
        assertTrue(started.get("message").asText().startsWith("startUpJob accepted:"));
        assertTrue(sent("startUpJob", id));
        JsonNode stopped = call("POST", BASE + "stopJob?id=" + id, null);
        // For stop only the task id is checked, inside the reply message.
        assertTrue(stopped.get("message").asText().contains("taskId=" + id));

        // An empty id is refused with the choose-a-task message.
        assertEquals("请选择要启动的任务！", call("POST", BASE + "startUpJob?id=", null).get("message").asText());
        // Setting the actuator to NONE makes the next start return state false with the
        // actuator-offline message.
        jdbc.update("update biz_model_actuator set actuator_status_ = 'NONE' where id_ = ?", actuatorId);
        JsonNode offline = call("POST", BASE + "startUpJob?id=" + id, null);
        assertFalse(offline.get("state").asBoolean());
        assertEquals("执行器不在线！", offline.get("message").asText());
    }

    @Test
    void anUnreachableActuatorFailsStartAndKeepsTheTask() throws Exception {
        String id = addTask("不可达");
        int closedPort;
        // Binding port 0 lets the OS pick a free port; the socket closes when the try block ends,
        // so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        jdbc.update("update biz_model_actuator set actuator_port_ = ? where id_ = ?", closedPort, actuatorId);
        JsonNode started = call("POST", BASE + "startUpJob?id=" + id, null);
        assertFalse(started.get("state").asBoolean());
        assertTrue(started.get("message").asText().startsWith("请求失败："));
        // The delete also fails, because the delJob it sends cannot reach the actuator, and the
        // row stays, as the count of 1 shows.
        assertFalse(call("DELETE", BASE + id, null).get("state").asBoolean());
        assertEquals(1, jdbc.queryForObject("select count(*) from biz_model_task where id_ = ?", Integer.class, id));
    }

    @Test
    void deleteModelTaskByModelIdDropsEveryJobOfTheModel() throws Exception {
        String a = addTask("甲");
        String b = addTask("乙");
        // Called on the manager directly rather than over HTTP; it returns true and sends delJob
        // for each task of the model.
        assertTrue(modelTaskManager.deleteModelTaskByModelId(modelId));
        assertTrue(sent("delJob", a) && sent("delJob", b));
        assertEquals(0, jdbc.queryForObject("select count(*) from biz_model_task where model_id_ = ?", Integer.class, modelId));
    }

    @Test
    void aRunningTaskIsNeitherChangedNorDeleted() throws Exception {
        String id = addTask("运行中");
        // The status is set to NORMAL by SQL so the task counts as running without any start
        // request.
        jdbc.update("update biz_model_task set task_status_ = 'NORMAL' where id_ = ?", id);
        JsonNode update = call("PUT", BASE, Map.of("id", id, "modelId", modelId, "taskName", "改", "taskActuator", actuatorId, "taskRate", 5, "taskRateUnit", "m"));
        assertFalse(update.get("state").asBoolean());
        assertEquals("修改模型任务失败，任务正在运行，请停止模型！", update.get("message").asText());
        assertEquals("删除模型任务失败，任务正在运行，请停止模型！", call("DELETE", BASE + id, null).get("message").asText());
        // The manager throws a RuntimeException carrying the message instead of returning false.
        assertEquals("删除模型任务失败，有任务正在运行，不能删除！",
                assertThrows(RuntimeException.class, () -> modelTaskManager.deleteModelTaskByModelId(modelId)).getMessage());
        // The name is still the original, so the refused update wrote nothing and the refused
        // deletes removed nothing.
        assertEquals("运行中", jdbc.queryForObject("select task_name_ from biz_model_task where id_ = ?", String.class, id));
    }
}
