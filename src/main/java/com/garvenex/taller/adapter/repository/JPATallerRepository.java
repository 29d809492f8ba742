/*
 * Implements the taller repository port over TallerDAO, using Dozer to map TallerDBModel rows to
 * domain Taller objects, and Taller objects back to models for persist and update.
 */
package com.garvenex.taller.adapter.repository;

import com.garvenex.taller.adapter.repository.daos.TallerDAO;
import com.garvenex.taller.adapter.repository.models.TallerDBModel;
import com.garvenex.taller.domain.entity.Taller;
import com.garvenex.taller.domain.port.TallerRepository;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.dozer.DozerBeanMapper;

public class JPATallerRepository implements TallerRepository {

    private final TallerDAO tallerDAO;

    private final DozerBeanMapper dozerBeanMapper;

    @Inject
    public JPATallerRepository(TallerDAO tallerDAO, DozerBeanMapper dozerBeanMapper) {
        this.tallerDAO = tallerDAO;
        this.dozerBeanMapper = dozerBeanMapper;
    }

    @Override
    public Optional<Taller> getTaller(Long id) {
        // An empty Optional from the DAO passes through without mapping.
        return tallerDAO.getTaller(id).map(tallerDBModel -> dozerBeanMapper.map(tallerDBModel, Taller.class));
    }

    @Override
    public Long persist(Taller taller) {
        return tallerDAO.persist(dozerBeanMapper.map(taller, TallerDBModel.class));
    }

    @Override
    public Taller update(Long id, Taller taller) {
        TallerDBModel tallerDBModel = dozerBeanMapper.map(taller, TallerDBModel.class);
        // Overwriting the id after mapping makes the argument decide which row is updated,
        // whatever id the taller itself carries.
        tallerDBModel.setId(id);
        return dozerBeanMapper.map(tallerDAO.update(tallerDBModel), Taller.class);
    }

    @Override
    public List<Taller> getTalleres() {
        // Every stored taller is loaded and mapped; no filtering happens here.
        return tallerDAO.getAll().stream().map(element -> dozerBeanMapper.map(element, Taller.class)).collect(Collectors.toList());
    }

}
