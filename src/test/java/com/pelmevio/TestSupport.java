/*
 * Shared fixtures for the tests: fixed download and image bytes built once, a JDK HttpServer on a
 * free local port, a reflection proxy that records listener calls, and a polling wait that keeps
 * Robolectric's loopers moving. A POST echoes what the client sent, so tests can check headers and
 * body by comparing one string.
 */
package com.pelmevio;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * A server on 127.0.0.1 for the HTTP tests, a listener that records its calls, and a bounded wait.
 */
final class TestSupport {
    /**
     * 300 KiB is larger than SimpleDownloader's 8 KiB buffer, so a download reports progress
     * several times.
     */
    static final byte[] DATA = new byte[300 * 1024];
    static final byte[] PNG;

    static {
        // Seed 1 gives the same bytes on every run.
        new Random(1).nextBytes(DATA);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            // A blank 7 by 5 image; the image test checks these two sizes.
            ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_ARGB), "png", png);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        PNG = png.toByteArray();
    }

    /**
     * Paths under /missing give 404; a POST is answered with its path, token header and body;
     * a GET of /image.png or /file.bin with PNG or DATA.
     */
    static HttpServer startServer() throws IOException {
        // Port 0 lets the system pick a free port, and url() reads the chosen port back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The request body is read before replying, even for a GET.
            String received = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            byte[] reply = path.startsWith("/missing") ? null
                    : "POST".equals(exchange.getRequestMethod())
                    ? (path + " " + exchange.getRequestHeaders().getFirst("token") + " " + received).getBytes(UTF_8)
                    : path.equals("/image.png") ? PNG : DATA;
            // A length of -1 means no body is sent with the 404.
            exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : reply.length);
            if (reply != null) {
                exchange.getResponseBody().write(reply);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Each call becomes a list of the method's name and its arguments.
     */
    static <T> T record(Class<T> type, List<List<Object>> calls) {
        // The handler returns null for every method, so the proxy only works for methods that
        // return void or an object type; a method returning a primitive would throw.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            List<Object> call = new ArrayList<>(List.of(method.getName()));
            // args is null for a method with no parameters, so onSuccess() is recorded as just
            // ["onSuccess"].
            call.addAll(args == null ? List.of() : Arrays.asList(args));
            calls.add(call);
            return null;
        }));
    }

    /**
     * Runs the main looper and moves the clock on, which wakes background loopers too.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked first, and the wait fails once 10 seconds have passed. Between
        // checks it advances the main looper by 50 ms and sleeps 10 ms of real time, so other
        // threads can progress.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
