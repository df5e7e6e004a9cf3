/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class HotSpareCoverageList implements XDRType {
    private HotSpareCoverage[] hotSpareCoverage;
    public HotSpareCoverage[] getHotSpareCoverage() { return hotSpareCoverage; }
    public void setHotSpareCoverage(HotSpareCoverage[] hotSpareCoverage) { this.hotSpareCoverage = hotSpareCoverage; }
}
