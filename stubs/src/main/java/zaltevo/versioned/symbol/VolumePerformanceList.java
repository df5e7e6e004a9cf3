/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumePerformanceList implements XDRType {
    private VolumePerformance[] volumePerf;
    public VolumePerformance[] getVolumePerf() { return volumePerf; }
    public void setVolumePerf(VolumePerformance[] volumePerf) { this.volumePerf = volumePerf; }
}
