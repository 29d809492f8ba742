/*
 * Read access to invoices: a list of invoices for a plate and an Optional lookup by id, both
 * delegated to InvoiceRepository.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.Invoice;
import com.garvenex.taller.domain.port.InvoiceRepository;

import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

public class GetInvoice {

    private final InvoiceRepository invoiceRepository;

    @Inject
    public GetInvoice(InvoiceRepository invoiceRepository) {
        this.invoiceRepository = invoiceRepository;
    }

    /**
     * Lists every invoice for the plate, as the repository returns them.
     */
    public List<Invoice> getAllByPlate(String plate ) {
        return invoiceRepository.getAllInvoicesByPlate(plate);
    }

    /**
     * Takes a primitive long, so a caller holding a null Long fails on unboxing before this method
     * runs.
     */
    public Optional<Invoice> get(long id) {
        return invoiceRepository.getInvoice(id);
    }
}
