/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class ComponentLocation implements XDRType {
    private int batteryTray;
    private ChannelLoc channelLoc;
    private ChipLoc chipLoc;
    private ControllerLoc controllerLoc;
    private DriveLoc driveLoc;
    private int enclosureTray;
    private int esmTray;
    private int fanTray;
    private int groupNumber;
    private UserAssignedLabel label;
    private int portCruTray;
    private int powerSupplyTray;
    private int tempSensorTray;
    public int getBatteryTray() { return batteryTray; }
    public void setBatteryTray(int batteryTray) { this.batteryTray = batteryTray; }
    public ChannelLoc getChannelLoc() { return channelLoc; }
    public void setChannelLoc(ChannelLoc channelLoc) { this.channelLoc = channelLoc; }
    public ChipLoc getChipLoc() { return chipLoc; }
    public void setChipLoc(ChipLoc chipLoc) { this.chipLoc = chipLoc; }
    public ControllerLoc getControllerLoc() { return controllerLoc; }
    public void setControllerLoc(ControllerLoc controllerLoc) { this.controllerLoc = controllerLoc; }
    public DriveLoc getDriveLoc() { return driveLoc; }
    public void setDriveLoc(DriveLoc driveLoc) { this.driveLoc = driveLoc; }
    public int getEnclosureTray() { return enclosureTray; }
    public void setEnclosureTray(int enclosureTray) { this.enclosureTray = enclosureTray; }
    public int getEsmTray() { return esmTray; }
    public void setEsmTray(int esmTray) { this.esmTray = esmTray; }
    public int getFanTray() { return fanTray; }
    public void setFanTray(int fanTray) { this.fanTray = fanTray; }
    public int getGroupNumber() { return groupNumber; }
    public void setGroupNumber(int groupNumber) { this.groupNumber = groupNumber; }
    public UserAssignedLabel getLabel() { return label; }
    public void setLabel(UserAssignedLabel label) { this.label = label; }
    public int getPortCruTray() { return portCruTray; }
    public void setPortCruTray(int portCruTray) { this.portCruTray = portCruTray; }
    public int getPowerSupplyTray() { return powerSupplyTray; }
    public void setPowerSupplyTray(int powerSupplyTray) { this.powerSupplyTray = powerSupplyTray; }
    public int getTempSensorTray() { return tempSensorTray; }
    public void setTempSensorTray(int tempSensorTray) { this.tempSensorTray = tempSensorTray; }
}
