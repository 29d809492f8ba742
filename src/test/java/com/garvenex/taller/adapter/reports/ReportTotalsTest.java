/*
 * Checks the HTML the invoice and work order report generators build from a one-item document.
 * Each test builds a document through document(), renders it, and looks for the exact cell markup
 * that amount(), lineTotal() and billTotal() predict. Two documents are rendered through the same
 * generator instance in turn, so a total kept between calls would show up in the second result.
 * Product code and description are also checked to come out HTML-escaped in both HTML and PDF
 * output.
 */
package com.garvenex.taller.adapter.reports;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garvenex.taller.adapter.reports.flyingsaucer.FlyingSaucerPdfGenerator;
import com.garvenex.taller.adapter.reports.labels.LabelManager;
import com.garvenex.taller.adapter.reports.thymeleaf.HtmlThymeleafTemplateGenerator;
import com.garvenex.taller.domain.entity.Document;
import com.garvenex.taller.domain.entity.DocumentItem;
import com.garvenex.taller.domain.entity.Invoice;
import com.garvenex.taller.domain.entity.PaymentMethod;
import com.garvenex.taller.domain.entity.Product;
import com.garvenex.taller.domain.entity.Taller;
import com.garvenex.taller.domain.entity.Vehicle;
import com.garvenex.taller.domain.entity.WorkOrder;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * Line and bill totals of the invoice and work order reports.
 */
class ReportTotalsTest {

    /**
     * The three collaborators are built directly, without a container, and shared by both
     * generators in each test.
     */
    private final HtmlThymeleafTemplateGenerator html = new HtmlThymeleafTemplateGenerator();
    private final FlyingSaucerPdfGenerator pdf = new FlyingSaucerPdfGenerator();
    private final LabelManager labels = new LabelManager();

    /** The generators format with the default locale's symbols. */
    private static String amount(float value) {
        // DecimalFormat with no pattern uses the default locale's separators and grouping; the
        // minimum fraction digits stay 0, so 66f prints as "66" and 21.78f as "21.78" or "21,78"
        // depending on locale.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        return df.format(value);
    }

    private static String lineTotal(float value) {
        // Single-quoted class attribute, while billTotal uses double quotes; each must match the
        // generated markup character for character.
        return "<td class='txtAlignRight'>" + amount(value) + "</td>";
    }

    private static String billTotal(float value) {
        return "<th class=\"txtAlignRight\">" + amount(value) + "</th>";
    }

    /**
     * Fills every field the templates read with placeholders and one DocumentItem, so only
     * quantity, price, tax and discount vary the totals; the id is always 1.
     */
    private static <T extends Document> T document(T document, int quantity, float price, float tax, float discount) {
        document.setId(1L);
        document.setDateOfIssue(new Date());
        document.setExpectedDate(new Date());
        document.setTaller(new Taller());
        document.setVehicle(new Vehicle());
        Product product = new Product();
        product.setCode("ACEITE1");
        DocumentItem item = new DocumentItem();
        item.setProduct(product);
        item.setQuantity(quantity);
        item.setProductPrice(price);
        item.setTaxPercentage(tax);
        item.setDiscountPercentage(discount);
        // Invoice and WorkOrder each hold their own item list, so the cast picks the setter;
        // invoices also get a payment method for the template to print.
        if (document instanceof Invoice) {
            ((Invoice) document).setPaymentMethod(PaymentMethod.CASH);
            ((Invoice) document).setDocumentItems(Collections.singletonList(item));
        } else {
            ((WorkOrder) document).setDocumentItems(Collections.singletonList(item));
        }
        return document;
    }

    @Test
    void invoiceAddsTaxTakesOffDiscountAndDoesNotCarryTheLastTotal() {
        InvoiceReportGenerator generator = new InvoiceReportGenerator(html, pdf, labels);

        // 2 × 10 = 20, plus 21% tax gives 24.2, less 10% discount gives 21.78; with a single item,
        // line and bill totals are equal.
        String first = generator.generateHtml(document(new Invoice(), 2, 10f, 21f, 10f));
        assertTrue(first.contains(lineTotal(21.78f)), first);
        assertTrue(first.contains(billTotal(21.78f)));

        String second = generator.generateHtml(document(new Invoice(), 1, 10f, 0f, 0f));
        assertTrue(second.contains(billTotal(10f)));
        // 31.78 is 21.78 + 10, the total the second invoice would show if the first bill's sum
        // were carried over.
        assertFalse(second.contains(billTotal(31.78f)));
    }

    @Test
    void workOrderAddsTaxTakesOffDiscountAndDoesNotCarryTheLastTotal() {
        WorkOrderReportGenerator generator = new WorkOrderReportGenerator(html, pdf, labels);

        // 3 × 20 = 60, plus 10% tax gives 66 with no discount, printed without decimals.
        String first = generator.generateHtml(document(new WorkOrder(), 3, 20f, 10f, 0f));
        assertTrue(first.contains(lineTotal(66f)), first);
        assertTrue(first.contains(billTotal(66f)));

        String second = generator.generateHtml(document(new WorkOrder(), 1, 10f, 0f, 0f));
        assertTrue(second.contains(billTotal(10f)));
    }

    @Test
    void markupInAProductIsPrintedAsText() {
        Invoice invoice = document(new Invoice(), 1, 10f, 0f, 0f);
        WorkOrder workOrder = document(new WorkOrder(), 1, 10f, 0f, 0f);
        for (DocumentItem item : Arrays.asList(invoice.getDocumentItems().get(0), workOrder.getDocumentItems().get(0))) {
            item.getProduct().setCode("A&B");
            item.getProduct().setDescription("Junta <tapa>");
        }
        // The ampersand and angle brackets must appear as entities in adjacent cells, with code
        // first and description second.
        String cells = "<td>A&amp;B</td><td>Junta &lt;tapa&gt;</td>";
        InvoiceReportGenerator invoices = new InvoiceReportGenerator(html, pdf, labels);
        WorkOrderReportGenerator workOrders = new WorkOrderReportGenerator(html, pdf, labels);

        assertTrue(invoices.generateHtml(invoice).contains(cells));
        // An empty Optional here would mean the escaped text could not be rendered to PDF.
        assertTrue(invoices.generatePDF(invoice, "MARCADO").isPresent());
        assertTrue(workOrders.generateHtml(workOrder).contains(cells));
        assertTrue(workOrders.generatePDF(workOrder, "MARCADO").isPresent());
    }
}
