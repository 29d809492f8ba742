/*
 * Port for storing, listing and changing clients keyed by Long id; a single lookup gives an
 * Optional for an absent client.
 */
package com.garvenex.taller.domain.port;

import com.garvenex.taller.domain.entity.Client;

import java.util.List;
import java.util.Optional;

public interface ClientRepository {

    Optional<Client> getClient(Long id);

    List<Client> getAllClients();

    Long persist(Client client);

    Client update(Long id, Client client);
}
