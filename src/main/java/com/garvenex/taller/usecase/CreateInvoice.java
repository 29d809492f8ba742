/*
 * Stores an invoice, then adjusts available stock once for each document item, passing the item's
 * product and quantity to UpdateProduct.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.DocumentItem;
import com.garvenex.taller.domain.entity.Invoice;
import com.garvenex.taller.domain.port.InvoiceRepository;

import javax.inject.Inject;

public class CreateInvoice {

    private final InvoiceRepository invoiceRepository;

    @Inject
    private UpdateProduct updateProduct;

    @Inject
    public CreateInvoice(InvoiceRepository invoiceRepository) {
        this.invoiceRepository = invoiceRepository;
    }

    public Long create(Invoice invoice) {
        // The invoice is persisted before any stock changes. If a stock update throws partway
        // through the loop, the invoice and the earlier item updates stay in place.
        Long idInvoice = invoiceRepository.persist(invoice);
        for (DocumentItem doc: invoice.getDocumentItems()){
           updateProduct.updateAvailableStock(doc.getProduct(), doc.getQuantity());
        }
        return idInvoice;
    }
}
