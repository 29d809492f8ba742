/*
 * Replaces a stored client by id through ClientRepository and returns whatever client object the
 * repository reports.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.Client;
import com.garvenex.taller.domain.port.ClientRepository;

import javax.inject.Inject;

public class UpdateClient {

    @Inject
    private ClientRepository clientRepository;

    public Client update(Long id, Client client){
        return clientRepository.update(id, client);
    }

}
