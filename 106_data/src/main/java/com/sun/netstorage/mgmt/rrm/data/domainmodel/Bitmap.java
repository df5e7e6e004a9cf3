/*
 * Bitmap is a JDO persistence-capable domain object for the bitmap of one replication set,
 * identified by a device id plus a set key and carrying a storage pool name, partition name, size,
 * chunk size and timestamp. Every persistent field is read and written through static
 * jdoGet/jdoSet accessors, which touch the field directly while no state manager is attached and
 * otherwise defer to the JDO StateManager. The provide/replace/copy methods and the nested Id
 * class let the persistence manager move field values and object ids in and out of an instance by
 * field number. Those numbers are positions in jdoFieldNames, so the arrays, the switch cases and
 * the accessor indices must stay in step. Before the persistence manager deletes an instance,
 * jdoPreDelete clears the bitmap reference on the owning ReplicationSet, if that set still exists.
 */
package com.sun.netstorage.mgmt.rrm.data.domainmodel;

import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import javax.jdo.InstanceCallbacks;
import javax.jdo.JDOHelper;
import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

import org.apache.log4j.Level;

/**
 * This class encapsulates the bitmap defined by a replication Set. 
 *
 * @see DomainModel
 *
 */
public class  Bitmap extends BaseModel implements InstanceCallbacks, DomainModel, PersistenceCapable 
{
   /**
    * Identity field shared with setKey: together they form the object id, getKey, equals and
    * hashCode, and update never changes them.
    */
   private String deviceId;
   private String setKey;
   private String storagePoolName;
   private String partitionName;
   private BigInteger size;
   private BigInteger chunkSize;
   private Date dateTimestamp;
   /**
    * Persisted flag at field number 0, set to true by the first jdoPreDelete call so the owning
    * set is detached only once per instance.
    */
   private boolean bDeleted;

   //--------------------------------------------------------------------------

   // NOTE: for some reason this default constructor is required by JDO.
   private Bitmap() {
      // Also used by the static registration block and by both jdoNewInstance methods, which build
      // a blank instance before a state manager fills it.
      jdoSetbDeleted(this, false);
   }

  /**
   * Constructs a Bitmap.
   *
   * @param aDeviceId -- device's id
   * @param aSetKey -- set key
   * @param aStoragePoolName - owning storage pool name
   * @param aPartitionName - associating partition name
   * @param aSize -- bitmap's size in bytes
   * @param aChunkSize -- bitmap's chunk size in bytes
   * @param aDateTimestamp -- bitmap's timestamp
   */
   public Bitmap(final String aDeviceId, 
                 final String aSetKey, 
                 final String aStoragePoolName, 
                 final String aPartitionName, 
                 final BigInteger aSize, 
                 final BigInteger aChunkSize, 
                 final Date aDateTimestamp) {
      // Assignments go through the jdoSet accessors; on a fresh instance no state manager is
      // attached yet, so each one simply stores the value.
      jdoSetbDeleted(this, false);
      jdoSetdeviceId(this, aDeviceId);
      jdoSetsetKey(this, aSetKey);
      jdoSetstoragePoolName(this, aStoragePoolName);
      jdoSetpartitionName(this, aPartitionName);
      jdoSetsize(this, aSize);
      jdoSetchunkSize(this, aChunkSize);
      jdoSetdateTimestamp(this, aDateTimestamp);
   }

   /**
    * Constructs a Bitmap
    *
    * @param aDeviceId - device id
    * @param aSetKey - set key
    * @param aDateTimestamp - associated timestamp
    */
   public Bitmap(final String aDeviceId, 
                 final String aSetKey, 
                 final Date aDateTimestamp) {
      // Storage pool, partition, size and chunk size stay null here until the matching setters or
      // update supply them.
      jdoSetbDeleted(this, false);
      jdoSetdeviceId(this, aDeviceId);
      jdoSetsetKey(this, aSetKey);
      jdoSetdateTimestamp(this, aDateTimestamp);
   }

   /**
    * Copies only the non-key fields (pool, partition, size, chunk size, timestamp) from the
    * argument onto this instance and returns this; device id, set key and bDeleted are left alone.
    * The argument must be a Bitmap, or the cast throws ClassCastException.
    */
   public DomainModel update(final DomainModel aDomainModel) {
      Bitmap bitmap = (Bitmap) aDomainModel;
      super.update(bitmap);
      jdoSetstoragePoolName(this, jdoGetstoragePoolName(bitmap));
      jdoSetpartitionName(this, jdoGetpartitionName(bitmap));
      jdoSetsize(this, jdoGetsize(bitmap));
      jdoSetchunkSize(this, jdoGetchunkSize(bitmap));
      jdoSetdateTimestamp(this, jdoGetdateTimestamp(bitmap));
      return this;
   }

