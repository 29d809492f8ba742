/*
 * Loads a work order by id, renders it to an HTML string, and writes that string to a file named
 * only by the order's id, with no prefix.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.adapter.reports.WorkOrderReportGenerator;
import com.garvenex.taller.domain.port.WorkOrderRepository;

import java.io.File;
import java.util.Optional;

import javax.inject.Inject;

public class GenerateWorkOrderHtml {

   @Inject
    private WorkOrderReportGenerator workOrderReportGenerator;

    @Inject
    private WorkOrderRepository workOrderRepository;

    public Optional<File> generateWorkOrder(Long id){
        // Empty when the work order is missing or generateHTMLFile returns empty, because flatMap
        // flattens the nested Optional.
        return workOrderRepository.getWorkOrder( id)
                .map(workOrder -> workOrderReportGenerator.generateHTMLFile(
                        workOrderReportGenerator.generateHtml(workOrder), workOrder.getId().toString()))
                .flatMap(file -> file);

    }
}
