/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class RegistrantList implements XDRType {
    private Registrant[] registrant;
    public Registrant[] getRegistrant() { return registrant; }
    public void setRegistrant(Registrant[] registrant) { this.registrant = registrant; }
}
