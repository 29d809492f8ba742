/*
 * Implements the client repository port over ClientDAO, using Dozer to translate between
 * ClientDBModel and the domain Client in both directions. Reads map DAO results to Client, and
 * writes map Client to ClientDBModel before calling the DAO.
 */
package com.garvenex.taller.adapter.repository;

import com.garvenex.taller.adapter.repository.daos.ClientDAO;
import com.garvenex.taller.adapter.repository.models.ClientDBModel;
import com.garvenex.taller.domain.entity.Client;
import com.garvenex.taller.domain.port.ClientRepository;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.dozer.DozerBeanMapper;

public class JPAClientRepository implements ClientRepository {

    private final ClientDAO clientDAO;

    private final DozerBeanMapper dozerBeanMapper;

    @Inject
    public JPAClientRepository(ClientDAO clientDAO, DozerBeanMapper dozerBeanMapper) {
        this.clientDAO = clientDAO;
        this.dozerBeanMapper = dozerBeanMapper;
    }

    @Override
    public Optional<Client> getClient(Long id) {
        // An absent row stays an empty Optional; Dozer only runs when a model is present.
        return clientDAO.getClient(id).map(clientDBModel -> dozerBeanMapper.map(clientDBModel, Client.class));
    }

    @Override
    public List<Client> getAllClients() {
        return clientDAO.getAll().stream().map(element -> dozerBeanMapper.map(element, Client.class)).collect(Collectors.toList());
    }

    @Override
    public Long persist(Client client) {
        return clientDAO.persist(dozerBeanMapper.map(client, ClientDBModel.class));
    }

    @Override
    public Client update(Long id, Client client) {
        ClientDBModel clientDBModel = dozerBeanMapper.map(client, ClientDBModel.class);
        // The id argument overwrites whatever id Dozer copied from the client, so the argument,
        // not the client's own id, decides which row the DAO updates.
        clientDBModel.setId(id);
        return dozerBeanMapper.map(clientDAO.update(clientDBModel), Client.class);
    }
}
