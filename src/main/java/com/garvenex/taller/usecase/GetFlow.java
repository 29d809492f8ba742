/*
 * Queries flows by id, by plate, or by status, with the status query optionally narrowed to one
 * taller, all through FlowRepository.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.Flow;
import com.garvenex.taller.domain.entity.FlowStatus;
import com.garvenex.taller.domain.port.FlowRepository;

import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

public class GetFlow {

    private final FlowRepository flowRepository;

    @Inject
    public GetFlow(FlowRepository flowRepository) {
        this.flowRepository = flowRepository;
    }

    public Optional<Flow> get(Long id) {
        return flowRepository.getFlow(id);
    }

    /**
     * Falls back to the status-only query whenever either argument is null. With a status and a
     * null tallerId it filters by status alone; with a tallerId and a null status it calls
     * getByStatus(null).
     */
    public List<Flow> getByStatus(FlowStatus flowStatus, Long tallerId) {
        if (tallerId==null || flowStatus==null){
            return flowRepository.getByStatus(flowStatus);
        }
        return flowRepository.getByTallerIdAndStatus(tallerId, flowStatus);
    }

    public List<Flow> getByPlate(String plate) {
        return flowRepository.getByPlate(plate);
    }
}
