/*
 * Loads and stores users through the "taller" JPA EntityManager; each user is keyed by its login
 * name, a string primary key.
 */
package com.garvenex.taller.adapter.repository.daos;

import com.garvenex.taller.adapter.repository.models.UserDBModel;

import java.util.Optional;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public class UserDAO {

  @PersistenceContext(unitName = "taller")
  private EntityManager entityManager;

  public void setEntityManager(EntityManager entityManager) {
    this.entityManager = entityManager;
  }

  public Optional<UserDBModel> getUser(String loginName) {
    return Optional.ofNullable(entityManager.find(UserDBModel.class, loginName));
  }

  public String persist(UserDBModel userDBModel) {
    entityManager.persist(userDBModel);
    // Returns the login name because it is the key the caller already set, so no generated id is
    // involved.
    return userDBModel.getLoginName();
  }
}
