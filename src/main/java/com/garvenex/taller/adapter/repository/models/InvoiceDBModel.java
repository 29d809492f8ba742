/*
 * Invoice entity that adds a payment method and its line items to the shared document columns,
 * along with the by-plate query that InvoiceDAO runs.
 */
package com.garvenex.taller.adapter.repository.models;

import com.garvenex.taller.domain.entity.PaymentMethod;

import java.util.List;
import java.util.StringJoiner;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@NamedQuery(name = "Invoice.findByPlate", query = "SELECT inv FROM InvoiceDBModel inv JOIN inv.vehicle v where v.plate=:plate")
public class InvoiceDBModel extends DocumentDBModel {

  /**
   * Stored by constant name, so renaming a PaymentMethod value strands the rows that already hold
   * it.
   */
  @Enumerated(EnumType.STRING)
  private PaymentMethod paymentMethod;

  /**
   * CascadeType.ALL carries persist, merge and remove from the invoice to its items. With no
   * mappedBy or join column, JPA's default for a unidirectional one-to-many is a join table.
   * LazyCollection FALSE loads the items together with the invoice.
   */
  @OneToMany(cascade = { CascadeType.ALL })
  @LazyCollection(LazyCollectionOption.FALSE)
  private List<DocumentItemDBModel> documentItemDBModel;

  public PaymentMethod getPaymentMethod() {
    return paymentMethod;
  }

  public void setPaymentMethod(PaymentMethod paymentMethod) {
    this.paymentMethod = paymentMethod;
  }

  public List<DocumentItemDBModel> getDocumentItemDBModel() {
    return documentItemDBModel;
  }

  public void setDocumentItemDBModel(List<DocumentItemDBModel> documentItemDBModel) {
    this.documentItemDBModel = documentItemDBModel;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    InvoiceDBModel that = (InvoiceDBModel) o;
    // Follows the superclass's id-based rule, so the inherited hashCode stays consistent with it.
    return getId() != null && getId().equals(that.getId());
  }

  @Override
  public String toString() {
    // Nests the superclass text; the line items are left out.
    return new StringJoiner(", ", InvoiceDBModel.class.getSimpleName() + "[", "]")
            .add(super.toString())
            .add("paymentMethod=" + paymentMethod)
            .toString();
  }
}
