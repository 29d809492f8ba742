/*
 * Persists one flow, which links a guard ticket, a work order and an invoice, each loaded eagerly
 * with the flow, plus a status stored as its FlowStatus name. The named queries here back
 * FlowDAO's lookups: by status, by taller and status, by plate, and the full list.
 */
package com.garvenex.taller.adapter.repository.models;

import com.garvenex.taller.domain.entity.FlowStatus;

import java.util.Objects;
import java.util.StringJoiner;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;

/**
 * Flow.findByTallerIdAndStatus inner-joins the guard ticket and its taller, so flows without a
 * guard ticket never match it. Flow.findByPlate reaches the plate through the guard ticket's
 * vehicle and orders by id descending, newest first.
 */
@Entity
@NamedQueries({
        // Matches flows whose status column equals the bound enum, which JPA converts to its
        // stored name.
        @NamedQuery(name = "Flow.findByStatus",
                query = "SELECT c "
                        + "FROM FlowDBModel c "
                        + "WHERE c.status = :status"),
        @NamedQuery(name = "Flow.findByTallerIdAndStatus",
                query = "SELECT f "
                        + "FROM FlowDBModel f "
                        + "JOIN f.guardTicketDBModel g "
                        + "JOIN g.taller t ON t.id = :tallerId "
                        + "WHERE f.status = :status"),
        @NamedQuery(name = "Flow.findAll",
                query = "SELECT c "
                        + "FROM FlowDBModel c"),
        @NamedQuery(name = "Flow.findByPlate",
                query = "SELECT c "
                        + "FROM FlowDBModel c "
                        + "WHERE c.guardTicketDBModel.vehicle.plate = :plate ORDER by c.id desc")
})
public class FlowDBModel {

  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private Long id;

  // Each link is a one-to-one that is optional by default, so a flow can exist before its work
  // order or invoice does. EAGER means all three documents, with their own eager data, are read
  // with every flow.
  @OneToOne(fetch = FetchType.EAGER)
  private GuardTicketDBModel guardTicketDBModel;

  @OneToOne(fetch = FetchType.EAGER)
  private WorkOrderDBModel workOrderDBModel;

  @OneToOne(fetch = FetchType.EAGER)
  private InvoiceDBModel invoiceDBModel;

  // Stored as the constant's name, so reordering the FlowStatus constants leaves saved rows valid
  // but renaming one does not.
  @Enumerated(EnumType.STRING)
  private FlowStatus status;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public GuardTicketDBModel getGuardTicketDBModel() {
    return guardTicketDBModel;
  }

  public void setGuardTicketDBModel(GuardTicketDBModel guardTicketDBModel) {
    this.guardTicketDBModel = guardTicketDBModel;
  }

  public WorkOrderDBModel getWorkOrderDBModel() {
    return workOrderDBModel;
  }

  public void setWorkOrderDBModel(WorkOrderDBModel workOrderDBModel) {
    this.workOrderDBModel = workOrderDBModel;
  }

  public InvoiceDBModel getInvoiceDBModel() {
    return invoiceDBModel;
  }

  public void setInvoiceDBModel(InvoiceDBModel invoiceDBModel) {
    this.invoiceDBModel = invoiceDBModel;
  }

  public FlowStatus getStatus() {
    return status;
  }

  public void setStatus(FlowStatus status) {
    this.status = status;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    FlowDBModel that = (FlowDBModel) o;
    // Objects.equals treats two null ids as equal, so any two unsaved flows compare equal, unlike
    // the document models.
    return Objects.equals(getId(), that.getId());
  }

  @Override
  public int hashCode() {
    return Objects.hash(getId());
  }

  @Override
  public String toString() {
    return new StringJoiner(", ", FlowDBModel.class.getSimpleName() + "[", "]")
            .add("id=" + id)
            .add("guardTicketDBModel=" + guardTicketDBModel)
            .add("workOrderDBModel=" + workOrderDBModel)
            .add("invoiceDBModel=" + invoiceDBModel)
            .add("status=" + status)
            .toString();
  }
}
