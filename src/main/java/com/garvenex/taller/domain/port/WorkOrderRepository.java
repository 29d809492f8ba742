/*
 * Port for work orders: list by plate, store, and single lookup as Optional; that lookup takes a
 * primitive long, so a null id cannot be passed.
 */
package com.garvenex.taller.domain.port;

import com.garvenex.taller.domain.entity.WorkOrder;

import java.util.List;
import java.util.Optional;

public interface WorkOrderRepository {

    List<WorkOrder> getAllWorkOrdersByPlate(String plate);

    Optional<WorkOrder> getWorkOrder(long id);

    Long persist(WorkOrder workOrder);
}
