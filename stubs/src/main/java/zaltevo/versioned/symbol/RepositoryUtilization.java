/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class RepositoryUtilization implements XDRType {
    private long repositoryUsage;
    public long getRepositoryUsage() { return repositoryUsage; }
    public void setRepositoryUsage(long repositoryUsage) { this.repositoryUsage = repositoryUsage; }
}
