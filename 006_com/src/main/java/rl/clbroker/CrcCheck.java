package rl.clbroker;

/**
 * The CRC-32 (polynomial 0xEDB88320) that closes each OCP packet (OCP.appendCRC, OCP.checkCRC).
 */
public class CrcCheck {

	private static final int[] table = new int[256];

	static {
		for (int n = 0; n < 256; n++) {
			int c = n;
			for (int k = 0; k < 8; k++) {
				c = ((c & 1) != 0) ? (0xEDB88320 ^ (c >>> 1)) : (c >>> 1);
			}
			table[n] = c;
		}
	}

	/**
	 * Continues the CRC crc (0 to start) over the first len bytes of buf.
	 */
	public static int crc32(int crc, byte[] buf, int len) {
		int c = ~crc;
		for (int i = 0; i < len; i++) {
			c = table[(c ^ buf[i]) & 0xff] ^ (c >>> 8);
		}
		return ~c;
	}
}
