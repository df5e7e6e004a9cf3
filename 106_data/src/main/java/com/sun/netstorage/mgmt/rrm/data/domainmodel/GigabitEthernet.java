/*
 * Extends Port with four address strings, a key and a set of PeerLink children, and makes them
 * persistent through the JDO PersistenceCapable contract. Public getters and setters never touch
 * these fields directly; they go through the static jdoGet and jdoSet helpers, which use the raw
 * field while no state manager is attached and otherwise defer to that manager. The ParentModel
 * methods add, contains, remove and getList deal only in PeerLink children, which they route to
 * the peer link set. Each field is numbered by its position in jdoFieldNames plus the count Port
 * manages, and jdoProvideField, jdoReplaceField and jdoCopyField all map a field number back to a
 * field the same way.
 */
package com.sun.netstorage.mgmt.rrm.data.domainmodel;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.jdo.InstanceCallbacks;
import javax.jdo.JDOHelper;
import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

public class GigabitEthernet extends Port implements InstanceCallbacks, ParentModel, PersistenceCapable {

    public String getDefaultGateway() {
        return jdoGetdefaultGateway(this);
    }

    public String getIpAddress() {
        return jdoGetipAddress(this);
    }

    public String getMacAddress() {
        return jdoGetmacAddress(this);
    }

    public String getNetworkMask() {
        return jdoGetnetworkMask(this);
    }

    /**
     * Returns a read-only view over the live set, so callers see later additions but must change
     * membership through addPeerLink, removePeerLink, add or remove.
     */
    public Set getPeerLinks() {
        return Collections.unmodifiableSet(jdoGetpeerLinkSet(this));
    }

    /**
     * Minimal form: the four address fields start as empty strings rather than null, so the
     * getters return text before any setter runs, and the key is taken from toString() only after
     * the other fields have been set.
     */
    public GigabitEthernet(String _deviceId, String _portId, Date dateTimestamp) {
        super(_deviceId, _portId, dateTimestamp);

        jdoSetpeerLinkSet(this, new HashSet());
        // Both constructors set the same Port type code, 2.
        super.setType(2);
        jdoSetdefaultGateway(this, "");
        jdoSetipAddress(this, "");
        jdoSetnetworkMask(this, "");
        jdoSetmacAddress(this, "");
        jdoSetkey(this, toString());
    }

    /**
     * Full form: the address values are stored exactly as passed, including null, and the key is
     * then set from getKey().
     */
    public GigabitEthernet(String _deviceId, String _portId, String _portNumber, int _speed, boolean _replicationEnabled,
            int _state, String _ipAddress, String _networkMask, String _defaultGateway, String _macAddress, Date dateTimestamp) {
        super(_deviceId, _portId, _portNumber, _speed, _replicationEnabled, _state, dateTimestamp);

        jdoSetipAddress(this, _ipAddress);
        jdoSetnetworkMask(this, _networkMask);
        jdoSetdefaultGateway(this, _defaultGateway);
        jdoSetmacAddress(this, _macAddress);
        jdoSetpeerLinkSet(this, new HashSet());
        super.setType(2);
        jdoSetkey(this, getKey());
    }

    /**
     * Compares type with the PeerLink class, resolved by name on first use and cached in
     * peerLinkClass. For PeerLink it returns a fresh copy of the peer links, and for any other
     * class an empty list, so the caller can change the result without affecting this port.
     */
    public ArrayList getList( java.lang.Class type )
    {
        ArrayList list = null;
        
        if( (peerLinkClass == null
                ? (peerLinkClass = classForName( "com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink" ))
                : peerLinkClass).equals( type ))
            list = new ArrayList( getPeerLinks() );
        else
            list = new ArrayList( );
        
        return list;
    }

    /**
     * Cached PeerLink class for getList, null until the first call resolves it through
     * classForName.
     */
    static Class peerLinkClass;
    
    public void setDefaultGateway(String _defaultGateway) {
        jdoSetdefaultGateway(this, _defaultGateway);
    }

