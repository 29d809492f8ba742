/*
 * Drives the HTML and PDF report use cases for guard tickets, work orders and invoices on data
 * seeded once per class. The same seeded document is read back through the Get use cases, so its
 * plate, the user's fiscal name and the taller's tax name can be sought in the output. HTML files
 * are read as UTF-8 text, and PDF files through the text of their first page. Each generator must
 * return an empty Optional for id 99, which is not seeded.
 */
package com.garvenex.taller.usecase;

import static com.garvenex.taller.TestContainer.inTransaction;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvenex.taller.TestContainer;
import com.garvenex.taller.config.initialdata.LoadData;
import com.garvenex.taller.domain.entity.Document;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Optional;

import javax.inject.Inject;
import javax.persistence.EntityManager;

import org.jboss.weld.junit5.EnableWeld;
import org.jboss.weld.junit5.WeldInitiator;
import org.jboss.weld.junit5.WeldSetup;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/**
 * The HTML and PDF report jobs on LoadData's seeded guard tickets, work orders and invoice.
 */
@EnableWeld
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class ReportJobsTest {

    /**
     * One EntityManager for the class, shared by every DAO that Weld creates.
     */
    EntityManager entityManager = TestContainer.entityManager();

    @WeldSetup
    WeldInitiator weld = TestContainer.weld(entityManager).build();

    @Inject GenerateGuardTicketHtml guardTicketHtml;
    @Inject GenerateGuardTicketPdf guardTicketPdf;
    @Inject GenerateWorkOrderHtml workOrderHtml;
    @Inject GenerateWorkOrderPdf workOrderPdf;
    @Inject GenerateInvoiceHtml invoiceHtml;
    @Inject GenerateInvoicePdf invoicePdf;
    @Inject GetGuardTicket getGuardTicket;
    @Inject GetWorkOrder getWorkOrder;
    @Inject GetInvoice getInvoice;

    @BeforeAll
    void seed() {
        inTransaction(entityManager, () -> weld.select(LoadData.class).get());
    }

    /**
     * Fails if the Optional is empty, before any content is checked.
     */
    private static String html(Optional<File> file) throws IOException {
        return new String(Files.readAllBytes(file.get().toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Only page 1 is searched, so the checked values must appear on the first page.
     */
    private static String pdfText(Optional<File> file) throws IOException {
        PdfReader reader = new PdfReader(file.get().getPath());
        return new PdfTextExtractor(reader).getTextFromPage(1);
    }

    /**
     * Plate, user fiscal name and taller tax name must all appear; the text is given as the
     * failure message.
     */
    private static void assertShows(String text, Document document) {
        assertTrue(text.contains(document.getVehicle().getPlate()), text);
        assertTrue(text.contains(document.getUserFiscalName()), text);
        assertTrue(text.contains(document.getTaller().getTaxName()), text);
    }

    @Test
    void guardTicketReports() throws IOException {
        Document guardTicket = getGuardTicket.get(1L).get();

        // The HTML file is named only by the document id.
        assertEquals("1.html", guardTicketHtml.generateGuardTicket(1L).get().getName());
        assertShows(html(guardTicketHtml.generateGuardTicket(1L)), guardTicket);
        Optional<File> pdf = guardTicketPdf.generateGuardTicket(1L);
        // The PDF is written to a reports folder beside the working directory, named RESGUARDO
        // plus the id; canonical paths make the comparison independent of how the path was
        // written.
        assertEquals(new File("../reports/RESGUARDO1.pdf").getCanonicalFile(), pdf.get().getCanonicalFile());
        assertShows(pdfText(pdf), guardTicket);
        assertFalse(guardTicketHtml.generateGuardTicket(99L).isPresent());
        assertFalse(guardTicketPdf.generateGuardTicket(99L).isPresent());
    }

    @Test
    void workOrderReportsListTheItems() throws IOException {
        Document workOrder = getWorkOrder.get(2L).get();
        // Item index 4 is the fifth, so the seeded work order 2 must have at least five items.
        String code = getWorkOrder.get(2L).get().getDocumentItems().get(4).getProduct().getCode();

        String html = html(workOrderHtml.generateWorkOrder(2L));
        assertShows(html, workOrder);
        assertTrue(html.contains(code));
        Optional<File> pdf = workOrderPdf.generateWorkOrder(2L);
        // Work order PDFs are named ORDEN plus the id.
        assertEquals("ORDEN2.pdf", pdf.get().getName());
        assertShows(pdfText(pdf), workOrder);
        assertTrue(pdfText(pdf).contains(code));
        assertFalse(workOrderHtml.generateWorkOrder(99L).isPresent());
        assertFalse(workOrderPdf.generateWorkOrder(99L).isPresent());
    }

    @Test
    void invoiceReportsShowThePaymentMethod() throws IOException {
        // The payment method is shown by its name, as read from the seeded invoice.
        String paymentMethod = getInvoice.get(1L).get().getPaymentMethod().getPaymentMethodName();

        String html = html(invoiceHtml.generateInvoice(1L));
        assertShows(html, getInvoice.get(1L).get());
        assertTrue(html.contains(paymentMethod));
        Optional<File> pdf = invoicePdf.generateInvoice(1L);
        // Invoice PDFs are named FACTURA plus the id.
        assertEquals("FACTURA1.pdf", pdf.get().getName());
        assertTrue(pdfText(pdf).contains(paymentMethod));
        assertFalse(invoiceHtml.generateInvoice(99L).isPresent());
        assertFalse(invoicePdf.generateInvoice(99L).isPresent());
    }
}
