/*
 * Stores a new taller through the injected TallerRepository and returns the Long identifier that
 * the repository hands back.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.Taller;
import com.garvenex.taller.domain.port.TallerRepository;

import javax.inject.Inject;

public class CreateTaller {

    private final TallerRepository tallerRepository;

    @Inject
    public CreateTaller(TallerRepository tallerRepository){
        this.tallerRepository = tallerRepository;
    }

    public Long create(Taller taller){
        return tallerRepository.persist(taller);
    }
}