    public void setIpAddress(String _ipAddress) {
        jdoSetipAddress(this, _ipAddress);
    }

    public void setMacAddress(String _macAddress) {
        jdoSetmacAddress(this, _macAddress);
    }

    public void setNetworkMask(String _networkMask) {
        jdoSetnetworkMask(this, _networkMask);
    }

    /**
     * Returns false when an equal peer link is already in the set, following Set.add.
     */
    public boolean addPeerLink(PeerLink peerLink) {
        return jdoGetpeerLinkSet(this).add(peerLink);
    }

    public boolean supportsPeerLinks() {
        return true;
    }

    /**
     * Lets super.update refresh Port's fields first, then copies the four address strings from
     * model; the peer link set and key are left as they were. model must be a GigabitEthernet,
     * otherwise the cast throws ClassCastException, and this same instance is returned.
     */
    public DomainModel update(DomainModel model) {
        GigabitEthernet gigEnet = (GigabitEthernet) model;
        super.update(gigEnet);
        jdoSetipAddress(this, gigEnet.getIpAddress());
        jdoSetnetworkMask(this, gigEnet.getNetworkMask());
        jdoSetdefaultGateway(this, gigEnet.getDefaultGateway());
        jdoSetmacAddress(this, gigEnet.getMacAddress());
        return this;
    }

    /**
     * Requires a GigabitEthernet, as the cast shows. The conjunction stops at the first
     * difference, checking Port's fields first, then IP address, mask, gateway and MAC address;
     * peer links are not compared.
     */
    public boolean identical(DomainModel model) {
        boolean same = false;
        GigabitEthernet enet = (GigabitEthernet) model;
        same = super.identical(enet) && equal(getIpAddress(), enet.getIpAddress()) && equal(getNetworkMask(), enet.getNetworkMask())
                && equal(getDefaultGateway(), enet.getDefaultGateway()) && equal(getMacAddress(), enet.getMacAddress());

        return same;
    }

    /**
     * Unlike contains and remove, which answer false for other model types, add rejects anything
     * that is not a PeerLink with an IllegalArgumentException naming its class.
     */
    public boolean add(DomainModel model) {
        if (model instanceof PeerLink) 
            return addPeerLink((PeerLink) model);
        else 
            throw new IllegalArgumentException(model.getClass().getName()
                                               + " cannot be added to a GigabitEthernet.");
    }

    /**
     * Any model that is not a PeerLink gives false, and so does null, because instanceof fails for
     * null.
     */
    public boolean contains(DomainModel model) {
        boolean contains = false;
        if (model instanceof PeerLink) 
            contains = contains((PeerLink) model);
        return contains;
    }

    public boolean contains(PeerLink peerLink) {
        return (jdoGetpeerLinkSet(this).contains(peerLink));
    }

    /**
     * A model that is not a PeerLink leaves the set unchanged and returns false.
     */
    public boolean remove(DomainModel model) {
        boolean removed = false;
        if (model instanceof PeerLink) 
            removed = removePeerLink((PeerLink) model);
        
        return removed;
    }

    public boolean removePeerLink(PeerLink peerLink) {
        return (jdoGetpeerLinkSet(this).remove(peerLink));
    }

    /**
     * Produces a short label such as "GigabitEthernet 3" when the port number is "3".
     */
    public String logIdent() {
        StringBuffer sb = new StringBuffer();

        sb.append("GigabitEthernet ").append(this.getPortNumber());

        return sb.toString();
    }

    // implement InstanceCallbacks
    public void jdoPreDelete()
    {
        // Deletes every peer link of this port through its persistence manager before Port's own
        // pre-delete step runs, so the children are removed together with the parent.
        PersistenceManager pm = JDOHelper.getPersistenceManager( this );
        
        // The null check skips the cascade when no set has been assigned or loaded.
        if( null != jdoGetpeerLinkSet( this ) )
            pm.deletePersistentAll( jdoGetpeerLinkSet( this ) );
        
        super.jdoPreDelete();
    }
    /**
     * The load and clear callbacks do nothing for this class.
     */
    public void jdoPostLoad() {}
    public void jdoPreClear() {}

