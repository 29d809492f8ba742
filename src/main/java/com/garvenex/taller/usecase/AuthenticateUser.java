/*
 * Authenticates a login by checking its credentials first and only then loading the stored user by
 * login name.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.User;

import java.util.Optional;

import javax.inject.Inject;

public class AuthenticateUser {

    @Inject
    private ValidateUserCredentials validateUserCredentials;

    @Inject
    private GetUser getUser;


    /**
     * Returns empty both when the credentials fail and when no user is stored under that login
     * name.
     */
    public Optional<User> validate(User user) {

        if (validateUserCredentials.validate(user.getLoginName(), user.getPassword())) {
            return getUser.get(user.getLoginName());
        }
        return Optional.empty();
    }

}
