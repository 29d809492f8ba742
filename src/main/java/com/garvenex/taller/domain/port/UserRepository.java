/*
 * Port for users keyed by login name: lookup as Optional, and store.
 */
package com.garvenex.taller.domain.port;

import com.garvenex.taller.domain.entity.User;

import java.util.Optional;

public interface UserRepository {

    Optional<User> getUser(String loginName);

    String persist(User user);
}
