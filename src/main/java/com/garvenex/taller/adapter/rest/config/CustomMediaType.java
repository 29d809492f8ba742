/*
 * Media-type strings that add an explicit UTF-8 charset, for use in Produces annotations where the
 * plain MediaType constants carry none.
 */
package com.garvenex.taller.adapter.rest.config;

public class CustomMediaType {
	
	public static final String JSON_WITH_UTF8_CHARSET = "application/json;charset=UTF-8";
	
	public static final String XML_WITH_UTF8_CHARSET = "application/xml;charset=UTF-8";

	public static final String PDF_WITH_UTF8_CHARSET = "application/pdf;charset=UTF-8";
	
}
