/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class PKCS5EncryptionData implements XDRType {
    private byte[] cipherText;
    private int iterations;
    private byte[] salt;
    public byte[] getCipherText() { return cipherText; }
    public void setCipherText(byte[] cipherText) { this.cipherText = cipherText; }
    public int getIterations() { return iterations; }
    public void setIterations(int iterations) { this.iterations = iterations; }
    public byte[] getSalt() { return salt; }
    public void setSalt(byte[] salt) { this.salt = salt; }
}
