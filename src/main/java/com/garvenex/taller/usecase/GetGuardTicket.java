/*
 * Read access to guard tickets: an Optional lookup by id and a list of every ticket for a plate,
 * each delegated unchanged to GuardTicketRepository.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.GuardTicket;
import com.garvenex.taller.domain.port.GuardTicketRepository;

import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

public class GetGuardTicket {

    private final GuardTicketRepository guardTicketRepository;

    @Inject
    public GetGuardTicket(GuardTicketRepository guardTicketRepository) {
        this.guardTicketRepository = guardTicketRepository;
    }

    public Optional<GuardTicket> get(Long id) {
        return guardTicketRepository.getGuardTicket(id);
    }

    /**
     * The plate string is passed to the repository as given, with no trimming or case change.
     */
    public List<GuardTicket> getAllByPlate(String plate) {
        return guardTicketRepository.getAllGuardTicketsByPlate(plate);
    }
}
