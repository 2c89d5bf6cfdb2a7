/*
 * Every subclass starts one shared Spring context with MockMvc and reaches the real database,
 * Redis and RabbitMQ. One static JDK HttpServer on a free loopback port records each request and
 * answers by path prefix. Before the context starts, DynamicPropertySource points the order
 * gateway and the health URLs at that server. The call helpers send requests through MockMvc and
 * parse the answers as JSON.
 */
package com.alrania.cssc;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;

/**
 * Shared base of the tests: the whole program against cssc_test, Redis and RabbitMQ, with an in-test
 * HTTP server standing for the executors, the order gateway and the health service.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
public abstract class CsscTestBase {

    /** Every request the HTTP stand-in received, as "path body". */
    protected static final List<String> HOST_REQUESTS = new CopyOnWriteArrayList<>();
    protected static final HttpServer HOST = startHost();

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected JdbcTemplate jdbc;
    @Autowired
    protected ObjectMapper mapper;

    @DynamicPropertySource
    static void hosts(DynamicPropertyRegistry registry) {
        // The port is read from the bound address because startHost asks for port 0 and lets the
        // system choose.
        String base = "http://127.0.0.1:" + HOST.getAddress().getPort();
        registry.add("orderDecision.url", () -> base + "/api/order/send");
        for (String name : new String[]{"health", "remoteWarn", "remoteReport", "remoteOverview"}) {
            registry.add("jkjc." + name, () -> base + "/jkjc/" + name);
        }
    }

    protected static int hostPort() {
        return HOST.getAddress().getPort();
    }

    /** Executors answer "<command> accepted: <form>", the health service {"code":200,"data":{"echo":"<form>"}}, the gateway {"code":200}. */
    private static HttpServer startHost() {
        try {
            // Port 0 picks any free port; a backlog of 0 uses the system default.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                // The whole body is URL-decoded, so the form "a=1&b=x%20y" is recorded as "a=1&b=x
                // y". URLDecoder also turns any "+" into a space.
                String body = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
                HOST_REQUESTS.add(path + " " + body);
                // Last path segment, e.g. "/model/run" gives "run" for the executor answer.
                String command = path.substring(path.lastIndexOf('/') + 1);
                // Quotes in the body become single quotes so the echo stays valid JSON, e.g. a
                // body of a=1 gives {"code":200,"data":{"echo":"a=1"}}.
                String answer = path.startsWith("/jkjc/") ? "{\"code\":200,\"data\":{\"echo\":\"" + body.replace("\"", "'") + "\"}}"
                        : path.startsWith("/api/") ? "{\"code\":200}" : command + " accepted: " + body;
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                // Sends the exact byte length, so the answer has a fixed length and is complete
                // once the bytes are written.
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Sends the request (a JSON body when body is not null) and reads the answer as JSON; null for an empty answer. */
    protected JsonNode call(MockHttpServletRequestBuilder builder, Object body) throws Exception {
        // Only a non-null body sets the content type; a String is sent as it is, and anything else
        // is serialized with the context's ObjectMapper.
        if (body != null) {
            builder.contentType(MediaType.APPLICATION_JSON)
                    .content(body instanceof String ? (String) body : mapper.writeValueAsString(body));
        }
        String text = mvc.perform(builder).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        // An empty answer, such as from a void endpoint, returns null instead of failing to parse.
        return text.isEmpty() ? null : mapper.readTree(text);
    }

    protected JsonNode call(String method, String url, Object body) throws Exception {
        // HttpMethod.valueOf takes the upper-case name such as "GET" or "DELETE".
        return call(request(org.springframework.http.HttpMethod.valueOf(method), url), body);
    }
}
