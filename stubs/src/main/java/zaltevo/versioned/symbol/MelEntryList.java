/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class MelEntryList implements XDRType {
    private MelEntry[] events;
    public MelEntry[] getEvents() { return events; }
    public void setEvents(MelEntry[] events) { this.events = events; }
}