    /**
     * Storing adds nothing beyond Port's own pre-store handling.
     */
    public void jdoPreStore()
    {
        super.jdoPreStore();
    }
    
    /**
     * Builds a semicolon-separated name=value dump of every persistent field, Port's included.
     * Each peer link becomes its own PeerLink= entry in the set's iteration order, which a HashSet
     * does not fix, and the timestamp is formatted by a new SimpleDateFormat, with month, day,
     * year, time and zone, in the default time zone.
     */
    public String print() {
        StringBuffer buff = new StringBuffer();
        buff.append("GigabitEthernet;ID=").append(this.toString());
        buff.append(";deviceId=").append(Port.jdoGetdeviceId(this));
        buff.append(";portId=").append(Port.jdoGetportId(this));
        buff.append(";portNumber=").append(Port.jdoGetportNumber(this));
        buff.append(";speed=").append(Port.jdoGetspeed(this));
        buff.append(";replicationEnabled=").append(Port.jdoGetreplicationEnabled(this));
        buff.append(";state=").append(Port.jdoGetstate(this));
        buff.append(";ipAddress=").append(jdoGetipAddress(this));
        buff.append(";networkMask=").append(jdoGetnetworkMask(this));
        buff.append(";defaultGateway=").append(jdoGetdefaultGateway(this));
        buff.append(";macAddress=").append(jdoGetmacAddress(this));
        
     Iterator iter = jdoGetpeerLinkSet(this).iterator();
        while (iter.hasNext()) {
            Object peerlink = iter.next();
            buff.append(";PeerLink=").append(peerlink.toString());
        }
       
       Format formatter = new SimpleDateFormat("MMM dd yyyy HH:mm:ss z");
       buff.append(";dateTimestamp=");
       buff.append(formatter.format(Port.jdoGetdateTimestamp(this))).append(";");
        return buff.toString();
    }
    
    /**
     * Persistent fields are read and written through the jdoGet and jdoSet helpers below, except
     * in the JDO field callbacks, which work on them directly.
     */
    private String defaultGateway;
    private String ipAddress;
    private String macAddress;
    private String networkMask;
    /**
     * Holds the PeerLink children; jdoPreDelete deletes its members together with this port.
     */
    private Set peerLinkSet;

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers such as
     * getList need no checked exception handling.
     */
    static Class classForName( String sClass )
    {
        try {
            return java.lang.Class.forName( sClass );
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError (e.getMessage());
        }
    }

    /**
     * Leaves every field null; it is used only for the registration prototype and by both
     * jdoNewInstance methods.
     */
    private GigabitEthernet () {}
    private String key;
    /*
     * PersistenceCapable support: field metadata, registration and
     * state-manager mediated field access.
     */
    private static final byte jdoFieldFlags[] = {21, 21, 21, 21, 21, 26
    }
    ;
    /**
     * Order fixes each field's relative number, 0 for defaultGateway up to 5 for peerLinkSet;
     * jdoFieldTypes and jdoFieldFlags list their entries in the same order, and every switch below
     * relies on it.
     */
    private static final String jdoFieldNames[] = {
        "defaultGateway", "ipAddress", "key", "macAddress", "networkMask", "peerLinkSet"
    }
    ;
    private static final Class jdoFieldTypes[] = {
        sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.lang.String"), sunjdo$classForName$("java.util.Set")
    }
    ;
    /**
     * Both are set once in the static block; the inherited count is Port's managed field count and
     * offsets every field number of this class.
     */
    private static final Class jdoPersistenceCapableSuperclass;
    private static final int jdoInheritedFieldCount;

