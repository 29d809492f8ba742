/*
 * Port that turns data of type T into HTML text, or into a named PDF or HTML file given as
 * Optional.
 */
package com.garvenex.taller.domain.port;

import java.io.File;
import java.util.Optional;

public interface ReportGenerator<T> {

    Optional<File> generatePDF(T data, String fileName);

    String generateHtml(T data);

    Optional<File> generateHTMLFile(String data, String fileName);
}
