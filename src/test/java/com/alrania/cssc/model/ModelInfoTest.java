/*
 * Exercises the model-info REST endpoints end to end: model rows in biz_model_info, their
 * parameters and unit links, a typed super table in the taos data source, and files written over
 * SSH and SFTP to the model server. Each test builds a model with a fresh md_ code whose upload
 * and result folders lie under this run's DIR, so files from different runs stay apart, and
 * removeFolder deletes the whole tree once after the class. Helpers post models and parameters,
 * insert units straight into biz_fan_info, link them, and count rows by column, so tests can check
 * side effects directly.
 */
package com.alrania.cssc.model;

import com.alrania.base.datasource.DatabaseContext;
import com.alrania.base.datasource.DatabaseSwitchResult;
import com.alrania.cssc.CsscTestBase;
import com.alrania.cssc.util.SshUtil;
import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.mock.web.MockMultipartFile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

/**
 * Model jobs: models, their TDengine super table (the stand-in), their files on the SSH
 * model server (127.0.0.1:2222, user cssc), unit links and parameters.
 */
class ModelInfoTest extends CsscTestBase {

    private static final String URL = "/biz/model/modelInfo/v1/";
    /** This run's folder on the SSH model server. */
    private static final String DIR = "/tmp/cssc-model-test-" + UUID.randomUUID();

    @Autowired
    DatabaseContext databaseContext;
    @Autowired
    StringRedisTemplate redis;

    @AfterAll
    static void removeFolder() throws Exception {
        SshUtil.exec("127.0.0.1", 2222, "cssc", "cssc", "rm -rf " + DIR);
    }

