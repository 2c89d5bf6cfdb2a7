/*
 * Consumes CMS real-time data messages from the queue named by cssc.mq.cms-data-queue, with manual
 * acknowledgement. process converts the body to a JSON string and checks that it has time and
 * state_list. It then hands the tree to saveCmsData, which turns each state_list entry into a
 * CmsData row and saves them in one batch. Every failure is written to the collection error log
 * through DataLogErrDao, and the message is then rejected without requeue. The exception is a save
 * failure inside saveCmsData: it is logged there and the message is still acknowledged.
 */
package com.alrania.cssc.collect.mq;

import com.alrania.base.util.DateUtils;
import com.alrania.cssc.cms.manager.CmsDataManager;
import com.alrania.cssc.cms.model.CmsData;
import com.alrania.cssc.collect.dao.DataLogErrDao;
import com.alrania.cssc.collect.model.DataLogErr;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rabbitmq.client.Channel;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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

@Component
public class DataCmsDataRabbitMq {
    private static final Logger log = LoggerFactory.getLogger(DataCmsDataRabbitMq.class);

    @Resource
    private CmsDataManager cmsDataManager;
    @Resource
    private DataLogErrDao dataLogErrDao;//采集错误日志


    /**
     * cms 实时数据 消息队列进程
     *
     * @param messageorigin
     * @param channel
     * @throws IOException
     */
    @RabbitListener(queuesToDeclare = @Queue("${cssc.mq.cms-data-queue}"), ackMode = "MANUAL")
    public void process(Message messageorigin, Channel channel) throws IOException {
        String cmsData = "";
        JsonNode root = null;
        try {
            Jackson2JsonMessageConverter jackson2JsonMessageConverter = new Jackson2JsonMessageConverter();
            // A failed conversion, or a result that is not a String, throws inside this try and is
            // logged at the receive stage; requeue is false in basicNack, so the broker does not
            // redeliver it.
            cmsData = (String) jackson2JsonMessageConverter.fromMessage(messageorigin);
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
            // A null or empty body after conversion goes to the else branch, which logs it as
            // empty data and rejects it.
            if (StringUtils.isNotEmpty(cmsData)) {
                ObjectMapper mapper = new ObjectMapper();
                // Body text that is not valid JSON throws here and lands in the outer catch, where
                // it is logged at the parse stage and rejected.
                root = mapper.readTree(cmsData);
                boolean flag = true;
                // Both keys must be present, but only their presence is checked, not their types.
                if (!root.has("state_list") || !root.has("time")) {
                    flag = false;
                }
                if (!flag) {
                    DataLogErr dataLogErr = new DataLogErr();
                    dataLogErr.setSysName("cms");
                    dataLogErr.setNode("解析");
                    dataLogErr.setErrorTime(LocalDateTime.now());
                    dataLogErr.setErrorContent("CMS实时数据格式错误！数据中没有时间戳或没有采集数据");
                    dataLogErrDao.insert(dataLogErr);
                    //basicNack非法消息，不重新入队
                    channel.basicNack(messageorigin.getMessageProperties().getDeliveryTag(), false, false);
                    return;
                }
                // saveCmsData catches its own failures, so the ack below runs even when no rows
                // were saved.
                saveCmsData(root);
                //告诉rabbitMq服务器，我收到消息，你可以将此消息从消息队列中删除了
                channel.basicAck(messageorigin.getMessageProperties().getDeliveryTag(), false);
            } else {
                DataLogErr dataLogErr = new DataLogErr();
                dataLogErr.setSysName("cms");
                dataLogErr.setNode("解析");
                dataLogErr.setErrorTime(LocalDateTime.now());
                dataLogErr.setErrorContent("cms 实时数据为空！");
                dataLogErrDao.insert(dataLogErr);
                //basicNack非法消息，不重新入队
                channel.basicNack(messageorigin.getMessageProperties().getDeliveryTag(), false, false);
            }
        } catch (Exception e) {
            // Catches failures from readTree, the format check and the acknowledgement calls
            // above; each is logged at the parse stage and the message is rejected without
            // requeue.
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
     * 保存 cms 实时数据 到数据库
     *
     * @param data
     */
    private void saveCmsData(JsonNode data) throws Exception {
        try {
            // asLong yields 0 when time cannot be read as a number; the same value feeds both the
            // stored timestamp and the converted time.
            long time = data.get("time").asLong();
            JsonNode fanListJson = data.get("state_list");
            Iterator fanListIt = fanListJson.iterator();
            List<CmsData> list = new ArrayList<>();
            // If an entry lacks any field read below, get returns null and the call on it throws,
            // which abandons the whole loop, so no row of this message reaches saveBatch.
            while (fanListIt.hasNext()) {// state_list
                JsonNode stateData = (JsonNode) fanListIt.next();
                CmsData cmsData = new CmsData();
                cmsData.setFanState(stateData.get("windturbine_state").asText());//风机状态
                cmsData.setFanCode(stateData.get("windturbine_name").asText());//风机编号
                // List and object fields are stored as their JSON text via toString, not parsed
                // further.
                cmsData.setDriveChain(stateData.get("drive_chain_list").toString());//传动链工况
                cmsData.setTowerBaseObliquity(stateData.get("tower_base_obliquity_list").toString()); //塔底法兰水平数据（倾角）
                cmsData.setEngineRoomObliquity(stateData.get("engine_room_obliquity_list").toString()); //机舱底盘水平数据（倾角）
                cmsData.setBladeVibration(stateData.get("blade_vibration_list").toString()); //叶片动态数据（振动）
                cmsData.setBladeStress(stateData.get("blade_stress_list").toString());//叶根应力数据
                cmsData.setBoltComponent(stateData.get("bolt_component_list").toString());//塔架数据
                cmsData.setTowerSway(stateData.get("tower_sway_list").toString());
                cmsData.setOil(stateData.get("oil").toString());
                cmsData.setCollTimeStamp(time);//采集时间戳
                cmsData.setCollTime(DateUtils.timestamToDatetime(time));//时间戳 转 时间
                cmsData.setCreateTime(LocalDateTime.now());//获取当前时间
                list.add(cmsData);
            }
            // An empty state_list builds no rows and skips the batch call.
            if (!CollectionUtils.isEmpty(list)) {
                cmsDataManager.saveBatch(list);
            }
        } catch (Exception e) {
            // Failures while building or saving are logged at the storage stage and not rethrown
            // to process.
            DataLogErr dataLogErr = new DataLogErr();
            dataLogErr.setSysName("cms");
            dataLogErr.setNode("入库");
            dataLogErr.setErrorTime(LocalDateTime.now());
            dataLogErr.setErrorContent(e.getMessage());
            dataLogErrDao.insert(dataLogErr);
        }
    }

    public static void main(String[] args) throws Exception {
    }

}
