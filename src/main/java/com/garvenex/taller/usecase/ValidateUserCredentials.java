/*
 * Checks a user name and password by finding the user through the repository, then having the
 * encryption service compare the stored password with the given one, giving a plain boolean.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.exceptions.EncryptionException;
import com.garvenex.taller.domain.port.EncryptionService;
import com.garvenex.taller.domain.port.UserRepository;

import javax.inject.Inject;

public class ValidateUserCredentials {

    private final UserRepository userRepository;
    private final EncryptionService encryptionService;

    @Inject
    public ValidateUserCredentials(UserRepository userRepository, EncryptionService encryptionService) {
        this.userRepository = userRepository;
        this.encryptionService = encryptionService;
    }

    public boolean validate(String userName, String password) {
        // getUser yields an Optional, so an unknown user name gives false without calling the
        // encryption service.
        return userRepository.getUser(userName)
            .map(user -> checkPassword(user.getPassword(), password))
            .orElse(Boolean.FALSE);
    }

    private boolean checkPassword(String storedPassword, String password) {
        boolean isValid;
        try {
            isValid = encryptionService.validate(storedPassword, password);
        } catch (EncryptionException e) {
            isValid = false;
        }
        return isValid;
    }
}
