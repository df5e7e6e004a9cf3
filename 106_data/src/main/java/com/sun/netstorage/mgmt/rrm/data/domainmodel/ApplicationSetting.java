/*
 * Lets an application-settings record be stored through JDO. It holds text details (application
 * name, company, contact, contract, product and schema versions), a timestamp and a set of Alarm
 * objects, and the application name alone serves as its key. Each public getter and setter goes
 * through a private static accessor, which either uses the field directly or passes the read or
 * write to the attached StateManager, depending on jdoStateManager and jdoFlags. The StateManager
 * moves values in and out by field number through jdoProvideField and jdoReplaceField. The nested
 * Id class carries the key for object-id lookups, and equals and hashCode compare records by that
 * key.
 */
package com.sun.netstorage.mgmt.rrm.data.domainmodel;

import java.io.Serializable;
import java.text.Format;
import java.text.SimpleDateFormat;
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
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

/**
 * Persistence comes from the PersistenceCapable methods below. InstanceCallbacks lets jdoPreDelete
 * remove the owned alarms before the record itself is deleted.
 */
public class ApplicationSetting
    implements PersistenceCapable, InstanceCallbacks {

    /**
     * Stays null while the object is transient. When it is null, every accessor reads and writes
     * the plain fields, and the jdoIs* queries answer false or null.
     */
    protected transient StateManager jdoStateManager;

    /**
     * Each accessor checks this byte before anything else. A getter reads its field directly when
     * the value is zero or below. A setter writes directly only when it is exactly zero. Attaching
     * a state manager sets it to 1, and jdoReplaceFlags updates it.
     */
    protected transient byte jdoFlags;

    /**
     * No managed fields are inherited, so subtracting or adding this count in the switch
     * statements and field numbers leaves them unchanged.
     */
    private static final int jdoInheritedFieldCount = 0;

    /**
     * A name's position in this array is its field number, and every switch below depends on it.
     * Field 0 is alarmSet, field 1 is applicationName and field 9 is schemaVersion. Adding or
     * reordering a name means renumbering every case and accessor to match.
     */
    private static final String jdoFieldNames[] = { "alarmSet",
                                                  "applicationName",
                                                  "companyName",
                                                  "contactEmail",
                                                  "contactName",
                                                  "contactPhone",
                                                  "contractNumber",
                                                  "dateTimestamp",
                                                  "productVersion",
                                                  "schemaVersion"
    };

    /**
     * Lists each field's declared type in the same order as jdoFieldNames, so entry 7 (Date)
     * belongs to dateTimestamp.
     */
    private static final Class jdoFieldTypes[] = {
        sunjdo$classForName$("java.util.Set"),
        sunjdo$classForName$("java.lang.String"),
        sunjdo$classForName$("java.lang.String"),
        sunjdo$classForName$("java.lang.String"),
        sunjdo$classForName$("java.lang.String"),
        sunjdo$classForName$("java.lang.String"),
        sunjdo$classForName$("java.lang.String"),
        sunjdo$classForName$("java.util.Date"),
        sunjdo$classForName$("java.lang.String"),
        sunjdo$classForName$("java.lang.String")
    };

    /**
     * Holds one flag byte per field, again in jdoFieldNames order. The first two entries, alarmSet
     * and applicationName, differ from the remaining eight, and their accessors also differ from
     * the others further down.
     */
    private static final byte jdoFieldFlags[] = { 26,
                                                24,
                                                21,
                                                21,
                                                21,
                                                21,
                                                21,
                                                21,
                                                21,
                                                21
    };

    /**
     * Null because no persistence-capable superclass exists, which agrees with
     * jdoInheritedFieldCount being zero.
     */
    private static final Class jdoPersistenceCapableSuperclass =
    	null;

    private String applicationName;
    private String companyName;

    private String contactName;
    private String contactEmail;

    private String contactPhone;
    private String contractNumber;

    private String productVersion;
    private String schemaVersion;

    /**
     * Must never be null, because addAlarm, removeAlarm, print and jdoPreDelete all use the set
     * without checking. The constructor starts it as an empty HashSet.
     */
    private Set alarmSet;
    private Date dateTimestamp;

    static {
        // Registers the field metadata and a prototype instance with JDOImplHelper. It has to stay
        // below the static arrays, because static initialisers run in source order and would
        // otherwise pass nulls. The prototype is built while jdoStateManager is null, so its
        // constructor only sets plain fields.
        JDOImplHelper.registerClass(sunjdo$classForName$(
                "com.sun.netstorage.mgmt.rrm.data." +
                "domainmodel.ApplicationSetting"),
                			    jdoFieldNames,
                			    jdoFieldTypes,
                			    jdoFieldFlags,
                			    jdoPersistenceCapableSuperclass,
                    		    new ApplicationSetting());
    }

    /**
     * Gives each new record the default application name and an empty alarm set. On a transient
     * instance the setters write the fields directly.
     */
    public ApplicationSetting() {
        this.jdoSetapplicationName(this, "Sun StorEdge Data Replication Manager");
        this.jdoSetapplicationName(this, "Sun StorEdge Data Replication Manager");
        this.jdoSetalarmSet(this, new HashSet());
    }

    /**
     * The key is the application name alone. StringBuffer.append writes a null name as the text
     * "null".
     */
    public String getKey() {
        StringBuffer key = new StringBuffer();
        key.append(jdoGetapplicationName(this));
        return key.toString();
    }

    public String getApplicationName() {
        return jdoGetapplicationName(this);
    }

    public String getCompanyName() {
        return jdoGetcompanyName(this);
    }

    public String getContactName() {
        return jdoGetcontactName(this);
    }

    public String getContactEmail() {
        return jdoGetcontactEmail(this);
    }

    public String getContactPhone() {
        return jdoGetcontactPhone(this);
    }

    public String getContractNumber() {
        return jdoGetcontractNumber(this);
    }

    public String getProductVersion() {
        return jdoGetproductVersion(this);
    }

    public String getSchemaVersion() {
        return jdoGetschemaVersion(this);
    }

    /**
     * Returns a read-only view, so callers change the set only through addAlarm and removeAlarm.
     */
    public Set getAlarms() {
        return Collections.unmodifiableSet(jdoGetalarmSet(this));
    }

    public Date getDateTimestamp() {
        return jdoGetdateTimestamp(this);
    }

    public void setSchemaVersion(String schemaVersion) {
        jdoSetschemaVersion(this, schemaVersion);
    }

    public void setProductVersion(String productVersion) {
        jdoSetproductVersion(this, productVersion);
    }

    public void setContractNumber(String contractNumber) {
        jdoSetcontractNumber(this, contractNumber);
    }

    public void setContactPhone(String contactPhone) {
        jdoSetcontactPhone(this, contactPhone);
    }

    public void setContactEmail(String contactEmail) {
        jdoSetcontactEmail(this, contactEmail);
    }

    public void setContactName(String contactName) {
        jdoSetcontactName(this, contactName);
    }

    public void setCompanyName(String companyName) {
        jdoSetcompanyName(this, companyName);
    }

    /**
     * Adds to the loaded set in place. It returns false when an equal alarm is already present,
     * following Set.add.
     */
    public boolean addAlarm(Alarm alarm) {
        return jdoGetalarmSet(this).add(alarm);
    }

    /**
     * A null alarm returns false and touches nothing. Otherwise the alarm is taken out of the set
     * and then deleted through this object's persistence manager. That deletion happens whether or
     * not the alarm was in the set, and the result of remove is returned.
     */
    public boolean removeAlarm(Alarm alarm) {
        if (null != alarm) {
            boolean ok = jdoGetalarmSet(this).remove(alarm);
            JDOHelper.getPersistenceManager(this).deletePersistent(alarm);
            return ok;
        }
        return false;
    }

    public void setDateTimestamp(Date dateTimestamp) {
        jdoSetdateTimestamp(this, dateTimestamp);
    }

    /**
     * Builds a single semicolon-separated line: ID, each text field, one ";Alarm=" entry per alarm
     * in set iteration order, then the timestamp formatted last.
     */
    public String print() {
        StringBuffer persistentSB = new StringBuffer();
        persistentSB.append("ApplicationSetting;ID=").append(toString());
        persistentSB.append(";applicationName=").append(jdoGetapplicationName(this));
        persistentSB.append(";companyName=").append(jdoGetcompanyName(this));
        persistentSB.append(";contactEmail=").append(jdoGetcontactEmail(this));
        persistentSB.append(";contactName=").append(jdoGetcontactName(this));
        persistentSB.append(";contactPhone=").append(jdoGetcontactPhone(this));
        persistentSB.append(";contractNumber=").append(jdoGetcontractNumber(this));
        persistentSB.append(";productVersion=").append(jdoGetproductVersion(this));
        persistentSB.append(";schemaVersion=").append(jdoGetschemaVersion(this));
        Iterator iter = jdoGetalarmSet(this).iterator();
        while (iter.hasNext()) {
            persistentSB.append(";Alarm=").append(iter.next().toString());
        }
        // A new formatter is made on each call, so print shares no formatting state between calls.
        // The pattern gives text such as "Jan 05 2004 13:07:09 GMT".
        Format formatter = new SimpleDateFormat("MMM dd yyyy HH:mm:ss z");
        persistentSB.append(";dateTimestamp=");
        persistentSB.append(formatter.format(jdoGetdateTimestamp(this))).append(";");
        return persistentSB.toString();
    }

    /**
     * Two records are equal when Id objects built from their application names are equal. No other
     * field is compared, so two records with different contacts but the same name are equal.
     */
    public boolean equals(Object object) {

        if (!(object instanceof ApplicationSetting)) {
            return false;
        }

        ApplicationSetting ps = (ApplicationSetting) object;

        Id thisId = new Id(jdoGetapplicationName(this));
        Id newId = new Id(jdoGetapplicationName(ps));

        return thisId.equals(newId);
    }

    /**
     * Consistent with equals, because it hashes the same Id, and the Id hash is the hash of the
     * name text.
     */
    public int hashCode() {
        Id thisId = new Id(jdoGetapplicationName(this));
        return thisId.hashCode();
    }

    public String toString() {
        return getKey();
    }

    public void jdoPostLoad() {
    }

    public void jdoPreClear() {
    }

    /**
     * Called before this record is deleted. It deletes every Alarm in the set, so the alarms do
     * not outlive their owner.
     */
    public void jdoPreDelete() {
        JDOHelper.getPersistenceManager(this).deletePersistentAll(jdoGetalarmSet(this));
    }

    public void jdoPreStore() {
    }

    /**
     * Refreshes jdoFlags from the state manager. On a transient object the flags keep their
     * current value.
     */
    public final void jdoReplaceFlags() {
        if (jdoStateManager != null)
            jdoFlags = jdoStateManager.replacingFlags(this);

    }

    /**
     * This and the four jdoIs* queries that follow all forward to the state manager and answer
     * false while no state manager is attached.
     */
    public final boolean jdoIsPersistent() {
        if (jdoStateManager != null)
            return jdoStateManager.isPersistent(this);
        else
            return false;

    }

    public final boolean jdoIsTransactional() {
        if (jdoStateManager != null)
            return jdoStateManager.isTransactional(this);
        else
            return false;

    }

    public final boolean jdoIsNew() {
        if (jdoStateManager != null)
            return jdoStateManager.isNew(this);
        else
            return false;

    }

    public final boolean jdoIsDeleted() {
        if (jdoStateManager != null)
            return jdoStateManager.isDeleted(this);
        else
            return false;

    }

    public final boolean jdoIsDirty() {
        if (jdoStateManager != null)
            return jdoStateManager.isDirty(this);
        else
            return false;

    }

    /**
     * The string names the field to mark dirty. On a transient object nothing is recorded.
     */
    public final void jdoMakeDirty(String s) {
        if (jdoStateManager != null)
            jdoStateManager.makeDirty(this, s);

    }

    /**
     * Lets the state manager prepare this instance before serialization. On a transient object it
     * does nothing.
     */
    protected final void jdoPreSerialize() {
        if (jdoStateManager != null)
            jdoStateManager.preSerialize(this);

    }

    /**
     * Null for a transient object. removeAlarm and jdoPreDelete use
     * JDOHelper.getPersistenceManager on this object for their deletes.
     */
    public final PersistenceManager jdoGetPersistenceManager() {
        if (jdoStateManager != null)
            return jdoStateManager.getPersistenceManager(this);
        else
            return null;

    }

    public final Object jdoGetObjectId() {
        if (jdoStateManager != null)
            return jdoStateManager.getObjectId(this);
        else
            return null;

    }

    public final Object jdoGetTransactionalObjectId() {
        if (jdoStateManager != null)
            return jdoStateManager.getTransactionalObjectId(this);
        else
            return null;

    }

    /**
     * Synchronized so that two threads cannot attach managers at the same time. An attached
     * manager decides the hand-over itself, and its answer, which may be itself, becomes the new
     * value.
     */
    public final synchronized void jdoReplaceStateManager(StateManager statemanager)
        {
            if (jdoStateManager != null) {
                jdoStateManager =
                	jdoStateManager.replacingStateManager(this,
                                                          statemanager);
                return;
            } else {
                // A first attachment must pass JDOImplHelper's authorization check before the
                // field is set.
                JDOImplHelper.checkAuthorizedStateManager(statemanager);
                jdoStateManager = statemanager;
                // Setting the flags to 1 makes getters consult isLoaded from now on, instead of
                // reading fields that may not be loaded yet.
                jdoFlags = 1;
                return;
            }

        }

    /**
     * Hands each listed field to the state manager in array order. An unknown number stops the
     * loop with the exception thrown by jdoProvideField, after earlier fields have already been
     * provided.
     */
    public final void jdoProvideFields(int ai[]) {
        if (ai == null)
            throw new IllegalArgumentException("arg1");
        for (int i = 0; i < ai.length; i++)
            jdoProvideField(ai[i]);

    }

    /**
     * Asks the state manager for each listed field in array order. As with jdoProvideFields, an
     * unknown number stops the loop partway through.
     */
    public final void jdoReplaceFields(int ai[]) {
        if (ai == null)
            throw new IllegalArgumentException("arg1");
        for (int i = 0; i < ai.length; i++)
            jdoReplaceField(ai[i]);

    }

    /**
     * Turns the checked ClassNotFoundException into an Error, because it is called from static
     * field initialisers and the static block, which cannot throw checked exceptions.
     */
    protected static final Class sunjdo$classForName$(String cls)
        {
            try
            {
                return Class.forName(cls);

    	    }
            catch(ClassNotFoundException e)
            {
                throw new NoClassDefFoundError(e.getMessage());
            }

    }

    /**
     * Gives 10, which matches the length of each of the three metadata arrays.
     */
    protected static int jdoGetManagedFieldCount() {
        return 10 + jdoInheritedFieldCount;

    }

    /**
     * Attaches the given manager directly, without the authorization check used in
     * jdoReplaceStateManager, and sets the flags to 1 so that reads are checked. The constructor
     * runs before the manager is attached, so its defaults go into the plain fields.
     */
    public PersistenceCapable jdoNewInstance(StateManager statemanager) {
        ApplicationSetting applicationSetting = new ApplicationSetting();
        applicationSetting.jdoFlags = 1;
        applicationSetting.jdoStateManager = statemanager;
        return applicationSetting;

    }

    /**
     * Works like the single-argument form, but first copies the application name out of the given
     * Id. Any other object id type throws IllegalArgumentException.
     */
    public PersistenceCapable jdoNewInstance(StateManager statemanager, Object obj) {
        ApplicationSetting applicationSetting = new ApplicationSetting();
        applicationSetting.jdoCopyKeyFieldsFromObjectId(obj);
        applicationSetting.jdoFlags = 1;
        applicationSetting.jdoStateManager = statemanager;
        return applicationSetting;

    }

    /**
     * Passes one field's current value to the state manager, choosing the call by type. For
     * example, jdoProvideField(3) sends contactEmail through providedStringField, and
     * jdoProvideField(7) sends dateTimestamp through providedObjectField.
     */
    public void jdoProvideField(int i) {
    	switch(i - jdoInheritedFieldCount)
        {
        case 0:
            if (jdoStateManager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            jdoStateManager.providedObjectField(this, i, alarmSet);
            return;

        case 1:
            if (jdoStateManager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            jdoStateManager.providedStringField(this, i, applicationName);
            return;

        case 2:
            if (jdoStateManager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            jdoStateManager.providedStringField(this, i, companyName);
            return;

        case 3:
            if (jdoStateManager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            jdoStateManager.providedStringField(this, i, contactEmail);
            return;

        case 4:
            if (jdoStateManager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            jdoStateManager.providedStringField(this, i, contactName);
            return;

        case 5:
            if (jdoStateManager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            jdoStateManager.providedStringField(this, i, contactPhone);
            return;

        case 6:
            if (jdoStateManager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            jdoStateManager.providedStringField(this, i, contractNumber);
            return;

        case 7:
            if (jdoStateManager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            jdoStateManager.providedObjectField(this, i, dateTimestamp);
            return;

        case 8:
            if (jdoStateManager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            jdoStateManager.providedStringField(this, i, productVersion);
            return;

        case 9:
            if (jdoStateManager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            jdoStateManager.providedStringField(this, i, schemaVersion);
            return;
        }
        // Reached for any number outside 0 to 9, including negative ones.
        throw new IllegalArgumentException("arg1");

    }

    /**
     * The reverse of jdoProvideField: it stores the value the state manager gives for field i
     * straight into the plain field, without calling the mediating setters.
     */
    public void jdoReplaceField(int i) {
    	switch(i - jdoInheritedFieldCount)
        {
        case 0:
            if (jdoStateManager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            // The cast fails with ClassCastException if the manager gives back something other
            // than a Set for field 0.
            alarmSet = (Set) jdoStateManager.replacingObjectField(this, i);
            return;

        case 1:
            if (jdoStateManager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            applicationName = jdoStateManager.replacingStringField(this, i);
            return;

        case 2:
            if (jdoStateManager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            companyName = jdoStateManager.replacingStringField(this, i);
            return;

        case 3:
            if (jdoStateManager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            contactEmail = jdoStateManager.replacingStringField(this, i);
            return;

        case 4:
            if (jdoStateManager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            contactName = jdoStateManager.replacingStringField(this, i);
            return;

        case 5:
            if (jdoStateManager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            contactPhone = jdoStateManager.replacingStringField(this, i);
            return;

        case 6:
            if (jdoStateManager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            contractNumber = jdoStateManager.replacingStringField(this, i);
            return;

        case 7:
            if (jdoStateManager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            dateTimestamp = (Date) jdoStateManager.replacingObjectField(this, i);
            return;

        case 8:
            if (jdoStateManager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            productVersion = jdoStateManager.replacingStringField(this, i);
            return;

        case 9:
            if (jdoStateManager == null)
                throw new IllegalStateException("arg0.jdoStateManager");
            schemaVersion = jdoStateManager.replacingStringField(this, i);
            return;
        }
        throw new IllegalArgumentException("arg1");

    }

    /**
     * Copies the raw field from another instance, without going through any state manager. The
     * null check is inside each case, so a bad field number with a null source throws "arg2", not
     * "arg1".
     */
    protected final void jdoCopyField(ApplicationSetting applicationSetting, int i) {
    	switch(i - jdoInheritedFieldCount)
        {
        case 0:
            if (applicationSetting == null)
                throw new IllegalArgumentException("arg1");
            alarmSet = applicationSetting.alarmSet;
            return;

        case 1:
            if (applicationSetting == null)
                throw new IllegalArgumentException("arg1");
            applicationName = applicationSetting.applicationName;
            return;

        case 2:
            if (applicationSetting == null)
                throw new IllegalArgumentException("arg1");
            companyName = applicationSetting.companyName;
            return;

        case 3:
            if (applicationSetting == null)
                throw new IllegalArgumentException("arg1");
            contactEmail = applicationSetting.contactEmail;
            return;

        case 4:
            if (applicationSetting == null)
                throw new IllegalArgumentException("arg1");
            contactName = applicationSetting.contactName;
            return;

        case 5:
            if (applicationSetting == null)
                throw new IllegalArgumentException("arg1");
            contactPhone = applicationSetting.contactPhone;
            return;

        case 6:
            if (applicationSetting == null)
                throw new IllegalArgumentException("arg1");
            contractNumber = applicationSetting.contractNumber;
            return;

        case 7:
            if (applicationSetting == null)
                throw new IllegalArgumentException("arg1");
            dateTimestamp = applicationSetting.dateTimestamp;
            return;

        case 8:
            if (applicationSetting == null)
                throw new IllegalArgumentException("arg1");
            productVersion = applicationSetting.productVersion;
            return;

        case 9:
            if (applicationSetting == null)
                throw new IllegalArgumentException("arg1");
            schemaVersion = applicationSetting.schemaVersion;
            return;
        }
        // Reached when the field number is outside 0 to 9.
        throw new IllegalArgumentException("arg2");

    }

    /**
     * Both objects must be ApplicationSetting instances sharing the same state manager. The fields
     * are then copied one at a time in array order.
     */
    public void jdoCopyFields(Object obj, int ai[]) {
        if (jdoStateManager == null)
            throw new IllegalStateException("arg0.jdoStateManager");
        if (!(obj instanceof ApplicationSetting))
            throw new IllegalArgumentException("arg1");
        if (ai == null)
            throw new IllegalArgumentException("arg2");
        ApplicationSetting applicationSetting = (ApplicationSetting) obj;
        // Compares references, so two separate managers are rejected even if they are equal.
        if (applicationSetting.jdoStateManager != jdoStateManager)
            throw new IllegalArgumentException("arg1.jdoStateManager");
        for (int i = 0; i < ai.length; i++)
            jdoCopyField(applicationSetting, ai[i]);

    }

    /**
     * The new Id holds the default application name set by Id's no-argument constructor.
     */
    public Object jdoNewObjectIdInstance() {
        return new Id();

    }

    /**
     * The string becomes the application name directly, because the key is that one field.
     */
    public Object jdoNewObjectIdInstance(String s) {
        return new Id(s);

    }

    /**
     * Copies the key into an existing Id. Any other type throws IllegalArgumentException, and the
     * Id is left unchanged.
     */
    public void jdoCopyKeyFieldsToObjectId(Object obj) {
        Id id;
        if (obj instanceof Id)
            id = (Id) obj;
        else
        {
            throw new IllegalArgumentException("arg1");
        }
        id.applicationName = applicationName;

    }

    /**
     * Sets the key field straight from the Id, without going through the state manager.
     */
    protected void jdoCopyKeyFieldsFromObjectId(Object obj) {
        Id id;
        if (obj instanceof Id)
            id = (Id) obj;
        else
        {
            throw new IllegalArgumentException("arg1");
        }
        applicationName = id.applicationName;

    }

    /**
     * Field number 1 is applicationName, so that is the only value fetched from the supplier into
     * the Id.
     */
    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier objectidfieldsupplier, Object obj)
        {
            if (objectidfieldsupplier == null)
                throw new IllegalArgumentException("arg1");
            Id id;
            if (obj instanceof Id)
                id = (Id) obj;
            else
            {
                throw new IllegalArgumentException("arg2");
            }
            id.applicationName = objectidfieldsupplier.fetchStringField(1 + jdoInheritedFieldCount);

    }

    /**
     * The reverse of the supplier form: it pushes the Id's name to the consumer as field number 1.
     */
    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer objectidfieldconsumer, Object obj)
        {
            if (objectidfieldconsumer == null)
                throw new IllegalArgumentException("arg1");
            Id id;
            if (obj instanceof Id)
                id = (Id) obj;
            else
            {
                throw new IllegalArgumentException("arg2");
            }
            objectidfieldconsumer.storeStringField(1 + jdoInheritedFieldCount, id.applicationName);

    }

    /**
     * Unlike the getters from companyName on, this one does not check jdoFlags. When a manager is
     * attached and field 0 is not loaded, the set comes from getObjectField, which receives the
     * current value as its fallback.
     */
    private static final Set jdoGetalarmSet(ApplicationSetting applicationSetting) {
        if (applicationSetting.jdoStateManager == null)
            return applicationSetting.alarmSet;
        if (applicationSetting.jdoStateManager.isLoaded(applicationSetting, 0 + jdoInheritedFieldCount))
            return applicationSetting.alarmSet;
        else
            return (Set) applicationSetting.jdoStateManager.getObjectField(applicationSetting, 0 + jdoInheritedFieldCount, applicationSetting.alarmSet);

    }

    /**
     * Also ignores jdoFlags. With a manager attached, the old and new sets are both passed to
     * setObjectField, and the manager decides what is stored.
     */
    private static final void jdoSetalarmSet(ApplicationSetting applicationSetting, Set set) {
        if (applicationSetting.jdoStateManager == null)
            applicationSetting.alarmSet = set;
        else
            applicationSetting.jdoStateManager.setObjectField(applicationSetting, 0 + jdoInheritedFieldCount, applicationSetting.alarmSet, set);

    }

    /**
     * Always reads the plain field and never asks the state manager. The key is filled in when the
     * object is created, through jdoCopyKeyFieldsFromObjectId or the constructor.
     */
    private static final String jdoGetapplicationName(ApplicationSetting applicationSetting) {
        return applicationSetting.applicationName;

    }

    /**
     * Writes pass through the state manager when one is attached, even though reads never do.
     */
    private static final void jdoSetapplicationName(ApplicationSetting applicationSetting, String s) {
        if (applicationSetting.jdoStateManager == null)
            applicationSetting.applicationName = s;
        else
            applicationSetting.jdoStateManager.setStringField(applicationSetting, 1 + jdoInheritedFieldCount, applicationSetting.applicationName, s);

    }

    /**
     * Reads go one of two ways. Flags at or below zero, or no manager, return the field directly.
     * Otherwise the manager's isLoaded decides: a loaded field is returned as it is, and an
     * unloaded one is fetched through getStringField. The same steps apply to every getter down to
     * schemaVersion.
     */
    private static final String jdoGetcompanyName(ApplicationSetting applicationSetting) {
        if (applicationSetting.jdoFlags <= 0)
            return applicationSetting.companyName;
        if (applicationSetting.jdoStateManager == null)
            return applicationSetting.companyName;
        if (applicationSetting.jdoStateManager.isLoaded(applicationSetting, 2 + jdoInheritedFieldCount))
            return applicationSetting.companyName;
        else
            return applicationSetting.jdoStateManager.getStringField(applicationSetting, 2 + jdoInheritedFieldCount, applicationSetting.companyName);

    }

    /**
     * Only flags of exactly zero skip the manager, so a negative flag value still sends writes
     * through setStringField, together with the old value. The same pattern is repeated by every
     * setter below.
     */
    private static final void jdoSetcompanyName(ApplicationSetting applicationSetting, String s) {
        if (applicationSetting.jdoFlags == 0) {
            applicationSetting.companyName = s;
            return;
        }
        if (applicationSetting.jdoStateManager == null)
            applicationSetting.companyName = s;
        else
            applicationSetting.jdoStateManager.setStringField(applicationSetting, 2 + jdoInheritedFieldCount, applicationSetting.companyName, s);

    }

    private static final String jdoGetcontactEmail(ApplicationSetting applicationSetting) {
        if (applicationSetting.jdoFlags <= 0)
            return applicationSetting.contactEmail;
        if (applicationSetting.jdoStateManager == null)
            return applicationSetting.contactEmail;
        if (applicationSetting.jdoStateManager.isLoaded(applicationSetting, 3 + jdoInheritedFieldCount))
            return applicationSetting.contactEmail;
        else
            return applicationSetting.jdoStateManager.getStringField(applicationSetting, 3 + jdoInheritedFieldCount, applicationSetting.contactEmail);

    }

    private static final void jdoSetcontactEmail(ApplicationSetting applicationSetting, String s) {
        if (applicationSetting.jdoFlags == 0) {
            applicationSetting.contactEmail = s;
            return;
        }
        if (applicationSetting.jdoStateManager == null)
            applicationSetting.contactEmail = s;
        else
            applicationSetting.jdoStateManager.setStringField(applicationSetting, 3 + jdoInheritedFieldCount, applicationSetting.contactEmail, s);

    }

    private static final String jdoGetcontactName(ApplicationSetting applicationSetting) {
        if (applicationSetting.jdoFlags <= 0)
            return applicationSetting.contactName;
        if (applicationSetting.jdoStateManager == null)
            return applicationSetting.contactName;
        if (applicationSetting.jdoStateManager.isLoaded(applicationSetting, 4 + jdoInheritedFieldCount))
            return applicationSetting.contactName;
        else
            return applicationSetting.jdoStateManager.getStringField(applicationSetting, 4 + jdoInheritedFieldCount, applicationSetting.contactName);

    }

    private static final void jdoSetcontactName(ApplicationSetting applicationSetting, String s) {
        if (applicationSetting.jdoFlags == 0) {
            applicationSetting.contactName = s;
            return;
        }
        if (applicationSetting.jdoStateManager == null)
            applicationSetting.contactName = s;
        else
            applicationSetting.jdoStateManager.setStringField(applicationSetting, 4 + jdoInheritedFieldCount, applicationSetting.contactName, s);

    }

    private static final String jdoGetcontactPhone(ApplicationSetting applicationSetting) {
        if (applicationSetting.jdoFlags <= 0)
            return applicationSetting.contactPhone;
        if (applicationSetting.jdoStateManager == null)
            return applicationSetting.contactPhone;
        if (applicationSetting.jdoStateManager.isLoaded(applicationSetting, 5 + jdoInheritedFieldCount))
            return applicationSetting.contactPhone;
        else
            return applicationSetting.jdoStateManager.getStringField(applicationSetting, 5 + jdoInheritedFieldCount, applicationSetting.contactPhone);

    }

    private static final void jdoSetcontactPhone(ApplicationSetting applicationSetting, String s) {
        if (applicationSetting.jdoFlags == 0) {
            applicationSetting.contactPhone = s;
            return;
        }
        if (applicationSetting.jdoStateManager == null)
            applicationSetting.contactPhone = s;
        else
            applicationSetting.jdoStateManager.setStringField(applicationSetting, 5 + jdoInheritedFieldCount, applicationSetting.contactPhone, s);

    }

    private static final String jdoGetcontractNumber(ApplicationSetting applicationSetting) {
        if (applicationSetting.jdoFlags <= 0)
            return applicationSetting.contractNumber;
        if (applicationSetting.jdoStateManager == null)
            return applicationSetting.contractNumber;
        if (applicationSetting.jdoStateManager.isLoaded(applicationSetting, 6 + jdoInheritedFieldCount))
            return applicationSetting.contractNumber;
        else
            return applicationSetting.jdoStateManager.getStringField(applicationSetting, 6 + jdoInheritedFieldCount, applicationSetting.contractNumber);

    }

    private static final void jdoSetcontractNumber(ApplicationSetting applicationSetting, String s) {
        if (applicationSetting.jdoFlags == 0) {
            applicationSetting.contractNumber = s;
            return;
        }
        if (applicationSetting.jdoStateManager == null)
            applicationSetting.contractNumber = s;
        else
            applicationSetting.jdoStateManager.setStringField(applicationSetting, 6 + jdoInheritedFieldCount, applicationSetting.contractNumber, s);

    }

    /**
     * Follows the companyName pattern, but uses the object-field calls and casts the result to
     * Date.
     */
    private static final Date jdoGetdateTimestamp(ApplicationSetting applicationSetting) {
        if (applicationSetting.jdoFlags <= 0)
            return applicationSetting.dateTimestamp;
        if (applicationSetting.jdoStateManager == null)
            return applicationSetting.dateTimestamp;
        if (applicationSetting.jdoStateManager.isLoaded(applicationSetting, 7 + jdoInheritedFieldCount))
            return applicationSetting.dateTimestamp;
        else
            return (Date) applicationSetting.jdoStateManager.getObjectField(applicationSetting, 7 + jdoInheritedFieldCount, applicationSetting.dateTimestamp);

    }

    /**
     * Follows the companyName setter pattern, using setObjectField because Date is not a string
     * field.
     */
    private static final void jdoSetdateTimestamp(ApplicationSetting applicationSetting, Date date) {
        if (applicationSetting.jdoFlags == 0) {
            applicationSetting.dateTimestamp = date;
            return;
        }
        if (applicationSetting.jdoStateManager == null)
            applicationSetting.dateTimestamp = date;
        else
            applicationSetting.jdoStateManager.setObjectField(applicationSetting, 7 + jdoInheritedFieldCount, applicationSetting.dateTimestamp, date);

    }

    private static final String jdoGetproductVersion(ApplicationSetting applicationSetting) {
        if (applicationSetting.jdoFlags <= 0)
            return applicationSetting.productVersion;
        if (applicationSetting.jdoStateManager == null)
            return applicationSetting.productVersion;
        if (applicationSetting.jdoStateManager.isLoaded(applicationSetting, 8 + jdoInheritedFieldCount))
            return applicationSetting.productVersion;
        else
            return applicationSetting.jdoStateManager.getStringField(applicationSetting, 8 + jdoInheritedFieldCount, applicationSetting.productVersion);

    }

    private static final void jdoSetproductVersion(ApplicationSetting applicationSetting, String s) {
        if (applicationSetting.jdoFlags == 0) {
            applicationSetting.productVersion = s;
            return;
        }
        if (applicationSetting.jdoStateManager == null)
            applicationSetting.productVersion = s;
        else
            applicationSetting.jdoStateManager.setStringField(applicationSetting, 8 + jdoInheritedFieldCount, applicationSetting.productVersion, s);

    }

    /**
     * Field number 9 is the last one. Like every other getter, it returns the plain field for
     * transient objects.
     */
    private static final String jdoGetschemaVersion(ApplicationSetting applicationSetting) {
        if (applicationSetting.jdoFlags <= 0)
            return applicationSetting.schemaVersion;
        if (applicationSetting.jdoStateManager == null)
            return applicationSetting.schemaVersion;
        if (applicationSetting.jdoStateManager.isLoaded(applicationSetting, 9 + jdoInheritedFieldCount))
            return applicationSetting.schemaVersion;
        else
            return applicationSetting.jdoStateManager.getStringField(applicationSetting, 9 + jdoInheritedFieldCount, applicationSetting.schemaVersion);

    }

    /**
     * Uses field number 9, matching case 9 in jdoReplaceField, so a value written here and then
     * replaced stays in the same slot.
     */
    private static final void jdoSetschemaVersion(ApplicationSetting applicationSetting, String s) {
        if (applicationSetting.jdoFlags == 0) {
            applicationSetting.schemaVersion = s;
            return;
        }
        if (applicationSetting.jdoStateManager == null)
            applicationSetting.schemaVersion = s;
        else
            applicationSetting.jdoStateManager.setStringField(applicationSetting, 9 + jdoInheritedFieldCount, applicationSetting.schemaVersion, s);

    }

    /**
     * The object-id class. Its public applicationName field is what the jdoCopyKeyFields methods
     * read and write by name.
     */
    public static class Id implements Serializable, Comparable {

        public String applicationName;

        /**
         * Stores the name as given, null included.
         */
        public Id(String applicationName) {
            this.applicationName = applicationName;
        }

        /**
         * Uses the same default name as ApplicationSetting's constructor, so a default Id matches
         * a freshly built record.
         */
        public Id() {
            this.applicationName = "Sun StorEdge Data Replication Manager";
        }

        static {
            // Forces the owning class to register itself with JDOImplHelper.
            new ApplicationSetting();
        }

        /**
         * The text form is the name alone, the same as ApplicationSetting.getKey, so ids and
         * records print the same key.
         */
        public String toString() {
            StringBuffer keySB = new StringBuffer();
            keySB.append(this.applicationName);
            return keySB.toString();
        }

        /**
         * Compares names with String.equals. The other id's name is the one dereferenced.
         */
        public boolean equals(Object object) {
            return (object instanceof Id)
                	&& (((Id) object).applicationName.equals(this.applicationName));
        }

        /**
         * Hashes the text from toString, so two equal Ids with the same name get the same hash.
         */
        public int hashCode() {
            return toString().hashCode();
        }

        /**
         * Orders ids by their name text. Passing anything other than an Id throws
         * ClassCastException from the cast.
         */
        public int compareTo(Object o) {
            return this.toString().compareTo(((Id) o).toString());
        }
    }
}
