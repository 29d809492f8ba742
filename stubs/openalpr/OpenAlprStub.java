/*
 * Stand-in for the OpenALPR cloud service, which can't be reached here: it serves the one call
 * that OpenALPRClient makes, POST <url>/recognize_bytes?country=..&secret_key=.. with the Base64
 * of an image as the body. It decodes the image, reads it with tesseract (Debian's package
 * tesseract-ocr) and answers {"results":[{"plate":"..."}]} with the letters and digits read, or
 * {"results":[]} when none are.
 *
 * Run with: java stubs/openalpr/OpenAlprStub.java [port]      (port 8099 by default)
 * The client's URL is then http://localhost:<port>/v2
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

public class OpenAlprStub {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/v2/recognize_bytes", OpenAlprStub::recognizeBytes);
        server.start();
        System.out.println("OpenALPR stand-in at http://localhost:" + port + "/v2");
    }

    private static void recognizeBytes(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        if (!"POST".equals(exchange.getRequestMethod()) || query == null
                || !query.contains("country=") || !query.contains("secret_key=")) {
            answer(exchange, 400, "{\"error\":\"POST with country and secret_key\"}");
            return;
        }
        byte[] image = Base64.getMimeDecoder().decode(exchange.getRequestBody().readAllBytes());
        String plate = read(image);
        answer(exchange, 200, plate.isEmpty() ? "{\"results\":[]}" : "{\"results\":[{\"plate\":\"" + plate + "\"}]}");
    }

    /**
     * The text of the image read as one block, upper case, letters and digits only.
     */
    private static String read(byte[] image) throws IOException {
        Path file = Files.createTempFile("plate", ".img");
        try {
            Files.write(file, image);
            Process tesseract = new ProcessBuilder("tesseract", file.toString(), "stdout", "--psm", "6")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            tesseract.waitFor();
            return text.toUpperCase().replaceAll("[^A-Z0-9]", "");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } finally {
            Files.deleteIfExists(file);
        }
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
