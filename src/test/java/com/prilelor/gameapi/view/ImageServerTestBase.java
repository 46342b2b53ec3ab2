/*
 * Before each test, starts a local JDK HTTP server that counts every request in requests, and
 * creates a fresh NetImageView. The PNG body is encoded once per test with ImageIO, and url builds
 * addresses from the port the server was given.
 */
package com.prilelor.gameapi.view;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * A NetImageView and an image server on 127.0.0.1 that serves a 2x3 PNG at /logo.png and 404 elsewhere. Images are
 * decoded for real, as the view's cache check needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ImageServerTestBase {

    protected HttpServer server;
    /**
     * An AtomicInteger, because the handler runs on the server's dispatcher thread while the test
     * reads the count.
     */
    protected final AtomicInteger requests = new AtomicInteger();
    protected NetImageView view;

    @Before
    public void startServer() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, which url reads back; a backlog of 0 uses the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            requests.incrementAndGet();
            boolean found = ex.getRequestURI().getPath().equals("/logo.png");
            // A length of -1 tells the server that no body follows, so the 404 ends with its
            // headers.
            ex.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            if (found) ex.getResponseBody().write(png.toByteArray());
            // Closing the exchange completes the response; without it the client would keep
            // waiting.
            ex.close();
        });
        server.start();
        view = new NetImageView(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        server.stop(0);
    }

    protected String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }
}
