/*
 * Stores a new client through the injected ClientRepository and returns the Long identifier that
 * the repository hands back.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.Client;
import com.garvenex.taller.domain.port.ClientRepository;

import javax.inject.Inject;

public class CreateClient {

    private final ClientRepository clientRepository;

    @Inject
    public CreateClient(ClientRepository clientRepository){
        this.clientRepository = clientRepository;
    }

    public Long create(Client client) {
        return clientRepository.persist(client);
    }

}
