/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class StoragePoolBundle implements XDRType {
    private Cluster[] cluster;
    private Host[] host;
    private HostPort[] hostPort;
    private LUNMapping[] lunMapping;
    public Cluster[] getCluster() { return cluster; }
    public void setCluster(Cluster[] cluster) { this.cluster = cluster; }
    public Host[] getHost() { return host; }
    public void setHost(Host[] host) { this.host = host; }
    public HostPort[] getHostPort() { return hostPort; }
    public void setHostPort(HostPort[] hostPort) { this.hostPort = hostPort; }
    public LUNMapping[] getLunMapping() { return lunMapping; }
    public void setLunMapping(LUNMapping[] lunMapping) { this.lunMapping = lunMapping; }
}
