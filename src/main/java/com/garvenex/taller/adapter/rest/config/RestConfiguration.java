/*
 * Mounts every JAX-RS resource under the rs path, e.g. /rs/work-orders.
 */
package com.garvenex.taller.adapter.rest.config;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

@ApplicationPath("/rs")
public class RestConfiguration extends Application {

}
