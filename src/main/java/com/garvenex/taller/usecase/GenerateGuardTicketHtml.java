/*
 * Loads a guard ticket by id, renders it to an HTML string, and writes that string to a file named
 * after the ticket id, so id 7 gives the name 7.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.adapter.reports.GuardTicketReportGenerator;
import com.garvenex.taller.domain.port.GuardTicketRepository;

import java.io.File;
import java.util.Optional;

import javax.inject.Inject;

public class GenerateGuardTicketHtml {

   @Inject
    private GuardTicketReportGenerator guardTicketReportGenerator;

    @Inject
    private GuardTicketRepository guardTicketRepository;

    public Optional<File> generateGuardTicket(Long id){
        // flatMap unwraps the Optional from generateHTMLFile, so the result is empty if the ticket
        // is missing or no file was written.
        return guardTicketRepository.getGuardTicket( id)
                .map(guardTicket -> guardTicketReportGenerator.generateHTMLFile(
                        guardTicketReportGenerator.generateHtml(guardTicket), guardTicket.getId().toString()))
                .flatMap(file -> file);

    }
}
