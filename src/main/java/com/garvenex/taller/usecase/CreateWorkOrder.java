/*
 * Stores a new work order through WorkOrderRepository and returns the Long identifier that the
 * repository hands back, without changing the order.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.WorkOrder;
import com.garvenex.taller.domain.port.WorkOrderRepository;

import javax.inject.Inject;

public class CreateWorkOrder {

    private final WorkOrderRepository workOrderRepository;

    @Inject
    public CreateWorkOrder(WorkOrderRepository workOrderRepository) {
        this.workOrderRepository = workOrderRepository;
    }

    public Long create(WorkOrder workOrder) {
        return workOrderRepository.persist(workOrder);
    }
}
