/*
 * Read access to work orders: an Optional lookup by Long id and a list for a plate, both delegated
 * to WorkOrderRepository.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.WorkOrder;
import com.garvenex.taller.domain.port.WorkOrderRepository;

import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

public class GetWorkOrder {

    private final WorkOrderRepository workOrderRepository;

    @Inject
    public GetWorkOrder(WorkOrderRepository workOrderRepository) {
        this.workOrderRepository = workOrderRepository;
    }

    /**
     * Empty when no work order has this id.
     */
    public Optional<WorkOrder> get(Long id) {
        return workOrderRepository.getWorkOrder(id);
    }

    /**
     * Lists every work order for the plate, as the repository returns them.
     */
    public List<WorkOrder> getAllByPlate(String plate) {
        return workOrderRepository.getAllWorkOrdersByPlate(plate);
    }
}
