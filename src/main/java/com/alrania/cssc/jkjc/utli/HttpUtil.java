package com.alrania.cssc.jkjc.utli;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP POST of a form body to the health-monitoring service.
 */
public class HttpUtil {

    /**
     * @param url            请求地址
     * @param params         表单参数
     * @param headers        附加请求头，可为空
     * @param contentType    报文类型，为空时 application/x-www-form-urlencoded
     * @param connectTimeout 连接超时（毫秒），0 为不限
     * @param readTimeout    读取超时（毫秒），0 为不限
     * @param charset        字符集，为空时 UTF-8
     * @return 响应内容
     */
    public static String post(String url, Map<String, Object> params, Map<String, String> headers, String contentType,
                              int connectTimeout, int readTimeout, String charset) throws IOException {
        String cs = (charset == null || charset.isEmpty()) ? "UTF-8" : charset;
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), cs)).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), cs));
            }
        }

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setConnectTimeout(Math.max(connectTimeout, 0));
        conn.setReadTimeout(Math.max(readTimeout, 0));
        conn.setRequestProperty("Content-Type", (contentType == null || contentType.isEmpty())
                ? "application/x-www-form-urlencoded;charset=" + cs : contentType);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        try {
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(cs));
            }
            // An answer of 400 or above makes getInputStream throw an IOException naming the code.
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), cs);
            }
        } finally {
            conn.disconnect();
        }
    }
}
