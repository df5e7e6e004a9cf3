/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in; the credentials a session sends with the procedures that change the array. */
package zaltevo.versioned.symbol;

import java.net.InetAddress;

public class SYMbolAuthGenerator {
    private InetAddress clientAddress;
    private long configGeneration;
    private String password;
    private SAIdentifier saId;
    public SYMbolAuthGenerator(InetAddress clientAddress, SAIdentifier saId) { this.clientAddress = clientAddress; this.saId = saId; }
    public InetAddress getClientAddress() { return clientAddress; }
    public void setClientAddress(InetAddress clientAddress) { this.clientAddress = clientAddress; }
    public long getConfigGeneration() { return configGeneration; }
    public void setConfigGeneration(long configGeneration) { this.configGeneration = configGeneration; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public SAIdentifier getSaId() { return saId; }
    public void setSaId(SAIdentifier saId) { this.saId = saId; }
}
