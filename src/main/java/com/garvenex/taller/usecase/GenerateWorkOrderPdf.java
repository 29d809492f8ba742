/*
 * Loads a work order by id and renders it to a PDF named PREFIX plus the order id, so id 3 gives
 * ORDEN3.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.adapter.reports.WorkOrderReportGenerator;
import com.garvenex.taller.domain.port.WorkOrderRepository;

import java.io.File;
import java.util.Optional;

import javax.inject.Inject;

public class GenerateWorkOrderPdf {

    private static final String PREFIX = "ORDEN";

    @Inject
    private WorkOrderReportGenerator workOrderReportGenerator;

    @Inject
    private WorkOrderRepository workOrderRepository;

    public Optional<File> generateWorkOrder(Long idWorkOrder){
        // Empty when the work order is missing or generatePDF returns empty; flatMap removes the
        // nested Optional.
        return workOrderRepository.getWorkOrder( idWorkOrder)
                .map(workOrder -> workOrderReportGenerator.generatePDF(workOrder, PREFIX + workOrder.getId().toString()))
                .flatMap(file -> file);

    }

}
