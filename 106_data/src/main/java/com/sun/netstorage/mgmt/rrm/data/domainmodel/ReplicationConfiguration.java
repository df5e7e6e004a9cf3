/*
 * Holds one replication configuration record for a device, identified by the pair deviceId and
 * configurationId, and implements the JDO PersistenceCapable contract so a JDO state manager can
 * read, write and track its thirteen persistent fields. Public getters and setters call static
 * jdoGet and jdoSet accessors, which either touch the raw field or defer to the attached state
 * manager, depending on jdoFlags and whether a manager is present. The nested Id class is the
 * object-id type. Its string form "deviceId|configurationId" matches getKey and toString. Field
 * numbers come from the alphabetical order of jdoFieldNames.
 */
package com.sun.netstorage.mgmt.rrm.data.domainmodel;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import javax.jdo.InstanceCallbacks;
import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

/**
 * The update and identical overrides below call the BaseModel versions first. The four
 * InstanceCallbacks hooks in this class have empty bodies.
 */
public class ReplicationConfiguration extends BaseModel implements InstanceCallbacks, DomainModel, PersistenceCapable {
   /**
    * Zero because jdoPersistenceCapableSuperclass is null, so every field number used below equals
    * the field's position in jdoFieldNames. The repeated index - jdoInheritedFieldCount and
    * jdoInheritedFieldCount + n terms reduce to plain positions.
    */
   private static final int jdoInheritedFieldCount = 0;
   /**
    * Names are sorted alphabetically, and a field's position here is its field number:
    * configurationId is 2 and deviceId is 4, the two numbers the object-id copy methods use.
    * jdoFieldTypes and jdoFieldFlags must list their entries in the same order. Inserting a name
    * shifts every later number in all the switch statements and accessors.
    */
   private static final String[] jdoFieldNames = new String[]{
      "autoSynchronize",
      "bDeleted",
      "configurationId",
      "dateTimestamp",
      "deviceId",
      "primaryDeviceName",
      "replicatingMode",
      "replicatingRole",
      "replicationPeer",
      "replicationPriority",
      "secondaryDeviceName",
      "snapShotAccept",
      "snapShotRequest"
   };
   /**
    * Types parallel to jdoFieldNames. Primitives use the TYPE constants, and reference types are
    * loaded by name through sunjdo$classForName$ while the class initializes.
    */
   private static final Class[] jdoFieldTypes = new Class[]{
      Boolean.TYPE,
      Boolean.TYPE,
      sunjdo$classForName$("java.lang.String"),
      sunjdo$classForName$("java.util.Date"),
      sunjdo$classForName$("java.lang.String"),
      sunjdo$classForName$("java.lang.String"),
      Integer.TYPE,
      Integer.TYPE,
      sunjdo$classForName$("java.lang.String"),
      Integer.TYPE,
      sunjdo$classForName$("java.lang.String"),
      Boolean.TYPE,
      Boolean.TYPE
   };
   /**
    * One flag byte per field, in jdoFieldNames order. The two key fields carry a different value
    * from the rest. This array goes to JDOImplHelper at registration.
    */
   private static final byte[] jdoFieldFlags = new byte[]{
      '\u0015',// autoSynchronize
      '\u0015',// bDeleted
      '\u0018',// configurationId
      '\u0015',// dateTimestamp
      '\u0018',// deviceId
      '\u0015',// primaryDeviceName
      '\u0015',// replicatingMode
      '\u0015',// replicatingRole
      '\u0015',// replicationPeer
      '\u0015',// replicationPriority
      '\u0015',// secondaryDeviceName
      '\u0015',// snapShotAccept
      '\u0015' // snapShotRequest
   };
   private static final Class jdoPersistenceCapableSuperclass = null;
   /**
    * Declaration order here differs from the field numbering, which follows jdoFieldNames.
    * Reordering these declarations changes nothing, but renaming one means the name string, the
    * switch cases and the accessors must change together.
    */
   private boolean autoSynchronize;
   private String deviceId;
   private String primaryDeviceName;
   private String secondaryDeviceName;
   private String replicationPeer;
   /**
    * With deviceId, forms the identity copied into and out of Id. Its accessors below skip the
    * jdoFlags and loaded checks that non-key fields use.
    */
   private String configurationId;
   private int replicatingMode;
   private int replicatingRole;
   private int replicationPriority;
   private boolean snapShotRequest;
   private boolean snapShotAccept;
   private Date dateTimestamp;
   /**
    * Set to false in every constructor and persisted as field number 1.
    */
   private boolean bDeleted;
   /**
    * Null until jdoReplaceStateManager or jdoNewInstance attaches a manager. While it is null,
    * every accessor reads and writes the raw fields. Transient, so default serialization in
    * writeObject leaves it out.
    */
   protected transient StateManager jdoStateManager;
   /**
    * Zero on construction and set to 1 when a manager is attached. Getters consult the manager
    * only when this is positive, setters only when it is nonzero. The manager may change it
    * through jdoReplaceFlags.
    */
   protected transient byte jdoFlags;

   /**
    * Object-id class for the composite key. Its public fields mirror the two key fields, and its
    * string form is deviceId, a vertical bar, then configurationId.
    */
   public static class Id implements Serializable, Comparable {
      public String configurationId;
      public String deviceId;

      // Loading the key class makes sure the persistent class is registered.
      static {
         // Constructing the outer class triggers its static initializer, which ends in the
         // JDOImplHelper.registerClass call.
         new ReplicationConfiguration();
      }

      /**
       * Empty strings rather than null keep equals, hashCode and toString from failing on a blank
       * id. This is the instance jdoNewObjectIdInstance() returns.
       */
      public Id() {
         this.configurationId = "";
         this.deviceId = "";
      }

