/*
 * Consumes CMS state messages from the queue named by cssc.mq.cms-state-queue, with manual
 * acknowledgement. Each turbine entry is stored as a CmsState row, and component states are then
 * turned into fault alarms. process checks the body and its time and state_list keys, calls
 * saveCmsState and then analysisFaultMessage, and acks only after both return.
 * analysisFaultMessage keeps open alarms in the static msgMap, keyed by turbine, list and
 * component: a state of 3 inserts a FaultMessage and records it, and a later state of 1 writes its
 * end time and drops the key. Failures are logged through DataLogErrDao and the message is
 * rejected without requeue, except save failures, which saveCmsState logs itself.
 */
package com.alrania.cssc.collect.mq;

import com.alrania.base.util.DateUtils;
import com.alrania.cssc.base.dao.FaultMessageDao;
import com.alrania.cssc.base.manager.FanInfoManager;
import com.alrania.cssc.base.model.FanInfo;
import com.alrania.cssc.base.model.FaultMessage;
import com.alrania.cssc.cms.manager.CmsStateManager;
import com.alrania.cssc.cms.model.CmsState;
import com.alrania.cssc.collect.dao.DataLogErrDao;
import com.alrania.cssc.collect.model.DataLogErr;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rabbitmq.client.Channel;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.amqp.support.converter.Jackson2JsonMessageConverter;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * cms 状态 监听 队列
 */
@Component
public class DataCmsStateRabbitMq {
    private static final Logger log = LoggerFactory.getLogger(DataCmsStateRabbitMq.class);

    @Resource
    private CmsStateManager cmsStateManager;
    /**
     * Receives new alarms and the end-time updates that close them.
     */
    @Resource
    private FaultMessageDao faultMessageDao;
    @Resource
    private DataLogErrDao dataLogErrDao;//采集错误日志
    /**
     * Looks up the turbine by fanCode so new alarms can carry its type.
     */
    @Resource
    private FanInfoManager fanInfoManager;
    //记录最新的消息进程表
    private static Map<String, FaultMessage> msgMap = new HashMap<>();

    /**
     * cms 状态数据 消息队列进程
     *
     * @param messageorigin
     * @param channel
     * @throws IOException
     */
    @RabbitListener(queuesToDeclare = @Queue("${cssc.mq.cms-state-queue}"), ackMode = "MANUAL")
    public void process(Message messageorigin, Channel channel) throws IOException {
        String cmsState = "";
        JsonNode root = null;
        try {
            Jackson2JsonMessageConverter jackson2JsonMessageConverter = new Jackson2JsonMessageConverter();
            // Conversion or String cast failures are logged at the receive stage and rejected
            // without requeue, so the broker drops the message.
            cmsState = (String) jackson2JsonMessageConverter.fromMessage(messageorigin);
        } catch (Exception e) {
            DataLogErr dataLogErr = new DataLogErr();
            dataLogErr.setSysName("cms");
            dataLogErr.setNode("接收");
            dataLogErr.setErrorTime(LocalDateTime.now());
            dataLogErr.setErrorContent(e.getMessage());
            dataLogErrDao.insert(dataLogErr);
            //basicNack非法消息，不重新入队
            channel.basicNack(messageorigin.getMessageProperties().getDeliveryTag(), false, false);
            return;
        }
        try {
            // A null or empty converted body is logged as empty state data and rejected.
            if (StringUtils.isNotEmpty(cmsState)) {
                ObjectMapper mapper = new ObjectMapper();
                // Invalid JSON throws here and is handled by the outer catch at the parse stage.
                root = mapper.readTree(cmsState);
                boolean flag = true;
                // Only the presence of both keys is checked; their types are not.
                if (!root.has("state_list") || !root.has("time")) {
                    flag = false;
                }
                if (!flag) {
                    DataLogErr dataLogErr = new DataLogErr();
                    dataLogErr.setSysName("cms");
                    dataLogErr.setNode("解析");
                    dataLogErr.setErrorTime(LocalDateTime.now());
                    dataLogErr.setErrorContent("CMS状态数据格式错误！数据中没有时间戳或没有采集数据");
                    dataLogErrDao.insert(dataLogErr);
                    //basicNack非法消息，不重新入队
                    channel.basicNack(messageorigin.getMessageProperties().getDeliveryTag(), false, false);
                    return;
                }
                // Rows are saved first; a save failure is logged inside saveCmsState and does not
                // stop alarm analysis.
                saveCmsState(root);
                // An exception here propagates to the catch below, so the message is rejected
                // after its rows were already saved. Alarms handled before the failing entry stay
                // inserted or closed.
                analysisFaultMessage(root);
                //告诉rabbitMq服务器，我收到消息，你可以将此消息从消息队列中删除了
                channel.basicAck(messageorigin.getMessageProperties().getDeliveryTag(), false);
            } else {
                DataLogErr dataLogErr = new DataLogErr();
                dataLogErr.setSysName("cms");
                dataLogErr.setNode("解析");
                dataLogErr.setErrorTime(LocalDateTime.now());
                dataLogErr.setErrorContent("cms 状态数据为空！");
                dataLogErrDao.insert(dataLogErr);
                //basicNack非法消息，不重新入队
                channel.basicNack(messageorigin.getMessageProperties().getDeliveryTag(), false, false);
            }
        } catch (Exception e) {
            // Catches parse, format, analysis and acknowledgement failures alike, and logs them
            // all at the parse stage.
            DataLogErr dataLogErr = new DataLogErr();
            dataLogErr.setSysName("cms");
            dataLogErr.setNode("解析");
            dataLogErr.setErrorTime(LocalDateTime.now());
            dataLogErr.setErrorContent(e.getMessage());
            dataLogErrDao.insert(dataLogErr);
            //basicNack非法消息，不重新入队
            channel.basicNack(messageorigin.getMessageProperties().getDeliveryTag(), false, false);

        }
    }

