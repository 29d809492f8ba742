/*
 * Checks PlateRecognition as it runs through OpenALPRClient, whose URL and secret key are set as
 * system properties just before the bean is obtained. Most tests start a JDK HttpServer that
 * records path, query and the Base64-decoded body of the request, then answers with a fixed status
 * and JSON. The checks cover which plate is read, what happens with an empty result or an error,
 * and how images above a 2,048,000-byte limit are handled. One test runs a local OpenALPR-like
 * stub backed by tesseract when that tool is installed.
 */
package com.garvenex.taller.usecase;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.garvenex.taller.TestContainer;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

import javax.imageio.ImageIO;

import org.jboss.weld.junit5.EnableWeld;
import org.jboss.weld.junit5.WeldInitiator;
import org.jboss.weld.junit5.WeldSetup;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * PlateRecognition through OpenALPRClient, pointed by its settings at a server on this machine.
 */
@EnableWeld
class PlateRecognitionTest {

    /**
     * No EntityManager is needed, because only PlateRecognition and OpenALPRClient are used.
     */
    @WeldSetup
    WeldInitiator weld = TestContainer.weld(null).build();

    /**
     * Set by the handler on each request and read by the tests after recognize returns.
     */
    HttpServer server;
    String path;
    String query;
    byte[] sent;

    /**
     * Stops the server and clears both properties, so no test sees another's settings; it is also
     * called inside a test to swap servers.
     */
    @AfterEach
    void stop() {
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty("openalpr.url");
        System.clearProperty("openalpr.secretKey");
    }

    /** An OpenALPR answering every call with the given status and body, recording the request. */
    private String serve(int status, String json) throws IOException {
        // Port 0 lets the system pick a free port, which the returned URL then carries.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            query = exchange.getRequestURI().getQuery();
            // The client sends the image Base64-encoded, so decoding gives back the bytes the
            // client chose to send.
            sent = Base64.getDecoder().decode(exchange.getRequestBody().readAllBytes());
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The base URL ends in /v2, and the client adds the endpoint path to it.
        return "http://localhost:" + server.getAddress().getPort() + "/v2";
    }

    private String recognize(String url, byte[] image) throws IOException {
        // Set before the bean is selected, so the client picks up this URL and key.
        System.setProperty("openalpr.url", url);
        System.setProperty("openalpr.secretKey", "clave");
        return weld.select(PlateRecognition.class).get().recognize(new ByteArrayInputStream(image));
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Dark text on a light ground. */
    private static byte[] plate(String text) throws IOException {
        // 520 × 140 pixels, with 90-point bold text and its baseline at y = 105, so the characters
        // fill most of the height.
        BufferedImage image = new BufferedImage(520, 140, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 520, 140);
        graphics.setColor(Color.BLACK);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 90));
        graphics.drawString(text, 20, 105);
        return png(image);
    }

    @Test
    void theRequestCarriesCountryKeyAndImageAndTheFirstPlateIsRead() throws IOException {
        byte[] image = plate("1234FJI");
        // Two candidates are returned; only the first counts.
        String url = serve(200, "{\"results\":[{\"plate\":\"1234FJI\"},{\"plate\":\"1234FJ1\"}]}");

        assertEquals("1234FJI", recognize(url, image));
        assertEquals("/v2/recognize_bytes", path);
        // The country code eu and the secret key travel in the query string.
        assertTrue(query.contains("country=eu") && query.contains("secret_key=clave"), query);
        // A small PNG goes out unchanged.
        assertArrayEquals(image, sent);
    }

    @Test
    void noResultsOrAnErrorStatusGiveAnEmptyString() throws IOException {
        // An empty results array gives an empty string.
        assertEquals("", recognize(serve(200, "{\"results\":[]}"), plate("1234FJI")));
        // The first server is shut down before a second one takes its place.
        stop();
        // A 500 answer gives an empty string even when its body lists a plate.
        assertEquals("", recognize(serve(500, "{\"results\":[{\"plate\":\"1234FJI\"}]}"), plate("1234FJI")));
    }

    @Test
    void anImageOverTheLimitIsSentAsACompressedJpeg() throws IOException {
        // Random colours from a fixed seed resist PNG compression: 800,000 pixels at 3 bytes each
        // make a file well above 2,048,000 bytes, and every run makes the same image.
        BufferedImage noise = new BufferedImage(1000, 800, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 1000; x++) {
            for (int y = 0; y < 800; y++) {
                noise.setRGB(x, y, random.nextInt());
            }
        }
        byte[] image = png(noise);
        assertTrue(image.length > 2048000);

        recognize(serve(200, "{\"results\":[]}"), image);
        assertTrue(sent.length < image.length);
        // The bytes sent begin with FF D8, the JPEG start-of-image marker, and are fewer than the
        // original PNG's.
        assertEquals(0xFF, sent[0] & 0xFF);
        assertEquals(0xD8, sent[1] & 0xFF);
    }

    @Test
    void bytesOverTheLimitThatAreNoImageAreSentAsTheyAre() throws IOException {
        // One byte over the limit, all zeros, which cannot be read as an image; they must go out
        // unchanged.
        byte[] notAnImage = new byte[2048001];

        assertEquals("", recognize(serve(200, "{\"results\":[]}"), notAnImage));
        assertArrayEquals(notAnImage, sent);
    }

    @Test
    void aPlateIsReadThroughTheStandInWithTesseract() throws Exception {
        // Runs only where tesseract --version exits 0.
        assumeTrue(new ProcessBuilder("tesseract", "--version").start().waitFor() == 0, "tesseract-ocr");
        int port = TestContainer.freePort();
        // The stub is run as a single-file Java program from the project's base directory, on a
        // free port given as its argument.
        Process stub = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                new File(System.getProperty("basedir"), "stubs/openalpr/OpenAlprStub.java").getPath(),
                String.valueOf(port)).redirectErrorStream(true).start();
        try {
            // Blocks until the stub prints its first line, so requests start only once it is
            // running.
            new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
            String url = "http://localhost:" + port + "/v2";

            assertEquals("1234FJI", recognize(url, plate("1234FJI")));
            // A blank plate image gives an empty string.
            assertEquals("", recognize(url, plate("")));
        } finally {
            // In finally, so the stub process never outlives the test.
            stub.destroy();
        }
    }
}