      /**
       * Parses the toString form with a StringTokenizer on the bar: "dev1|cfg7" gives deviceId
       * "dev1" and configurationId "cfg7". Tokens past the second are ignored, and StringTokenizer
       * skips empty tokens. Fewer than two tokens throws NoSuchElementException, so a key part
       * that is empty or contains a bar does not round-trip.
       */
      public Id(String fromSerializedRR) {
         StringTokenizer st = new StringTokenizer(fromSerializedRR, "|");
         this.deviceId = st.nextToken();
         this.configurationId = st.nextToken();
      }

      public Id(String deviceId, String configurationId) {
         this.deviceId = deviceId;
         this.configurationId = configurationId;
      }

      /**
       * Must keep the same format as getKey and the Id(String) parser, since hashCode and
       * compareTo build on this string.
       */
      public String toString() {
         StringBuffer sb = new StringBuffer();
         sb.append(this.deviceId);
         sb.append("|");
         sb.append(this.configurationId);
         return sb.toString();
      }

      /**
       * Compares deviceId, then configurationId, with String.equals. This side's fields must be
       * non-null or a NullPointerException results; the empty-string defaults of the no-argument
       * constructor satisfy this.
       */
      public boolean equals(Object obj) {
         if (!(obj instanceof Id)) {
            return false;
         } else {
            Id other = (Id)obj;
            return !this.deviceId.equals(other.deviceId) ? false : this.configurationId.equals(other.configurationId);
         }
      }

      /**
       * Hashing the joined string keeps hashCode consistent with equals, because ids with equal
       * parts produce identical strings.
       */
      public int hashCode() {
         return this.toString().hashCode();
      }

      /**
       * Orders by the joined string, not field by field: "ab|a" sorts before "a|z" because at the
       * second character 'b' (98) is less than '|' (124). A non-Id argument throws
       * ClassCastException.
       */
      public int compareTo(Object other) {
         return this.toString().compareTo(((Id)other).toString());
      }
   }

   /**
    * Used by jdoNewInstance and the static registration. jdoFlags is still zero here, so
    * jdoSetbDeleted writes the field directly.
    */
   private ReplicationConfiguration() {
      jdoSetbDeleted(this, false);
   }

   /**
    * No state manager is attached during construction, so each jdoSet call stores straight into
    * its field and the order of these calls does not matter.
    */
   public ReplicationConfiguration(String deviceId, String configurationId, String repPeer, int repMode,
                                    int repRole, int repPriority, boolean autoSynch, boolean snapRequest,
                                    boolean snapAccept, String primaryDevice, String secondaryDevice, Date time) {
      jdoSetbDeleted(this, false);

      jdoSetdeviceId(this, deviceId);
      jdoSetconfigurationId(this, configurationId);
      jdoSetreplicationPeer(this, repPeer);
      jdoSetreplicatingMode(this, repMode);
      jdoSetreplicatingRole(this, repRole);
      jdoSetreplicationPriority(this, repPriority);
      jdoSetautoSynchronize(this, autoSynch);
      jdoSetsnapShotRequest(this, snapRequest);
      jdoSetsnapShotAccept(this, snapAccept);
      jdoSetprimaryDeviceName(this, primaryDevice);
      jdoSetsecondaryDeviceName(this, secondaryDevice);
      jdoSetdateTimestamp(this, time);

   }

   /**
    * Only the key and the timestamp are set. Strings stay null, ints 0 and booleans false until
    * they are set or copied in through update.
    */
   public ReplicationConfiguration(String deviceId, String configurationId, Date time) {
      jdoSetbDeleted(this, false);

      jdoSetdeviceId(this, deviceId);
      jdoSetconfigurationId(this, configurationId);
      jdoSetdateTimestamp(this, time);
   }

   /**
    * After the superclass update, copies every non-key field from model, including dateTimestamp
    * but not bDeleted. deviceId and configurationId are kept, so this record's keys do not change.
    * A model of another class throws ClassCastException. Writes go through the jdoSet accessors,
    * so an attached state manager sees each change.
    */
   public DomainModel update(DomainModel model) {
      ReplicationConfiguration modelcopy = (ReplicationConfiguration)model;

      super.update(modelcopy);
      jdoSetreplicationPeer(this, jdoGetreplicationPeer(modelcopy));
      jdoSetreplicatingMode(this, jdoGetreplicatingMode(modelcopy));
      jdoSetreplicatingRole(this, jdoGetreplicatingRole(modelcopy));
      jdoSetreplicationPriority(this, jdoGetreplicationPriority(modelcopy));
      jdoSetautoSynchronize(this, jdoGetautoSynchronize(modelcopy));
      jdoSetsnapShotRequest(this, jdoGetsnapShotRequest(modelcopy));
      jdoSetsnapShotAccept(this, jdoGetsnapShotAccept(modelcopy));
      jdoSetprimaryDeviceName(this, jdoGetprimaryDeviceName(modelcopy));
      jdoSetsecondaryDeviceName(this, jdoGetsecondaryDeviceName(modelcopy));
      jdoSetdateTimestamp(this, jdoGetdateTimestamp(modelcopy));
      return this;
   }

