/*
 * Hands JAX-RS one shared Jsonb instance for JSON binding, built once in the constructor and
 * returned for every requested type.
 */
package com.garvenex.taller.adapter.rest.config;

import javax.json.bind.Jsonb;
import javax.json.bind.JsonbBuilder;
import javax.json.bind.JsonbConfig;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

@Provider
@Produces(MediaType.APPLICATION_JSON)
public class DateFormatterProvider implements ContextResolver<Jsonb> {

    private final Jsonb jsonB;

    public DateFormatterProvider() {
        JsonbConfig config = new JsonbConfig();
        // This special format value makes JSON-B write and read Date values as epoch milliseconds,
        // e.g. 0 for the epoch start, instead of formatted strings.
        config.setProperty("jsonb.date-format", "##time-in-millis");
        jsonB = JsonbBuilder.create(config);
    }

    @Override
    public Jsonb getContext(Class<?> type) {
        return jsonB;
    }

}
