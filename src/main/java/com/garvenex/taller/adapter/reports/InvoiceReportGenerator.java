/*
 * Builds the Thymeleaf context for the invoice template. It loads four label categories, then sets
 * the invoice, workshop, customer, payment and vehicle fields. getProductRowSet turns each
 * document item into a ready-made HTML table row. As a side effect, it adds each line total into
 * the billTotal field. createContext formats that field right after the rows are built. So the two
 * steps share state on the instance and must run in that order.
 */
package com.garvenex.taller.adapter.reports;

import com.garvenex.taller.adapter.reports.flyingsaucer.FlyingSaucerPdfGenerator;
import com.garvenex.taller.adapter.reports.labels.LabelManager;
import com.garvenex.taller.adapter.reports.thymeleaf.HtmlThymeleafTemplateGenerator;
import com.garvenex.taller.domain.entity.DocumentItem;
import com.garvenex.taller.domain.entity.Invoice;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import javax.inject.Inject;

import org.thymeleaf.context.Context;
import org.thymeleaf.util.StringUtils;

public class InvoiceReportGenerator extends AbstractReportGenerator<Invoice> {

    private static final String TEMPLATE_NAME = "invoice.html";
    private final LabelManager labelManager;
    /**
     * Running sum of line totals. getProductRowSet resets it, getTotalDocumentItem adds to it, and
     * createContext reads it once the rows are built.
     */
    private float billTotal;
    /**
     * Formats money for display with at most two decimals, using the default locale's grouping and
     * separators. In an English locale, 1234.567 becomes "1,234.57".
     */
    private DecimalFormat df;

    @Inject
    public InvoiceReportGenerator(HtmlThymeleafTemplateGenerator htmlThymeleafTemplateGenerator,
                                  FlyingSaucerPdfGenerator flyingSaucerPdfGenerator,
                                  LabelManager labelManager) {
        super(htmlThymeleafTemplateGenerator, flyingSaucerPdfGenerator);
        this.labelManager = labelManager;
        this.df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
    }

    @Override
    protected Context createContext(Invoice invoice) {
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Context context = new Context();
        // The labels for products, invoice, vehicle and common data are merged in this order. On a
        // shared key, the later category replaces the earlier one.
        context.setVariables(labelManager.getLabelsByCategory("products"));
        context.setVariables(labelManager.getLabelsByCategory("invoice"));
        context.setVariables(labelManager.getLabelsByCategory("vehicle"));

        context.setVariables(labelManager.getLabelsByCategory("commonData"));
        context.setVariable("id", invoice.getId());
        context.setVariable("dateOfIssue", dateFormat.format(invoice.getDateOfIssue()));
        context.setVariable("tallerFiscalName", invoice.getTaller().getTaxName());
        context.setVariable("tallerNif", invoice.getTaller().getNif());
        context.setVariable("tallerAddress", invoice.getTaller().getAddress());
        context.setVariable("tallerPostalCode", invoice.getTaller().getPostalCode());
        context.setVariable("tallerCity", invoice.getTaller().getCity());
        context.setVariable("tallerProvince", invoice.getTaller().getProvince());
        context.setVariable("tallerCountry", invoice.getTaller().getCountry());
        context.setVariable("tallerTelephone", invoice.getTaller().getTelephone());
        context.setVariable("tallerEmail", invoice.getTaller().getEmail());
        context.setVariable("observations", invoice.getObservations());
        context.setVariable("userNif", invoice.getUserNif());
        context.setVariable("userFiscalName", invoice.getUserFiscalName());
        context.setVariable("userTelephone", invoice.getUserTelephone());
        context.setVariable("userMail", invoice.getUserMail());
        context.setVariable("userAddress", invoice.getUserAddress());
        context.setVariable("userPostalCode", invoice.getUserPostalCode());
        context.setVariable("userCity", invoice.getUserCity());
        context.setVariable("userProvince", invoice.getUserProvince());
        context.setVariable("userCountry", invoice.getUserCountry());


        // Assumes the invoice has a payment method; its display name is shown as given.
        context.setVariable("paymentMethod", invoice.getPaymentMethod().getPaymentMethodName());
        // This call must come before billTotal is formatted on the next line. It resets the total
        // and refills it from the items. Reversed, the total shown would be the previous invoice's
        // sum.
        context.setVariable("productsRowSet", getProductRowSet(invoice));

        // The total is the float sum of the unrounded line totals, rounded once here to two
        // decimals.
        context.setVariable("billTotal", this.df.format(this.billTotal));
        context.setVariable("numberKilometers", invoice.getNumberKilometers());
        context.setVariable("vehiclePlate", invoice.getVehicle().getPlate());
        context.setVariable("vehicleBrand", invoice.getVehicle().getBrand());
        context.setVariable("vehicleModel", invoice.getVehicle().getModel());
        context.setVariable("vehicleChassisNumber", invoice.getVehicle().getChassisNumber());

        return context;
    }

    /**
     * An invoice with no items yields an empty string and a billTotal of 0.
     */
    private String getProductRowSet(Invoice invoice) {
        this.billTotal = 0.0f;
        StringBuilder ret = new StringBuilder();
        for (DocumentItem doc : invoice.getDocumentItems()) {
            // One table row of seven cells per item. The product code and description are escaped
            // as XML text; only the line total is passed through df.
            ret.append("<tr>")
                .append("<td>").append(StringUtils.escapeXml(doc.getProduct().getCode())).append("</td>")
                .append("<td>").append(StringUtils.escapeXml(doc.getProduct().getDescription())).append("</td>")
                .append("<td class='txtAlignCenter'>").append(doc.getQuantity()).append("</td>")
                .append("<td class='txtAlignRight'>").append(doc.getProductPrice()).append("</td>")
                .append("<td class='txtAlignCenter'>").append(doc.getTaxPercentage()).append("</td>")
                .append("<td class='txtAlignCenter'>").append(doc.getDiscountPercentage()).append("</td>")
                .append("<td class='txtAlignRight'>").append(this.df.format(this.getTotalDocumentItem(doc))).append("</td>")
            .append("</tr>");
        }
        return ret.toString();
    }

    private float getTotalDocumentItem(DocumentItem doc) {
        // Tax is added to the unit price, the discount is taken off, and the result is multiplied
        // by quantity. For example, quantity 2, price 10, tax 21 and discount 10 give 10 × 1.21 =
        // 12.1, then 12.1 × 90 / 100 = 10.89, then × 2 = 21.78.
        float ret = doc.getQuantity() * ( (doc.getProductPrice() * ((100.0f + doc.getTaxPercentage()) / 100.0f)) * (100.0f - doc.getDiscountPercentage()) / 100.0f);
        // Adding here ties the total to the row loop. Each item counts once because
        // getProductRowSet calls this method exactly once per item.
        this.billTotal += ret;
        return ret;
    }

    @Override
    protected String getTemplateName() {
        return TEMPLATE_NAME;
    }
}
