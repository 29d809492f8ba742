/*
 * Turns passwords into salted PBKDF2-HMAC-SHA256 hashes and checks typed passwords against them.
 * encrypt draws a fresh 16-byte salt, hashes, and joins the two Base64 strings with a colon.
 * validate splits that string, decodes the salt, rehashes the typed password with it and compares
 * the bytes. Both paths go through the private hash method, so algorithm, iterations and key
 * length must match between them.
 */
package com.garvenex.taller.adapter.encryption;

import com.garvenex.taller.domain.entity.exceptions.EncryptionException;
import com.garvenex.taller.domain.port.EncryptionService;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Salted one-way hash with the JDK's PBKDF2. A stored password is "salt:hash", both in Base64; it
 * can only be checked against a typed password, never turned back into it.
 */
public class PBKDF2EncryptionService implements EncryptionService {

    private static final String ALGORITHM = "PBKDF2WithHmacSHA256";
    /**
     * The count is not written into the stored string, so changing it makes every existing stored
     * password fail validate.
     */
    private static final int ITERATIONS = 65536;
    /**
     * In bits: 256 bits gives a 32-byte hash, which becomes 44 Base64 characters.
     */
    private static final int KEY_LENGTH = 256;
    private static final int SALT_LENGTH = 16;
    private static final String SEPARATOR = ":";

    private final SecureRandom random = new SecureRandom();

    @Override
    public String encrypt(String password) throws EncryptionException {
        byte[] salt = new byte[SALT_LENGTH];
        // A new salt per call means the same password encrypted twice yields two different
        // strings.
        random.nextBytes(salt);
        return Base64.getEncoder().encodeToString(salt) + SEPARATOR
                + Base64.getEncoder().encodeToString(hash(password, salt));
    }

    @Override
    public boolean validate(String storedPassword, String password) throws EncryptionException {
        String[] saltAndHash = storedPassword.split(SEPARATOR);
        // An empty string or "a:b:c" fails here before any decoding.
        if (saltAndHash.length != 2) {
            throw new EncryptionException("Stored password is not salt:hash", null);
        }
        try {
            byte[] salt = Base64.getDecoder().decode(saltAndHash[0]);
            byte[] expected = Base64.getDecoder().decode(saltAndHash[1]);
            // isEqual compares every byte instead of stopping at the first difference.
            return MessageDigest.isEqual(expected, hash(password, salt));
        } catch (IllegalArgumentException e) {
            throw new EncryptionException("Stored password is not Base64", e);
        }
    }

    private byte[] hash(String password, byte[] salt) throws EncryptionException {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, ITERATIONS, KEY_LENGTH);
            return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new EncryptionException("Unable to hash the password", e);
        }
    }
}
