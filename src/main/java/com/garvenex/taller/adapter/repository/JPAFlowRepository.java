/*
 * Implements the flow repository port over FlowDAO, using Dozer to convert FlowDBModel rows to
 * domain Flow objects and back for writes. Every query method returns a new list of mapped flows.
 * Only getByStatus adds logic of its own, treating a null status as a request for all flows.
 */
package com.garvenex.taller.adapter.repository;

import com.garvenex.taller.adapter.repository.daos.FlowDAO;
import com.garvenex.taller.adapter.repository.models.FlowDBModel;
import com.garvenex.taller.domain.entity.Flow;
import com.garvenex.taller.domain.entity.FlowStatus;
import com.garvenex.taller.domain.port.FlowRepository;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.dozer.DozerBeanMapper;

public class JPAFlowRepository implements FlowRepository {


    private final FlowDAO flowDAO;

    private final DozerBeanMapper dozerBeanMapper;

    @Inject
    public JPAFlowRepository(FlowDAO flowDAO, DozerBeanMapper dozerBeanMapper) {
        this.flowDAO = flowDAO;
        this.dozerBeanMapper = dozerBeanMapper;
    }

    @Override
    public Optional<Flow> getFlow(Long id) {
        return flowDAO.getFlow(id).map(flowDBModel -> dozerBeanMapper.map(flowDBModel, Flow.class));
    }

    @Override
    public List<Flow> getByTallerIdAndStatus(Long tallerId, FlowStatus flowStatus) {
        // Both filters are passed to the DAO unchanged.
        return flowDAO.getByTallerIdAndStatus(tallerId, flowStatus).stream()
                .map(element -> dozerBeanMapper.map(element, Flow.class)).collect(Collectors.toList());
    }

    @Override
    public List<Flow> getByStatus(FlowStatus flowStatus) {
        // A null status means no filter, so getAll returns every flow; a non-null status goes to
        // the DAO's status query.
        return flowStatus == null ? getAll() : getFlowByStatus(flowStatus);
    }

    private List<Flow> getFlowByStatus(FlowStatus flowStatus) {
        return flowDAO.getByStatus(flowStatus).stream()
                .map(element -> dozerBeanMapper.map(element, Flow.class)).collect(Collectors.toList());
    }

    @Override
    public Long persist(Flow flow) {
        return flowDAO.persist(dozerBeanMapper.map(flow, FlowDBModel.class));
    }

    @Override
    public Flow update(Long id, Flow flow) {
        FlowDBModel flowDBModel = dozerBeanMapper.map(flow, FlowDBModel.class);
        // Setting the id after mapping makes the argument, not the flow's own field, choose the
        // row to update; the model the DAO returns is then mapped back.
        flowDBModel.setId(id);
        return dozerBeanMapper.map(flowDAO.update(flowDBModel), Flow.class);
    }

    @Override
    public List<Flow> getByPlate(String plate) {
        return flowDAO.getByPlate(plate).stream()
                .map(element -> dozerBeanMapper.map(element, Flow.class)).collect(Collectors.toList());
    }

    public List<Flow> getAll() {
        return flowDAO.getAll().stream()
                .map(element -> dozerBeanMapper.map(element, Flow.class)).collect(Collectors.toList());
    }
}