   /**
    * Compares the fields that update copies, except dateTimestamp, so records differing only in
    * timestamp pass. This method itself compares no key field and ignores bDeleted. A model of
    * another class throws ClassCastException.
    */
   public boolean identical(DomainModel obj) {
      ReplicationConfiguration castedObj = (ReplicationConfiguration)obj;

      return super.identical(castedObj)
         && this.equal(jdoGetreplicationPeer(this), jdoGetreplicationPeer(castedObj))
         && jdoGetreplicatingMode(this) == jdoGetreplicatingMode(castedObj)
         && jdoGetreplicatingRole(this) == jdoGetreplicatingRole(castedObj)
         && jdoGetreplicationPriority(this) == jdoGetreplicationPriority(castedObj)
         && jdoGetautoSynchronize(this) == jdoGetautoSynchronize(castedObj)
         && jdoGetsnapShotRequest(this) == jdoGetsnapShotRequest(castedObj)
         && jdoGetsnapShotAccept(this) == jdoGetsnapShotAccept(castedObj)
         && equal(jdoGetprimaryDeviceName(this), jdoGetprimaryDeviceName(castedObj))
         && equal(jdoGetsecondaryDeviceName(this), jdoGetsecondaryDeviceName(castedObj));
   }

   /**
    * Builds the same string as Id.toString, so the result can be passed to
    * jdoNewObjectIdInstance(String). For example, deviceId "dev1" and configurationId "cfg7" give
    * "dev1|cfg7". A null key field appears as the text null.
    */
   public String getKey() {
      StringBuffer sb = new StringBuffer();
      sb.append(jdoGetdeviceId(this));
      sb.append("|");
      sb.append(jdoGetconfigurationId(this));
      return sb.toString();
   }

   /**
    * Uses only configurationId, so records on different devices that share a configurationId
    * produce the same text.
    */
   public String logIdent() {
      StringBuffer mb = new StringBuffer();
      mb.append("ReplicationConfiguration");
      mb.append(" ");
      mb.append(this.getConfigurationId());
      return mb.toString();
   }

   /**
    * Key getters read the raw field through accessors that never fetch from a state manager.
    */
   public String getDeviceId() {
      return jdoGetdeviceId(this);
   }

   /**
    * Returns the same value as getDeviceId.
    */
   public String getDeviceKey() {
      return jdoGetdeviceId(this);
   }

   public String getConfigurationId() {
      return jdoGetconfigurationId(this);
   }

   public String getReplicationPeer() {
      return jdoGetreplicationPeer(this);
   }

   public int getReplicatingMode() {
      return jdoGetreplicatingMode(this);
   }

   public int getReplicatingRole() {
      return jdoGetreplicatingRole(this);
   }

   public int getReplicationPriority() {
      return jdoGetreplicationPriority(this);
   }

   public boolean isAutoSynchronize() {
      return jdoGetautoSynchronize(this);
   }

   public boolean getSnapShotRequest() {
      return jdoGetsnapShotRequest(this);
   }

   public boolean getSnapShotAccept() {
      return jdoGetsnapShotAccept(this);
   }

   public String getPrimaryDeviceName() {
      return jdoGetprimaryDeviceName(this);
   }

   public String getSecondaryDeviceName() {
      return jdoGetsecondaryDeviceName(this);
   }

   public Date getDateTimestamp() {
      return jdoGetdateTimestamp(this);
   }

   /**
    * Non-key setters go through the jdoSet accessors so an attached state manager records the
    * change. No public setter exists for deviceId, configurationId or bDeleted.
    */
   public void setReplicationPeer(String replicationPeer) {
      jdoSetreplicationPeer(this, replicationPeer);
   }

   public void setReplicatingMode(int replicatingMode) {
      jdoSetreplicatingMode(this, replicatingMode);
   }

   public void setReplicatingRole(int replicatingRole) {
      jdoSetreplicatingRole(this, replicatingRole);
   }

   public void setReplicationPriority(int replicationPriority) {
      jdoSetreplicationPriority(this, replicationPriority);
   }

   public void setAutoSynchronize(boolean autoSynchronize) {
      jdoSetautoSynchronize(this, autoSynchronize);
   }

   public void setSnapShotRequest(boolean snapShotRequest) {
      jdoSetsnapShotRequest(this, snapShotRequest);
   }

   public void setSnapShotAccept(boolean snapShotAccept) {
      jdoSetsnapShotAccept(this, snapShotAccept);
   }

   public void setPrimaryDeviceName(String primaryDeviceName) {
      jdoSetprimaryDeviceName(this, primaryDeviceName);
   }

   public void setSecondaryDeviceName(String secondaryDeviceName) {
      jdoSetsecondaryDeviceName(this, secondaryDeviceName);
   }

   public void setDateTimestamp(Date dateTimestamp) {
      jdoSetdateTimestamp(this, dateTimestamp);
   }

   /**
    * Equality depends only on the key pair, matching hashCode below and Id.equals. Two records
    * with the same keys but different settings are equal.
    */
   public boolean equals(Object obj) {
      if (!(obj instanceof ReplicationConfiguration)) {
         return false;
      }

      ReplicationConfiguration meu = this;
      ReplicationConfiguration deu = (ReplicationConfiguration)obj;
      Id meuid = new Id(jdoGetdeviceId(meu), jdoGetconfigurationId(meu));
      Id deuid = new Id(jdoGetdeviceId(deu), jdoGetconfigurationId(deu));
      return meuid.equals(deuid);
   }

   /**
    * Builds a temporary Id, so the hash equals the hash of the joined key string and stays
    * consistent with equals.
    */
   public int hashCode() {
      ReplicationConfiguration meu = this;
      return new Id(jdoGetdeviceId(meu), jdoGetconfigurationId(meu)).hashCode();
   }

