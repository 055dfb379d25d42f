/*
 * Sends a URL-encoded form POST and returns the response body as a UTF-8 string, turning I/O
 * failures into unchecked exceptions.
 */
package com.zt.shopping.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.StringJoiner;

/**
 * HTTP工具类
 */
public class HttpUtil {

    /**
     * POST the params as a form body; the JVM's http.proxyHost/http.proxyPort settings apply.
     */
    public static String postPage(String url, Map<String, String> params) {
        // Pairs are joined as key=value with '&', so {a: "x y"} becomes a=x+y, and the map's
        // iteration order sets the pair order.
        StringJoiner form = new StringJoiner("&");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8) + "="
                    + URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Closing the output stream completes the request body before the response is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // HttpURLConnection throws IOException here on error statuses such as 404, so those
            // reach the caller as UncheckedIOException.
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
