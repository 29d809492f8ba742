/*
 * Stores a new flow through the injected FlowRepository and returns the Long identifier that the
 * repository hands back.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.Flow;
import com.garvenex.taller.domain.port.FlowRepository;

import javax.inject.Inject;

public class CreateFlow {

    private final FlowRepository flowRepository;

    @Inject
    public CreateFlow(FlowRepository flowRepository){
        this.flowRepository = flowRepository;
    }

    public Long create(Flow flow) {
        return flowRepository.persist(flow);
    }

}
