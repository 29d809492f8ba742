/*
 * Plain data holder for an application user: four string fields with getters and setters and no
 * checks, so any field may be null. The login name is the key that UserRepository.getUser looks
 * users up by.
 */
package com.garvenex.taller.domain.entity;

/**
 * An application user, identified by its login name.
 */
public class User {

    private String loginName;

    private String password;

    private String name;

    private String surname;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}
