/*
 * Port for talleres keyed by Long id: single lookup as Optional, store, update, list all.
 */
package com.garvenex.taller.domain.port;

import com.garvenex.taller.domain.entity.Taller;

import java.util.List;
import java.util.Optional;

public interface TallerRepository {

    Optional<Taller> getTaller(Long id);

    Long persist(Taller taller);

    Taller update(Long id, Taller taller);

    List<Taller> getTalleres();
}
