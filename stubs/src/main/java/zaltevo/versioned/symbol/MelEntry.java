/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class MelEntry implements XDRType {
    private int ASC;
    private int ASCQ;
    private EventCategory category;
    private ComponentLocation componentLocation;
    private EventComponentType componentType;
    private int eventSourceController;
    private int eventType;
    private boolean locationValid;
    private EventPriority priority;
    private byte[] rawData;
    private int senseKey;
    private long sequenceNumber;
    private long timeStamp;
    public int getASC() { return ASC; }
    public void setASC(int ASC) { this.ASC = ASC; }
    public int getASCQ() { return ASCQ; }
    public void setASCQ(int ASCQ) { this.ASCQ = ASCQ; }
    public EventCategory getCategory() { return category; }
    public void setCategory(EventCategory category) { this.category = category; }
    public ComponentLocation getComponentLocation() { return componentLocation; }
    public void setComponentLocation(ComponentLocation componentLocation) { this.componentLocation = componentLocation; }
    public EventComponentType getComponentType() { return componentType; }
    public void setComponentType(EventComponentType componentType) { this.componentType = componentType; }
    public int getEventSourceController() { return eventSourceController; }
    public void setEventSourceController(int eventSourceController) { this.eventSourceController = eventSourceController; }
    public int getEventType() { return eventType; }
    public void setEventType(int eventType) { this.eventType = eventType; }
    public boolean getLocationValid() { return locationValid; }
    public void setLocationValid(boolean locationValid) { this.locationValid = locationValid; }
    public EventPriority getPriority() { return priority; }
    public void setPriority(EventPriority priority) { this.priority = priority; }
    public byte[] getRawData() { return rawData; }
    public void setRawData(byte[] rawData) { this.rawData = rawData; }
    public int getSenseKey() { return senseKey; }
    public void setSenseKey(int senseKey) { this.senseKey = senseKey; }
    public long getSequenceNumber() { return sequenceNumber; }
    public void setSequenceNumber(long sequenceNumber) { this.sequenceNumber = sequenceNumber; }
    public long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }
}