   /**
    * Compares pool name, partition name, size and chunk size after the BaseModel check; the
    * timestamp is not part of the comparison, so two bitmaps differing only in time count as
    * identical.
    */
   public boolean identical(final DomainModel aDomainModel) {
     Bitmap tmpObj = (Bitmap)aDomainModel;
     return super.identical(tmpObj) &&
         (equal(jdoGetstoragePoolName(this), jdoGetstoragePoolName(tmpObj))
            && equal(jdoGetpartitionName(this), jdoGetpartitionName(tmpObj))
            && equal(jdoGetsize(this), jdoGetsize(tmpObj))
            && equal(jdoGetchunkSize(this), jdoGetchunkSize(tmpObj))
         );
   }

  /**
   * Returns a unique key associated with this <code>Bitmap</code>.
   *
   * @return a unique key associated with this <code>Bitmap</code>
   */
   public String getKey() {
      // Builds "deviceId|setKey", the same text Id.toString gives; for device "dev1" and set
      // "set7" the key is "dev1|set7", which the Id(String) constructor can split back.
      StringBuffer buf = new StringBuffer();
      buf.append(deviceId);
      buf.append("|");
      buf.append(setKey);
      return buf.toString();
   }

   /**
    * For the key above this yields "Bitmap dev1|set7".
    */
   public String logIdent() {
      return new StringBuffer("Bitmap ").append(getKey()).toString();
   }

   /**
    * Returns the id of the device that contains this bitmap.
    *
    * @return the id of the device that contains this bitmap
    */
    public String getDeviceId() {
      return deviceId;
    }


   /**
    * Returns the device key of the device that contains this bitmap.
    *
    * @return the device key of the device that contains this bitmap
    */
    public String getDeviceKey() {
      // Returns the device id itself; the device key and device id are the same value for this
      // class.
      return deviceId;
    }

    
   /**
    * Returns the key of the owning replication set
    *
    * @return the key of the owning replication set
    */
    public String getSetKey() {
      return setKey;
    }
    
   /**
    * Returns the name of the owning storage pool
    *
    * @return the name of the owning storage pool
    */
    public String getStoragePoolName() {
      // Reads go through jdoGet accessors so a managed instance can ask its state manager to load
      // a field that has not been fetched yet.
      return jdoGetstoragePoolName(this);
    }
    
   /**
    * Returns the name of the associating partition
    *
    * @return the name of the associating partition
    */
    public String getPartitionName() {
      return jdoGetpartitionName(this);
    }
    
  /**
   * Returns the size of this <code>Bitmap</code>.
   *
   * @return the size of this <code>Bitmap</code>
   */
   public BigInteger getSize() {
      return jdoGetsize(this);
   }

  /**
   * Returns the chunk size of this <code>Bitmap</code>.
   *
   * @return the chunk size of this <code>Bitmap</code>
   */
   public BigInteger getChunkSize() {
      return jdoGetchunkSize(this);
   }

  /**
   * Returns the timestamp of this <code>Bitmap</code>.

   * @return the timestamp of this <code>Bitmap</code>
   */
   public Date getDateTimestamp() {
      return jdoGetdateTimestamp(this);
   }

   /**
    * Set the chunk size
    *
    * @param aChunkSize -- the new chunkSize
    */
   public void setChunkSize(final BigInteger aChunkSize) {
      // Each setter hands both the old and new value to the state manager when one is attached,
      // and otherwise assigns the field directly.
      jdoSetchunkSize(this, aChunkSize);
   }

   /**
    * Set the stoarge pool name
    *
    * @param aStoragePoolName -- the new storage pool name
    */
   public void setStoragePoolName(final String aStoragePoolName) {
      jdoSetstoragePoolName(this, aStoragePoolName);
   }

   /**
    * Set the partition name
    *
    * @param aPartitionName -- the new partition name
    */
   public void setPartitionName(final String aPartitionName) {
      jdoSetpartitionName(this, aPartitionName);
   }

   /**
    * Set the size
    *
    * @param aSize -- the new size
    */
   public void setSize(final BigInteger aSize) {
      jdoSetsize(this, aSize);
   }

   /**
    * Update the timestamp
    *
    * @param aDate -- the new date
    */
    public void setDateTimestamp(final Date aDate) {
      jdoSetdateTimestamp(this, aDate);
    }

  /**
    * Determine if this <code>Bitmap</code> is equal to another object.
    *
    * @param anObject the other object
    * @return true if the given object is an instance of this class and, has the
    *         same key as
    *         this <code>Bitmap</code>.
   */
   public boolean equals(final Object anObject) {
      // Equality depends only on the key fields, compared by building an Id for each side; with
      // deviceId "d" and setKey "s" on both, the bitmaps are equal whatever their sizes or
      // timestamps.
      if (!(anObject instanceof Bitmap)) {
         return false;
      } else {
        Bitmap b = (Bitmap) anObject;
        return (new Id(deviceId,setKey)).equals(new Id(b.deviceId,b.setKey));
      }
   }

