package com.sun.netstorage.mgmt.service.util;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class UUIDGenerator {

    private static final SecureRandom secRand = new SecureRandom();
    /**
     * The buffer is shared, so newUUID is synchronized to keep concurrent calls from interleaving
     * bytes.
     */
    private static final byte [] secRandBuf16 = new byte [16];

    private UUIDGenerator() {
    }

    public static synchronized BigInteger newUUID() {
        secRand.nextBytes(secRandBuf16);

        // Version 4 UUID
        secRandBuf16[6] &= 0x0f;  /* clear version        */
        secRandBuf16[6] |= 0x40;  /* set to version 4     */
        secRandBuf16[8] &= 0x3f;  /* clear variant        */
        secRandBuf16[8] |= 0x80;  /* set to IETF variant  */

        // Byte 10 lies in the node field, so this fixed bit does not change version or variant.
        secRandBuf16[10] |= 0x80; /* set high bit of byte 10 */

        // The byte array is read as a signed value, so abs() folds negatives. For example, byte 0
        // equal to 0x80 gives a negative number before abs().
        return new BigInteger(secRandBuf16).abs();
    }

}