    private static String code() {
        // md_ plus 8 random characters. The same code also names the result table r_ plus code and
        // the model's folders under DIR.
        return "md_" + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * A mutable HashMap, because tests add id or overwrite fields before a PUT. The upload and
     * result paths sit under DIR/code, and the SSH fields point at the test model server.
     */
    private Map<String, Object> model(String code) {
        Map<String, Object> m = new HashMap<>();
        m.put("modelName", "偏航误差模型");
        m.put("modelCode", code);
        m.put("modelType", "python");
        m.put("modelCategory", 1);
        m.put("modelServerIp", "127.0.0.1");
        m.put("modelServerPort", 2222);
        m.put("modelServerUser", "cssc");
        m.put("modelServerPassword", "cssc");
        m.put("modelUpload", DIR + "/" + code + "/upload");
        m.put("paramPath", DIR + "/" + code + "/result");
        m.put("paramForm", "csv");
        m.put("resultTable", "r_" + code);
        return m;
    }

    private String createModel(String code) throws Exception {
        JsonNode r = call("POST", URL, model(code));
        // On success the add endpoint returns the new model's id in value.
        assertEquals("保存成功！", r.get("message").asText());
        return r.get("value").asText();
    }

    /**
     * HashMap rather than Map.of, because paramClass is often null and Map.of rejects null values.
     * Result parameters become result-table columns and param ones are inputs, as the taos test
     * shows. paramName repeats paramCode.
     */
    private Map<String, Object> param(String modelId, String code, String type, String paramClass, String dataType, String paramCode) {
        Map<String, Object> p = new HashMap<>();
        p.put("modelId", modelId);
        p.put("modelCode", code);
        p.put("paramType", type);
        p.put("paramClass", paramClass);
        p.put("paramDataType", dataType);
        p.put("paramCode", paramCode);
        p.put("paramName", paramCode);
        return p;
    }

    private void addParam(Map<String, Object> param) throws Exception {
        assertTrue(call("POST", URL + "modelParams/", param).get("state").asBoolean());
    }

    /**
     * Inserts a unit row directly, with a random UUID as id, code F plus the id's first 8
     * characters, sn_ 1, and not deleted. Returns the id.
     */
    private String fan() {
        String id = UUID.randomUUID().toString();
        jdbc.update("insert into biz_fan_info (id_, fan_code_, fan_name_, is_dele_, sn_) values (?, ?, ?, '0', 1)",
                id, "F" + id.substring(0, 8), "机组");
        return id;
    }

    /**
     * Each link carries the model and unit by id and code, with the unit code read back from
     * biz_fan_info. All links go in one saveModelFans call.
     */
    private JsonNode link(String modelId, String code, String... fanIds) throws Exception {
        List<Map<String, Object>> links = new ArrayList<>();
        for (String fanId : fanIds) {
            links.add(Map.of("modelId", modelId, "modelCode", code, "fanId", fanId,
                    "fanCode", jdbc.queryForObject("select fan_code_ from biz_fan_info where id_ = ?", String.class, fanId)));
        }
        return call("POST", URL + "modelFan/saveModelFans", links);
    }

    /**
     * Reads one integer column of a model row, such as taos_is_create_ or sn_. column is placed
     * into the SQL text, so it must be a plain column name.
     */
    private Integer flag(String id, String column) {
        return jdbc.queryForObject("select " + column + " from biz_model_info where id_ = ?", Integer.class, id);
    }

    /**
     * Counts rows of table whose column equals value. Table and column are placed into the SQL
     * text.
     */
    private int count(String table, String column, String value) {
        return jdbc.queryForObject("select count(*) from " + table + " where " + column + " = ?", Integer.class, value);
    }

    @Test
    void browseModels() throws Exception {
        String code = code();
        String id = createModel(code);
        // One filter by model_code_ with page size 5 serves both the paged query and the plain
        // list.
        Map<String, Object> filter = Map.of("pageBean", Map.of("page", 1, "pageSize", 5),
                "querys", List.of(Map.of("property", "model_code_", "value", code)));
        JsonNode page = call("POST", URL + "query", filter);
        assertEquals(1, page.get("total").asInt());
        // The paged result holds just this model, since its code is unique to the test.
        assertEquals(id, page.get("rows").get(0).get("id").asText());
        JsonNode list = call("POST", URL + "list", filter);
        assertEquals("偏航误差模型", list.get(0).get("modelName").asText());
        // a query that fails is answered as a failure
        JsonNode bad = call("POST", URL + "query", Map.of("querys", List.of(Map.of("property", "model_code_;", "value", code))));
        assertFalse(bad.get("state").asBoolean());
    }

    @Test
    void addUpdateDeleteModelWithItsLinksParamsAndCache() throws Exception {
        String code = code();
        String id = createModel(code);
        // A new model starts with flag 0, because no taos table exists yet.
        assertEquals(0, flag(id, "taos_is_create_"));
        Map<String, Object> changed = model(code);
        changed.put("id", id);
        changed.put("modelName", "功率曲线模型");
        assertTrue(call("PUT", URL, changed).get("state").asBoolean());
        assertEquals("功率曲线模型", jdbc.queryForObject("select model_name_ from biz_model_info where id_ = ?", String.class, id));

        // The model gets a parameter, a unit link and a cached params entry in Redis, so the
        // delete can be checked to clear all of them.
        addParam(param(id, code, "result", null, "F", "powact"));
        link(id, code, fan());
        redis.opsForValue().set("BIZ:SCADA:MODEL:PARAMS", "{}");
        assertTrue(call("DELETE", URL + id, null).get("state").asBoolean());
        // The delete removes the model row, its links by model_id_ and its parameters by
        // model_code_, and drops the Redis key.
        assertEquals(0, count("biz_model_info", "id_", id));
        assertEquals(0, count("biz_model_fan", "model_id_", id));
        assertEquals(0, count("biz_model_params", "model_code_", code));
        assertFalse(redis.hasKey("BIZ:SCADA:MODEL:PARAMS"));
    }

    @Test
    void duplicateModelCodeIsRefused() throws Exception {
        String code = code();
        createModel(code);
        JsonNode again = call("POST", URL, model(code));
        assertEquals("添加模型信息失败，模型编码【" + code + "】在系统中已存在，不能重复！", again.get("message").asText());
        // A second model with its own code is created, and its update then tries to take the first
        // model's code.
        Map<String, Object> other = model(code());
        other.put("id", createModel((String) other.get("modelCode")));
        other.put("modelCode", code);
        JsonNode update = call("PUT", URL, other);
        assertFalse(update.get("state").asBoolean());
        assertEquals("修改模型信息失败，模型编码【" + code + "】在系统中已存在，不能重复！", update.get("message").asText());
    }

    @Test
    void deleteIsRefusedWhileATaskRuns() throws Exception {
        String id = createModel(code());
        // A task row with status NORMAL for this model counts as running and blocks the delete.
        jdbc.update("insert into biz_model_task (id_, model_id_, task_name_, task_status_) values (?, ?, 'run', 'NORMAL')",
                UUID.randomUUID().toString(), id);
        JsonNode r = call("DELETE", URL + id, null);
        assertEquals("删除模型任务失败，有任务正在运行，不能删除！", r.get("message").asText());
        // The refused delete leaves the model row in place.
        assertEquals(1, count("biz_model_info", "id_", id));
    }

    @Test
    void reorderModels() throws Exception {
        String id = createModel(code());
        // The body maps a model id to its new sequence number, here 42, which lands in sn_.
        assertEquals("修改成功！", call("POST", URL + "updateSequence", Map.of(id, 42)).get("message").asText());
        assertEquals(42, flag(id, "sn_"));
    }

    @Test
    void sshLoginTest() throws Exception {
        // The password is the last query parameter, so each call appends a different one. The
        // correct one connects and a wrong one reports failure.
        String url = URL + "sshIsConnected?host=127.0.0.1&port=2222&username=cssc&password=";
        JsonNode ok = call("POST", url + "cssc", null);
        assertTrue(ok.get("state").asBoolean());
        assertEquals("连接成功！", ok.get("message").asText());
        JsonNode wrong = call("POST", url + "wrong", null);
        assertFalse(wrong.get("state").asBoolean());
        assertEquals("连接失败！", wrong.get("message").asText());
    }

    @Test
    void creatTaosTableMakesATypedSuperTable() throws Exception {
        String code = code();
        String id = createModel(code);
        addParam(param(id, code, "param", "Scada", "F", "WindSpeed"));
        String[][] outputs = {{"PowAct", "F"}, {"Enabled", "B"}, {"Cnt", "I"}, {"Note", "S"}, {"StartDay", "D"}, {"EndAt", "T"}};
        for (String[] output : outputs) {
            addParam(param(id, code, "result", null, output[1], output[0]));
        }
        // Creating the table also sets taos_is_create_ to 1.
        assertEquals("创建成功！", call("POST", URL + "creatTaosTable?id=" + id, null).get("message").asText());
        assertEquals(1, flag(id, "taos_is_create_"));
        List<String> columns = new ArrayList<>();
        // jdbc runs against the taos data source while the switch result is open, here for the
        // information_schema lookup.
        try (DatabaseSwitchResult r = databaseContext.setDataSource("taos")) {
            for (Map<String, Object> c : jdbc.queryForList("select column_name, data_type, character_maximum_length from information_schema.columns "
                    + "where table_name = ? order by ordinal_position", "r_" + code)) {
                columns.add(c.get("column_name") + " " + c.get("data_type")
                        + (c.get("character_maximum_length") == null ? "" : "(" + c.get("character_maximum_length") + ")"));
            }
        }
        // Column names come back in lower case. A leading ts timestamp and trailing fancode and
        // modelcode varchar(64) surround the outputs in parameter order, and the input WindSpeed
        // is absent.
        assertEquals(List.of("ts timestamp", "powact real", "enabled boolean", "cnt integer", "note character varying(255)",
                "startday timestamp", "endat timestamp", "fancode character varying(64)", "modelcode character varying(64)"), columns);
    }

    @Test
    void creatResultTableMakesTheFileOverSsh() throws Exception {
        String code = code();
        String id = createModel(code);
        // Creates r_ plus code plus .csv under the model's result path, DIR/code/result, and sets
        // result_is_create_ to 1. The test then reads that same path locally.
        assertEquals("创建成功！", call("POST", URL + "creatResultTable?id=" + id, null).get("message").asText());
        assertEquals(1, flag(id, "result_is_create_"));
        assertTrue(Files.exists(Path.of(DIR, code, "result", "r_" + code + ".csv")));
    }

    @Test
    void importModelUploadsOverSftp() throws Exception {
        String code = code();
        String id = createModel(code);
        MockMultipartFile file = new MockMultipartFile("file", "main.py", "text/plain", "print(1)\n".getBytes(StandardCharsets.UTF_8));
        // A multipart request with the file part and modelId. The file lands under the model's
        // upload path with its name main.py unchanged.
        JsonNode r = call(multipart(URL + "importModel").file(file).param("modelId", id), null);
        assertEquals("导入成功", r.get("message").asText());
        assertEquals(1, flag(id, "file_is_upload_"));
        assertEquals("print(1)\n", Files.readString(Path.of(DIR, code, "upload", "main.py")));
    }

    @Test
    void resultQueryFiltersAndPages() throws Exception {
        String code = code();
        String id = createModel(code);
        addParam(param(id, code, "result", null, "F", "powact"));
        call("POST", URL + "creatTaosTable?id=" + id, null);
        try (DatabaseSwitchResult r = databaseContext.setDataSource("taos")) {
            // Two child tables of r_ plus code, tagged F01 and F02 for fancode, with the model
            // code as modelcode. F01 gets three rows and F02 one.
            jdbc.execute("CREATE TABLE IF NOT EXISTS a_" + code + " USING r_" + code + " TAGS (\"F01\", \"" + code + "\")");
            jdbc.execute("CREATE TABLE IF NOT EXISTS b_" + code + " USING r_" + code + " TAGS (\"F02\", \"" + code + "\")");
            jdbc.execute("INSERT INTO a_" + code + " VALUES ('2024-05-01 10:00:00', 1.0) ('2024-05-01 10:10:00', 2.0) ('2024-05-01 10:20:00', 3.0)");
            jdbc.execute("INSERT INTO b_" + code + " VALUES ('2024-05-01 10:30:00', 9.0)");
        }
        // Filtering fancode F01 on page 1 of size 2 gives a total of all three F01 rows and a page
        // of two. The first row is 3.0, the latest, so rows come newest first.
        Map<String, Object> filter = Map.of("pageBean", Map.of("page", 1, "pageSize", 2),
                "querys", List.of(Map.of("property", "fancode", "value", "F01", "operation", "EQUAL")));
        JsonNode page = call("POST", URL + "modelResult/sliceQueryModelResult?modelId=" + id, filter);
        assertEquals(3, page.get("total").asInt());
        assertEquals(2, page.get("pageSize").asInt());
        assertEquals(2, page.get("rows").size());
        assertEquals(3.0, page.get("rows").get(0).get("powact").asDouble());
        assertEquals("F01", page.get("rows").get(1).get("fancode").asText());
        assertEquals(code, page.get("rows").get(1).get("modelcode").asText());
    }

    @Test
    void browseModelUnitLinks() throws Exception {
        String code = code();
        String id = createModel(code);
        String fanId = fan();
        // Two units linked at once, so queryFanByModel returns both.
        link(id, code, fanId, fan());
        assertEquals(2, call("POST", URL + "modelFan/queryFanByModel?modelId=" + id, null).size());
        // An empty fanCode with a fanId is enough to find the model. With both empty the call
        // fails with a prompt to choose a unit.
        JsonNode models = call("POST", URL + "modelFan/queryModelByFan?fanCode=&fanId=" + fanId + "&modelCategory=1", null);
        assertEquals(code, models.get(0).get("modelCode").asText());
        JsonNode page = call("POST", URL + "modelFan/sliceQueryFanByModel", Map.of("querys", List.of(Map.of("property", "model_id_", "value", id))));
        assertEquals(2, page.get("total").asInt());
        assertEquals("请选择机组！", call("POST", URL + "modelFan/queryModelByFan?fanCode=&fanId=", null).get("message").asText());
    }

    @Test
    void linkAndUnlinkUnitsRebuildsThePointCache() throws Exception {
        String code = code();
        String id = createModel(code);
        addParam(param(id, code, "param", "Scada", "F", "WindSpeed"));
        String fanId = fan();
        // Point keys in BIZ:SCADA:POINT:ALL are the unit code, an underscore and the code of each
        // Scada input, for example F1a2b3c4d_WindSpeed.
        String key = jdbc.queryForObject("select fan_code_ from biz_fan_info where id_ = ?", String.class, fanId) + "_WindSpeed";
        assertEquals("模型关联机组成功！", link(id, code, fanId, fan()).get("message").asText());
        assertTrue(redis.opsForValue().get("BIZ:SCADA:POINT:ALL").contains(key));
        List<String> ids = jdbc.queryForList("select id_ from biz_model_fan where model_id_ = ?", String.class, id);
        assertEquals(2, ids.size());
        // Both links are removed in one call, and the point cache is rebuilt without the unit's
        // key.
        JsonNode r = call("DELETE", URL + "modelFan/deleteModelFans?ids=" + String.join("&ids=", ids), null);
        assertTrue(r.get("state").asBoolean());
        assertEquals(0, count("biz_model_fan", "model_id_", id));
        assertFalse(redis.opsForValue().get("BIZ:SCADA:POINT:ALL").contains(key));
    }

    @Test
    void browseModelParams() throws Exception {
        String code = code();
        String id = createModel(code);
        addParam(param(id, code, "param", "Scada", "F", "WindSpeed"));
        addParam(param(id, code, "result", null, "F", "powact"));
        Map<String, Object> filter = Map.of("querys", List.of(Map.of("property", "model_id_", "value", id)));
        // Both kinds count toward the total: the input and the result parameter.
        assertEquals(2, call("POST", URL + "modelParams/sliceQueryParamByModel", filter).get("total").asInt());
        JsonNode list = call("POST", URL + "modelParams/queryParamByModel", filter);
        assertEquals(2, list.size());
        // Fetching a parameter by id returns its modelCode.
        assertEquals(code, call("GET", URL + "modelParams/" + list.get(0).get("id").asText(), null).get("modelCode").asText());
    }

    @Test
    void maintainModelParams() throws Exception {
        String code = code();
        String id = createModel(code);
        addParam(param(id, code, "result", null, "F", "powact"));
        // insertBatch adds two inputs next to the existing result parameter, 3 in total.
        assertTrue(call("POST", URL + "modelParams/insertBatch", List.of(param(id, code, "param", "Scada", "F", "WindSpeed"),
                param(id, code, "param", "Scada", "F", "YawAngle"))).get("state").asBoolean());
        assertEquals(3, count("biz_model_params", "model_code_", code));
        // A batch with WindGust twice is refused with the duplicate code in the message. Neither
        // row is stored, so the count stays 3.
        JsonNode twice = call("POST", URL + "modelParams/insertBatch", List.of(param(id, code, "param", "Scada", "F", "WindGust"),
                param(id, code, "param", "Scada", "F", "WindGust")));
        assertEquals("添加模型参数配置失败，该模型的参数编码【WindGust】已存在，不能重复！", twice.get("message").asText());
        assertEquals(3, count("biz_model_params", "model_code_", code));
        String pid = jdbc.queryForObject("select id_ from biz_model_params where model_code_ = ? and param_code_ = 'powact'", String.class, code);
        // A PUT with the full parameter plus id, where only the name changes.
        Map<String, Object> changed = param(id, code, "result", null, "F", "powact");
        changed.put("id", pid);
        changed.put("paramName", "有功功率");
        assertTrue(call("PUT", URL + "modelParams/", changed).get("state").asBoolean());
        assertEquals("有功功率", jdbc.queryForObject("select param_name_ from biz_model_params where id_ = ?", String.class, pid));
        assertTrue(call("DELETE", URL + "modelParams/deleteModelParams?ids=" + pid, null).get("state").asBoolean());
        assertEquals(0, count("biz_model_params", "id_", pid));
    }

    @Test
    void reorderModelParams() throws Exception {
        String code = code();
        String id = createModel(code);
        addParam(param(id, code, "result", null, "F", "powact"));
        String pid = jdbc.queryForObject("select id_ from biz_model_params where model_code_ = ?", String.class, code);
        // The body maps a parameter id to its new sn_, here 9.
        assertEquals("修改成功！", call("POST", URL + "modelParams/updateSequence", Map.of(pid, 9)).get("message").asText());
        assertEquals(9, jdbc.queryForObject("select sn_ from biz_model_params where id_ = ?", Integer.class, pid));
    }
}
