/*
 * Fetches health-monitoring summaries from an external HTTP service and returns that service's
 * data object as a map. Each method builds a request map with a fixed area and farm name, posts it
 * through HttpUtil to a URL injected from configuration, parses the reply with Jackson, and
 * converts only its data node with JsonUtil. getJsonHealth adds the year, month and day of the
 * requested date, while getJsonRemoteOverview sends no date. Both return null when the reply is
 * empty or has no data field. Any exception from the post or the parse propagates to the caller.
 */
package com.alrania.cssc.jkjc.manager.impl;

import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.util.JsonUtil;
import com.alrania.cssc.jkjc.dao.JkjcHealthDao;
import com.alrania.cssc.jkjc.manager.JkjcHealthManager;
import com.alrania.cssc.jkjc.model.JkjcHealth;
import com.alrania.cssc.jkjc.utli.HttpUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 健康状态表 管理实现类
 *
 */
@Service
public class JkjcHealthManagerImpl extends BaseManagerImpl<JkjcHealthDao, JkjcHealth> implements JkjcHealthManager {
    /**
     * The endpoint for the per-date health counts, resolved from the jkjc.health property when the
     * bean is created.
     */
    @Value("${jkjc.health}")
    private String healthUrl;

    @Value("${jkjc.remoteWarn}")
    private String remoteWarn;

    @Value("${jkjc.remoteReport}")
    private String remoteReport;

    /**
     * The endpoint that getJsonRemoteOverview posts to.
     */
    @Value("${jkjc.remoteOverview}")
    private String remoteOverview;

    @Override
    public Map<String, Object> getJsonHealth(LocalDate localDate) throws Exception {
        // The date parts are sent as plain ints, so a zero-padded month such as 09 reaches the
        // service as 9.
        int year = localDate.getYear(); // 获取年
        int monthValue = localDate.getMonthValue(); // 获取月
        int dayOfMonth = localDate.getDayOfMonth(); // 获取日

        HashMap<String, Object> map = new HashMap<>();
        // The area and farm names are fixed here, so every call queries the same farm and only the
        // date varies.
        map.put("areaCname","海上运维中心");
        map.put("farmCname","示例风场A1");
        map.put("dataYear",year);
        map.put("dataMonth",monthValue);
        map.put("dataDay",dayOfMonth);
        String json = HttpUtil.post(healthUrl, map, null, null, 50000, 50000, null);
        if(StringUtils.isNotEmpty(json)){
            ObjectMapper mapper = new ObjectMapper();
            JsonNode jsonNode = mapper.readTree(json);
            // get returns null when the reply has no data field, and that case falls through to
            // the null return below.
            JsonNode data = jsonNode.get("data");
            if (data != null){
                // The data subtree is written back to text so JsonUtil can build the map, and the
                // envelope fields around data are dropped.
                Map<String, Object> resultMap =  JsonUtil.toMap(data.toString());
                System.out.println(resultMap);
                System.out.println(data.asText());
                return resultMap;
            }
        }
        return null;
    }

    /**
     * 健康监测-远程运维健康总览
     */
    @Override
    public Map<String, Object> getJsonRemoteOverview() throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        map.put("areaCname","海上运维中心");
        map.put("farmCname","示例风场A1");
        // The request body has the same fixed area and farm as getJsonHealth but no date fields,
        // so it is identical on every call.
        String json = HttpUtil.post(remoteOverview, map, null, null, 50000, 50000, null);
        if(StringUtils.isNotEmpty(json)){
            ObjectMapper mapper = new ObjectMapper();
            JsonNode jsonNode = mapper.readTree(json);
            JsonNode data = jsonNode.get("data");
            if (data != null){
                Map<String, Object> resultMap =  JsonUtil.toMap(data.toString());
                System.out.println(resultMap);
                System.out.println(data.asText());
                return resultMap;
            }
        }
        return null;
    }
}
