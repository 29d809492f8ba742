/*
 * Implements the user repository port over UserDAO, looking users up by a String login name, with
 * Dozer mapping UserDBModel to the domain User on reads and back on writes.
 */
package com.garvenex.taller.adapter.repository;

import com.garvenex.taller.adapter.repository.daos.UserDAO;
import com.garvenex.taller.adapter.repository.models.UserDBModel;
import com.garvenex.taller.domain.entity.User;
import com.garvenex.taller.domain.port.UserRepository;

import java.util.Optional;

import javax.inject.Inject;

import org.dozer.DozerBeanMapper;

public class JPAUserRepository implements UserRepository {

    private final UserDAO userDAO;

    private final DozerBeanMapper dozerBeanMapper;

    @Inject
    public JPAUserRepository(UserDAO userDAO, DozerBeanMapper dozerBeanMapper) {
        this.userDAO = userDAO;
        this.dozerBeanMapper = dozerBeanMapper;
    }

    @Override
    public Optional<User> getUser(String loginName) {
        // An unknown login name stays an empty Optional.
        return userDAO.getUser(loginName).map(userDBModel -> dozerBeanMapper.map(userDBModel, User.class));
    }

    @Override
    public String persist(User user) {
        // Returns the String key the DAO reports for the stored user.
        return userDAO.persist(dozerBeanMapper.map(user, UserDBModel.class));
    }

}