    /**
     * Reads Port's field count before registering, because that count offsets these field numbers,
     * then registers names, types, flags, the superclass and a prototype instance with
     * JDOImplHelper.
     */
    static 
    {
        jdoInheritedFieldCount = Port.jdoGetManagedFieldCount();
        jdoPersistenceCapableSuperclass = sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.Port");
        JDOImplHelper.registerClass(sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet"), jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new GigabitEthernet());
    }
    
    /**
     * Adds this class's six fields to Port's count; for example, if Port managed 9 fields this
     * would return 15.
     */
    protected static int jdoGetManagedFieldCount()
    {
        return jdoInheritedFieldCount + 6;
    }

    /**
     * Sets jdoFlags to 1 before attaching the state manager, which makes the String getters and
     * setters go through that manager instead of the raw fields.
     */
    public PersistenceCapable jdoNewInstance(StateManager jdosm)
    {
        GigabitEthernet o=new GigabitEthernet();
        o.jdoFlags=1;
        o.jdoStateManager = jdosm;
        return o;
    }

    /**
     * Same as the one-argument form, but first copies the key fields out of the object id obj into
     * the new instance.
     */
    public PersistenceCapable jdoNewInstance(StateManager jdosm, Object obj)
    {
        GigabitEthernet o = new GigabitEthernet();
        o.jdoCopyKeyFieldsFromObjectId(obj);
        o.jdoFlags = 1;
        o.jdoStateManager = jdosm;
        return o;
    }

    /**
     * Hands the current value of field number i to the state manager. Subtracting the inherited
     * count selects one of this class's six fields, and any result outside 0 to 5 passes the call
     * to Port. For example, with an inherited count of 9, i = 11 gives 2 and provides key, while i
     * = 4 gives -5 and goes to Port.
     */
    public void jdoProvideField(int i)
    {
        StateManager statemanager = super.jdoStateManager;
        switch(i - jdoInheritedFieldCount)
        {
        case 0: 
            // Each case refuses to run without a state manager, since there is nothing to hand the
            // value to.
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            else
            {
                statemanager.providedStringField(this, i, defaultGateway);
                return;
            }

        case 1: 
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            else
            {
                statemanager.providedStringField(this, i, ipAddress);
                return;
            }

        case 2: 
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            else
            {
                statemanager.providedStringField(this, i, key);
                return;
            }

        case 3: 
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            else
            {
                statemanager.providedStringField(this, i, macAddress);
                return;
            }

        case 4: 
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            else
            {
                statemanager.providedStringField(this, i, networkMask);
                return;
            }

        case 5: 
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            else
            {
                statemanager.providedObjectField(this, i, peerLinkSet);
                return;
            }
        }
        super.jdoProvideField(i);
    }

    /**
     * Mirror of jdoProvideField: takes the new value of field i from the state manager and stores
     * it straight into the field, with the same number mapping and the same fallback to Port.
     */
    public void jdoReplaceField(int i)
    {
        StateManager statemanager = super.jdoStateManager;
        switch(i - jdoInheritedFieldCount)
        {
        case 0: 
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            else
            {
                defaultGateway = statemanager.replacingStringField(this, i);
                return;
            }

        case 1: 
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            else
            {
                ipAddress = statemanager.replacingStringField(this, i);
                return;
            }

        case 2: 
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            else
            {
                key = statemanager.replacingStringField(this, i);
                return;
            }

        case 3: 
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            else
            {
                macAddress = statemanager.replacingStringField(this, i);
                return;
            }

        case 4: 
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            else
            {
                networkMask = statemanager.replacingStringField(this, i);
                return;
            }

        case 5: 
            if(statemanager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            else
            {
                // The value is cast to Set, so the state manager must supply a Set or null for
                // this field.
                peerLinkSet = (Set)statemanager.replacingObjectField(this, i);
                return;
            }
        }
        super.jdoReplaceField(i);
    }

    /**
     * Copies field i from o into this instance directly, bypassing the state manager. o must be
     * non-null when i belongs to this class; any other number goes to Port's jdoCopyField.
     */
    protected final void jdoCopyField(GigabitEthernet o, int i)
    {
        switch(i - jdoInheritedFieldCount)
        {
        case 0: 
            if(o == null)
            {
                throw new IllegalArgumentException("arg1");
            } else
            {
                defaultGateway = o.defaultGateway;
                return;
            }

        case 1: 
            if(o == null)
            {
                throw new IllegalArgumentException("arg1");
            } else
            {
                ipAddress = o.ipAddress;
                return;
            }

        case 2: 
            if(o == null)
            {
                throw new IllegalArgumentException("arg1");
            } else
            {
                key = o.key;
                return;
            }

        case 3: 
            if(o == null)
            {
                throw new IllegalArgumentException("arg1");
            } else
            {
                macAddress = o.macAddress;
                return;
            }

        case 4: 
            if(o == null)
            {
                throw new IllegalArgumentException("arg1");
            } else
            {
                networkMask = o.networkMask;
                return;
            }

        case 5: 
            if(o == null)
            {
                throw new IllegalArgumentException("arg1");
            } else
            {
                peerLinkSet = o.peerLinkSet;
                return;
            }
        }
        super.jdoCopyField(o, i);
    }

    /**
     * Copies each field number in ai from obj, in array order, copying a repeated number again;
     * both instances must be GigabitEthernet objects managed by the same non-null state manager,
     * and an empty array copies nothing.
     */
    public void jdoCopyFields(Object obj, int ai[])
    {
        if(super.jdoStateManager == null)
            throw new IllegalStateException("arg0.jdoStateManager");
        if(!(obj instanceof GigabitEthernet))
            throw new IllegalArgumentException("arg1");
        if(ai == null)
        {
            throw new IllegalArgumentException("arg2");
        } else
        {
            GigabitEthernet o = (GigabitEthernet)obj;
            if(o.jdoStateManager != super.jdoStateManager)
                throw new IllegalArgumentException("arg1.jdoStateManager");
            int i = ai.length;
            for(int j = 0; j < i; j++)
                jdoCopyField(o, ai[j]);

            return;
        }
    }

    /**
     * Uses the raw field when jdoFlags is zero or less, when no state manager is attached, or when
     * the manager reports the field loaded; otherwise the manager supplies the value, given the
     * raw one as the current value. The other String getters follow the same sequence with their
     * own field numbers.
     */
    private static final String jdoGetdefaultGateway(GigabitEthernet o)
    {
        if(((Port) o).jdoFlags <= 0)
            return o.defaultGateway;
        StateManager statemanager = ((Port) o).jdoStateManager;
        if(statemanager == null)
            return o.defaultGateway;
        if(statemanager.isLoaded(o, jdoInheritedFieldCount + 0))
            return o.defaultGateway;
        else
            return statemanager.getStringField(o, jdoInheritedFieldCount + 0, o.defaultGateway);
    }

    /**
     * Writes the raw field only when jdoFlags is exactly 0 or no state manager is attached;
     * otherwise the manager receives the field number with the old and new values, so the change
     * passes through it. The other String setters differ only in field and number.
     */
    private static final void jdoSetdefaultGateway(GigabitEthernet o, String s)
    {
        if(((Port) o).jdoFlags == 0)
        {
            o.defaultGateway = s;
            return;
        }
        StateManager statemanager = ((Port) o).jdoStateManager;
        if(statemanager == null)
        {
            o.defaultGateway = s;
            return;
        } else
        {
            statemanager.setStringField(o, jdoInheritedFieldCount + 0, o.defaultGateway, s);
            return;
        }
    }

    private static final String jdoGetipAddress(GigabitEthernet o)
    {
        if(((Port) o).jdoFlags <= 0)
            return o.ipAddress;
        StateManager statemanager = ((Port) o).jdoStateManager;
        if(statemanager == null)
            return o.ipAddress;
        if(statemanager.isLoaded(o, jdoInheritedFieldCount + 1))
            return o.ipAddress;
        else
            return statemanager.getStringField(o, jdoInheritedFieldCount + 1, o.ipAddress);
    }

    private static final void jdoSetipAddress(GigabitEthernet o, String s)
    {
        if(((Port) o).jdoFlags == 0)
        {
            o.ipAddress = s;
            return;
        }
        StateManager statemanager = ((Port) o).jdoStateManager;
        if(statemanager == null)
        {
            o.ipAddress = s;
            return;
        } else
        {
            statemanager.setStringField(o, jdoInheritedFieldCount + 1, o.ipAddress, s);
            return;
        }
    }

    private static final String jdoGetkey(GigabitEthernet o)
    {
        if(((Port) o).jdoFlags <= 0)
            return o.key;
        StateManager statemanager = ((Port) o).jdoStateManager;
        if(statemanager == null)
            return o.key;
        if(statemanager.isLoaded(o, jdoInheritedFieldCount + 2))
            return o.key;
        else
            return statemanager.getStringField(o, jdoInheritedFieldCount + 2, o.key);
    }

    /**
     * Both constructors call this last, once the other fields hold their starting values.
     */
    private static final void jdoSetkey(GigabitEthernet o, String s)
    {
        if(((Port) o).jdoFlags == 0)
        {
            o.key = s;
            return;
        }
        StateManager statemanager = ((Port) o).jdoStateManager;
        if(statemanager == null)
        {
            o.key = s;
            return;
        } else
        {
            statemanager.setStringField(o, jdoInheritedFieldCount + 2, o.key, s);
            return;
        }
    }

    private static final String jdoGetmacAddress(GigabitEthernet o)
    {
        if(((Port) o).jdoFlags <= 0)
            return o.macAddress;
        StateManager statemanager = ((Port) o).jdoStateManager;
        if(statemanager == null)
            return o.macAddress;
        if(statemanager.isLoaded(o, jdoInheritedFieldCount + 3))
            return o.macAddress;
        else
            return statemanager.getStringField(o, jdoInheritedFieldCount + 3, o.macAddress);
    }

    private static final void jdoSetmacAddress(GigabitEthernet o, String s)
    {
        if(((Port) o).jdoFlags == 0)
        {
            o.macAddress = s;
            return;
        }
        StateManager statemanager = ((Port) o).jdoStateManager;
        if(statemanager == null)
        {
            o.macAddress = s;
            return;
        } else
        {
            statemanager.setStringField(o, jdoInheritedFieldCount + 3, o.macAddress, s);
            return;
        }
    }

    private static final String jdoGetnetworkMask(GigabitEthernet o)
    {
        if(((Port) o).jdoFlags <= 0)
            return o.networkMask;
        StateManager statemanager = ((Port) o).jdoStateManager;
        if(statemanager == null)
            return o.networkMask;
        if(statemanager.isLoaded(o, jdoInheritedFieldCount + 4))
            return o.networkMask;
        else
            return statemanager.getStringField(o, jdoInheritedFieldCount + 4, o.networkMask);
    }

    private static final void jdoSetnetworkMask(GigabitEthernet o, String s)
    {
        if(((Port) o).jdoFlags == 0)
        {
            o.networkMask = s;
            return;
        }
        StateManager statemanager = ((Port) o).jdoStateManager;
        if(statemanager == null)
        {
            o.networkMask = s;
            return;
        } else
        {
            statemanager.setStringField(o, jdoInheritedFieldCount + 4, o.networkMask, s);
            return;
        }
    }

    /**
     * Unlike the String getters, ignores jdoFlags and decides only on the state manager and
     * whether field 5 is loaded.
     */
    private static final Set jdoGetpeerLinkSet(GigabitEthernet o)
    {
        StateManager statemanager = ((Port) o).jdoStateManager;
        if(statemanager == null)
            return o.peerLinkSet;
        if(statemanager.isLoaded(o, jdoInheritedFieldCount + 5))
            return o.peerLinkSet;
        else
            return (Set)statemanager.getObjectField(o, jdoInheritedFieldCount + 5, o.peerLinkSet);
    }

    /**
     * Also ignores jdoFlags, so the set is written directly only while no state manager is
     * attached.
     */
    private static final void jdoSetpeerLinkSet(GigabitEthernet o, Set set)
    {
        StateManager statemanager = ((Port) o).jdoStateManager;
        if(statemanager == null)
        {
            o.peerLinkSet = set;
            return;
        } else
        {
            statemanager.setObjectField(o, jdoInheritedFieldCount + 5, o.peerLinkSet, set);
            return;
        }
    }

}
