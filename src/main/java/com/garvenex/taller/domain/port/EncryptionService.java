package com.garvenex.taller.domain.port;

import com.garvenex.taller.domain.entity.exceptions.EncryptionException;

public interface EncryptionService {

    String encrypt(String password) throws EncryptionException;

    /**
     * True when the typed password matches the stored, encrypted one.
     */
    boolean validate(String storedPassword, String password) throws EncryptionException;
}
