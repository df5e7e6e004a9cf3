/*
 * Holds one queued request: an initiator, an optional tag list, an optional tag-to-data map and a
 * type code. The builder's thread reads these, using the initiator's registered tags when `tags`
 * is null, and sends type 5 to the get path and type 9 to the set path.
 */
package rl.clbroker;

import java.util.Hashtable;
import java.util.Vector;

public class PacketComponents {

    protected Object initiator;
    protected Vector tags;
    /**
     * Set only by the constructors taking a Hashtable; stays null otherwise.
     */
    protected Hashtable tagDataMap;
    protected int type;
    public requestComplete caller;
    public int error;

    public PacketComponents(Object initiator, Vector tags, int type) {
        this.initiator = initiator;
        this.tags = tags;
        this.type = type;
        caller = null;
        error = 0;
    }

    public PacketComponents(Object initiator, Vector tags, int type, requestComplete caller) {
        this.initiator = initiator;
        this.tags = tags;
        this.type = type;
        this.caller = caller;
    }


    public PacketComponents(Object initiator, Vector tags, Hashtable hash, int type) {
        this.initiator = initiator;
        this.tags = tags;
        this.tagDataMap = hash;
        this.type = type;
    }
    public PacketComponents(Object initiator, Vector tags, Hashtable hash, int type, requestComplete caller) {
        this.initiator = initiator;
        this.tags = tags;
        this.tagDataMap = hash;
        this.type = type;
        this.caller = caller;
    }

}