    /**
     * 批量保存 cms 状态 到数据库
     *
     * @param data
     */
    private void saveCmsState(JsonNode data) throws Exception {
        try {
            // asLong gives 0 when time is not numeric; every row of the message shares this
            // timestamp.
            long time = data.get("time").asLong();
            JsonNode fanListJson = data.get("state_list");
            Iterator fanListIt = fanListJson.iterator();
            List<CmsState> list = new ArrayList<>();
            // A missing field in any entry makes get return null and throws, abandoning the loop,
            // so no row of the message reaches saveBatch.
            while (fanListIt.hasNext()) {// state_list
                JsonNode stateData = (JsonNode) fanListIt.next();

                CmsState cmsState = new CmsState();
                cmsState.setFanState(stateData.get("windturbine_state").asText());//风机状态
                cmsState.setFanCode(stateData.get("windturbine_name").asText());//风机编号
                // Nested lists and objects are kept as their JSON text.
                cmsState.setDriveChain(stateData.get("drive_chain_list").toString());//传动链工况
                cmsState.setTowerBaseObliquity(stateData.get("tower_base_obliquity_list").toString()); //塔底法兰水平数据（倾角）
                cmsState.setEngineRoomObliquity(stateData.get("engine_room_obliquity_list").toString()); //机舱底盘水平数据（倾角）
                cmsState.setBladeVibration(stateData.get("blade_vibration_list").toString()); //叶片动态数据（振动）
                cmsState.setBladeStress(stateData.get("blade_stress_list").toString());//叶根应力数据
                cmsState.setBoltComponent(stateData.get("bolt_component_list").toString());//塔架数据
                cmsState.setTowerSway(stateData.get("tower_sway_list").toString());
                cmsState.setOil(stateData.get("oil").toString());
                cmsState.setCollTimeStamp(time);//采集时间戳
                cmsState.setCollTime(DateUtils.timestamToDatetime(time));//时间戳 转 时间
                cmsState.setCreateTime(LocalDateTime.now());//获取当前时间
                list.add(cmsState);
            }
            // An empty state_list saves nothing.
            if (!CollectionUtils.isEmpty(list)) {
                cmsStateManager.saveBatch(list);
            }
        } catch (Exception e) {
            // Logged at the storage stage and swallowed, so process continues to
            // analysisFaultMessage and the ack.
            DataLogErr dataLogErr = new DataLogErr();
            dataLogErr.setSysName("cms");
            dataLogErr.setNode("入库");
            dataLogErr.setErrorTime(LocalDateTime.now());
            dataLogErr.setErrorContent(e.getMessage());
            dataLogErrDao.insert(dataLogErr);
        }
    }

