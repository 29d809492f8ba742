/*
 * Loads a guard ticket by id and renders it directly to a PDF named PREFIX plus the ticket id, so
 * id 42 gives RESGUARDO42.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.adapter.reports.GuardTicketReportGenerator;
import com.garvenex.taller.domain.port.GuardTicketRepository;

import java.io.File;
import java.util.Optional;

import javax.inject.Inject;

public class GenerateGuardTicketPdf {

    private static final String PREFIX = "RESGUARDO";

    @Inject
    private GuardTicketRepository guardTicketRepository;

    @Inject
    private GuardTicketReportGenerator guardTicketReportGenerator;

    public Optional<File> generateGuardTicket(Long id){
        // Empty when the ticket is missing or generatePDF returns empty; flatMap collapses the
        // nested Optional.
        return guardTicketRepository.getGuardTicket( id)
                .map(guardTicket -> guardTicketReportGenerator.generatePDF(guardTicket, PREFIX + guardTicket.getId().toString()))
                .flatMap(file -> file);

    }
}
