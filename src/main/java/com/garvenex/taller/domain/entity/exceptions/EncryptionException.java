package com.garvenex.taller.domain.entity.exceptions;

/**
 * A password could not be encrypted or checked.
 */
public class EncryptionException extends Exception {

    public EncryptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
