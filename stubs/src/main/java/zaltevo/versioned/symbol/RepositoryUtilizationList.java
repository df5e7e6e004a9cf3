/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class RepositoryUtilizationList implements XDRType {
    private RepositoryUtilization[] utilization;
    public RepositoryUtilization[] getUtilization() { return utilization; }
    public void setUtilization(RepositoryUtilization[] utilization) { this.utilization = utilization; }
}
