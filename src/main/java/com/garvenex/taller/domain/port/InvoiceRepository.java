/*
 * Port for invoices: list by vehicle plate, read one by Long id as Optional, or store.
 */
package com.garvenex.taller.domain.port;

import com.garvenex.taller.domain.entity.Invoice;

import java.util.List;
import java.util.Optional;

public interface InvoiceRepository {

    List<Invoice> getAllInvoicesByPlate(String plate);

    Optional<Invoice> getInvoice(Long id);

    Long persist(Invoice invoice);
}
