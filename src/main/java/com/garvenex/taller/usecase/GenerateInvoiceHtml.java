/*
 * Loads an invoice by id, renders it to an HTML string, and writes that string to a file named
 * only by the invoice id, with no prefix.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.adapter.reports.InvoiceReportGenerator;
import com.garvenex.taller.domain.port.InvoiceRepository;

import java.io.File;
import java.util.Optional;

import javax.inject.Inject;

public class GenerateInvoiceHtml {

   @Inject
   private InvoiceReportGenerator invoiceReportGenerator ;

    @Inject
    private InvoiceRepository invoiceRepository;

    public Optional<File> generateInvoice(Long id){
        // Empty when the invoice is missing or generateHTMLFile returns empty, because flatMap
        // flattens the nested Optional.
        return invoiceRepository.getInvoice( id)
                .map(invoice -> invoiceReportGenerator.generateHTMLFile(
                        invoiceReportGenerator.generateHtml(invoice), invoice.getId().toString()))
                .flatMap(file -> file);

    }
}
