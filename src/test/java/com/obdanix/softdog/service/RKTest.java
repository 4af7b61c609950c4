/*
 * Checks RK's static RSA helpers, which take a Base64 public key and a text. Decryption with the
 * public key reverses text encrypted with the matching private key, and encryption with the public
 * key yields text the private key can decrypt.
 */
package com.obdanix.softdog.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class RKTest {

    @Test
    void blankKeyIsAnErrorNotAGeneratedKeyPair() {
        // Both a null key and a blank key must raise IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> RK.encryptByPublicKey(null, "text"));
        assertThrows(IllegalArgumentException.class, () -> RK.decryptByPublicKey(" ", "text"));
    }

    @Test
    void textSignedWithThePrivateKeyDecryptsWithThePublicKey() {
        // Hutool's no-argument RSA constructor generates a fresh key pair for each run.
        RSA pair = new RSA();
        String sealed = pair.encryptBase64("{\"count\":3}", StandardCharsets.UTF_8, KeyType.PrivateKey);

        assertEquals("{\"count\":3}", RK.decryptByPublicKey(pair.getPublicKeyBase64(), sealed));
        String encrypted = RK.encryptByPublicKey(pair.getPublicKeyBase64(), "hello");
        assertEquals("hello", pair.decryptStr(encrypted, KeyType.PrivateKey));
    }
}
