/*
 * Runs against the application already deployed at localhost:8080 and the data it seeds, so every
 * test depends on that seed and makes real HTTP calls. JSON answers are parsed with javax.json and
 * checked field by field, and writes are checked by reading back through the same resource. Work
 * order 1 anchors most checks; work order 2 is used for the plate listing, and id 999999 stands
 * for an id that does not exist.
 */
package com.garvenex.taller.adapter.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonObject;

import org.junit.jupiter.api.Test;

/**
 * The WAR as deployed in WildFly by "mvn verify": the seed and the work-order REST calls over HTTP.
 */
class WorkOrderResourceIT {

    private static final String BASE = "http://localhost:8080/taller/rs/work-orders";

    /**
     * One client shared by all calls of a test instance.
     */
    private final HttpClient client = HttpClient.newHttpClient();

    /**
     * Plain GET on BASE plus the path, with the body decoded as UTF-8 so accented text compares
     * correctly.
     */
    private HttpResponse<String> get(String path) throws IOException, InterruptedException {
        return client.send(HttpRequest.newBuilder(URI.create(BASE + path)).build(),
                HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
    }

    private static JsonObject object(String json) {
        return Json.createReader(new StringReader(json)).readObject();
    }

    @Test
    void aSeededWorkOrderIsServedAsJsonAndAnUnknownOneIsNotFound() throws Exception {
        // The seeded work order 1 must carry exactly five items.
        HttpResponse<String> response = get("/1");
        assertEquals(200, response.statusCode());
        JsonObject workOrder = object(response.body());
        assertEquals(1, workOrder.getInt("id"));
        assertEquals(5, workOrder.getJsonArray("documentItems").size());
        // Quotes are removed so the date parses whether it is serialised as a number or a string;
        // it must lie within 3,600,000 ms (one hour) of now, which shows it is epoch milliseconds
        // set near the run.
        long issued = Long.parseLong(workOrder.get("dateOfIssue").toString().replace("\"", ""));
        assertTrue(Math.abs(System.currentTimeMillis() - issued) < 3_600_000L, "epoch milliseconds");

        assertEquals(404, get("/999999").statusCode());
    }

    @Test
    void workOrdersAreListedByPlate() throws Exception {
        // The plate is read from the served work order 2 rather than written out, so the test
        // follows whatever the seed assigns.
        String plate = object(get("/2").body()).getJsonObject("vehicle").getString("plate");

        JsonArray byPlate = Json.createReader(new StringReader(get("?plate=" + plate).body())).readArray();
        // Exactly one work order must have that plate, and it must be number 2.
        assertEquals(1, byPlate.size());
        assertEquals(2, byPlate.getJsonObject(0).getInt("id"));
    }

    @Test
    void aPostedWorkOrderIsCreatedAndFound() throws Exception {
        JsonObject seeded = object(get("/1").body());
        // Vehicle and taller are referenced only by their keys, copied from work order 1, and
        // product 1 by id, so the server must resolve existing entities; dates are sent as epoch
        // milliseconds.
        String body = Json.createObjectBuilder()
                .add("observations", "Cambio de aceite")
                .add("dateOfIssue", System.currentTimeMillis())
                .add("expectedDate", System.currentTimeMillis())
                .add("vehicle", Json.createObjectBuilder().add("plate", seeded.getJsonObject("vehicle").getString("plate")))
                .add("taller", Json.createObjectBuilder().add("id", seeded.getJsonObject("taller").getInt("id")))
                .add("documentItems", Json.createArrayBuilder().add(Json.createObjectBuilder()
                        .add("product", Json.createObjectBuilder().add("id", 1))
                        .add("quantity", 2).add("productPrice", 10).add("taxPercentage", 21)
                        .add("discountPercentage", 10)))
                .build().toString();
        HttpResponse<String> created = client.send(HttpRequest.newBuilder(URI.create(BASE))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());

        // 201 Created, with the new work order's id in the body.
        assertEquals(201, created.statusCode());
        int id = object(created.body()).getInt("id");
        // Reading the new id back shows the order and its item's product link were stored.
        JsonObject found = object(get("/" + id).body());
        assertEquals("Cambio de aceite", found.getString("observations"));
        assertEquals(1, found.getJsonArray("documentItems").getJsonObject(0).getJsonObject("product").getInt("id"));
    }

    @Test
    void aWorkOrdersPdfAndHtmlAreServedInline() throws Exception {
        HttpResponse<byte[]> pdf = client.send(HttpRequest.newBuilder(URI.create(BASE + "/1/pdf")).build(),
                HttpResponse.BodyHandlers.ofByteArray());
        assertEquals(200, pdf.statusCode());
        // The PDF must be sent for display in place, not as a download.
        assertEquals("inline", pdf.headers().firstValue("Content-Disposition").get());
        // ISO-8859-1 maps each byte to one char, so the first four bytes compare directly with the
        // %PDF file signature.
        assertEquals("%PDF", new String(pdf.body(), 0, 4, StandardCharsets.ISO_8859_1));

        HttpResponse<String> html = get("/1/html");
        assertEquals(200, html.statusCode());
        String plate = object(get("/1").body()).getJsonObject("vehicle").getString("plate");
        // The HTML heading carries the work order number, and the body must include the vehicle's
        // plate.
        assertTrue(html.body().contains("Orden de reparación nº 1"));
        assertTrue(html.body().contains(plate));

        // Both report endpoints answer 404 for an unknown id instead of an empty document.
        assertEquals(404, get("/999999/pdf").statusCode());
        assertEquals(404, get("/999999/html").statusCode());
    }
}
