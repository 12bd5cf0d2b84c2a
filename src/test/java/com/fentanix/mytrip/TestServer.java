/*
 * Runs an HTTPS server on a random loopback port behind a local CONNECT proxy, both started by the
 * constructor. It records what each path receives and answers from the answers map with the shared
 * status. tls() builds one key store and SSL context per JVM and makes it the HttpsURLConnection
 * default. close() stops both listeners and clears the proxy properties, so tests use the server
 * in try-with-resources, and await() lets tests wait for work that other threads post back to the
 * main looper.
 */
package com.fentanix.mytrip;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stands for https://api.travel.example on 127.0.0.1: the JVM's HTTPS proxy settings tunnel the
 * app's requests here, to a TLS server whose certificate, made by keytool for that host name, the
 * JVM trusts. Answers by path; a path with no answer gets its connection closed unanswered.
 */
public class TestServer implements AutoCloseable {
    /**
     * Shared by every TestServer in the JVM, so later instances skip keytool.
     */
    private static SSLContext tls;
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    /** The form body each path last received. */
    public final Map<String, String> received = new ConcurrentHashMap<>();
    /**
     * Sent with every answered path; a test may change it partway through.
     */
    public volatile int status = 200;
    private final HttpsServer server;
    private final ServerSocket proxy;

    public TestServer() throws Exception {
        // Port 0 picks a free port; the tunnel later reads it back from getAddress().
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Recorded before the answer lookup, so an unanswered path still shows up here.
            received.put(path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String answer = answers.get(path);
            if (answer != null) {
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                // The length is the UTF-8 byte count, not the character count, so Chinese text is
                // sized correctly.
                exchange.sendResponseHeaders(status, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(this::tunnel).start();
        // Set only after both listeners are running, so no request is routed to a proxy that is
        // not yet accepting.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    /** A key and certificate for api.travel.example, made once, and trusted for HTTPS. */
    private static synchronized SSLContext tls() throws Exception {
        if (tls == null) {
            // keytool is waited for, so the store exists before it is loaded below.
            File store = new File(Files.createTempDirectory("tls").toFile(), "server.p12");
            new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keystore", store.getPath(), "-storepass", "secret", "-keyalg", "RSA", "-alias", "api",
                    "-dname", "CN=api.travel.example", "-ext", "SAN=dns:api.travel.example")
                    .inheritIO().start().waitFor();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, "secret".toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
            keyManagers.init(keys, "secret".toCharArray());
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX");
            // The same store serves as the trust store, so its self-signed certificate is trusted.
            trustManagers.init(keys);
            tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        }
        return tls;
    }

    /** Answers each CONNECT and then pipes its bytes to and from the TLS server. */
    private void tunnel() {
        try {
            while (true) {
                Socket client = proxy.accept();
                InputStream in = client.getInputStream();
                // last holds the four most recent bytes, so 0x0d0a0d0a means CR LF CR LF has ended
                // the CONNECT header; end of stream also stops the loop.
                for (int last = 0, b; last != 0x0d0a0d0a && (b = in.read()) != -1; ) {
                    last = last << 8 | b;
                }
                // This 200 tells the client the tunnel is open, and the TLS handshake then flows
                // through the pipes.
                client.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket upstream = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
                // One thread per direction, so this loop returns at once to accept the next
                // CONNECT.
                pipe(in, upstream.getOutputStream(), client, upstream);
                pipe(upstream.getInputStream(), client.getOutputStream(), client, upstream);
            }
        } catch (IOException closed) {
            // the proxy socket was closed: the server has stopped
        }
    }

    private static void pipe(InputStream in, OutputStream out, Socket one, Socket other) {
        new Thread(() -> {
            // Both sockets close when either direction ends, which also ends the opposite pipe.
            try (one; other) {
                in.transferTo(out);
            } catch (IOException closed) {
                // either end went away
            }
        }).start();
    }

    @Override
    public void close() throws IOException {
        // Closing the proxy socket makes accept throw, which ends the tunnel thread.
        proxy.close();
        server.stop(0);
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /** Runs what other threads post to the main looper until done holds, five seconds at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 100 rounds of 50 ms and returns without failing, so callers assert the
        // outcome themselves afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
