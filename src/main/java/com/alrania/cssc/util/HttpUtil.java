package com.alrania.cssc.util;

import com.alrania.base.exception.ApplicationException;

import java.util.Map;

/**
 * Plain HTTP POST of a form body, for the model executors (actuators).
 */
public class HttpUtil {

    private static final int CONNECT_TIMEOUT = 10000;

    private static final int READ_TIMEOUT = 60000;

    /**
     * 以表单方式发送 POST 请求
     *
     * @param url    请求地址
     * @param params 表单参数
     * @return 响应内容
     * @throws ApplicationException 请求无法完成时，消息以“请求失败：”开头
     */
    public static String doPost(String url, Map<String, Object> params) {
        try {
            return HttpsUtil.post(url, params, "application/x-www-form-urlencoded", CONNECT_TIMEOUT, READ_TIMEOUT, "UTF-8");
        } catch (Exception e) {
            throw new ApplicationException("请求失败：" + e.getMessage());
        }
    }
}
