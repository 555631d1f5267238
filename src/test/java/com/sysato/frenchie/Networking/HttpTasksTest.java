/*
 * Tests the app's GET and POST async tasks against a local HttpServer that is started before and
 * stopped after each test. The server's one handler records the request body and the X-Auth header
 * value in shared AtomicReferences, then answers with a fixed two-line body under whatever code
 * the status field holds. Each test starts a task, blocks on its result for up to ten seconds, and
 * then checks what the Listener recorded and what the server received.
 */
package com.sysato.frenchie.Networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import com.sysato.frenchie.Config.Deployment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HttpTasksTest {

    private HttpServer server;
    /**
     * The handler writes these on the server's own thread and the test reads them afterwards, so
     * they are AtomicReferences rather than plain fields.
     */
    private final AtomicReference<String> received = new AtomicReference<>();
    private final AtomicReference<String> authHeader = new AtomicReference<>();
    /**
     * The handler reads this on every request; it starts at 200 for each new test instance.
     */
    private int status = 200;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and url() reads back the port it chose; a
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Context "/" matches every path, so it also serves the "/api" path that url() builds.
        server.createContext("/", exchange -> {
            received.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            authHeader.set(exchange.getRequestHeaders().getFirst("X-Auth"));
            byte[] body = "line one\nline two".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The static header name is set again before every test, because the GET test checks that
        // this value reaches the handler.
        Deployment.AUTHEADER = "X-Auth";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    /** Records what reached onSuccess and onFailure. */
    private static class Listener<T> implements AsyncTaskEventListener<T> {
        /**
         * Kept as AtomicReferences so that a value set inside a callback is visible when the test
         * thread reads it.
         */
        final AtomicReference<T> success = new AtomicReference<>();
        final AtomicReference<Exception> failure = new AtomicReference<>();

        @Override
        public void onSuccess(T t) {
            success.set(t);
        }

        @Override
        public void onFailure(Exception ex) {
            failure.set(ex);
        }
    }

    @Test
    public void getHandsTheBodyOfA200ToOnSuccess() throws Exception {
        Listener<String> listener = new Listener<>();
        // get(10, SECONDS) waits for the task to finish, or throws a TimeoutException once ten
        // seconds pass.
        new HttpGetAsyncTask(listener).execute(url()).get(10, TimeUnit.SECONDS);
        // The server sent "line one\nline two", and the expected result has no newline, so the
        // task joins the lines of the body with nothing between them.
        assertEquals("line oneline two", listener.success.get());
        assertEquals("X-Auth", authHeader.get());
    }

    @Test
    public void postSendsTheMapAsJsonAndReportsTrueOn200() throws Exception {
        Listener<Boolean> listener = new Listener<>();
        new HttpPostAsyncTask(Collections.singletonMap("name", "Mazso"), listener).execute(url()).get(10, TimeUnit.SECONDS);
        assertEquals(true, listener.success.get());
        // The server side parses the raw request body as JSON, which shows that the map was sent
        // as a JSON object and not as form fields.
        assertEquals("Mazso", new JSONObject(received.get()).getString("name"));
    }

    @Test
    public void bothReportAnotherStatusAndANetworkErrorAsFailure() throws Exception {
        // This applies to both requests that follow, so each task gets a 500 from a server that is
        // otherwise working.
        status = 500;
        Listener<String> get = new Listener<>();
        new HttpGetAsyncTask(get).execute(url()).get(10, TimeUnit.SECONDS);
        Listener<Boolean> post = new Listener<>();
        new HttpPostAsyncTask(Collections.singletonMap("name", "Mazso"), post).execute(url()).get(10, TimeUnit.SECONDS);
        assertNull(get.success.get());
        assertNull(post.success.get());
        assertNotNull(get.failure.get());
        assertNotNull(post.failure.get());

        // The URL is built while the server is still up, so it keeps the port that stops listening
        // on the next line.
        String closedPort = url();
        server.stop(0);
        Listener<String> unreachedGet = new Listener<>();
        new HttpGetAsyncTask(unreachedGet).execute(closedPort).get(10, TimeUnit.SECONDS);
        Listener<Boolean> unreachedPost = new Listener<>();
        // A null map is passed here; this case only needs the failed connection to reach
        // onFailure.
        new HttpPostAsyncTask(null, unreachedPost).execute(closedPort).get(10, TimeUnit.SECONDS);
        assertNotNull(unreachedGet.failure.get());
        assertNotNull(unreachedPost.failure.get());
    }
}
