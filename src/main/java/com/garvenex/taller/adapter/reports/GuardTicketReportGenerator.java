/*
 * Builds the Thymeleaf context for the guard ticket template. Label texts from three categories
 * are loaded first, followed by the ticket's own data: its id and dates, the workshop's fiscal and
 * contact details, the customer's details, and the vehicle's mileage and identity. The base class
 * renders this context to HTML or PDF.
 */
package com.garvenex.taller.adapter.reports;

import com.garvenex.taller.adapter.reports.flyingsaucer.FlyingSaucerPdfGenerator;
import com.garvenex.taller.adapter.reports.labels.LabelManager;
import com.garvenex.taller.adapter.reports.thymeleaf.HtmlThymeleafTemplateGenerator;
import com.garvenex.taller.domain.entity.GuardTicket;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.inject.Inject;

import org.thymeleaf.context.Context;

public class GuardTicketReportGenerator extends AbstractReportGenerator<GuardTicket> {
    /**
     * Template resolved by the Thymeleaf generator when the base class calls generateHtml.
     */
    private static final String TEMPLATE_NAME = "guardTicket.html";

    private final LabelManager labelManager;

    @Inject
    public GuardTicketReportGenerator(HtmlThymeleafTemplateGenerator htmlThymeleafTemplateGenerator,
                                      FlyingSaucerPdfGenerator flyingSaucerPdfGenerator,
                                      LabelManager labelManager) {
        super(htmlThymeleafTemplateGenerator, flyingSaucerPdfGenerator);
        this.labelManager = labelManager;
    }

    @Override
    protected Context createContext(GuardTicket guardTicket) {
        // Both dates print as two-digit day, two-digit month and four-digit year, separated by
        // dashes. A new formatter is built on each call, so no formatter state is kept between
        // tickets.
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Context context = new Context();
        // setVariables merges each label map into the context. If two categories share a key, the
        // one loaded later wins, so reordering these lines can change which label text the
        // template shows.
        context.setVariables(labelManager.getLabelsByCategory("guardTicket"));
        context.setVariables(labelManager.getLabelsByCategory("vehicle"));

        context.setVariables(labelManager.getLabelsByCategory("commonData"));
        // Data variables are set after the labels. A label whose key matches one of these names is
        // therefore replaced by the ticket value.
        context.setVariable("id", guardTicket.getId());
        context.setVariable("dateOfIssue", dateFormat.format(guardTicket.getDateOfIssue()));
        context.setVariable("expectedDate", dateFormat.format(guardTicket.getExpectedDate()));
        // getTaller() is called for every workshop field, and each call expects a non-null
        // workshop.
        context.setVariable("tallerFiscalName", guardTicket.getTaller().getTaxName());
        context.setVariable("tallerNif", guardTicket.getTaller().getNif());
        context.setVariable("tallerAddress", guardTicket.getTaller().getAddress());
        context.setVariable("tallerPostalCode", guardTicket.getTaller().getPostalCode());
        context.setVariable("tallerCity", guardTicket.getTaller().getCity());
        context.setVariable("tallerProvince", guardTicket.getTaller().getProvince());
        context.setVariable("tallerCountry", guardTicket.getTaller().getCountry());
        context.setVariable("tallerTelephone", guardTicket.getTaller().getTelephone());
        context.setVariable("tallerEmail", guardTicket.getTaller().getEmail());
        context.setVariable("observations", guardTicket.getObservations());
        context.setVariable("userNif", guardTicket.getUserNif());
        context.setVariable("userTelephone", guardTicket.getUserTelephone());
        context.setVariable("userMail", guardTicket.getUserMail());
        context.setVariable("userFiscalName", guardTicket.getUserFiscalName());
        context.setVariable("userAddress", guardTicket.getUserAddress());
        context.setVariable("userPostalCode", guardTicket.getUserPostalCode());
        context.setVariable("userCity", guardTicket.getUserCity());
        context.setVariable("userProvince", guardTicket.getUserProvince());
        context.setVariable("userCountry", guardTicket.getUserCountry());

        // The vehicle block follows the same pattern. getVehicle() must return a non-null vehicle
        // for the plate, brand, model and chassis number.
        context.setVariable("numberKilometers", guardTicket.getNumberKilometers());
        context.setVariable("vehiclePlate", guardTicket.getVehicle().getPlate());
        context.setVariable("vehicleBrand", guardTicket.getVehicle().getBrand());
        context.setVariable("vehicleModel", guardTicket.getVehicle().getModel());
        context.setVariable("vehicleChassisNumber", guardTicket.getVehicle().getChassisNumber());

        return context;
    }

    @Override
    protected String getTemplateName() {
        return TEMPLATE_NAME;
    }
}
