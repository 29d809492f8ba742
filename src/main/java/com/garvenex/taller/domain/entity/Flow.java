/*
 * Groups the three documents of one repair with a FlowStatus of GUARDTICKET, WORKORDER or CLOSED.
 * Every field is set independently, and nothing in this class ties the status to which documents
 * are present; callers keep the two consistent.
 */
package com.garvenex.taller.domain.entity;

/**
 * Ties the guard ticket, work order and invoice of one repair together under a status.
 */
public class Flow {

    private Long id;

    private GuardTicket guardTicket;

    private WorkOrder workOrder;

    private Invoice invoice;

    /**
     * Null until set; this class gives it no default.
     */
    private FlowStatus status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public GuardTicket getGuardTicket() {
        return guardTicket;
    }

    public void setGuardTicket(GuardTicket guardTicket) {
        this.guardTicket = guardTicket;
    }

    public WorkOrder getWorkOrder() {
        return workOrder;
    }

    public void setWorkOrder(WorkOrder workOrder) {
        this.workOrder = workOrder;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public FlowStatus getStatus() {
        return status;
    }

    public void setStatus(FlowStatus status) {
        this.status = status;
    }
}
