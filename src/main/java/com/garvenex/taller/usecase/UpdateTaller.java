/*
 * Use case that saves changes to a Taller by id, passing them straight to the injected
 * TallerRepository.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.Taller;
import com.garvenex.taller.domain.port.TallerRepository;

import javax.inject.Inject;

public class UpdateTaller {

    @Inject
    private TallerRepository tallerRepository;

    public Taller update(Long id, Taller taller) {
        return tallerRepository.update(id, taller);
    }
}
