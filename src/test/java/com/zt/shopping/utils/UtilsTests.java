/*
 * Tests two helpers. TkAccountUtil.getAccount must still cycle through four account IDs after
 * heavy concurrent use. Test.main must print 1 and post one form message through the JVM's HTTP
 * proxy. The second test runs a local HttpServer as that proxy, records each request, and then
 * restores System.out and the proxy properties.
 */
package com.zt.shopping.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class UtilsTests {

    @Test
    void getAccountReturnsEachOfTheFourAccountsAfterConcurrentCalls() throws Exception {
        // Four threads make 400,000 calls in total to put getAccount under contention before its
        // results are checked.
        Thread[] callers = new Thread[4];
        for (int t = 0; t < callers.length; t++) {
            callers[t] = new Thread(() -> {
                for (int i = 0; i < 100_000; i++) {
                    TkAccountUtil.getAccount();
                }
            });
            callers[t].start();
        }
        // Joining makes sure every concurrent call has finished before the sequential sample
        // starts.
        for (Thread caller : callers) {
            caller.join();
        }
        Set<String> seen = new HashSet<>();
        // 200 sequential calls must yield exactly these four IDs, so a missing or extra value
        // fails the set equality.
        for (int i = 0; i < 200; i++) {
            seen.add(TkAccountUtil.getAccount());
        }
        assertEquals(Set.of("ACCOUNT_ID_1", "ACCOUNT_ID_2", "ACCOUNT_ID_3", "ACCOUNT_ID_4"), seen);
    }

    @Test
    void mainPrintsOneAndPostsTheMessageThroughTheProxy() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        // Port 0 lets the OS pick a free port, which is read back below for the proxy setting.
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Method, path and body are joined with spaces, and the check splits them with a limit
            // of 3, so the body stays whole.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body);
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        gateway.start();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // With these properties set, HttpURLConnection sends plain HTTP requests to the local
        // server whatever host the URL names, and getPath still extracts /interface/gateway.act.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(gateway.getAddress().getPort()));
        try {
            System.setOut(new PrintStream(printed, true));
            com.zt.shopping.utils.Test.main(new String[0]);
        } finally {
            System.setOut(out);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            gateway.stop(0);
        }
        assertEquals("1", printed.toString().trim());
        assertEquals(1, requests.size());
        String[] request = requests.get(0).split(" ", 3);
        assertEquals("POST", request[0]);
        assertEquals("/interface/gateway.act", request[1]);
        assertTrue(request[2].startsWith("msg="));
        // Skips the four characters of "msg=" and decodes the rest back into the XML message.
        String msg = URLDecoder.decode(request[2].substring(4), StandardCharsets.UTF_8);
        assertTrue(msg.startsWith("<?xml") && msg.contains("<cmd>001</cmd>")
                && msg.contains("<digest>54d94c72f3e3b94b02e36be7d61acb09</digest>"));
    }
}