   /**
    * The key appears twice: once as ID through toString and again as separate fields. A new
    * SimpleDateFormat is built on each call and uses the default locale and time zone. A null
    * dateTimestamp makes format throw IllegalArgumentException.
    */
   public String print() {
      StringBuffer sb = new StringBuffer();
      sb.append("ReplicationConfiguration");
      sb.append(";ID=").append(this.toString());
      sb.append(";deviceid=").append(jdoGetdeviceId(this));
      sb.append(";configurationId=").append(jdoGetconfigurationId(this));
      sb.append(";autoSynchronize=").append(jdoGetautoSynchronize(this));
      sb.append(";snapShotAccept=").append(jdoGetsnapShotAccept(this));
      sb.append(";snapShotRequest=").append(jdoGetsnapShotRequest(this));
      sb.append(";replicatingMode=").append(jdoGetreplicatingMode(this));
      sb.append(";replicatingRole=").append( jdoGetreplicatingRole(this));
      sb.append(";replicationPriority=").append(jdoGetreplicationPriority(this));
      sb.append(";primaryDeviceName=").append(jdoGetprimaryDeviceName(this));
      sb.append(";replicationPeer=").append(jdoGetreplicationPeer(this));
      sb.append(";secondaryDeviceName=").append(jdoGetsecondaryDeviceName(this));
      Format formatter = new SimpleDateFormat("MMM dd yyyy HH:mm:ss z");
      sb.append(";dateTimestamp=");
      sb.append(formatter.format(jdoGetdateTimestamp(this))).append(";");
      return sb.toString();
   }

   /**
    * Returns getKey, so logging or concatenating a record yields "deviceId|configurationId".
    */
   public String toString() {
      return this.getKey();
   }

   /**
    * These hooks do nothing when the persistence runtime calls them around load, clear, delete and
    * store.
    */
   public void jdoPostLoad() {
   }

   public void jdoPreClear() {
   }

   public void jdoPreDelete() {
   }

   public void jdoPreStore() {
   }

   /**
    * Asks the manager for a new jdoFlags value, which changes whether the accessors below read
    * fields directly. With no manager it does nothing.
    */
   public final void jdoReplaceFlags() {
      if (this.jdoStateManager != null) {
         this.jdoFlags = this.jdoStateManager.replacingFlags(this);
      }

   }

   /**
    * Each status query below returns false when no state manager is attached, and otherwise
    * delegates to the manager. The object-returning queries further down return null in that case.
    */
   public final boolean jdoIsPersistent() {
      return this.jdoStateManager != null ? this.jdoStateManager.isPersistent(this) : false;
   }

   public final boolean jdoIsTransactional() {
      return this.jdoStateManager != null ? this.jdoStateManager.isTransactional(this) : false;
   }

   public final boolean jdoIsNew() {
      return this.jdoStateManager != null ? this.jdoStateManager.isNew(this) : false;
   }

   public final boolean jdoIsDeleted() {
      return this.jdoStateManager != null ? this.jdoStateManager.isDeleted(this) : false;
   }

   public final boolean jdoIsDirty() {
      return this.jdoStateManager != null ? this.jdoStateManager.isDirty(this) : false;
   }

   /**
    * Without a manager the call is ignored, so marking an unmanaged instance dirty has no effect.
    */
   public final void jdoMakeDirty(String fieldName) {
      if (this.jdoStateManager != null) {
         this.jdoStateManager.makeDirty(this, fieldName);
      }

   }

   /**
    * Called from writeObject before default serialization.
    */
   protected final void jdoPreSerialize() {
      if (this.jdoStateManager != null) {
         this.jdoStateManager.preSerialize(this);
      }

   }

   public final PersistenceManager jdoGetPersistenceManager() {
      return this.jdoStateManager != null ? this.jdoStateManager.getPersistenceManager(this) : null;
   }

   public final Object jdoGetObjectId() {
      return this.jdoStateManager != null ? this.jdoStateManager.getObjectId(this) : null;
   }

   public final Object jdoGetTransactionalObjectId() {
      return this.jdoStateManager != null ? this.jdoStateManager.getTransactionalObjectId(this) : null;
   }

   /**
    * Synchronized so two threads cannot attach managers at once. An existing manager decides the
    * swap and returns the manager to keep. On a first attach,
    * JDOImplHelper.checkAuthorizedStateManager runs before anything is assigned, so a rejection
    * leaves the instance unmanaged.
    */
   public final synchronized void jdoReplaceStateManager(StateManager sm) {
      if (this.jdoStateManager != null) {
         this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
      } else {
         JDOImplHelper.checkAuthorizedStateManager(sm);
         this.jdoStateManager = sm;
         // From here on jdoFlags is positive, so the getters start consulting the manager.
         this.jdoFlags = 1;
      }

   }

   /**
    * A null array throws IllegalArgumentException. Indexes are handled in order, so an unknown
    * index throws after the earlier ones were already provided.
    */
   public final void jdoProvideFields(int[] indices) {
      if (indices == null) {
         throw new IllegalArgumentException("arg1");
      } else {
         for(int i = 0; i < indices.length; ++i) {
            this.jdoProvideField(indices[i]);
         }

      }
   }

   /**
    * Same order and failure behaviour as jdoProvideFields, but each index is routed to
    * jdoReplaceField.
    */
   public final void jdoReplaceFields(int[] indices) {
      if (indices == null) {
         throw new IllegalArgumentException("arg1");
      } else {
         for(int i = 0; i < indices.length; ++i) {
            this.jdoReplaceField(indices[i]);
         }

      }
   }

   /**
    * Turns the checked ClassNotFoundException into NoClassDefFoundError, so it can be called from
    * static field initializers.
    */
   protected static final Class sunjdo$classForName$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * 13 is the length of jdoFieldNames and must change with that array.
    */
   protected static int jdoGetManagedFieldCount() {
      return jdoInheritedFieldCount + 13;
   }

