package com.alrania.cssc.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * POST over https (or plain http). The body is JSON when the content type names json, otherwise
 * a form body. On https any certificate and host name is accepted, because command gateways in
 * the field often use self-signed certificates.
 */
public class HttpsUtil {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * @param url            目标地址（https 或 http）
     * @param params         参数，JSON 时整体作为报文，否则作为表单
     * @param contentType    报文类型，含 json 时发送 JSON，为空时按表单发送
     * @param connectTimeout 连接超时（毫秒），0 为不限
     * @param readTimeout    读取超时（毫秒），0 为不限
     * @param charset        字符集，为空时 UTF-8
     * @return 响应内容
     */
    public static String post(String url, Map<String, Object> params, String contentType, int connectTimeout, int readTimeout, String charset) throws IOException {
        return post(url, params, null, contentType, connectTimeout, readTimeout, charset);
    }

    /**
     * The same POST with extra request headers (may be null).
     */
    public static String post(String url, Map<String, Object> params, Map<String, String> headers, String contentType,
                              int connectTimeout, int readTimeout, String charset) throws IOException {
        String cs = (charset == null || charset.isEmpty()) ? "UTF-8" : charset;
        String type = (contentType == null || contentType.isEmpty()) ? "application/x-www-form-urlencoded" : contentType;
        Map<String, Object> values = params == null ? Collections.<String, Object>emptyMap() : params;
        String body;
        if (type.toLowerCase().contains("json")) {
            body = MAPPER.writeValueAsString(values);
        } else {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), cs)).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), cs));
            }
            body = form.toString();
        }

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (conn instanceof HttpsURLConnection) {
            trustAll((HttpsURLConnection) conn);
        }
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setConnectTimeout(Math.max(connectTimeout, 0));
        conn.setReadTimeout(Math.max(readTimeout, 0));
        conn.setRequestProperty("Content-Type", type.toLowerCase().contains("charset") ? type : type + ";charset=" + cs);
        if (headers != null) {
            headers.forEach(conn::setRequestProperty);
        }
        try {
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(cs));
            }
            // An answer of 400 or above makes getInputStream throw an IOException naming the code.
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), cs);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static void trustAll(HttpsURLConnection conn) throws IOException {
        TrustManager[] trustAll = {new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }};
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, trustAll, null);
            conn.setSSLSocketFactory(context.getSocketFactory());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        conn.setHostnameVerifier((hostname, session) -> true);
    }
}
