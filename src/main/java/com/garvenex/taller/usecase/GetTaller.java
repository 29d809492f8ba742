/*
 * Read access to talleres: an Optional lookup by Long id and a listing of all of them, both taken
 * directly from TallerRepository.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.Taller;
import com.garvenex.taller.domain.port.TallerRepository;

import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

public class GetTaller {

    private final TallerRepository tallerRepository;

    @Inject
    public GetTaller(TallerRepository tallerRepository) {
        this.tallerRepository = tallerRepository;
    }


    public Optional<Taller> get(Long id) {
        return tallerRepository.getTaller(id);
    }

    public List<Taller> getAll() {

        return tallerRepository.getTalleres();
    }
}
