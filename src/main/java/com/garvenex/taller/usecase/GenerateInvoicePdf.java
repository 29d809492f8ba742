/*
 * Loads an invoice by id and renders it to a PDF named PREFIX plus the invoice id, so id 15 gives
 * FACTURA15.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.adapter.reports.InvoiceReportGenerator;
import com.garvenex.taller.domain.port.InvoiceRepository;

import java.io.File;
import java.util.Optional;

import javax.inject.Inject;

public class GenerateInvoicePdf {

    private static final String PREFIX = "FACTURA";

    @Inject
    private InvoiceRepository invoiceRepository;

    @Inject
    private InvoiceReportGenerator invoiceReportGenerator;

    public Optional<File> generateInvoice(Long id){
        // Empty when the invoice is missing or generatePDF returns empty; flatMap removes the
        // nested Optional.
        return invoiceRepository.getInvoice( id)
                .map(invoice -> invoiceReportGenerator.generatePDF(invoice, PREFIX + invoice.getId().toString()))
                .flatMap(file -> file);

    }
}
