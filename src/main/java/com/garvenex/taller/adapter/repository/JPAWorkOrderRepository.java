/*
 * Implements the work order repository port over WorkOrderDAO, using Dozer to map WorkOrderDBModel
 * rows to domain WorkOrder objects and back for inserts. Orders can be listed by plate, fetched by
 * id and persisted; no update is offered.
 */
package com.garvenex.taller.adapter.repository;

import com.garvenex.taller.adapter.repository.daos.WorkOrderDAO;
import com.garvenex.taller.adapter.repository.models.WorkOrderDBModel;
import com.garvenex.taller.domain.entity.WorkOrder;
import com.garvenex.taller.domain.port.WorkOrderRepository;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.dozer.DozerBeanMapper;

public class JPAWorkOrderRepository implements WorkOrderRepository {

    private final WorkOrderDAO workOrderDAO;

    private final DozerBeanMapper dozerBeanMapper;

    @Inject
    public JPAWorkOrderRepository(WorkOrderDAO workOrderDAO, DozerBeanMapper dozerBeanMapper) {
        this.workOrderDAO = workOrderDAO;
        this.dozerBeanMapper = dozerBeanMapper;
    }


    @Override
    public List<WorkOrder> getAllWorkOrdersByPlate(String plate) {
        return workOrderDAO.getWorkOrdersByPlate(plate).stream()
                .map(element -> dozerBeanMapper.map(element, WorkOrder.class)).collect(Collectors.toList());
    }

    /**
     * Takes a primitive long, unlike the Long ids elsewhere, so a null id cannot reach this
     * method; an absent order gives an empty Optional.
     */
    @Override
    public Optional<WorkOrder> getWorkOrder(long id) {
        return workOrderDAO.getWorkOrder(id)
                .map(workOrderDBModel -> dozerBeanMapper.map(workOrderDBModel, WorkOrder.class));
    }

    @Override
    public Long persist(WorkOrder workOrder) {
        // Returns the DAO's Long key.
        return workOrderDAO.persist(dozerBeanMapper.map(workOrder, WorkOrderDBModel.class));
    }

}
