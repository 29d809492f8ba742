/*
 * Base class shared by the report generators. generateHtml fills the Thymeleaf template named by
 * the subclass, using the context the subclass builds from the data. generatePDF passes that HTML
 * to the Flying Saucer generator. generateHTMLFile hands already-rendered HTML straight to the
 * Thymeleaf generator to be written under the given name. A subclass supplies only the template
 * name and the context.
 */
package com.garvenex.taller.adapter.reports;

import com.garvenex.taller.adapter.reports.flyingsaucer.FlyingSaucerPdfGenerator;
import com.garvenex.taller.adapter.reports.thymeleaf.HtmlThymeleafTemplateGenerator;
import com.garvenex.taller.domain.port.ReportGenerator;

import java.io.File;
import java.util.Optional;

import org.thymeleaf.context.Context;

public abstract class AbstractReportGenerator<T> implements ReportGenerator<T> {

    protected final HtmlThymeleafTemplateGenerator htmlThymeleafTemplateGenerator;
    protected final FlyingSaucerPdfGenerator flyingSaucerPdfGenerator;

    AbstractReportGenerator(HtmlThymeleafTemplateGenerator htmlThymeleafTemplateGenerator, FlyingSaucerPdfGenerator flyingSaucerPdfGenerator) {
        this.htmlThymeleafTemplateGenerator = htmlThymeleafTemplateGenerator;
        this.flyingSaucerPdfGenerator = flyingSaucerPdfGenerator;
    }

    @Override
    public Optional<File> generatePDF(T data, String fileName) {
        return flyingSaucerPdfGenerator.processContent(fileName, this.generateHtml(data));
    }

    @Override
    public String generateHtml(T data) {
        return htmlThymeleafTemplateGenerator.processTemplate(getTemplateName(), createContext(data));
    }

    @Override
    public Optional<File> generateHTMLFile(String data, String fileName) {
        return htmlThymeleafTemplateGenerator.processContent(fileName, data);
    }

    /**
     * Builds every variable the template reads. It is called once per generateHtml call.
     */
    protected abstract Context createContext(T data);

    /**
     * Name of the template that generateHtml renders.
     */
    protected abstract String getTemplateName();
}