   /**
    * Consistent with equals: the hash is Id.toString().hashCode(), which equals
    * getKey().hashCode().
    */
   public int hashCode() {
      return (new Id(deviceId,setKey)).hashCode();
   }

   public String toString() {
      return getKey();
   }

   public String print() {
      StringBuffer buf = new StringBuffer();
      buf.append("Bitmap;ID=").append(toString());
      buf.append(";deviceId=").append(deviceId);
      buf.append(";setKey=").append(setKey);
      buf.append(";partitionName=").append(jdoGetpartitionName(this)); 
      buf.append(";storagePoolName=").append(jdoGetstoragePoolName(this)); 
      buf.append(";chunkSize=").append(jdoGetchunkSize(this)); 
      buf.append(";size=").append(jdoGetsize(this)); 
      // A new formatter is built on each call; the timestamp is shown with month name, 24-hour
      // time and time zone, for example "Mar 05 2004 14:30:00 PST".
      Format formatter = new SimpleDateFormat("MMM dd yyyy HH:mm:ss z");
      buf.append(";dateTimestamp=").append(formatter.format(jdoGetdateTimestamp(this))).append(";");
      return buf.toString();
   }



   /**
    * Callback—called by the <code>PersistenceManager</code> before
    * updating the datastore.
    */
   public void jdoPreStore() {
      // This callback and the next two do nothing; they exist because InstanceCallbacks requires
      // them.
      return;
   }

   /**
    * Callback—called by the <code>PersistenceManager</code> before
    * this persistent instance is to be cleared and
    * reused in an internal cache.
    */
   public void jdoPreClear() {
      return;
   }

   /**
    * Callback—called by the <code>PersistenceManager</code> after
    * loading the persistent instance from the datastore.
    */
   public void jdoPostLoad() {
      return;
   }

   /**
    * Callback—called by the <code>PersistenceManager</code> before 
    * deleting this persistent instance from the datastore.
    */
   public void jdoPreDelete() {
      // traceIt gates building the debug message so the StringBuffer work happens only when DEBUG
      // tracing is enabled.
      boolean traceIt = false; 
      PersistenceManager pm = JDOHelper.getPersistenceManager(this);
      // The bDeleted guard makes repeat calls no-ops, and the flag is set before the lookup so it
      // stays set even if the set is missing.
      if (!jdoGetbDeleted(this)) {
         jdoSetbDeleted(this, true);
         String setKey = this.getSetKey();
         // Builds a ReplicationSet object id from this bitmap's set key so the owning set can be
         // looked up in the same persistence manager.
         Object oid = pm.newObjectIdInstance(ReplicationSet.class, setKey);
         if (oid != null) {
            try {   
               // With validate true, getObjectById checks the datastore and throws
               // JDOObjectNotFoundException when the set is gone; when it is found, its bitmap
               // reference is set to null before this bitmap is deleted.
               Object tmpSet = pm.getObjectById(oid, true);
               if (RRMTrace.isEnabled(DataStoreHelper.class, Level.DEBUG)) {
                  traceIt = true;
               }
               if (traceIt) {
                  StringBuffer buf = new StringBuffer();
                  buf.append("ReplicationSet:\t");            
                  buf.append(setKey);
                  buf.append(" exists in the Datastore.\n");
                  buf.append("Removing Bitmap:\t");
                 buf.append(this.toString());
                  RRMTrace.debug(Bitmap.class, buf.toString(), null);
                  traceIt = false;
               }
               ((ReplicationSet) tmpSet).setBitmap(null);
            } catch (JDOObjectNotFoundException jonfe) {
               // A missing set is not an error here: the exception is swallowed and only traced,
               // and deletion of the bitmap proceeds.
               if (RRMTrace.isEnabled(DataStoreHelper.class, Level.DEBUG)) {
                  traceIt = true;
               }
               if (traceIt) {
                  StringBuffer buf = new StringBuffer();
                  buf.append("ReplicationSet:\t");          
                  buf.append(setKey);
                  buf.append(" does not exist in the Datastore.\n");
                  buf.append("There is no need to delete Bitmap:\t");
                  buf.append(this.toString());
                  RRMTrace.debug(Bitmap.class, buf.toString(), null);
                  traceIt = false;
               }
            }
         }  
      }
      return;
   }
   
   // cached class literals
   static Class class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet; 
   static Class class$com$sun$netstorage$mgmt$rrm$data$dsmanager$DataStoreHelper; 
   static Class class$com$sun$netstorage$mgmt$rrm$data$domainmodel$Bitmap;

