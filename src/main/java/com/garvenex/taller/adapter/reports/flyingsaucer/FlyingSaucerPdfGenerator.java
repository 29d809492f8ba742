/*
 * Renders an XHTML string into a PDF file and returns it, or logs and returns an empty Optional
 * when rendering or writing fails.
 */
package com.garvenex.taller.adapter.reports.flyingsaucer;

import com.lowagie.text.DocumentException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Optional;
import java.util.logging.Logger;

import javax.inject.Inject;

import org.xhtmlrenderer.pdf.ITextRenderer;

public class FlyingSaucerPdfGenerator  {

    @Inject
    private Logger logger;

    public Optional<File> processContent(String fileName, String content) {

        // The path is relative to the working directory, one level up; mkdirs creates the reports
        // folder when missing, and an existing file of the same name is overwritten.
        File pdf = new File("../reports/" + fileName + ".pdf");
        pdf.getParentFile().mkdirs();

        try (OutputStream outputStream = new FileOutputStream(pdf)) {
            ITextRenderer renderer = new ITextRenderer();
            renderer.setDocumentFromString(content);
            renderer.layout();
            renderer.createPDF(outputStream);
            return Optional.of(pdf);
        }
        catch (IOException | DocumentException e) {
            logger.severe("Error generating PDF. " + e.getMessage());
            return Optional.empty();
        }
    }
}