   /**
    * Builds an unkeyed instance through the private constructor, then sets jdoFlags to 1 and
    * attaches sm directly. This path skips the authorization check in jdoReplaceStateManager.
    */
   public PersistenceCapable jdoNewInstance(StateManager sm) {
      ReplicationConfiguration result = new ReplicationConfiguration();
      result.jdoFlags = 1;
      result.jdoStateManager = sm;
      return result;
   }

   /**
    * Key fields are copied from the Id before sm is attached. A non-Id obj throws
    * IllegalArgumentException, and no instance is returned.
    */
   public PersistenceCapable jdoNewInstance(StateManager sm, Object obj) {
      ReplicationConfiguration result = new ReplicationConfiguration();
      result.jdoCopyKeyFieldsFromObjectId(obj);
      result.jdoFlags = 1;
      result.jdoStateManager = sm;
      return result;
   }

   /**
    * Hands one field's raw value to the manager by field number. Index 4, for example, reaches
    * case 4 and provides deviceId as a String. A missing manager throws IllegalStateException, and
    * an index outside 0 to 12 throws IllegalArgumentException.
    */
   public void jdoProvideField(int index) {
      StateManager sm = this.jdoStateManager;
      switch(index - jdoInheritedFieldCount) {
      case 0:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         sm.providedBooleanField(this, index, this.autoSynchronize);
         break;
      case 1:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         sm.providedBooleanField(this, index, this.bDeleted);
         break;
      case 2:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         sm.providedStringField(this, index, this.configurationId);
         break;
      case 3:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         sm.providedObjectField(this, index, this.dateTimestamp);
         break;
      case 4:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         sm.providedStringField(this, index, this.deviceId);
         break;
      case 5:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         sm.providedStringField(this, index, this.primaryDeviceName);
         break;
      case 6:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         sm.providedIntField(this, index, this.replicatingMode);
         break;
      case 7:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         sm.providedIntField(this, index, this.replicatingRole);
         break;
      case 8:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         sm.providedStringField(this, index, this.replicationPeer);
         break;
      case 9:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         sm.providedIntField(this, index, this.replicationPriority);
         break;
      case 10:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         sm.providedStringField(this, index, this.secondaryDeviceName);
         break;
      case 11:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         sm.providedBooleanField(this, index, this.snapShotAccept);
         break;
      case 12:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         sm.providedBooleanField(this, index, this.snapShotRequest);
         break;
      default:
         throw new IllegalArgumentException("arg1");
      }
   }

   /**
    * Reverse of jdoProvideField: the manager supplies the value, and it is stored in the raw field
    * without going through the jdoSet accessors, so no change is reported back. The field
    * numbering and errors are the same.
    */
   public void jdoReplaceField(int index) {
      StateManager sm = this.jdoStateManager;
      switch(index - jdoInheritedFieldCount) {
      case 0:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         this.autoSynchronize = sm.replacingBooleanField(this, index);
         break;
      case 1:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         this.bDeleted = sm.replacingBooleanField(this, index);
         break;
      case 2:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         this.configurationId = sm.replacingStringField(this, index);
         break;
      case 3:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         // The object field comes back untyped and is cast to Date. A value of any other type
         // would throw ClassCastException.
         this.dateTimestamp = (Date)sm.replacingObjectField(this, index);
         break;
      case 4:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         this.deviceId = sm.replacingStringField(this, index);
         break;
      case 5:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         this.primaryDeviceName = sm.replacingStringField(this, index);
         break;
      case 6:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         this.replicatingMode = sm.replacingIntField(this, index);
         break;
      case 7:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         this.replicatingRole = sm.replacingIntField(this, index);
         break;
      case 8:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         this.replicationPeer = sm.replacingStringField(this, index);
         break;
      case 9:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         this.replicationPriority = sm.replacingIntField(this, index);
         break;
      case 10:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         this.secondaryDeviceName = sm.replacingStringField(this, index);
         break;
      case 11:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         this.snapShotAccept = sm.replacingBooleanField(this, index);
         break;
      case 12:
         if (sm == null) {
            throw new IllegalStateException("arg0.jdoStateManager");
         }

         this.snapShotRequest = sm.replacingBooleanField(this, index);
         break;
      default:
         throw new IllegalArgumentException("arg1");
      }
   }

   /**
    * Copies one raw field from obj without involving a manager; jdoCopyFields calls it for each
    * index. A null obj throws only once a valid index is reached, and an index outside 0 to 12
    * throws with the message arg2.
    */
   protected final void jdoCopyField(ReplicationConfiguration obj, int index) {
      switch(index - jdoInheritedFieldCount) {
      case 0:
         if (obj == null) {
            throw new IllegalArgumentException("arg1");
         }

         this.autoSynchronize = obj.autoSynchronize;
         break;
      case 1:
         if (obj == null) {
            throw new IllegalArgumentException("arg1");
         }

         this.bDeleted = obj.bDeleted;
         break;
      case 2:
         if (obj == null) {
            throw new IllegalArgumentException("arg1");
         }

         this.configurationId = obj.configurationId;
         break;
      case 3:
         if (obj == null) {
            throw new IllegalArgumentException("arg1");
         }

         this.dateTimestamp = obj.dateTimestamp;
         break;
      case 4:
         if (obj == null) {
            throw new IllegalArgumentException("arg1");
         }

         this.deviceId = obj.deviceId;
         break;
      case 5:
         if (obj == null) {
            throw new IllegalArgumentException("arg1");
         }

         this.primaryDeviceName = obj.primaryDeviceName;
         break;
      case 6:
         if (obj == null) {
            throw new IllegalArgumentException("arg1");
         }

         this.replicatingMode = obj.replicatingMode;
         break;
      case 7:
         if (obj == null) {
            throw new IllegalArgumentException("arg1");
         }

         this.replicatingRole = obj.replicatingRole;
         break;
      case 8:
         if (obj == null) {
            throw new IllegalArgumentException("arg1");
         }

         this.replicationPeer = obj.replicationPeer;
         break;
      case 9:
         if (obj == null) {
            throw new IllegalArgumentException("arg1");
         }

         this.replicationPriority = obj.replicationPriority;
         break;
      case 10:
         if (obj == null) {
            throw new IllegalArgumentException("arg1");
         }

         this.secondaryDeviceName = obj.secondaryDeviceName;
         break;
      case 11:
         if (obj == null) {
            throw new IllegalArgumentException("arg1");
         }

         this.snapShotAccept = obj.snapShotAccept;
         break;
      case 12:
         if (obj == null) {
            throw new IllegalArgumentException("arg1");
         }

         this.snapShotRequest = obj.snapShotRequest;
         break;
      default:
         throw new IllegalArgumentException("arg2");
      }
   }

