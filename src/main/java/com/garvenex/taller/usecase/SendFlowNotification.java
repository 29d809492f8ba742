/*
 * Emails the customer of a flow about the document that matches a given status. It loads the flow,
 * builds a Communication for the status by first trying to generate the matching PDF (invoice for
 * CLOSED, work order for WORKORDER, guard ticket for GUARDTICKET), and sends it with any
 * attachment. The recipient always comes from the guard ticket's vehicle client, whatever the
 * status. Only these three statuses produce a message; any other status, or an unknown flow id,
 * returns false without sending.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.Communication;
import com.garvenex.taller.domain.entity.Flow;
import com.garvenex.taller.domain.entity.FlowStatus;
import com.garvenex.taller.domain.port.EmailSender;

import java.util.Optional;

import javax.inject.Inject;

public class SendFlowNotification {

    @Inject
    private GetFlow getFlow;

    @Inject
    private EmailSender emailSender;

    @Inject
    private GenerateGuardTicketPdf generateGuardTicketPdf;

    @Inject
    private GenerateInvoicePdf generateInvoicePdf;

    @Inject
    private GenerateWorkOrderPdf generateWorkOrderPdf;


    /**
     * The result is the sender's success flag, or false when the flow is missing or the status
     * needs no message.
     */
    public boolean send(Long flowId,  FlowStatus flowStatus){

        Optional<Flow> optionalFlow = getFlow.get(flowId);
        if (optionalFlow.isPresent()) {
            Flow flow = optionalFlow.get();
            // The recipient is worked out only after a Communication exists, so getEmail is never
            // called for statuses outside the three handled ones.
            return processFlowStatus(flow, flowStatus)
                    .map(communication -> emailSender.sendEmail(getEmail(flow), communication.getSubject(), communication.getBody(), communication.getAttachment()))
                    .orElse(false);
        }
        return false;

    }

    /**
     * Walks guard ticket, then vehicle, then client to reach the email; without a guard ticket it
     * returns an empty string, which is still passed to sendEmail.
     */
    private String getEmail(Flow flow) {
        if (flow.getGuardTicket() != null) {
            return flow.getGuardTicket().getVehicle().getClient().getEmail();
        }
        return "";
    }

    /**
     * For each of the three handled statuses the Optional is always present: it carries the PDF as
     * an attachment when one was generated, and otherwise a body without an attachment. Only the
     * default branch is empty. A null flowStatus throws in the switch.
     */
    private Optional<Communication> processFlowStatus(Flow flow,  FlowStatus flowStatus) {
        switch (flowStatus) {
            case CLOSED:
                // Requires the flow to have an invoice. The greeting uses the invoice's fiscal
                // name, and the body text differs only in whether the PDF was produced.
                return Optional.of(
                generateInvoicePdf.generateInvoice(flow.getInvoice().getId()).map(file -> {
                    Communication communication = new Communication();
                    communication.setSubject("Su factura está disponible");
                    communication.setBody("Hola " + flow.getInvoice().getUserFiscalName() + " su factura está disponible");
                    communication.setAttachment(file);
                    return communication;
                }).orElseGet(() -> {
                    Communication communication = new Communication();
                    communication.setSubject("Su factura está disponible");
                    communication.setBody("Hola " + flow.getInvoice().getUserFiscalName() + " su factura NO está disponible");
                    return communication;
                }));
            // Requires the flow to have a work order, whose fiscal name goes into the greeting in
            // both branches.
            case WORKORDER:
                return Optional.of(
                generateWorkOrderPdf.generateWorkOrder(flow.getWorkOrder().getId()).map(file -> {
                    Communication communication = new Communication();
                    communication.setSubject("Su orden de reparación está disponible");
                    communication.setBody("Hola " + flow.getWorkOrder().getUserFiscalName() + " su orden de reparación está disponible");
                    communication.setAttachment(file);
                    return communication;
                }).orElseGet(() -> {
                    Communication communication = new Communication();
                    communication.setSubject("Su orden de reparación está disponible");
                    communication.setBody("Hola " + flow.getWorkOrder().getUserFiscalName() + " su orden de reparación NO está disponible");
                    return communication;
                }));
            // Requires the flow to have a guard ticket; this is also the object that getEmail
            // reads the recipient from.
            case GUARDTICKET:
                return Optional.of(
                generateGuardTicketPdf.generateGuardTicket(flow.getGuardTicket().getId()).map(file -> {
                    Communication communication = new Communication();
                    communication.setSubject("Su resguardo está disponible");
                    communication.setBody("Hola " + flow.getGuardTicket().getUserFiscalName() + " su resguardo está disponible");
                    communication.setAttachment(file);
                    return communication;
                }).orElseGet(() -> {
                    Communication communication = new Communication();
                    communication.setSubject("Su resguardo está disponible");
                    communication.setBody("Hola " + flow.getGuardTicket().getUserFiscalName() + " su resguardo NO está disponible");
                    return communication;
                }));
            // Any other status yields no message, so send returns false.
            default:
                return Optional.empty();
        }
    }
}
