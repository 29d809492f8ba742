/*
 * Stores a new guard ticket through GuardTicketRepository and returns its Long identifier, with no
 * checks or changes made to the ticket first.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.GuardTicket;
import com.garvenex.taller.domain.port.GuardTicketRepository;

import javax.inject.Inject;

public class CreateGuardTicket {

    private final GuardTicketRepository guardTicketRepository;

    @Inject
    public CreateGuardTicket(GuardTicketRepository guardTicketRepository) {
        this.guardTicketRepository = guardTicketRepository;
    }

    public Long create(GuardTicket guardTicket) {
        return guardTicketRepository.persist(guardTicket);
    }
}
