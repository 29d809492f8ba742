/*
 * Name-binding annotation, kept at runtime: JAX-RS applies filters and interceptors carrying it
 * only to resource classes or methods that also carry it.
 */
package com.garvenex.taller.adapter.rest.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.ws.rs.NameBinding;

@NameBinding
@Target({ ElementType.TYPE, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface SecurityChecked {

}
