/*
 * Builds the Thymeleaf context for the work order template, in the same way as the invoice report
 * but without a payment method and with an expected date. Label texts are merged first, then
 * order, workshop, customer and vehicle data are added. getProductRowSet writes one HTML row per
 * document item and, through getTotalDocumentItem, accumulates the billTotal field. createContext
 * formats that field immediately afterwards, so the instance carries the total from one step to
 * the next.
 */
package com.garvenex.taller.adapter.reports;

import com.garvenex.taller.adapter.reports.flyingsaucer.FlyingSaucerPdfGenerator;
import com.garvenex.taller.adapter.reports.labels.LabelManager;
import com.garvenex.taller.adapter.reports.thymeleaf.HtmlThymeleafTemplateGenerator;
import com.garvenex.taller.domain.entity.DocumentItem;
import com.garvenex.taller.domain.entity.WorkOrder;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import javax.inject.Inject;

import org.thymeleaf.context.Context;
import org.thymeleaf.util.StringUtils;

public class WorkOrderReportGenerator extends AbstractReportGenerator<WorkOrder> {

    private static final String TEMPLATE_NAME = "workOrder.html";
    /**
     * Source of the label maps merged at the top of createContext.
     */
    private final LabelManager labelManager;
    /**
     * Sum of the line totals for the order being built. It is zeroed at the start of
     * getProductRowSet and read only after that method returns.
     */
    private float billTotal;
    /**
     * Display format for money values, with at most two fraction digits. Grouping and the decimal
     * sign follow the default locale, so 1500.5 may print as "1,500.5" in one locale and "1.500,5"
     * in another.
     */
    private DecimalFormat df;

    /**
     * The constructor is package-private, so outside this package the generator is obtained
     * through injection.
     */
    @Inject
    WorkOrderReportGenerator(HtmlThymeleafTemplateGenerator htmlThymeleafTemplateGenerator,
                             FlyingSaucerPdfGenerator flyingSaucerPdfGenerator,
                             LabelManager labelManager) {
        super(htmlThymeleafTemplateGenerator, flyingSaucerPdfGenerator);
        this.labelManager = labelManager;
        this.df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
    }

    @Override
    protected Context createContext(WorkOrder workOrder) {
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Context context = new Context();
        // Four label maps are merged in turn, and a later category overrides an earlier one on the
        // same key.
        context.setVariables(labelManager.getLabelsByCategory("products"));
        context.setVariables(labelManager.getLabelsByCategory("workOrder"));
        context.setVariables(labelManager.getLabelsByCategory("vehicle"));

        context.setVariables(labelManager.getLabelsByCategory("commonData"));
        // Order data is set after the labels, so these names replace any label with the same key.
        context.setVariable("id", workOrder.getId());
        context.setVariable("dateOfIssue", dateFormat.format(workOrder.getDateOfIssue()));
        // Unlike the invoice, the work order also prints its expected date, in the same dashed
        // day-month-year form.
        context.setVariable("expectedDate", dateFormat.format(workOrder.getExpectedDate()));
        context.setVariable("tallerFiscalName", workOrder.getTaller().getTaxName());
        context.setVariable("tallerNif", workOrder.getTaller().getNif());
        context.setVariable("tallerAddress", workOrder.getTaller().getAddress());
        context.setVariable("tallerPostalCode", workOrder.getTaller().getPostalCode());
        context.setVariable("tallerCity", workOrder.getTaller().getCity());
        context.setVariable("tallerProvince", workOrder.getTaller().getProvince());
        context.setVariable("tallerCountry", workOrder.getTaller().getCountry());
        context.setVariable("tallerTelephone", workOrder.getTaller().getTelephone());
        context.setVariable("tallerEmail", workOrder.getTaller().getEmail());
        context.setVariable("observations", workOrder.getObservations());
        context.setVariable("userNif", workOrder.getUserNif());
        context.setVariable("userFiscalName", workOrder.getUserFiscalName());
        context.setVariable("userTelephone", workOrder.getUserTelephone());
        context.setVariable("userMail", workOrder.getUserMail());
        context.setVariable("userAddress", workOrder.getUserAddress());
        context.setVariable("userPostalCode", workOrder.getUserPostalCode());
        context.setVariable("userCity", workOrder.getUserCity());
        context.setVariable("userProvince", workOrder.getUserProvince());
        context.setVariable("userCountry", workOrder.getUserCountry());

        // Builds the item rows and fills billTotal as it goes. The next line depends on this
        // having run first; otherwise it would format a stale or zero total.
        context.setVariable("productsRowSet", getProductRowSet(workOrder));
        // Formatted once from the float sum of unrounded line totals. It can therefore differ
        // slightly from adding up the rounded values shown in each row.
        context.setVariable("billTotal", this.df.format(this.billTotal));
        context.setVariable("numberKilometers", workOrder.getNumberKilometers());
        context.setVariable("vehiclePlate", workOrder.getVehicle().getPlate());
        context.setVariable("vehicleBrand", workOrder.getVehicle().getBrand());
        context.setVariable("vehicleModel", workOrder.getVehicle().getModel());
        context.setVariable("vehicleChassisNumber", workOrder.getVehicle().getChassisNumber());

        return context;
    }

    /**
     * Zeroing the total first keeps a previous order's sum out of this one. With no items, the
     * result is an empty string and the total stays 0.
     */
    private String getProductRowSet(WorkOrder workOrder) {
        this.billTotal = 0.0f;
        StringBuilder ret = new StringBuilder();
        for (DocumentItem doc : workOrder.getDocumentItems()) {
            // Seven cells per item, in the same order as the invoice rows. The product code and
            // description are escaped as XML text; only the line total is formatted with df.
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
        // The line total is quantity × price × (100 + tax) / 100 × (100 − discount) / 100. For
        // example, quantity 3, price 20, tax 10 and discount 0 give 20 × 1.1 = 22, then × 100 /
        // 100 = 22, then × 3 = 66.
        float ret = doc.getQuantity() * ( (doc.getProductPrice() * ((100.0f + doc.getTaxPercentage()) / 100.0f)) * (100.0f - doc.getDiscountPercentage()) / 100.0f);
        // Each row adds its own amount here. A second call for the same item would count it twice
        // in billTotal.
        this.billTotal += ret;
        return ret;
    }

    @Override
    protected String getTemplateName() {
        return TEMPLATE_NAME;
    }
}
