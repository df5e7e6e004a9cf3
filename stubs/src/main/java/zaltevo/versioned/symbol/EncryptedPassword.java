/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class EncryptedPassword implements XDRType {
    private long cfgGen;
    private byte[] digest;
    private PKCS5EncryptionData pkcs5Data;
    private EncryptionType type;
    public long getCfgGen() { return cfgGen; }
    public void setCfgGen(long cfgGen) { this.cfgGen = cfgGen; }
    public byte[] getDigest() { return digest; }
    public void setDigest(byte[] digest) { this.digest = digest; }
    public PKCS5EncryptionData getPkcs5Data() { return pkcs5Data; }
    public void setPkcs5Data(PKCS5EncryptionData pkcs5Data) { this.pkcs5Data = pkcs5Data; }
    public EncryptionType getType() { return type; }
    public void setType(EncryptionType type) { this.type = type; }
}
