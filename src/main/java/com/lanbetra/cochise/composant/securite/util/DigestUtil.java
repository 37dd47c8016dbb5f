/*
 * Computes MD5 digests of a byte array or a whole input stream and returns each as a non-negative
 * BigInteger, through one lazily created shared instance. Each call builds its own MessageDigest,
 * so no digest state is shared between calls.
 */
package com.lanbetra.cochise.composant.securite.util;

import com.lanbetra.cochise.composant.exception.CochiseRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.io.IOUtils;

public class DigestUtil {
    
    private static DigestUtil instance = null;
    
    private static final String MD5 = "MD5";
    
    private static final int BUF_SIZE = 131072;
    
    protected DigestUtil() {
        
    }
    
    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DigestUtil getInstance() {
        if(instance == null) {
            instance = new DigestUtil();
        }
        return instance;
    }
    
    public BigInteger calculateMD5(byte[] file) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance(MD5);
        } catch(NoSuchAlgorithmException e) {
            throw new CochiseRuntimeException(e);
        }
        byte[] bDigest = messageDigest.digest(file);
        // Signum 1 reads the 16 digest bytes as unsigned. Leading zero bytes vanish, so
        // toString(16) can give fewer than 32 hex digits.
        return new BigInteger(1, bDigest);
    }
    
    public BigInteger calculateMD5(InputStream is) throws IOException {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance(MD5);
            
            int bytesRead;
            byte[] inputBuffer = new byte[BUF_SIZE];
            // Only the bytes actually read in each 128 KiB chunk are fed to the digest, so a short
            // final read adds no stale buffer content.
            while((bytesRead = is.read(inputBuffer)) != -1) {
                messageDigest.update(inputBuffer, 0, bytesRead);
            }
            return new BigInteger(1, messageDigest.digest());
        } catch(NoSuchAlgorithmException e) {
            throw new CochiseRuntimeException(e);
        } finally {
            // The stream is closed whether reading succeeds or throws, so the caller must not use
            // it afterwards.
            IOUtils.closeQuietly(is);
        }
    }
    
}
