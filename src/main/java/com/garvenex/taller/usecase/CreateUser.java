/*
 * Registers a user by replacing the plain password with the EncryptionService result and then
 * persisting, returning the String key that the repository gives.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.User;
import com.garvenex.taller.domain.entity.exceptions.EncryptionException;
import com.garvenex.taller.domain.port.EncryptionService;
import com.garvenex.taller.domain.port.UserRepository;

import javax.inject.Inject;

public class CreateUser {

    private final UserRepository userRepository;

    private final EncryptionService encryptionService;

    @Inject
    public CreateUser(UserRepository userRepository, EncryptionService encryptionService) {
        this.userRepository = userRepository;
        this.encryptionService = encryptionService;
    }

    public String create(User user) throws EncryptionException {

        // Overwrites the password on the caller's own User object. If encrypt throws, nothing is
        // persisted and the password is left as it was.
        user.setPassword(encryptionService.encrypt(user.getPassword()));
        return userRepository.persist(user);
    }
}
