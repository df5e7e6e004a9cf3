/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class VolumeActionProgress implements XDRType {
    private int percentComplete;
    private long timeToCompletion;
    public int getPercentComplete() { return percentComplete; }
    public void setPercentComplete(int percentComplete) { this.percentComplete = percentComplete; }
    public long getTimeToCompletion() { return timeToCompletion; }
    public void setTimeToCompletion(long timeToCompletion) { this.timeToCompletion = timeToCompletion; }
}
