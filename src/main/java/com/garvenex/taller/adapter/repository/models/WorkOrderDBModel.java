/*
 * Work-order entity that extends the shared document columns with line items and an
 * end-of-validity date, plus the by-plate query that WorkOrderDAO uses.
 */
package com.garvenex.taller.adapter.repository.models;

import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;

@Entity
@NamedQuery(name = "WorkOrder.findByPlate", query = "select a from WorkOrderDBModel a JOIN a.vehicle v where v.plate=:plate")
public class WorkOrderDBModel extends DocumentDBModel {

  /**
   * Items are fetched eagerly, and every persist, merge or remove of the work order cascades to
   * them.
   */
  @OneToMany(cascade = { CascadeType.ALL }, fetch = FetchType.EAGER)
  private List<DocumentItemDBModel> documentItemDBModel;

  private Date endValidity;


  public WorkOrderDBModel() {
    super();
  }

  public List<DocumentItemDBModel> getDocumentItemDBModel() {
    return documentItemDBModel;
  }

  public void setDocumentItemDBModel(List<DocumentItemDBModel> documentItemDBModel) {
    this.documentItemDBModel = documentItemDBModel;
  }

  public Date getEndValidity() {
    return endValidity;
  }

  public void setEndValidity(Date endValidity) {
    this.endValidity = endValidity;
  }

}
