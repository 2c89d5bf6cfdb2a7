package com.alrania.cssc.jkjc.utli;

import com.alrania.cssc.util.HttpsUtil;

import java.io.IOException;
import java.util.Map;

/**
 * HTTP POST to the health-monitoring service (a form body unless the content type names json).
 */
public class HttpUtil {

    /**
     * @param url            请求地址
     * @param params         表单参数
     * @param headers        附加请求头，可为空
     * @param contentType    报文类型，为空时按表单发送，含 json 时发送 JSON
     * @param connectTimeout 连接超时（毫秒），0 为不限
     * @param readTimeout    读取超时（毫秒），0 为不限
     * @param charset        字符集，为空时 UTF-8
     * @return 响应内容
     */
    public static String post(String url, Map<String, Object> params, Map<String, String> headers, String contentType,
                              int connectTimeout, int readTimeout, String charset) throws IOException {
        return HttpsUtil.post(url, params, headers, contentType, connectTimeout, readTimeout, charset);
    }
}