    /**
     * 解析 cms 状态报警，保存数据
     *
     * @param data
     * @throws Exception
     */
    private void analysisFaultMessage(JsonNode data) throws Exception {

        // Same time value as in saveCmsState; it becomes the start or end time of every alarm this
        // message opens or closes.
        long time = data.get("time").asLong();
        // process has already checked this key, and it is the only caller, so this test holds on
        // that path.
        if (data.has("state_list")) {
            JsonNode fanListJson = data.get("state_list");

            Iterator fanListIt = fanListJson.iterator();
            while (fanListIt.hasNext()) {
                JsonNode stateData = (JsonNode) fanListIt.next();
                String fanState = stateData.get("windturbine_state").asText();
                String fanCode = stateData.get("windturbine_name").asText();
                // Only entries whose turbine state is the string 3 are examined; for any other
                // turbine state no alarm is opened or closed, even when a component reports 1.
                if (fanState.equals("3")) {
                    // Fetched once per turbine entry; its type is copied onto each new alarm for
                    // that turbine.
                    FanInfo fanInfo = fanInfoManager.getByFanCode(fanCode);
                    //查询字段
                    Iterator<Map.Entry<String, JsonNode>> statesListIt = stateData.fields();
                    while (statesListIt.hasNext()) {//遍历完每个字段
                        Map.Entry<String, JsonNode> states = statesListIt.next();
                        if (states.getValue().isArray()) {//如果是数组
                            //根据数组名称判断要执行什么
                            String key = states.getKey();
                            // Every array except oil and bolt_component_list, for example
                            // drive_chain_list, is read as a list of components, each with
                            // position_name and position_state.
                            if (!key.equals("oil") && !key.equals("bolt_component_list")) {
                                JsonNode listJson = states.getValue();
                                Iterator listIt = listJson.iterator();
                                while (listIt.hasNext()) {// 遍历 部件停机状态列表
                                    JsonNode listData = (JsonNode) listIt.next();
                                    String state = listData.get("position_state").asText();//报警（只有3才是报警）
                                    String equ = listData.get("position_name").asText();//部件
                                    // With fanCode F01, list drive_chain_list and position_name
                                    // gearbox, the key is F01_drive_chain_list_gearbox, so the
                                    // same component name in two lists is tracked separately.
                                    String mapKeys = fanCode + "_" + key + "_" + equ;//key=风机_设备_部件，value=msg
                                    if (state.equals("3")) {//报警
                                        // A repeated 3 while the alarm is still open adds nothing,
                                        // so one FaultMessage covers a run of alarm states.
                                        if(!msgMap.containsKey(mapKeys)){//不包含 mapKeys 生成新的报警
                                            FaultMessage messageInfo = new FaultMessage();
                                            messageInfo.setMsgSys("cms");//报警系统
                                            messageInfo.setMsgType("alarm");//报警类型
                                            messageInfo.setMsgFan(fanCode);//风机编号
                                            messageInfo.setMsgFanType(fanInfo.getFanType());//风机类型名称
                                            messageInfo.setMsgCode(state);//报警编码
                                            messageInfo.setMsgEqu(equ);//报警设备名称
                                            messageInfo.setMsgContent(equ + "报警！");//报警内容
                                            messageInfo.setMsgStartTime(DateUtils.timestamToDatetime(time));//报警开始时间
                                            // Insert comes before put, so if the insert throws,
                                            // nothing is recorded in the map and a later message
                                            // with state 3 tries again.
                                            faultMessageDao.insert(messageInfo);
                                            // The recorded instance is later passed to updateById,
                                            // so closing the alarm relies on the id held by this
                                            // object.
                                            msgMap.put(mapKeys, messageInfo);//进程中记录最新一条
                                        }
                                    } else if (state.equals("1")) {//正常
                                        // msgMap lives only in this JVM and starts empty, so it
                                        // holds only alarms opened since the process started; a 1
                                        // for an alarm opened earlier finds no entry.
                                        if(msgMap.containsKey(mapKeys)){//如果进程表中有 则修改消息表
                                            FaultMessage messageInfo = msgMap.get(mapKeys);
                                            messageInfo.setMsgEndTime(DateUtils.timestamToDatetime(time));//报警结束时间
                                            // Only the end time is added; the rest of the row is
                                            // written back from the stored instance.
                                            faultMessageDao.updateById(messageInfo);//报警设置正常
                                            // Removing the key lets a later 3 for this component
                                            // open a new alarm.
                                            msgMap.remove(mapKeys);//删除进程表中对应的 msg
                                        }
                                    }
                                }
                            }
                            // Each bolt_component_list element names a component and carries
                            // bolt_list; the component name joined with bolt_list's position_name
                            // forms the equipment name.
                            if (key.equals("bolt_component_list")) {
                                JsonNode listJson = states.getValue();
                                Iterator listIt = listJson.iterator();
                                while (listIt.hasNext()) {// 遍历 部件停机状态列表
                                    JsonNode listData = (JsonNode) listIt.next();
                                    String equ = listData.get("component_name").asText();//部件
                                    JsonNode boltData = listData.get("bolt_list");
                                    Iterator boltIt = boltData.iterator();
                                    // The check passes when bolt_list has at least one element or
                                    // field. State and name are then read from bolt_list itself,
                                    // not from an element, so each component is handled once.
                                    if (boltIt.hasNext()) {// bolt_list 为单个对象，只处理一次
                                        String state = boltData.get("position_state").asText();//报警（只有3才是报警）
                                        String positionName = boltData.get("position_name").asText();//位置名
                                        equ = equ + positionName;//部件加位置名
                                        // For fanCode F01, component tower and position A, the key
                                        // is F01_bolt_component_list_towerA.
                                        String mapKeys = fanCode + "_" + key + "_" + equ;//key=风机_设备_部件，value=msg
                                        if (state.equals("3")) {//报警
                                            if(!msgMap.containsKey(mapKeys)){//不包含 mapKeys 生成新的报警
                                                FaultMessage messageInfo = new FaultMessage();
                                                messageInfo.setMsgSys("cms");//报警系统
                                                messageInfo.setMsgType("alarm");//报警类型
                                                messageInfo.setMsgFan(fanCode);//风机编号
                                                messageInfo.setMsgFanType(fanInfo.getFanType());//风机类型名称
                                                messageInfo.setMsgCode(state);//报警编码
                                                messageInfo.setMsgEqu(equ);//报警设备名称
                                                messageInfo.setMsgContent(equ + "报警！");//报警内容
                                                messageInfo.setMsgStartTime(DateUtils.timestamToDatetime(time));//报警开始时间
                                                faultMessageDao.insert(messageInfo);
                                                msgMap.put(mapKeys, messageInfo);//进程中记录最新一条
                                            }
                                        } else if (state.equals("1")) {//正常
                                            if(msgMap.containsKey(mapKeys)){//如果进程表中有 则修改消息表
                                                FaultMessage messageInfo = msgMap.get(mapKeys);
                                                messageInfo.setMsgEndTime(DateUtils.timestamToDatetime(time));//报警结束时间
                                                faultMessageDao.updateById(messageInfo);//报警设置正常
                                                msgMap.remove(mapKeys);//删除进程表中对应的 msg
                                            }
                                        }
                                    }
                                }
                            }
                        } else {//普通字段
                            // Among non-array fields only oil is handled, as one sensor with its
                            // own position_state; other plain fields are ignored.
                            String key = states.getKey();
                            if (key.equals("oil")) {
                                JsonNode listJson = states.getValue();
                                String state = listJson.get("position_state").asText();//报警（只有3才是报警）
                                // The key has no component part, for example F01_oil, so the
                                // containsKey check allows at most one open oil alarm per turbine.
                                String mapKeys = fanCode + "_" + key;
                                if (state.equals("3")) {
                                    if(!msgMap.containsKey(mapKeys)){//不包含 mapKeys 生成新的报警
                                        FaultMessage messageInfo = new FaultMessage();
                                        messageInfo.setMsgSys("cms");//报警系统
                                        messageInfo.setMsgType("alarm");//报警类型
                                        messageInfo.setMsgFan(fanCode);//风机编号
                                        messageInfo.setMsgFanType(fanInfo.getFanType());//风机类型名称
                                        messageInfo.setMsgCode(state);//报警编码
                                        // The equipment name and content are fixed text here
                                        // rather than taken from the message.
                                        messageInfo.setMsgEqu("油液传感器");//报警设备名称
                                        messageInfo.setMsgContent("油液传感器报警！");//报警内容
                                        messageInfo.setMsgStartTime(DateUtils.timestamToDatetime(time));//报警开始时间
                                        faultMessageDao.insert(messageInfo);
                                        msgMap.put(mapKeys, messageInfo);//进程中记录最新一条
                                    }
                                } else if (state.equals("1")) {//正常
                                    if(msgMap.containsKey(mapKeys)){//如果进程表中有 则修改消息表
                                        FaultMessage messageInfo = msgMap.get(mapKeys);
                                        messageInfo.setMsgEndTime(DateUtils.timestamToDatetime(time));//报警结束时间
                                        faultMessageDao.updateById(messageInfo);//报警设置正常
                                        msgMap.remove(mapKeys);//删除进程表中对应的 msg
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
    }

}
