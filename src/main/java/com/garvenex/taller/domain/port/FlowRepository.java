/*
 * Port for flows keyed by Long id, with list lookups by taller and status, by status alone, or by
 * vehicle plate, and a single lookup that returns Optional.
 */
package com.garvenex.taller.domain.port;

import com.garvenex.taller.domain.entity.Flow;
import com.garvenex.taller.domain.entity.FlowStatus;

import java.util.List;
import java.util.Optional;

public interface FlowRepository {

    Optional<Flow> getFlow(Long id);

    List<Flow> getByTallerIdAndStatus(Long tallerId, FlowStatus flowStatus);

    List<Flow> getByStatus(FlowStatus flowStatus);

    Long persist(Flow flow);

    Flow update(Long id, Flow flow);

    List<Flow> getByPlate(String plate);
}