   /**
    * Resolves a class by name, turning a ClassNotFoundException into a NoClassDefFoundError so it
    * can be called from static initialisers without a checked exception.
    */
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException ex) {
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }
   

   /** any persistence magic fields below
    */ 
    protected transient StateManager jdoStateManager;
    /**
     * Controls how the accessors behave: 0 or below lets getters read fields directly, only
     * exactly 0 lets setters write directly, and 1 (set when a state manager is attached) sends
     * getters through isLoaded.
     */
    protected transient byte jdoFlags;

    /**
     * Zero because there is no persistence-capable superclass (see
     * jdoPersistenceCapableSuperclass), so this class's field numbers start at 0.
     */
    private static final int jdoInheritedFieldCount = 0;
    /**
     * Field numbers are indices into this alphabetical list: bDeleted 0, chunkSize 1,
     * dateTimestamp 2, deviceId 3, partitionName 4, setKey 5, size 6, storagePoolName 7;
     * jdoFieldTypes and jdoFieldFlags must follow the same order.
     */
    private static final String[] jdoFieldNames = {
      "bDeleted",
      "chunkSize",
      "dateTimestamp",
      "deviceId",
      "partitionName",
      "setKey",
      "size",
      "storagePoolName"};
    /**
     * Parallel to jdoFieldNames; bDeleted uses the primitive boolean type and the rest are
     * resolved by name.
     */
    private static final Class[] jdoFieldTypes = {
      Boolean.TYPE,
      sunjdo$classForName$("java.math.BigInteger"),
      sunjdo$classForName$("java.util.Date"),
      sunjdo$classForName$("java.lang.String"),
      sunjdo$classForName$("java.lang.String"),
      sunjdo$classForName$("java.lang.String"),
      sunjdo$classForName$("java.math.BigInteger"),
      sunjdo$classForName$("java.lang.String") };
    /**
     * The entries for deviceId (3) and setKey (5) differ from the rest, matching their accessors:
     * their getters always read the field directly and their setters go to the state manager
     * whenever one is attached.
     */
    private static final byte[] jdoFieldFlags = {
      21,
      21,
      21,
      24,
      21,
      24,
      21,
      21};
    private static final Class jdoPersistenceCapableSuperclass 
      = null;

    static {
      // Registers the metadata arrays and a blank instance with JDOImplHelper when the class
      // initialises, so the JDO runtime can create instances and ids without reflection.
      JDOImplHelper.registerClass(
	  sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.Bitmap"),
	  jdoFieldNames, jdoFieldTypes, jdoFieldFlags, 
	  jdoPersistenceCapableSuperclass, new Bitmap());
    }

    /**
     * Getter pattern shared by the non-key fields: read the field directly when flags allow it,
     * when unmanaged, or when the state manager reports the field as loaded; otherwise ask the
     * state manager for the value.
     */
    private static final boolean jdoGetbDeleted(Bitmap objPC)
    {
      if (objPC.jdoFlags <= 0 || objPC.jdoStateManager == null || objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 0)) {
        return objPC.bDeleted;
      }
      return objPC.jdoStateManager.getBooleanField(objPC, jdoInheritedFieldCount + 0, objPC.bDeleted);
    }

    /**
     * Setter pattern for the non-key fields: assign directly when flags are 0 or there is no state
     * manager, otherwise pass old and new value to setBooleanField.
     */
    private static final void jdoSetbDeleted(Bitmap objPC, boolean newVal)
    {
      if (objPC.jdoFlags == 0 || objPC.jdoStateManager == null) {
        objPC.bDeleted = newVal;
        return;
      }
      objPC.jdoStateManager.setBooleanField(objPC, jdoInheritedFieldCount + 0, objPC.bDeleted, newVal);
    }

    private static final BigInteger jdoGetchunkSize(Bitmap objPC)
    {
      if (objPC.jdoFlags <= 0 || objPC.jdoStateManager == null || objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 1)) {
        return objPC.chunkSize;
      }
      return (BigInteger)objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 1, objPC.chunkSize);
    }

    private static final void jdoSetchunkSize(Bitmap objPC, BigInteger newVal)
    {
      if (objPC.jdoFlags == 0 || objPC.jdoStateManager == null) {
        objPC.chunkSize = newVal;
        return;
      }
      objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 1, objPC.chunkSize, newVal);
    }

    private static final Date jdoGetdateTimestamp(Bitmap objPC)
    {
      if (objPC.jdoFlags <= 0 || objPC.jdoStateManager == null || objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 2)) {
        return objPC.dateTimestamp;
      }
      return (Date)objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 2, objPC.dateTimestamp);
    }

    private static final void jdoSetdateTimestamp(Bitmap objPC, Date newVal)
    {
      if (objPC.jdoFlags == 0 || objPC.jdoStateManager == null) {
        objPC.dateTimestamp = newVal;
        return;
      }
      objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 2, objPC.dateTimestamp, newVal);
    }

    /**
     * Key fields are read straight from the instance with no state manager check.
     */
    private static final String jdoGetdeviceId(Bitmap objPC)
    {
      return objPC.deviceId;
    }

    /**
     * Key field setters ignore jdoFlags and go through the state manager whenever one is attached.
     */
    private static final void jdoSetdeviceId(Bitmap objPC, String newVal)
    {
      if (objPC.jdoStateManager == null) {
        objPC.deviceId = newVal;
        return;
      }
      objPC.jdoStateManager.setStringField(objPC, jdoInheritedFieldCount + 3, objPC.deviceId, newVal);
    }

    private static final String jdoGetpartitionName(Bitmap objPC)
    {
      if (objPC.jdoFlags <= 0 || objPC.jdoStateManager == null || objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 4)) {
        return objPC.partitionName;
      }
      return objPC.jdoStateManager.getStringField(objPC, jdoInheritedFieldCount + 4, objPC.partitionName);
    }

    private static final void jdoSetpartitionName(Bitmap objPC, String newVal)
    {
      if (objPC.jdoFlags == 0 || objPC.jdoStateManager == null) {
        objPC.partitionName = newVal;
        return;
      }
      objPC.jdoStateManager.setStringField(objPC, jdoInheritedFieldCount + 4, objPC.partitionName, newVal);
    }

    private static final String jdoGetsetKey(Bitmap objPC)
    {
      return objPC.setKey;
    }

    private static final void jdoSetsetKey(Bitmap objPC, String newVal)
    {
      if (objPC.jdoStateManager == null) {
        objPC.setKey = newVal;
        return;
      }
      objPC.jdoStateManager.setStringField(objPC, jdoInheritedFieldCount + 5, objPC.setKey, newVal);
    }

    private static final BigInteger jdoGetsize(Bitmap objPC)
    {
      if (objPC.jdoFlags <= 0 || objPC.jdoStateManager == null || objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 6)) {
        return objPC.size;
      }
      return (BigInteger)objPC.jdoStateManager.getObjectField(objPC, jdoInheritedFieldCount + 6, objPC.size);
    }

    private static final void jdoSetsize(Bitmap objPC, BigInteger newVal)
    {
      if (objPC.jdoFlags == 0 || objPC.jdoStateManager == null) {
        objPC.size = newVal;
        return;
      }
      objPC.jdoStateManager.setObjectField(objPC, jdoInheritedFieldCount + 6, objPC.size, newVal);
    }

    private static final String jdoGetstoragePoolName(Bitmap objPC)
    {
      if (objPC.jdoFlags <= 0 || objPC.jdoStateManager == null || objPC.jdoStateManager.isLoaded(objPC, jdoInheritedFieldCount + 7)) {
        return objPC.storagePoolName;
      }
      return objPC.jdoStateManager.getStringField(objPC, jdoInheritedFieldCount + 7, objPC.storagePoolName);
    }

    private static final void jdoSetstoragePoolName(Bitmap objPC, String newVal)
    {
      if (objPC.jdoFlags == 0 || objPC.jdoStateManager == null) {
        objPC.storagePoolName = newVal;
        return;
      }
      objPC.jdoStateManager.setStringField(objPC, jdoInheritedFieldCount + 7, objPC.storagePoolName, newVal);
    }

    /**
     * Refreshes jdoFlags from the state manager; without one the current flags are kept.
     */
    public final void jdoReplaceFlags()
    {
      if (jdoStateManager != null) jdoFlags = jdoStateManager.replacingFlags(this);
    }

    /**
     * These state queries and those below return false when the instance has no state manager,
     * which is the case for a transient object.
     */
    public final boolean jdoIsPersistent()
    {
      if (jdoStateManager != null) return jdoStateManager.isPersistent(this);
      return false;
    }

    public final boolean jdoIsTransactional() {
      if (jdoStateManager != null) return jdoStateManager.isTransactional(this);
      return false;
    }
   
    public final boolean jdoIsNew() {
      if (jdoStateManager != null) return jdoStateManager.isNew(this);
      return false; 
    }
    
    public final boolean jdoIsDeleted() {
      if (jdoStateManager != null) return jdoStateManager.isDeleted(this);
      return false;
    }
    
    public final boolean jdoIsDirty() {
      if (jdoStateManager != null) return jdoStateManager.isDirty(this);
      return false;
    }

    public final void jdoMakeDirty(String fieldName) {
      if (jdoStateManager != null)  jdoStateManager.makeDirty(this, fieldName);
    }

    protected final void jdoPreSerialize() {
      if (jdoStateManager != null) jdoStateManager.preSerialize(this);
    }

    /**
     * Returns null for a transient instance; otherwise the persistence manager that owns this
     * object.
     */
    public final PersistenceManager jdoGetPersistenceManager() {
      if (jdoStateManager != null) return jdoStateManager.getPersistenceManager(this);
      return null;
    }

    public final Object jdoGetObjectId() {
      if (jdoStateManager != null) return jdoStateManager.getObjectId(this);
      return null;
    }

    public final Object jdoGetTransactionalObjectId() {
      if (jdoStateManager != null) return jdoStateManager.getTransactionalObjectId(this);
      return null;
    }

    /**
     * Synchronized so two threads cannot attach managers at once; an existing manager decides its
     * own replacement, and a first attachment must pass JDOImplHelper's authorisation check and
     * sets flags to 1.
     */
    public final synchronized void jdoReplaceStateManager(StateManager sm)
    {
      if (jdoStateManager != null) {
        jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        return;
      }
      JDOImplHelper.checkAuthorizedStateManager(sm);
      jdoStateManager = sm;
      jdoFlags = 1;
    }

    /**
     * Calls jdoProvideField once per listed number in order; a null array is rejected before any
     * field is handed over.
     */
    public final void jdoProvideFields(int[] fieldNumbers) { 
      int i;
      if (fieldNumbers == null)
        throw new IllegalArgumentException("arg1");
      for (i = 0; i < fieldNumbers.length; ++i)
        jdoProvideField(fieldNumbers[i]);
    }

    /**
     * Same loop as jdoProvideFields but pulls new values from the state manager into the fields.
     */
    public final void jdoReplaceFields(int[] fieldNumbers) {
      if (fieldNumbers == null)
        throw new IllegalArgumentException("arg1");
      for (int i = 0; i < fieldNumbers.length; ++i)
        jdoReplaceField(fieldNumbers[i]);
    }

    /**
     * Used by the static arrays and the registration block to resolve types, with the same error
     * conversion as class$.
     */
    protected static final Class sunjdo$classForName$(String name)
    {
      try
      {
        return Class.forName(name);
      } catch (ClassNotFoundException localClassNotFoundException) {
        throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
      }
    }

    /**
     * Eight managed fields in this class plus any inherited ones (none here).
     */
    protected static int jdoGetManagedFieldCount() {
      return 8 + jdoInheritedFieldCount;
    }

    /**
     * Creates a managed instance with flags 1, so getters ask the state manager before trusting a
     * field.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
      Bitmap result = new Bitmap();
      result.jdoFlags = 1;
      result.jdoStateManager = sm;
      return result;
    }

    /**
     * Same as above but first fills deviceId and setKey from the given Id; a non-Id argument
     * throws IllegalArgumentException.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
      Bitmap result = new Bitmap();
      result.jdoCopyKeyFieldsFromObjectId(oid);
      result.jdoFlags = 1;
      result.jdoStateManager = sm;
      return result;
    }

    /**
     * Hands the raw value of one field to the state manager using the numbering in jdoFieldNames;
     * requires an attached manager, and a number outside 0 to 7 throws IllegalArgumentException.
     */
    public void jdoProvideField(int fieldNumber) {
      StateManager sm = jdoStateManager;

      switch (fieldNumber - jdoInheritedFieldCount) {
      case 0:
        if (sm == null)
          throw new IllegalStateException("arg0.jdoStateManager");
        sm.providedBooleanField(this, fieldNumber, this.bDeleted);
        return;
      case 1:
        if (sm == null)
          throw new IllegalStateException("arg0.jdoStateManager");
        sm.providedObjectField(this, fieldNumber, this.chunkSize);
        return;
      case 2:
        if (sm == null)
          throw new IllegalStateException("arg0.jdoStateManager");
        sm.providedObjectField(this, fieldNumber, this.dateTimestamp);
        return;
      case 3:
        if (sm == null)
          throw new IllegalStateException("arg0.jdoStateManager");
        sm.providedStringField(this, fieldNumber, this.deviceId);
        return;
      case 4:
        if (sm == null)
          throw new IllegalStateException("arg0.jdoStateManager");
        sm.providedStringField(this, fieldNumber, this.partitionName);
        return;
      case 5:
        if (sm == null)
          throw new IllegalStateException("arg0.jdoStateManager");
        sm.providedStringField(this, fieldNumber, this.setKey);
        return;
      case 6:
        if (sm == null)
          throw new IllegalStateException("arg0.jdoStateManager");
        sm.providedObjectField(this, fieldNumber, this.size);
        return;
      case 7:
        if (sm == null)
          throw new IllegalStateException("arg0.jdoStateManager");
        sm.providedStringField(this, fieldNumber, this.storagePoolName);
        return;
      }
      throw new IllegalArgumentException("arg1");
    }

    /**
     * Overwrites one field with the value the state manager supplies for that number; the casts
     * assume the manager returns the type listed in jdoFieldTypes.
     */
    public void jdoReplaceField(int fieldNumber)
    {
      StateManager sm = jdoStateManager;

      switch (fieldNumber - jdoInheritedFieldCount) {
      case 0:
        if (sm == null)
          throw new IllegalStateException("arg0.jdoStateManager");
        this.bDeleted = sm.replacingBooleanField(this, fieldNumber);
        return;
      case 1:
        if (sm == null)
          throw new IllegalStateException("arg0.jdoStateManager");
        this.chunkSize = ((BigInteger)sm.replacingObjectField(this, fieldNumber));
        return;
      case 2:
        if (sm == null)
          throw new IllegalStateException("arg0.jdoStateManager");
        this.dateTimestamp = ((Date)sm.replacingObjectField(this, fieldNumber));
        return;
      case 3:
        if (sm == null)
          throw new IllegalStateException("arg0.jdoStateManager");
        this.deviceId = sm.replacingStringField(this, fieldNumber);
        return;
      case 4:
        if (sm == null)
          throw new IllegalStateException("arg0.jdoStateManager");
        this.partitionName = sm.replacingStringField(this, fieldNumber);
        return;
      case 5:
        if (sm == null)
          throw new IllegalStateException("arg0.jdoStateManager");
        this.setKey = sm.replacingStringField(this, fieldNumber);
        return;
      case 6:
        if (sm == null)
          throw new IllegalStateException("arg0.jdoStateManager");
        this.size = ((BigInteger)sm.replacingObjectField(this, fieldNumber));
        return;
      case 7:
        if (sm == null)
          throw new IllegalStateException("arg0.jdoStateManager");
        this.storagePoolName = sm.replacingStringField(this, fieldNumber);
        return;
      }
      throw new IllegalArgumentException("arg1");
    }

    /**
     * Copies one raw field from another Bitmap without going through accessors or the state
     * manager; the null check is repeated per case so an invalid field number reports arg2 rather
     * than arg1.
     */
    protected final void jdoCopyField(Bitmap objPC, int fieldNumber)
    {
      switch (fieldNumber - jdoInheritedFieldCount) {
      case 0:
        if (objPC == null)
          throw new IllegalArgumentException("arg1");
        this.bDeleted = objPC.bDeleted;
        return;
      case 1:
        if (objPC == null)
          throw new IllegalArgumentException("arg1");
        this.chunkSize = objPC.chunkSize;
        return;
      case 2:
        if (objPC == null)
          throw new IllegalArgumentException("arg1");
        this.dateTimestamp = objPC.dateTimestamp;
        return;
      case 3:
        if (objPC == null)
          throw new IllegalArgumentException("arg1");
        this.deviceId = objPC.deviceId;
        return;
      case 4:
        if (objPC == null)
          throw new IllegalArgumentException("arg1");
        this.partitionName = objPC.partitionName;
        return;
      case 5:
        if (objPC == null)
          throw new IllegalArgumentException("arg1");
        this.setKey = objPC.setKey;
        return;
      case 6:
        if (objPC == null)
          throw new IllegalArgumentException("arg1");
        this.size = objPC.size;
        return;
      case 7:
        if (objPC == null)
          throw new IllegalArgumentException("arg1");
        this.storagePoolName = objPC.storagePoolName;
        return;
      }
      throw new IllegalArgumentException("arg2");
    }

    /**
     * Both instances must share the same state manager, otherwise the copy is refused with
     * IllegalArgumentException before any field changes.
     */
    public void jdoCopyFields(Object other, int[] fieldNumbers)
    {
      if (jdoStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      if (!(other instanceof Bitmap))
        throw new IllegalArgumentException("arg1");
      if (fieldNumbers == null)
        throw new IllegalArgumentException("arg2");
      Bitmap o = (Bitmap)other;
      if (o.jdoStateManager != jdoStateManager) {
        throw new IllegalArgumentException("arg1.jdoStateManager");
      }
      for (int i = 0; i < fieldNumbers.length; ++i)
        jdoCopyField(o, fieldNumbers[i]);
    }

    /**
     * The no-argument id has empty strings for both parts until key fields are copied into it.
     */
    public Object jdoNewObjectIdInstance() {
     return new Id();
    }

    /**
     * Parses a "deviceId|setKey" string; see Id(String) for how the text is split.
     */
    public Object jdoNewObjectIdInstance(String key)
    {
      return new Id(key);
    }    

    /**
     * Writes this instance's two key fields into an existing Id; any other object type is
     * rejected.
     */
    public void jdoCopyKeyFieldsToObjectId(Object oid)
    {
      if (!(oid instanceof Id))
        throw new IllegalArgumentException("arg1");
      Id result = (Id)oid;
      result.deviceId = this.deviceId;
      result.setKey = this.setKey;
    }

    /**
     * Sets the key fields directly from an Id, bypassing the state manager; used when a new
     * instance is created for a known id.
     */
    protected void jdoCopyKeyFieldsFromObjectId(Object oid)
    {
      if (!(oid instanceof Id))
        throw new IllegalArgumentException("arg1");
      Id id = (Id)
        oid;
      this.deviceId = id.deviceId;
      this.setKey = id.setKey;
    }

    /**
     * Fills an Id from a field supplier using field numbers 3 (deviceId) and 5 (setKey), matching
     * jdoFieldNames.
     */
    public void jdoCopyKeyFieldsToObjectId(
				 PersistenceCapable.ObjectIdFieldSupplier fs, 
				 Object oid) {
      if (fs == null)
        throw new IllegalArgumentException("arg1");
      if (!(oid instanceof Id))
        throw new IllegalArgumentException("arg2");
      Id result = (Id)oid;
      result.deviceId = fs.fetchStringField(jdoInheritedFieldCount + 3);
      result.setKey = fs.fetchStringField(jdoInheritedFieldCount + 5);
    }

    /**
     * Reverse of the method above: pushes the Id's two key values to a field consumer under field
     * numbers 3 and 5.
     */
    public void jdoCopyKeyFieldsFromObjectId(
        PersistenceCapable.ObjectIdFieldConsumer fc, Object oid)
    {
      if (fc == null)
        throw new IllegalArgumentException("arg1");
      if (!(oid instanceof Id))
        throw new IllegalArgumentException("arg2");
      Id idObj = (Id)oid;
      fc.storeStringField(jdoInheritedFieldCount + 3, idObj.deviceId);
      fc.storeStringField(jdoInheritedFieldCount + 5, idObj.setKey);
    }
   
    /**
     * jdoPreSerialize lets an attached state manager prepare fields before default serialization;
     * jdoStateManager and jdoFlags are transient and are not written.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
      jdoPreSerialize();
      out.defaultWriteObject(); 
    }

    /**
    * Object id of a Bitmap: device id and set key.
    *
    */
    static public class Id implements Serializable, Comparable {

        // must be public fields
        public String deviceId;
        public String setKey;

        // makes sure Bitmap is registered with the JDOImplHelper
        static {
            // Creating a Bitmap forces Bitmap's static block to run, so the class is registered
            // with JDOImplHelper before any Id is used.
            new Bitmap();
        }

        /**
         * The first token becomes deviceId and all remaining tokens are rejoined with "|":
         * "dev1|set|x" gives deviceId "dev1" and setKey "set|x". StringTokenizer skips empty
         * tokens, so "d||s" yields setKey "s", and an empty or all-"|" string makes nextToken
         * throw NoSuchElementException.
         */
        public Id(String key) {
            StringTokenizer st = new StringTokenizer(key,"|");
            deviceId = st.nextToken();
            StringBuffer sb = new StringBuffer();
            while (st.hasMoreElements()) {
               sb.append(st.nextToken());
               if (st.hasMoreTokens()) {
                  sb.append("|");
               }
            }
            setKey = sb.toString();
        }

        /**
         * Stores the two parts as given; equals later calls equals on them, so both are expected
         * to be non-null.
         */
        public Id(String paramDeviceId, String paramSetKey) {
            deviceId = paramDeviceId;
            setKey = paramSetKey;
        }

        /**
         * Empty strings rather than nulls, so equals, hashCode and toString work on a blank id.
         */
        public Id() {
            deviceId = "";
            setKey = "";
        }

        /**
         * Produces the same "deviceId|setKey" form as Bitmap.getKey, so a Bitmap and its Id print
         * identically.
         */
        public String toString() {
            StringBuffer buf = new StringBuffer();
            buf.append(deviceId);
            buf.append("|");
            buf.append(setKey);
            return buf.toString();
        }

        /**
         * Two ids are equal only when both deviceId and setKey match exactly; any object that is
         * not a Bitmap.Id is unequal.
         */
        public boolean equals(Object obj) {
            if (!(obj instanceof Bitmap.Id)) {
                return false;
            }
            Bitmap.Id other = (Bitmap.Id) obj;
            if (!deviceId.equals(other.deviceId)) {
                return false;
            }
            if (!setKey.equals(other.setKey)) {
                   return false;
            }
            return true;
        }

        /**
         * Hashes the joined string, keeping it consistent with equals for ids whose parts contain
         * no "|".
         */
        public int hashCode() {
            return this.toString().hashCode();
        }
        
        /**
         * Orders ids by their joined string, so "a|b" sorts before "a|c"; passing anything other
         * than a Bitmap.Id throws ClassCastException.
         */
        public int compareTo(Object obj) {
           return this.toString().compareTo(((Bitmap.Id)obj).toString());
        }
    }
}
