/*
 * Sends an image to a remote plate-recognition HTTP service and returns the first plate it
 * reports, or an empty string. A call flows from checkPlate (file or stream) through sendRequest,
 * which builds the POST in buildRequest and reads the reply in processResponse. Before sending,
 * encodeInputStream reads the whole image into memory, passes any image over LIMIT_SIZE bytes
 * through JpegCompressor, and Base64-encodes the result. The base URL and secret key are fixed at
 * construction and sent with every request. The JAX-RS client is also created then and shared by
 * all calls on the instance.
 */
package com.garvenex.taller.adapter.openalpr;

import com.garvenex.taller.domain.port.OCRSolution;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Base64;
import java.util.Optional;

import javax.inject.Inject;
import javax.json.Json;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

/**
 * Openalpr port adapter.
 */
public class OpenALPRClient implements OCRSolution {

    /**
     * Query parameter names, the request media type and the endpoint path appended to the base
     * URL.
     */
    private static final String COUNTRY = "country";
    private static final String SECRET_KEY = "secret_key";
    private static final String MEDIA_TYPE = "image/jpeg";
    private static final String RECOGNIZE_BYTES = "recognize_bytes";
    /**
     * Returned whenever no plate can be read from the reply, so callers never get null from
     * checkPlate.
     */
    private static final String EMPTY_STRING = "";
    /**
     * Threshold in raw image bytes, checked before Base64 encoding; only larger images are
     * compressed.
     */
    private static final int LIMIT_SIZE = 2048000;
    /**
     * Settings (system properties) for the service's base URL and secret key.
     */
    private static final String URL_PROPERTY = "openalpr.url";
    private static final String SECRET_KEY_PROPERTY = "openalpr.secretKey";

    private final String url;
    private final String secretKey;
    private final Client client;
    /**
     * Fallback region, used only when checkPlate receives a null country.
     */
    private final String country = "eu";
    private final JpegCompressor jpegCompressor;

    @Inject
    public OpenALPRClient(JpegCompressor jpegCompressor) {
        // The system properties are read once, here; changing them later has no effect on this
        // instance. Each one falls back to its default when unset.
        this(jpegCompressor, System.getProperty(URL_PROPERTY, "https://api.openalpr.com/v2"),
                System.getProperty(SECRET_KEY_PROPERTY, "YOUR_SECRET_KEY"));
    }

    /**
     * Takes the URL as given and passes its string form to the main constructor.
     */
    public OpenALPRClient(JpegCompressor jpegCompressor, URL url, String secretKey) {
        this(jpegCompressor, url.toString(), secretKey);
    }

    public OpenALPRClient(JpegCompressor jpegCompressor, String url, String secretKey) {
        this.secretKey = secretKey;
        this.url = url;
        // One client per adapter instance, reused by every request it sends.
        this.client = ClientBuilder.newClient();

        this.jpegCompressor = jpegCompressor;
    }

    @Override
    public String checkPlate(File file, String country) throws IOException {
        // Opens the file, delegates to the stream overload and closes the file.
        try (InputStream inputStream = new FileInputStream(file)) {
            return checkPlate(inputStream, country);
        }
    }

    @Override
    public String checkPlate(InputStream inputStream, String country) throws IOException {
        // Posts the raw bytes to the recognize_bytes path of the configured base URL.
        return sendRequest(inputStream, RECOGNIZE_BYTES, country);
    }

    private String sendRequest(InputStream inputStream, String path, String country) throws IOException {
        // try-with-resources closes the Response only after processResponse has read the body, so
        // the body is still readable inside processResponse.
        try (Response response = buildRequest(inputStream, path, country)) {
            return processResponse(response);
        }
    }

    private Response buildRequest(InputStream inputStream, String path, String country) throws IOException {
        WebTarget target = client.target(this.url).path(path);
        // The secret key travels as a query parameter next to the country. A null country is
        // replaced by "eu".
        return target
                .queryParam(COUNTRY, country != null ? country : this.country)
                .queryParam(SECRET_KEY, this.secretKey)
                .request().post(Entity.entity(encodeInputStream(inputStream), MEDIA_TYPE));
    }

    /**
     * Base64 turns every 3 bytes into 4 characters, so a 3000-byte image becomes a 4000-byte body.
     * An image over LIMIT_SIZE bytes is first compressed as JPEG; if that fails it goes as it is.
     */
    private byte[] encodeInputStream(InputStream inputStream) throws IOException {
        // The whole stream is buffered so its length can be compared with LIMIT_SIZE.
        byte[] image = this.toByteArray(inputStream);
        if (image.length > LIMIT_SIZE) {
            // If compression yields an empty Optional, image keeps the original bytes and those
            // are sent unchanged.
            Optional<InputStream> compressed = jpegCompressor.compress(new ByteArrayInputStream(image));
            if (compressed.isPresent()) {
                image = this.toByteArray(compressed.get());
            }
        }
        return Base64.getEncoder().encode(image);
    }

    private String processResponse(Response response) {
        // A status other than 200 yields an empty string. So does an empty "results" array.
        // Otherwise the "plate" string of the first result is returned. JSON-P getString throws if
        // that result lacks a "plate" string.
        return Optional.of(response)
                .filter(resp -> resp.getStatus() == 200)
                .map(resp -> Json.createReader(resp.readEntity(InputStream.class)).readObject())
                .map(json -> json.getJsonArray("results"))
                .filter(jsonValues -> jsonValues.size() > 0)
                .map(jsonValues -> jsonValues.getJsonObject(0))
                .map(jsonObject -> jsonObject.getString("plate"))
                .orElse(EMPTY_STRING);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. The stream is left open for its owner to
     * close.
     */
    private byte[] toByteArray(InputStream in) throws IOException {

        ByteArrayOutputStream os = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];

        int len;

        // read bytes from the input stream and store them in buffer
        while ((len = in.read(buffer)) != -1) {
            // write bytes from the buffer into output stream
            os.write(buffer, 0, len);
        }

        return os.toByteArray();
    }
}
