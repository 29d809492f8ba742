/*
 * Read access to clients: an Optional lookup by Long id and a full listing, both passed straight
 * to ClientRepository with no filtering or changes.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.Client;
import com.garvenex.taller.domain.port.ClientRepository;

import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

public class GetClient {

    private final ClientRepository clientRepository;

    @Inject
    public GetClient(ClientRepository clientRepository) {
        this.clientRepository = clientRepository;
    }

    public Optional<Client> get(Long id) {
        return clientRepository.getClient(id);
    }

    public List<Client> getAll() {
        return clientRepository.getAllClients();
    }
}
