/*
 * Looks up a stored user by login name through UserRepository and returns empty when none matches.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.User;
import com.garvenex.taller.domain.port.UserRepository;

import java.util.Optional;

import javax.inject.Inject;

public class GetUser {

    private final UserRepository userRepository;

    @Inject
    public GetUser(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public Optional<User> get(String loginName) {
        return userRepository.getUser(loginName);
    }
}
