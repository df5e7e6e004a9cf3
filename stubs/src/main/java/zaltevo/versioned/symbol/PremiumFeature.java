/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class PremiumFeature implements XDRType {
    private Capability capability;
    private boolean isCompliant;
    private boolean isEnabled;
    private boolean isWithinLimits;
    public Capability getCapability() { return capability; }
    public void setCapability(Capability capability) { this.capability = capability; }
    public boolean getIsCompliant() { return isCompliant; }
    public void setIsCompliant(boolean isCompliant) { this.isCompliant = isCompliant; }
    public boolean getIsEnabled() { return isEnabled; }
    public void setIsEnabled(boolean isEnabled) { this.isEnabled = isEnabled; }
    public boolean getIsWithinLimits() { return isWithinLimits; }
    public void setIsWithinLimits(boolean isWithinLimits) { this.isWithinLimits = isWithinLimits; }
}
