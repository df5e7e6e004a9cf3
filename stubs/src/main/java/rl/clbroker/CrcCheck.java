/*
 * Replacement for the broker library's CrcCheck (rl.clbroker; the other classes of the library stand
 * in part 006): a small working stand-in, written from its caller (OCP's packet CRC). crc32 is the
 * CRC-32 of zlib's crc32(crc, buf, len): the running value of a previous call, 0 to start.
 */
package rl.clbroker;

public class CrcCheck {

    public static int crc32(int crc, byte[] data, int length) {
        int c = ~crc;
        for (int i = 0; i < length; i++) {
            c ^= data[i] & 0xff;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? (c >>> 1) ^ 0xEDB88320 : c >>> 1;
            }
        }
        return ~c;
    }
}
