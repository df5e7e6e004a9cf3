/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class PersistentRegistrationList implements XDRType {
    private PersistentRegistration[] persistentRegistration;
    private ReturnCode returnCode;
    public PersistentRegistration[] getPersistentRegistration() { return persistentRegistration; }
    public void setPersistentRegistration(PersistentRegistration[] persistentRegistration) { this.persistentRegistration = persistentRegistration; }
    public ReturnCode getReturnCode() { return returnCode; }
    public void setReturnCode(ReturnCode returnCode) { this.returnCode = returnCode; }
}
