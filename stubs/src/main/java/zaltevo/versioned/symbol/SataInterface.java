/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class SataInterface implements XDRType {
    private int channel;
    private InterfaceSpeed currentInterfaceSpeed;
    private InterfaceSpeed maximumInterfaceSpeed;
    private int part;
    private FibreSpeedControl speedControl;
    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public InterfaceSpeed getCurrentInterfaceSpeed() { return currentInterfaceSpeed; }
    public void setCurrentInterfaceSpeed(InterfaceSpeed currentInterfaceSpeed) { this.currentInterfaceSpeed = currentInterfaceSpeed; }
    public InterfaceSpeed getMaximumInterfaceSpeed() { return maximumInterfaceSpeed; }
    public void setMaximumInterfaceSpeed(InterfaceSpeed maximumInterfaceSpeed) { this.maximumInterfaceSpeed = maximumInterfaceSpeed; }
    public int getPart() { return part; }
    public void setPart(int part) { this.part = part; }
    public FibreSpeedControl getSpeedControl() { return speedControl; }
    public void setSpeedControl(FibreSpeedControl speedControl) { this.speedControl = speedControl; }
}