   /**
    * Both instances must share the same non-null state manager, otherwise IllegalStateException or
    * IllegalArgumentException is thrown. Null indexes also throw. Fields are copied one by one in
    * the given order.
    */
   public void jdoCopyFields(Object obj, int[] indices) {
      if (this.jdoStateManager == null) {
         throw new IllegalStateException("arg0.jdoStateManager");
      } else if (!(obj instanceof ReplicationConfiguration)) {
         throw new IllegalArgumentException("arg1");
      } else if (indices == null) {
         throw new IllegalArgumentException("arg2");
      } else {
         ReplicationConfiguration other = (ReplicationConfiguration)obj;
         if (other.jdoStateManager != this.jdoStateManager) {
            throw new IllegalArgumentException("arg1.jdoStateManager");
         } else {
            for(int i = 0; i < indices.length; ++i) {
               this.jdoCopyField(other, indices[i]);
            }

         }
      }
   }

   /**
    * A blank id whose two parts are empty strings.
    */
   public Object jdoNewObjectIdInstance() {
      return new Id();
   }

   /**
    * Parses a key string such as getKey returns; Id(String) determines what happens with malformed
    * input.
    */
   public Object jdoNewObjectIdInstance(String key) {
      return new Id(key);
   }

   /**
    * Writes this record's raw key fields into an existing Id. Any other type throws
    * IllegalArgumentException.
    */
   public void jdoCopyKeyFieldsToObjectId(Object obj) {
      if (!(obj instanceof Id)) {
         throw new IllegalArgumentException("arg1");
      } else {
         Id result = (Id)obj;
         result.configurationId = this.configurationId;
         result.deviceId = this.deviceId;
      }
   }

   /**
    * Used by jdoNewInstance(sm, obj). Assigns the raw fields directly, so no manager is told of
    * the change.
    */
   protected void jdoCopyKeyFieldsFromObjectId(Object obj) {
      if (!(obj instanceof Id)) {
         throw new IllegalArgumentException("arg1");
      } else {
         Id result = (Id)obj;
         this.configurationId = result.configurationId;
         this.deviceId = result.deviceId;
      }
   }

