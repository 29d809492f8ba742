/*
 * Implements the guard ticket repository port over GuardTicketDAO, using Dozer to turn
 * GuardTicketDBModel rows into domain GuardTicket objects and back. It offers lookup by plate,
 * lookup by id and insert, with no update method.
 */
package com.garvenex.taller.adapter.repository;

import com.garvenex.taller.adapter.repository.daos.GuardTicketDAO;
import com.garvenex.taller.adapter.repository.models.GuardTicketDBModel;
import com.garvenex.taller.domain.entity.GuardTicket;
import com.garvenex.taller.domain.port.GuardTicketRepository;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.dozer.DozerBeanMapper;

public class JPAGuardTicketRepository implements GuardTicketRepository {

    private final GuardTicketDAO guardTicketDAO;

    private final DozerBeanMapper dozerBeanMapper;

    @Inject
    public JPAGuardTicketRepository(GuardTicketDAO guardTicketDAO, DozerBeanMapper dozerBeanMapper) {
        this.guardTicketDAO = guardTicketDAO;
        this.dozerBeanMapper = dozerBeanMapper;
    }

    @Override
    public List<GuardTicket> getAllGuardTicketsByPlate(String plate) {
        // Each DAO row becomes a new GuardTicket, so an empty DAO result gives an empty list.
        return guardTicketDAO.getGuardTicketsByPlate(plate).stream()
                .map(element -> dozerBeanMapper.map(element, GuardTicket.class))
                .collect(Collectors.toList());
    }

    @Override
    public Optional<GuardTicket> getGuardTicket(Long id) {
        // Yields an empty Optional when no ticket has this id.
        return guardTicketDAO.getGuardTicket(id)
                .map(guardTicketDBModel -> dozerBeanMapper.map(guardTicketDBModel, GuardTicket.class));
    }

    @Override
    public Long persist(GuardTicket guardTicket) {
        // The ticket is mapped to a new database model before the DAO stores it, and the DAO's
        // Long key is returned unchanged.
        return guardTicketDAO.persist(dozerBeanMapper.map(guardTicket, GuardTicketDBModel.class));
    }

}
