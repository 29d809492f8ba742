/*
 * Port for guard tickets: list them by vehicle plate, read one by Long id as Optional, or store
 * one.
 */
package com.garvenex.taller.domain.port;

import com.garvenex.taller.domain.entity.GuardTicket;

import java.util.List;
import java.util.Optional;

public interface GuardTicketRepository {

    List<GuardTicket> getAllGuardTicketsByPlate(String plate);

    Optional<GuardTicket> getGuardTicket(Long id);

    Long persist(GuardTicket guardTicket);
}