   /**
    * Field numbers 2 and 4 are configurationId and deviceId in jdoFieldNames, and the supplier
    * returns values by those numbers.
    */
   public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fm, Object obj) {
      if (fm == null) {
         throw new IllegalArgumentException("arg1");
      } else if (!(obj instanceof Id)) {
         throw new IllegalArgumentException("arg2");
      } else {
         Id result = (Id)obj;
         result.configurationId = fm.fetchStringField(jdoInheritedFieldCount + 2);
         result.deviceId = fm.fetchStringField(jdoInheritedFieldCount + 4);
      }
   }

   /**
    * Mirror of the method above: passes the Id's parts to the consumer under field numbers 2 and
    * 4.
    */
   public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fm, Object obj) {
      if (fm == null) {
         throw new IllegalArgumentException("arg1");
      } else if (!(obj instanceof Id)) {
         throw new IllegalArgumentException("arg2");
      } else {
         Id result = (Id)obj;
         fm.storeStringField(jdoInheritedFieldCount + 2, result.configurationId);
         fm.storeStringField(jdoInheritedFieldCount + 4, result.deviceId);
      }
   }

   /**
    * This pattern is shared by every non-key getter. With jdoFlags zero or negative, or with no
    * manager, the raw field is returned. Otherwise a field the manager reports as loaded is read
    * directly, and an unloaded one is fetched through the manager with the current value passed
    * along.
    */
   private static final boolean jdoGetautoSynchronize(ReplicationConfiguration objPC) {
      if (objPC.jdoFlags <= 0) {
         return objPC.autoSynchronize;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            return objPC.autoSynchronize;
         } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 0)) {
            return objPC.autoSynchronize;
         } else {
            return sm.getBooleanField(objPC, jdoInheritedFieldCount + 0, objPC.autoSynchronize);
         }
      }
   }

   /**
    * This pattern is shared by every non-key setter. The field is written directly only when
    * jdoFlags is zero or no manager is attached. Otherwise the manager receives both the old and
    * new values and is responsible for storing them.
    */
   private static final void jdoSetautoSynchronize(ReplicationConfiguration objPC, boolean val) {
      if (objPC.jdoFlags == 0) {
         objPC.autoSynchronize = val;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            objPC.autoSynchronize = val;
         } else {
            sm.setBooleanField(objPC, jdoInheritedFieldCount + 0, objPC.autoSynchronize, val);
         }
      }
   }

   /**
    * Field number 1, following the getter pattern above.
    */
   private static final boolean jdoGetbDeleted(ReplicationConfiguration objPC) {
      if (objPC.jdoFlags <= 0) {
         return objPC.bDeleted;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            return objPC.bDeleted;
         } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 1)) {
            return objPC.bDeleted;
         } else {
            return sm.getBooleanField(objPC, jdoInheritedFieldCount + 1, objPC.bDeleted);
         }
      }
   }

   /**
    * Field number 1. With a manager attached and jdoFlags nonzero, even the constructor's false
    * goes through setBooleanField.
    */
   private static final void jdoSetbDeleted(ReplicationConfiguration objPC, boolean val) {
      if (objPC.jdoFlags == 0) {
         objPC.bDeleted = val;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            objPC.bDeleted = val;
         } else {
            sm.setBooleanField(objPC, jdoInheritedFieldCount + 1, objPC.bDeleted, val);
         }
      }
   }

   /**
    * Returns the raw field with no flag or loaded check, so reading a key never triggers a fetch.
    */
   private static final String jdoGetconfigurationId(ReplicationConfiguration objPC) {
      return objPC.configurationId;
   }

   /**
    * Skips the jdoFlags test: whenever a manager is attached, the write goes to setStringField
    * under field number 2.
    */
   private static final void jdoSetconfigurationId(ReplicationConfiguration objPC, String val) {
      StateManager sm = objPC.jdoStateManager;
      if (sm == null) {
         objPC.configurationId = val;
      } else {
         sm.setStringField(objPC, jdoInheritedFieldCount + 2, objPC.configurationId, val);
      }
   }

   /**
    * Field number 3. An unloaded value comes from getObjectField and is cast back to Date.
    */
   private static final Date jdoGetdateTimestamp(ReplicationConfiguration objPC) {
      if (objPC.jdoFlags <= 0) {
         return objPC.dateTimestamp;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            return objPC.dateTimestamp;
         } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 3)) {
            return objPC.dateTimestamp;
         } else {
            return (Date)sm.getObjectField(objPC, jdoInheritedFieldCount + 3, objPC.dateTimestamp);
         }
      }
   }

   /**
    * Field number 3, written through setObjectField when a manager takes the write.
    */
   private static final void jdoSetdateTimestamp(ReplicationConfiguration objPC, Date val) {
      if (objPC.jdoFlags == 0) {
         objPC.dateTimestamp = val;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            objPC.dateTimestamp = val;
         } else {
            sm.setObjectField(objPC, jdoInheritedFieldCount + 3, objPC.dateTimestamp, val);
         }
      }
   }

   /**
    * Field number 4, read directly like configurationId.
    */
   private static final String jdoGetdeviceId(ReplicationConfiguration objPC) {
      return objPC.deviceId;
   }

   /**
    * Field number 4. Like configurationId, the write goes to the manager whenever one is attached,
    * regardless of jdoFlags.
    */
   private static final void jdoSetdeviceId(ReplicationConfiguration objPC, String val) {
      StateManager sm = objPC.jdoStateManager;
      if (sm == null) {
         objPC.deviceId = val;
      } else {
         sm.setStringField(objPC, jdoInheritedFieldCount + 4, objPC.deviceId, val);
      }
   }

   /**
    * Field number 5, fetched through getStringField when not loaded.
    */
   private static final String jdoGetprimaryDeviceName(ReplicationConfiguration objPC) {
      if (objPC.jdoFlags <= 0) {
         return objPC.primaryDeviceName;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            return objPC.primaryDeviceName;
         } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 5)) {
            return objPC.primaryDeviceName;
         } else {
            return sm.getStringField(objPC, jdoInheritedFieldCount + 5, objPC.primaryDeviceName);
         }
      }
   }

   /**
    * Field number 5.
    */
   private static final void jdoSetprimaryDeviceName(ReplicationConfiguration objPC, String val) {
      if (objPC.jdoFlags == 0) {
         objPC.primaryDeviceName = val;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            objPC.primaryDeviceName = val;
         } else {
            sm.setStringField(objPC, jdoInheritedFieldCount + 5, objPC.primaryDeviceName, val);
         }
      }
   }

   /**
    * Field number 6, fetched through getIntField when not loaded.
    */
   private static final int jdoGetreplicatingMode(ReplicationConfiguration objPC) {
      if (objPC.jdoFlags <= 0) {
         return objPC.replicatingMode;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            return objPC.replicatingMode;
         } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 6)) {
            return objPC.replicatingMode;
         } else {
            return sm.getIntField(objPC, jdoInheritedFieldCount + 6, objPC.replicatingMode);
         }
      }
   }

   /**
    * Field number 6.
    */
   private static final void jdoSetreplicatingMode(ReplicationConfiguration objPC, int val) {
      if (objPC.jdoFlags == 0) {
         objPC.replicatingMode = val;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            objPC.replicatingMode = val;
         } else {
            sm.setIntField(objPC, jdoInheritedFieldCount + 6, objPC.replicatingMode, val);
         }
      }
   }

   /**
    * Field number 7, fetched through getIntField when not loaded.
    */
   private static final int jdoGetreplicatingRole(ReplicationConfiguration objPC) {
      if (objPC.jdoFlags <= 0) {
         return objPC.replicatingRole;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            return objPC.replicatingRole;
         } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 7)) {
            return objPC.replicatingRole;
         } else {
            return sm.getIntField(objPC, jdoInheritedFieldCount + 7, objPC.replicatingRole);
         }
      }
   }

   /**
    * Field number 7.
    */
   private static final void jdoSetreplicatingRole(ReplicationConfiguration objPC, int val) {
      if (objPC.jdoFlags == 0) {
         objPC.replicatingRole = val;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            objPC.replicatingRole = val;
         } else {
            sm.setIntField(objPC, jdoInheritedFieldCount + 7, objPC.replicatingRole, val);
         }
      }
   }

   /**
    * Field number 8, fetched through getStringField when not loaded.
    */
   private static final String jdoGetreplicationPeer(ReplicationConfiguration objPC) {
      if (objPC.jdoFlags <= 0) {
         return objPC.replicationPeer;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            return objPC.replicationPeer;
         } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 8)) {
            return objPC.replicationPeer;
         } else {
            return sm.getStringField(objPC, jdoInheritedFieldCount + 8, objPC.replicationPeer);
         }
      }
   }

   /**
    * Field number 8.
    */
   private static final void jdoSetreplicationPeer(ReplicationConfiguration objPC, String val) {
      if (objPC.jdoFlags == 0) {
         objPC.replicationPeer = val;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            objPC.replicationPeer = val;
         } else {
            sm.setStringField(objPC, jdoInheritedFieldCount + 8, objPC.replicationPeer, val);
         }
      }
   }

   /**
    * Field number 9, fetched through getIntField when not loaded.
    */
   private static final int jdoGetreplicationPriority(ReplicationConfiguration objPC) {
      if (objPC.jdoFlags <= 0) {
         return objPC.replicationPriority;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            return objPC.replicationPriority;
         } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 9)) {
            return objPC.replicationPriority;
         } else {
            return sm.getIntField(objPC, jdoInheritedFieldCount + 9, objPC.replicationPriority);
         }
      }
   }

   /**
    * Field number 9.
    */
   private static final void jdoSetreplicationPriority(ReplicationConfiguration objPC, int val) {
      if (objPC.jdoFlags == 0) {
         objPC.replicationPriority = val;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            objPC.replicationPriority = val;
         } else {
            sm.setIntField(objPC, jdoInheritedFieldCount + 9, objPC.replicationPriority, val);
         }
      }
   }

   /**
    * Field number 10, fetched through getStringField when not loaded.
    */
   private static final String jdoGetsecondaryDeviceName(ReplicationConfiguration objPC) {
      if (objPC.jdoFlags <= 0) {
         return objPC.secondaryDeviceName;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            return objPC.secondaryDeviceName;
         } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 10)) {
            return objPC.secondaryDeviceName;
         } else {
            return sm.getStringField(objPC, jdoInheritedFieldCount + 10, objPC.secondaryDeviceName);
         }
      }
   }

   /**
    * Field number 10.
    */
   private static final void jdoSetsecondaryDeviceName(ReplicationConfiguration objPC, String val) {
      if (objPC.jdoFlags == 0) {
         objPC.secondaryDeviceName = val;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            objPC.secondaryDeviceName = val;
         } else {
            sm.setStringField(objPC, jdoInheritedFieldCount + 10, objPC.secondaryDeviceName, val);
         }
      }
   }

   /**
    * Field number 11, fetched through getBooleanField when not loaded.
    */
   private static final boolean jdoGetsnapShotAccept(ReplicationConfiguration objPC) {
      if (objPC.jdoFlags <= 0) {
         return objPC.snapShotAccept;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            return objPC.snapShotAccept;
         } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 11)) {
            return objPC.snapShotAccept;
         } else {
            return sm.getBooleanField(objPC, jdoInheritedFieldCount + 11, objPC.snapShotAccept);
         }
      }
   }

   /**
    * Field number 11.
    */
   private static final void jdoSetsnapShotAccept(ReplicationConfiguration objPC, boolean val) {
      if (objPC.jdoFlags == 0) {
         objPC.snapShotAccept = val;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            objPC.snapShotAccept = val;
         } else {
            sm.setBooleanField(objPC, jdoInheritedFieldCount + 11, objPC.snapShotAccept, val);
         }
      }
   }

   /**
    * Field number 12, the last index, matching the highest switch case.
    */
   private static final boolean jdoGetsnapShotRequest(ReplicationConfiguration objPC) {
      if (objPC.jdoFlags <= 0) {
         return objPC.snapShotRequest;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            return objPC.snapShotRequest;
         } else if (sm.isLoaded(objPC, jdoInheritedFieldCount + 12)) {
            return objPC.snapShotRequest;
         } else {
            return sm.getBooleanField(objPC, jdoInheritedFieldCount + 12, objPC.snapShotRequest);
         }
      }
   }

   /**
    * Field number 12.
    */
   private static final void jdoSetsnapShotRequest(ReplicationConfiguration objPC, boolean val) {
      if (objPC.jdoFlags == 0) {
         objPC.snapShotRequest = val;
      } else {
         StateManager sm = objPC.jdoStateManager;
         if (sm == null) {
            objPC.snapShotRequest = val;
         } else {
            sm.setBooleanField(objPC, jdoInheritedFieldCount + 12, objPC.snapShotRequest, val);
         }
      }
   }

   /**
    * Lets the attached manager prepare the instance before defaultWriteObject writes the
    * non-transient fields. jdoStateManager and jdoFlags are transient, so a deserialized copy
    * starts unmanaged with jdoFlags zero.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      this.jdoPreSerialize();
      out.defaultWriteObject();
   }

   static {
      // Runs after the static field initializers above, so the three arrays are already built when
      // they are registered; moving this block above them would register nulls. The metadata is
      // registered with a prototype instance that JDOImplHelper uses to create new instances.
      JDOImplHelper.registerClass(sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration"), jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new ReplicationConfiguration());
   }
}
