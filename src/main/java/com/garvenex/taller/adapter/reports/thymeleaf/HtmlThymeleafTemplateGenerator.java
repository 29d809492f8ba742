/*
 * Turns Thymeleaf templates from the classpath into HTML strings and writes such strings to .html
 * files. A caller renders with processTemplate and then passes the result to processContent. The
 * single TemplateEngine built in the constructor serves every render.
 */
package com.garvenex.taller.adapter.reports.thymeleaf;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.logging.Logger;

import javax.inject.Inject;

import org.thymeleaf.TemplateEngine;
import org.thymeleaf.context.Context;
import org.thymeleaf.templateresolver.ClassLoaderTemplateResolver;

public class HtmlThymeleafTemplateGenerator {

    private static final String TEMPLATE_LOCATION = "/reports/";

    private final TemplateEngine templateEngine;

    @Inject
    private Logger logger;

    public HtmlThymeleafTemplateGenerator() {
        this.templateEngine = new TemplateEngine();
        templateEngine.setTemplateResolver(createTemplateResolver());
    }

    private ClassLoaderTemplateResolver createTemplateResolver() {
        ClassLoaderTemplateResolver templateResolver = new ClassLoaderTemplateResolver();
        templateResolver.setCharacterEncoding(StandardCharsets.UTF_8.name());
        // Template names are appended to this prefix, so processTemplate("invoice", ctx) looks the
        // template up under /reports/ and reads it as UTF-8.
        templateResolver.setPrefix(TEMPLATE_LOCATION);
        return templateResolver;
    }

    public String processTemplate(final String templateName, final Context context) {
        return templateEngine.process(templateName, context);
    }

    public Optional<File> processContent(String fileName, String content) {
        // Unlike the PDF output, this path is relative to the working directory itself, and an
        // existing file is overwritten.
        File htmlFile = new File(fileName + ".html");

        try {
            // Written in UTF-8, as the templates are read and as the HTML is served.
            FileWriter htmlWriter = new FileWriter(htmlFile, StandardCharsets.UTF_8);
            htmlWriter.write(content);
            htmlWriter.flush();
            htmlWriter.close();
            return Optional.of(htmlFile);
        } catch (IOException e) {
            // Failure is reported only through the log and the empty Optional; no exception
            // reaches the caller.
            logger.severe("Error generating HTML. " + e.getMessage());
            return Optional.empty();
        }
    }
}
