/*
 * Updates a stored flow by id through FlowRepository and returns the flow that the repository
 * hands back.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.Flow;
import com.garvenex.taller.domain.port.FlowRepository;

import javax.inject.Inject;

public class UpdateFlow {

    @Inject
    private FlowRepository flowRepository;

    public Flow update(Long id, Flow flow){
        return flowRepository.update(id, flow);
    }

}
