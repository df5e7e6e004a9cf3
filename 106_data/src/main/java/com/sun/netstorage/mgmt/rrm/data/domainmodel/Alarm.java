/*
 * Alarm records a persistent alarm raised against a device or an application. It is identified by
 * a composite key of deviceId and alarmId, which the nested Id class mirrors as a
 * "deviceId|alarmId" string. Public getters and setters go through private static jdoGet/jdoSet
 * helpers. These read and write the field directly until a JDO StateManager is attached; after
 * that the manager loads fields lazily and tracks changes. The static initializer registers the 13
 * managed fields, in alphabetical order, with JDOImplHelper, and that numbering drives
 * jdoProvideField, jdoReplaceField, jdoCopyField and the accessors. Before deletion, jdoPreDelete
 * detaches the alarm from its owning Device or ApplicationSetting.
 */
package com.sun.netstorage.mgmt.rrm.data.domainmodel;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.jdo.InstanceCallbacks;
import javax.jdo.JDOHelper;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

/**
 * Implements InstanceCallbacks so the persistence manager invokes jdoPreDelete and the other
 * callbacks. It implements PersistenceCapable so a StateManager can read, replace and copy its
 * fields by number.
 */
public class Alarm extends BaseModel implements InstanceCallbacks, com.sun.netstorage.mgmt.rrm.data.domainmodel.DomainModel, javax.jdo.spi.PersistenceCapable {
  /**
   * Together with deviceId this forms the identity: getKey and Id.toString join the two as
   * deviceId|alarmId, but equals and hashCode use alarmId alone.
   */
  private String alarmId;
  private String deviceId;
  private String deviceName;
  private int state;
  private int severity;
  private String element;
  private String componentType;
  private String componentName;
  private String description;
  /**
   * Selects, in jdoPreDelete, which owner the alarm is detached from: 1 or 2 for a Device, 1000
   * for an ApplicationSetting.
   */
  private int alarmType;
  /**
   * May be null; print writes the text null in that case instead of formatting it.
   */
  private java.util.Date alarmTimestamp;
  private java.util.Date dateTimestamp;
  /**
   * Set true by jdoPreDelete on its first run so later calls skip the detach; every constructor
   * starts it false.
   */
  private boolean bDeleted;
  /**
   * Filled lazily by loadClass the first time jdoPreDelete queries that type, then reused on later
   * deletions.
   */
  static java.lang.Class deviceClass;
  static java.lang.Class applicationSettingClass;
  /**
   * Null until jdoReplaceStateManager or jdoNewInstance attaches a manager; transient, so it is
   * never serialized.
   */
  protected transient javax.jdo.spi.StateManager jdoStateManager;
  /**
   * Zero on a new object, so the jdoGet/jdoSet helpers touch fields directly; set to 1 when a
   * manager is attached, after which the non-key accessors consult the manager. Getters bypass the
   * manager for any value zero or below, setters only for exactly zero.
   */
  protected transient byte jdoFlags;
  /**
   * Always 0 because the persistence-capable superclass is null, so field numbers here equal the
   * indexes in jdoFieldNames.
   */
  private static final int jdoInheritedFieldCount;
  private static final java.lang.String[] jdoFieldNames;
  private static final java.lang.Class[] jdoFieldTypes;
  /**
   * One flag byte per field; the two key fields, alarmId and deviceId, carry a different value
   * from the other eleven, matching that their accessors skip the jdoFlags checks.
   */
  private static final byte[] jdoFieldFlags;
  private static final java.lang.Class jdoPersistenceCapableSuperclass;

  /**
   * Object-id class for the JDO identity. Its string form, deviceId|alarmId, matches Alarm.getKey,
   * so new Id(alarm.getKey()) rebuilds the id of an alarm.
   */
  public static class Id implements java.io.Serializable, java.lang.Comparable  {
    public java.lang.String deviceId;
    public java.lang.String alarmId;

    static {
      // Creating an Alarm runs Alarm's static initializer, so the class is registered with
      // JDOImplHelper before any Id is used.
      new Alarm();
    }

    /**
     * Parses deviceId|alarmId: "dev1|a7" gives deviceId "dev1" and alarmId "a7". StringTokenizer
     * skips empty tokens, so "|a7" or a key without a separator throws NoSuchElementException, and
     * anything after a second | is ignored.
     */
    public Id(java.lang.String paramKey) {
		java.util.StringTokenizer l_cTokens = new StringTokenizer(paramKey, "|");
		deviceId = l_cTokens.nextToken();
		alarmId = l_cTokens.nextToken();
    }

    public Id(java.lang.String paramDeviceId, java.lang.String paramAlarmId) {
		deviceId = paramDeviceId;
		alarmId = paramAlarmId;
    }

    /**
     * Starts both parts as empty strings, so equals and toString can handle an id whose parts have
     * not yet been copied in without meeting a null.
     */
    public Id() {
		deviceId = new String("");
		alarmId = new String("");
    }

    public java.lang.String toString() {
		StringBuffer l_cBuf = new StringBuffer();
		l_cBuf.append(deviceId);
		l_cBuf.append("|");
		l_cBuf.append(alarmId);
		return l_cBuf.toString();
    }

    /**
     * Compares both parts; a null deviceId or alarmId on this id throws NullPointerException,
     * while nulls on the other id just compare unequal.
     */
    public boolean equals(Object paramObject) {
		if(paramObject instanceof Id == false){
			return false;
		}
		Id l_cId = (Id)paramObject;
		if(deviceId.equals(l_cId.deviceId) == false){
			return false;
		}
		if(alarmId.equals(l_cId.alarmId) == false){
			return false;
		}
		return true;
    }

    /**
     * Hashing the joined string keeps hashCode consistent with equals, since equal parts always
     * produce the same string.
     */
    public int hashCode() {
		return toString().hashCode();
    }

    /**
     * Orders ids by their joined string, so "dev10|a1" sorts before "dev1|a7" because '0' is below
     * '|'; a non-Id argument throws ClassCastException.
     */
    public int compareTo(Object paramObject){
    	return toString().compareTo(((Id)paramObject).toString());
    }
  }

  /**
   * The StateManager is still null during construction, so each jdoSet call below writes its field
   * directly. deviceName is set from paramDeviceName like the other fields.
   */
  public Alarm(String paramDeviceId, String paramAlarmId, String paramDeviceName, int paramSeverity, String paramDescription, int paramState,
  							String paramElement, String paramComponentName, String paramComponentType, int paramAlarmType, 
  							Date paramAlarmTimestamp, Date paramDateTimestamp) {
		this.jdoSetbDeleted(this,false);
		this.jdoSetalarmId(this,paramAlarmId);
		this.jdoSetdeviceId(this,paramDeviceId);
		this.jdoSetdeviceName(this,paramDeviceName);
		this.jdoSetseverity(this,paramSeverity);
		this.jdoSetdescription(this,paramDescription);
		this.jdoSetstate(this,paramState);
		this.jdoSetelement(this,paramElement);
		this.jdoSetcomponentName(this,paramComponentName);
		this.jdoSetcomponentType(this,paramComponentType);
		this.jdoSetalarmType(this,paramAlarmType);
		this.jdoSetalarmTimestamp(this,paramAlarmTimestamp);
		this.jdoSetdateTimestamp(this,paramDateTimestamp);
  	}
	
	/**
	 * Builds an alarm known only by key and timestamp; every other field keeps its default (null
	 * strings, zero ints, alarmType 0), so jdoPreDelete detaches it from nothing unless alarmType
	 * is set later.
	 */
	public Alarm(String paramDeviceId, String paramAlarmId,Date paramDateTimestamp) {
		this.jdoSetbDeleted(this,false);
		this.jdoSetdeviceId(this,paramDeviceId);
		this.jdoSetalarmId(this,paramAlarmId);
		this.jdoSetdateTimestamp(this,paramDateTimestamp);
	}

  	/**
  	 * No-argument form used for class registration, by Id's static block and by jdoNewInstance;
  	 * bDeleted is the only field it sets.
  	 */
  	private Alarm() {
  		this.jdoSetbDeleted(this,false);
    }
	
	/**
	 * Copies every descriptive field from the given alarm onto this one through the jdoSet
	 * helpers, so a managed instance reports each change. The key fields, deviceName and bDeleted
	 * are left untouched. A non-Alarm argument throws ClassCastException; the result is this
	 * instance.
	 */
	public DomainModel update(DomainModel paramDomainModel){
		Alarm l_cAlarm = (Alarm)paramDomainModel; 
		this.jdoSetseverity(this,this.jdoGetseverity(l_cAlarm));
		this.jdoSetdescription(this,this.jdoGetdescription(l_cAlarm));
		this.jdoSetstate(this,this.jdoGetstate(l_cAlarm));
		this.jdoSetelement(this,this.jdoGetelement(l_cAlarm));
		this.jdoSetcomponentName(this,this.jdoGetcomponentName(l_cAlarm));
		this.jdoSetcomponentType(this,this.jdoGetcomponentType(l_cAlarm));
		this.jdoSetalarmType(this,this.jdoGetalarmType(l_cAlarm));
		this.jdoSetalarmTimestamp(this,this.jdoGetalarmTimestamp(l_cAlarm));
		this.jdoSetdateTimestamp(this,this.jdoGetdateTimestamp(l_cAlarm));
		
		return this;
	}
	
	/**
	 * True only when the superclass check passes and severity, description, state, element,
	 * component name and type, alarm type and alarm timestamp all match. deviceName and
	 * dateTimestamp are not compared, so alarms differing only there count as identical. Ints use
	 * ==, the rest go through equal.
	 */
	public boolean identical(DomainModel paramDomainModel ){
		Alarm l_cAlarm = (Alarm)paramDomainModel;
		return super.identical(paramDomainModel) && 
				this.jdoGetseverity(this) == this.jdoGetseverity(l_cAlarm)  &&
				equal(this.jdoGetdescription(this),this.jdoGetdescription(l_cAlarm)) && 
				this.jdoGetstate(this) == this.jdoGetstate(l_cAlarm)  &&
				equal(this.jdoGetelement(this),this.jdoGetelement(l_cAlarm))  &&
				equal(this.jdoGetcomponentName(this),this.jdoGetcomponentName(l_cAlarm))  &&
				equal(this.jdoGetcomponentType(this),this.jdoGetcomponentType(l_cAlarm))  &&
				this.jdoGetalarmType(this) == this.jdoGetalarmType(l_cAlarm)  &&
				equal(this.jdoGetalarmTimestamp(this),this.jdoGetalarmTimestamp(l_cAlarm)) ;
	}
	
	/**
	 * Builds the same string as Id.toString: deviceId "dev1" and alarmId "a7" give "dev1|a7".
	 * toString returns this key too.
	 */
	public String getKey(){
		StringBuffer l_cBuf = new StringBuffer();
		l_cBuf.append(this.jdoGetdeviceId(this));
		l_cBuf.append("|");
		l_cBuf.append(this.jdoGetalarmId(this));
		return l_cBuf.toString();
	}
	/**
	 * Equality uses alarmId only, so alarms with the same alarmId on different devices are equal,
	 * unlike Id, which compares both parts. hashCode also uses alarmId alone, keeping the two
	 * consistent. A null alarmId on the argument throws NullPointerException.
	 */
	public boolean equals(Object paramObj){
		if(paramObj instanceof Alarm == false){
			return false;
		}
		Alarm l_cAlarm = (Alarm)paramObj;
		return this.jdoGetalarmId(l_cAlarm).equals(this.jdoGetalarmId(this));
	}
	public String getAlarmId(){
		return this.jdoGetalarmId(this);
	}
	/**
	 * Log messages identify the alarm by alarmId only, without its device.
	 */
	public String logIdent() {
		return "Alarm "+this.getAlarmId();
	}
  public String getDeviceId() {
    return this.jdoGetdeviceId(this);
  }

  public String getDeviceKey() {
    return this.jdoGetdeviceId(this);
  }

  public java.lang.String getDeviceName() {
    return this.jdoGetdeviceName(this);
  }

  public int getState() {
    return this.jdoGetstate(this);
  }

  public java.lang.String getDescription() {
    return this.jdoGetdescription(this);
  }

  public int getSeverity() {
    return this.jdoGetseverity(this);
  }

  public java.lang.String getElement() {
    return this.jdoGetelement(this);
  }

  public java.lang.String getComponentType() {
    return this.jdoGetcomponentType(this);
  }

  public java.lang.String getComponentName() {
    return this.jdoGetcomponentName(this);
  }

  public int getAlarmType() {
    return this.jdoGetalarmType(this);
  }

  public java.util.Date getAlarmTimestamp() {
    return this.jdoGetalarmTimestamp(this);
  }

  public java.util.Date getDateTimestamp() {
    return this.jdoGetdateTimestamp(this);
  }

  /**
   * Throws NullPointerException when alarmId is null.
   */
  public int hashCode() {
    return this.jdoGetalarmId(this).hashCode();
  }

  /**
   * Setters route through the jdoSet helpers so a managed alarm reports each change to its
   * manager; the two key fields have no public setters.
   */
  public void setDeviceName(java.lang.String paramDeviceName) {
	this.jdoSetdeviceName(this,paramDeviceName);
  }

  public void setState(int paramState) {
    this.jdoSetstate(this,paramState);
  }

  public void setDescription(java.lang.String paramDescription) {
	this.jdoSetdescription(this,paramDescription);
  }

  public void setSeverity(int paramSeverity) {
	this.jdoSetseverity(this,paramSeverity);
  }

  public void setElement(java.lang.String paramElement) {
	this.jdoSetelement(this,paramElement);
  }

  public void setComponentType(java.lang.String paramComponentType) {
	this.jdoSetcomponentType(this,paramComponentType);
  }

  public void setComponentName(java.lang.String paramComponentName) {
	this.jdoSetcomponentName(this,paramComponentName);
  }

  public void setAlarmType(int paramAlarmType) {
    this.jdoSetalarmType(this,paramAlarmType);
  }

  public void setAlarmTimestamp(java.util.Date paramAlarmTimestamp) {
	this.jdoSetalarmTimestamp(this,paramAlarmTimestamp);
  }

  public void setDateTimestamp(java.util.Date paramDateTimestamp) {
    this.jdoSetdateTimestamp(this,paramDateTimestamp);
  }

  /**
   * Builds a semicolon-separated dump of all fields, starting with the key as ID; null string
   * fields appear as "null" through StringBuffer.append.
   */
  public java.lang.String print() {
	StringBuffer l_cBuf = new StringBuffer();
	l_cBuf.append("Alarm;ID=").append(this.toString());
	l_cBuf.append(";deviceid=").append(this.jdoGetdeviceId(this)).append(";alarmId=");
	l_cBuf.append(this.jdoGetalarmId(this)).append(";alarmType=").append(this.jdoGetalarmType(this));
	l_cBuf.append(";deviceName=").append(this.jdoGetdeviceName(this));
	l_cBuf.append(";componentName=").append(this.jdoGetcomponentName(this));
	l_cBuf.append(";componentType=").append(this.jdoGetcomponentType(this));
	l_cBuf.append(";element=").append(this.jdoGetelement(this));
	l_cBuf.append(";description=").append(this.jdoGetdescription(this));
	l_cBuf.append(";severity=").append(this.jdoGetseverity(this));
	l_cBuf.append(";state=").append(this.jdoGetstate(this));
	
	// A new formatter is made on each call, so no SimpleDateFormat instance is shared between
	// threads; the pattern gives month abbreviation, day, year, 24-hour time and time zone.
	SimpleDateFormat    l_cDF   = new SimpleDateFormat( "MMM dd yyyy HH:mm:ss z" );  // format

	if( null != this.jdoGetalarmTimestamp(this)){
		l_cBuf.append(";alarmTimestamp=");
		l_cBuf.append(l_cDF.format(this.jdoGetalarmTimestamp(this)));
	}else{
		l_cBuf.append(";alarmTimestamp=");
		l_cBuf.append("null");
	}
	l_cBuf.append(";dateTimestamp=");
	l_cBuf.append(l_cDF.format(this.jdoGetdateTimestamp(this))).append(";");
	
	return l_cBuf.toString();
  }

  /**
   * The key doubles as the string form, so print's ID entry and any logging show deviceId|alarmId.
   */
  public java.lang.String toString() {
    return this.getKey();
  }

  /**
   * jdoPostLoad, jdoPreClear and jdoPreStore are required by InstanceCallbacks but do nothing
   * here.
   */
  public void jdoPostLoad() {
  }

  public void jdoPreClear() {
  }

  // Detaches this alarm from the owning device or application setting before deletion.
  public void jdoPreDelete() {
  	// The bDeleted guard makes the detach run once: a second callback on the same instance finds
  	// the flag true and returns.
  	if(!this.jdoGetbDeleted(this)){
		this.jdoSetbDeleted(this,true);
		// Queries run through the persistence manager that owns this alarm, so the owner found is
		// the instance held by that same manager.
		PersistenceManager l_cPM = JDOHelper.getPersistenceManager(this);
		switch(this.jdoGetalarmType(this)){
			// Alarm types 1 and 2 belong to a Device whose deviceId equals this alarm's deviceId;
			// types other than 1, 2 and 1000 are not detached from anything.
			case 2:
			case 1:{
				// The Device class is loaded on first use and cached in deviceClass.
				Query l_cQuery = l_cPM.newQuery(deviceClass==null?deviceClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device"):deviceClass, "deviceId == paramId");
				l_cQuery.declareParameters("String paramId");
				Collection l_cColl = (Collection)l_cQuery.execute(this.jdoGetdeviceId(this));
				Iterator l_cIt = l_cColl.iterator();
				// Only the first match is used; with no match the alarm is deleted without
				// touching any owner.
				if(l_cIt.hasNext()){
					Device l_cDevice = (Device)l_cIt.next();
					l_cDevice.removeAlarm(this);
				}
				// Closing the query releases its result collection once the owner has been
				// updated.
				l_cQuery.close(l_cColl);
				break;
			}
			case 1000:{
				// For type 1000 this alarm's deviceId value is matched against
				// ApplicationSetting.applicationName.
				Query l_cQuery = l_cPM.newQuery(applicationSettingClass==null?applicationSettingClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ApplicationSetting"):applicationSettingClass, "applicationName == paramName");
				l_cQuery.declareParameters("String paramName");
				Collection l_cColl = (Collection)l_cQuery.execute(this.jdoGetdeviceId(this));
				Iterator l_cIt = l_cColl.iterator();
				if(l_cIt.hasNext()){
					ApplicationSetting l_cAppSetting = (ApplicationSetting)l_cIt.next();
					l_cAppSetting.removeAlarm(this);
				}
				l_cQuery.close(l_cColl);
				break;
			}
		}
	}
  }

  public void jdoPreStore() {
  }

  /**
   * Resolves a class by name for the query caches; a missing class becomes NoClassDefFoundError,
   * which is unchecked, so jdoPreDelete declares no checked exception.
   */
  static Class loadClass(String paramClassName) { 
	try { 
	  return Class.forName(paramClassName);
	} catch (ClassNotFoundException e) { 
	  throw new NoClassDefFoundError(e.getMessage());
	} 
  }

  /**
   * Asks the attached manager for the current flags; without a manager the flags stay as they are.
   */
  public final void jdoReplaceFlags() {
    StateManager l_cStateManager;
    if ((l_cStateManager = this.jdoStateManager) != null) {
      this.jdoFlags = l_cStateManager.replacingFlags(this);
    }
  }

  /**
   * The jdoIs* queries all delegate to the manager and report false for an instance with no
   * manager attached.
   */
  public final boolean jdoIsPersistent() {
    StateManager l_cStateManager;
    if ((l_cStateManager = this.jdoStateManager) != null) {
      return l_cStateManager.isPersistent(this);
    }
    return false;
  }

  public final boolean jdoIsTransactional() {
    StateManager l_cStateManager;
    if ((l_cStateManager = this.jdoStateManager) != null) {
      return l_cStateManager.isTransactional(this);
    }
    return false;
  }

  public final boolean jdoIsNew() {
    StateManager l_cStateManager;
    if ((l_cStateManager = this.jdoStateManager) != null) {
      return l_cStateManager.isNew(this);
    }
    return false;
  }

  public final boolean jdoIsDeleted() {
    StateManager l_cStateManager;
    if ((l_cStateManager = this.jdoStateManager) != null) {
      return l_cStateManager.isDeleted(this);
    }
    return false;
  }

  public final boolean jdoIsDirty() {
    StateManager l_cStateManager;
    if ((l_cStateManager = this.jdoStateManager) != null) {
      return l_cStateManager.isDirty(this);
    }
    return false;
  }

  /**
   * Without a manager the call is ignored.
   */
  public final void jdoMakeDirty(java.lang.String paramFieldName) {
    StateManager l_cStateManager;
    if ((l_cStateManager = this.jdoStateManager) != null)
      l_cStateManager.makeDirty(this, paramFieldName);
  }

  protected final void jdoPreSerialize() {
    StateManager l_cStateManager;
    if ((l_cStateManager = this.jdoStateManager) != null) {
      l_cStateManager.preSerialize(this);
    }
  }

  /**
   * Null for an unmanaged instance, as are jdoGetObjectId and jdoGetTransactionalObjectId below.
   */
  public final javax.jdo.PersistenceManager jdoGetPersistenceManager() {
    StateManager l_cStateManager;
    if ((l_cStateManager = this.jdoStateManager) != null) {
      return l_cStateManager.getPersistenceManager(this);
    }
    return null;
  }

  public final java.lang.Object jdoGetObjectId() {
    StateManager l_cStateManager;
    if ((l_cStateManager = this.jdoStateManager) != null) {
      return l_cStateManager.getObjectId(this);
    }
    return null;
  }

  public final java.lang.Object jdoGetTransactionalObjectId() {
    StateManager l_cStateManager;
    if ((l_cStateManager = this.jdoStateManager) != null) {
      return l_cStateManager.getTransactionalObjectId(this);
    }
    return null;
  }

  /**
   * Synchronized so two attach calls on one instance cannot interleave. An existing manager
   * decides what replaces it. Otherwise the candidate first passes JDOImplHelper's authorization
   * check, and jdoFlags becomes 1 so the non-key accessors start consulting the manager.
   */
  public final synchronized void jdoReplaceStateManager(StateManager paramStateManager) {
    StateManager l_cStateManager = this.jdoStateManager;
    if (l_cStateManager != null) {
      this.jdoStateManager = l_cStateManager.replacingStateManager(this, paramStateManager);
    } else {
      JDOImplHelper.checkAuthorizedStateManager(paramStateManager);
      this.jdoStateManager = paramStateManager;
      this.jdoFlags = 1;
    }
  }

  /**
   * Hands each listed field's current value to the manager through jdoProvideField; a null array
   * throws IllegalArgumentException before anything is provided.
   */
  public final void jdoProvideFields(int[] paramFieldNumbers) {
    if (paramFieldNumbers == null) {
      throw new IllegalArgumentException("arg1");
    }
    for (int i = 0; i < paramFieldNumbers.length; ++i)
      this.jdoProvideField(paramFieldNumbers[i]);
  }

  /**
   * Loads each listed field from the manager through jdoReplaceField; an unknown number throws
   * partway through, leaving earlier fields already replaced.
   */
  public final void jdoReplaceFields(int[] paramFieldNumbers) {
    if (paramFieldNumbers == null) {
      throw new IllegalArgumentException("arg1");
    }
    for (int i = 0; i < paramFieldNumbers.length; ++i)
      this.jdoReplaceField(paramFieldNumbers[i]);
  }

  /**
   * Same lookup as loadClass, used by the static initializer to fill the field-type table.
   */
  protected static final java.lang.Class sunjdo$classForName$(java.lang.String paramClassName) {
    try {
      return java.lang.Class.forName(paramClassName); 
    } catch(java.lang.ClassNotFoundException e) {
      throw new java.lang.NoClassDefFoundError(e.getMessage()); } 
  }

  /**
   * 13 managed fields plus none inherited, so valid field numbers are 0 through 12.
   */
  protected static int jdoGetManagedFieldCount()
  {
    return jdoInheritedFieldCount + 13;
  }

  /**
   * Builds the field metadata in alphabetical order of name, which fixes the field numbers:
   * alarmId is 0, deviceId is 8, state is 12. Registering with JDOImplHelper supplies a prototype
   * Alarm on which jdoNewInstance can be called.
   */
  static
  {
    jdoInheritedFieldCount = 0;

    String[] fieldNames = new String[13];
    fieldNames[0] = "alarmId";
    fieldNames[1] = "alarmTimestamp";
    fieldNames[2] = "alarmType";
    fieldNames[3] = "bDeleted";
    fieldNames[4] = "componentName";
    fieldNames[5] = "componentType";
    fieldNames[6] = "dateTimestamp";
    fieldNames[7] = "description";
    fieldNames[8] = "deviceId";
    fieldNames[9] = "deviceName";
    fieldNames[10] = "element";
    fieldNames[11] = "severity";
    fieldNames[12] = "state";
    jdoFieldNames = fieldNames;

    // Primitive fields use Integer.TYPE and Boolean.TYPE; each index lines up with the same index
    // in fieldNames.
    Class[] fieldTypes = new Class[13];
    fieldTypes[0] = sunjdo$classForName$("java.lang.String");
    fieldTypes[1] = sunjdo$classForName$("java.util.Date");
    fieldTypes[2] = Integer.TYPE;
    fieldTypes[3] = Boolean.TYPE;
    fieldTypes[4] = sunjdo$classForName$("java.lang.String");
    fieldTypes[5] = sunjdo$classForName$("java.lang.String");
    fieldTypes[6] = sunjdo$classForName$("java.util.Date");
    fieldTypes[7] = sunjdo$classForName$("java.lang.String");
    fieldTypes[8] = sunjdo$classForName$("java.lang.String");
    fieldTypes[9] = sunjdo$classForName$("java.lang.String");
    fieldTypes[10] = sunjdo$classForName$("java.lang.String");
    fieldTypes[11] = Integer.TYPE;
    fieldTypes[12] = Integer.TYPE;
    jdoFieldTypes = fieldTypes;

    byte[] fieldFlags = new byte[13];
    fieldFlags[0] = 24;
    fieldFlags[1] = 21;
    fieldFlags[2] = 21;
    fieldFlags[3] = 21;
    fieldFlags[4] = 21;
    fieldFlags[5] = 21;
    fieldFlags[6] = 21;
    fieldFlags[7] = 21;
    fieldFlags[8] = 24;
    fieldFlags[9] = 21;
    fieldFlags[10] = 21;
    fieldFlags[11] = 21;
    fieldFlags[12] = 21;
    jdoFieldFlags = fieldFlags;

    jdoPersistenceCapableSuperclass = null;

    JDOImplHelper.registerClass(sunjdo$classForName$("com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm"), jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Alarm());
  }

  /**
   * Creates an empty instance already bound to the given manager, with jdoFlags 1 so reads of
   * non-key fields go through it.
   */
  public PersistenceCapable jdoNewInstance(StateManager paramStateManager)
  {
    Alarm l_cAlarm = new Alarm();
    l_cAlarm.jdoFlags = 1;
    l_cAlarm.jdoStateManager = paramStateManager;
    return l_cAlarm;
  }

  /**
   * Like the one-argument form, but first copies alarmId and deviceId from an Id; any other object
   * id throws IllegalArgumentException.
   */
  public PersistenceCapable jdoNewInstance(StateManager paramStateManager, Object paramObject)
  {
    Alarm l_cAlarm = new Alarm();
    l_cAlarm.jdoCopyKeyFieldsFromObjectId(paramObject);
    l_cAlarm.jdoFlags = 1;
    l_cAlarm.jdoStateManager = paramStateManager;
    return l_cAlarm;
  }

  /**
   * Maps a field number to its field and passes the current value to the manager's matching typed
   * provided* method: 0 is alarmId, 8 is deviceId, 11 is severity. Every case needs a manager, and
   * a number outside 0 to 12 throws IllegalArgumentException.
   */
  public void jdoProvideField(int paramFieldNumber)
  {
    StateManager l_cStateManager = this.jdoStateManager;
    switch (paramFieldNumber - jdoInheritedFieldCount) {
    case 0:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      l_cStateManager.providedStringField(this, paramFieldNumber, this.alarmId);
      return;
    case 1:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      l_cStateManager.providedObjectField(this, paramFieldNumber, this.alarmTimestamp);
      return;
    case 2:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      l_cStateManager.providedIntField(this, paramFieldNumber, this.alarmType);
      return;
    case 3:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      l_cStateManager.providedBooleanField(this, paramFieldNumber, this.bDeleted);
      return;
    case 4:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      l_cStateManager.providedStringField(this, paramFieldNumber, this.componentName);
      return;
    case 5:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      l_cStateManager.providedStringField(this, paramFieldNumber, this.componentType);
      return;
    case 6:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      l_cStateManager.providedObjectField(this, paramFieldNumber, this.dateTimestamp);
      return;
    case 7:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      l_cStateManager.providedStringField(this, paramFieldNumber, this.description);
      return;
    case 8:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      l_cStateManager.providedStringField(this, paramFieldNumber, this.deviceId);
      return;
    case 9:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      l_cStateManager.providedStringField(this, paramFieldNumber, this.deviceName);
      return;
    case 10:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      l_cStateManager.providedStringField(this, paramFieldNumber, this.element);
      return;
    case 11:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      l_cStateManager.providedIntField(this, paramFieldNumber, this.severity);
      return;
    case 12:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      l_cStateManager.providedIntField(this, paramFieldNumber, this.state);
      return;
    }
    throw new IllegalArgumentException("arg1");
  }

  /**
   * Inverse of jdoProvideField: asks the manager for the numbered field's value and assigns it
   * straight into the field, bypassing the jdoSet helpers. Dates come back as Object and are cast.
   */
  public void jdoReplaceField(int paramFieldNumber)
  {
    StateManager l_cStateManager = this.jdoStateManager;
    switch (paramFieldNumber - jdoInheritedFieldCount) {
    case 0:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      this.alarmId = l_cStateManager.replacingStringField(this, paramFieldNumber);
      return;
    case 1:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      this.alarmTimestamp = ((java.util.Date)l_cStateManager.replacingObjectField(this, paramFieldNumber));
      return;
    case 2:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      this.alarmType = l_cStateManager.replacingIntField(this, paramFieldNumber);
      return;
    case 3:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      this.bDeleted = l_cStateManager.replacingBooleanField(this, paramFieldNumber);
      return;
    case 4:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      this.componentName = l_cStateManager.replacingStringField(this, paramFieldNumber);
      return;
    case 5:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      this.componentType = l_cStateManager.replacingStringField(this, paramFieldNumber);
      return;
    case 6:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      this.dateTimestamp = ((java.util.Date)l_cStateManager.replacingObjectField(this, paramFieldNumber));
      return;
    case 7:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      this.description = l_cStateManager.replacingStringField(this, paramFieldNumber);
      return;
    case 8:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      this.deviceId = l_cStateManager.replacingStringField(this, paramFieldNumber);
      return;
    case 9:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      this.deviceName = l_cStateManager.replacingStringField(this, paramFieldNumber);
      return;
    case 10:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      this.element = l_cStateManager.replacingStringField(this, paramFieldNumber);
      return;
    case 11:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      this.severity = l_cStateManager.replacingIntField(this, paramFieldNumber);
      return;
    case 12:
      if (l_cStateManager == null)
        throw new IllegalStateException("arg0.jdoStateManager");
      this.state = l_cStateManager.replacingIntField(this, paramFieldNumber);
      return;
    }
    throw new IllegalArgumentException("arg1");
  }

  /**
   * Copies one numbered field from another Alarm by plain assignment, so Date objects end up
   * shared between the two instances. A null source throws only for a valid number; an invalid
   * number throws IllegalArgumentException arg2.
   */
  protected final void jdoCopyField(Alarm paramAlarm, int paramFieldNumber)
  {
    switch (paramFieldNumber - jdoInheritedFieldCount) {
    case 0:
      if (paramAlarm == null)
        throw new IllegalArgumentException("arg1");
      this.alarmId = paramAlarm.alarmId;
      return;
    case 1:
      if (paramAlarm == null)
        throw new IllegalArgumentException("arg1");
      this.alarmTimestamp = paramAlarm.alarmTimestamp;
      return;
    case 2:
      if (paramAlarm == null)
        throw new IllegalArgumentException("arg1");
      this.alarmType = paramAlarm.alarmType;
      return;
    case 3:
      if (paramAlarm == null)
        throw new IllegalArgumentException("arg1");
      this.bDeleted = paramAlarm.bDeleted;
      return;
    case 4:
      if (paramAlarm == null)
        throw new IllegalArgumentException("arg1");
      this.componentName = paramAlarm.componentName;
      return;
    case 5:
      if (paramAlarm == null)
        throw new IllegalArgumentException("arg1");
      this.componentType = paramAlarm.componentType;
      return;
    case 6:
      if (paramAlarm == null)
        throw new IllegalArgumentException("arg1");
      this.dateTimestamp = paramAlarm.dateTimestamp;
      return;
    case 7:
      if (paramAlarm == null)
        throw new IllegalArgumentException("arg1");
      this.description = paramAlarm.description;
      return;
    case 8:
      if (paramAlarm == null)
        throw new IllegalArgumentException("arg1");
      this.deviceId = paramAlarm.deviceId;
      return;
    case 9:
      if (paramAlarm == null)
        throw new IllegalArgumentException("arg1");
      this.deviceName = paramAlarm.deviceName;
      return;
    case 10:
      if (paramAlarm == null)
        throw new IllegalArgumentException("arg1");
      this.element = paramAlarm.element;
      return;
    case 11:
      if (paramAlarm == null)
        throw new IllegalArgumentException("arg1");
      this.severity = paramAlarm.severity;
      return;
    case 12:
      if (paramAlarm == null)
        throw new IllegalArgumentException("arg1");
      this.state = paramAlarm.state;
      return;
    }
    throw new IllegalArgumentException("arg2");
  }

  /**
   * Both instances must be Alarms attached to the same manager. The checks run in order, so an
   * unmanaged target raises IllegalStateException before the argument is examined.
   */
  public void jdoCopyFields(Object paramObject, int[] paramFieldNumbers)
  {
    if (this.jdoStateManager == null)
      throw new IllegalStateException("arg0.jdoStateManager");
    if (paramObject instanceof Alarm == false)
      throw new IllegalArgumentException("arg1");
    if (paramFieldNumbers == null) {
      throw new IllegalArgumentException("arg2");
    }
    Alarm l_cAlarm = (Alarm)paramObject;
    if (l_cAlarm.jdoStateManager != this.jdoStateManager) {
      throw new IllegalArgumentException("arg1.jdoStateManager");
    }
    for (int i = 0; i < paramFieldNumbers.length; ++i)
      jdoCopyField(l_cAlarm, paramFieldNumbers[i]);
  }

  /**
   * Returns an Id with empty-string parts, ready for the manager to fill.
   */
  public Object jdoNewObjectIdInstance()
  {
    return new Id();
  }

  public Object jdoNewObjectIdInstance(String paramKey)
  {
    return new Id(paramKey);
  }

  /**
   * Writes this alarm's key fields directly into an existing Id; any other id type throws
   * IllegalArgumentException.
   */
  public void jdoCopyKeyFieldsToObjectId(Object paramObject)
  {
    if (paramObject instanceof Id == false)
      throw new IllegalArgumentException("arg1");
    Id l_cId = (Id)paramObject;
    l_cId.alarmId = this.alarmId;
    l_cId.deviceId = this.deviceId;
  }

  protected void jdoCopyKeyFieldsFromObjectId(Object paramObject)
  {
    if (paramObject instanceof Id == false) {
      throw new IllegalArgumentException("arg1");
    }
    Id l_cId = (Id)paramObject;
    this.alarmId = l_cId.alarmId;
    this.deviceId = l_cId.deviceId;
  }

  /**
   * Fills an Id from a supplier using the key field numbers, 0 for alarmId and 8 for deviceId.
   */
  public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier paramObjectIdFieldSupplier, Object paramObject)
  {
    if (paramObjectIdFieldSupplier == null)
      throw new IllegalArgumentException("arg1");
    if (paramObject instanceof Id == false)
      throw new IllegalArgumentException("arg2");
    Id l_cId = (Id)paramObject;
    l_cId.alarmId = paramObjectIdFieldSupplier.fetchStringField(jdoInheritedFieldCount + 0);
    l_cId.deviceId = paramObjectIdFieldSupplier.fetchStringField(jdoInheritedFieldCount + 8);
  }

  /**
   * Reverse direction: hands the Id's two parts to a consumer under field numbers 0 and 8.
   */
  public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer paramObjectIdFieldConsumer, Object paramObject)
  {
    if (paramObjectIdFieldConsumer == null)
      throw new IllegalArgumentException("arg1");
    if (paramObject instanceof Id == false)
      throw new IllegalArgumentException("arg2");
    Id l_cId = (Id)paramObject;
    paramObjectIdFieldConsumer.storeStringField(jdoInheritedFieldCount + 0, l_cId.alarmId);
    paramObjectIdFieldConsumer.storeStringField(jdoInheritedFieldCount + 8, l_cId.deviceId);
  }

  /**
   * Key fields are read straight from the field with no manager check, unlike every non-key
   * getter.
   */
  private static final java.lang.String jdoGetalarmId(Alarm paramAlarm)
  {
    return paramAlarm.alarmId;
  }

  /**
   * Key setter: ignores jdoFlags and writes directly only when no manager is attached; otherwise
   * the manager's setStringField receives the old and new value for field 0.
   */
  private static final void jdoSetalarmId(Alarm paramAlarm, java.lang.String paramValue) {
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null) {
      paramAlarm.alarmId = paramValue;
      return;
    }
    l_cStateManager.setStringField(paramAlarm, jdoInheritedFieldCount + 0, paramAlarm.alarmId, paramValue);
  }
  /**
   * Non-key getter pattern: read the field directly when jdoFlags is zero or below, when no
   * manager is attached, or when the manager reports the field loaded. Otherwise the manager
   * supplies the value to use. Each non-key getter below repeats these steps with its own field
   * number.
   */
  private static final java.util.Date jdoGetalarmTimestamp(Alarm paramAlarm) {
    if (paramAlarm.jdoFlags <= 0)
      return paramAlarm.alarmTimestamp;
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null)
      return paramAlarm.alarmTimestamp;
    if (l_cStateManager.isLoaded(paramAlarm, jdoInheritedFieldCount + 1))
      return paramAlarm.alarmTimestamp;
    return (java.util.Date)l_cStateManager.getObjectField(paramAlarm, jdoInheritedFieldCount + 1, paramAlarm.alarmTimestamp);
  }

  /**
   * Non-key setter pattern: write directly when jdoFlags is exactly 0 or no manager is attached;
   * otherwise pass the field number, old value and new value to the manager. A flag of 1, set on
   * attach, therefore routes every such write through the manager.
   */
  private static final void jdoSetalarmTimestamp(Alarm paramAlarm, java.util.Date paramValue) {
    if (paramAlarm.jdoFlags == 0) {
      paramAlarm.alarmTimestamp = paramValue;
      return;
    }
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null) {
      paramAlarm.alarmTimestamp = paramValue;
      return;
    }
    l_cStateManager.setObjectField(paramAlarm, jdoInheritedFieldCount + 1, paramAlarm.alarmTimestamp, paramValue);
  }
  private static final int jdoGetalarmType(Alarm paramAlarm) {
    if (paramAlarm.jdoFlags <= 0)
      return paramAlarm.alarmType;
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null)
      return paramAlarm.alarmType;
    if (l_cStateManager.isLoaded(paramAlarm, jdoInheritedFieldCount + 2))
      return paramAlarm.alarmType;
    return l_cStateManager.getIntField(paramAlarm, jdoInheritedFieldCount + 2, paramAlarm.alarmType);
  }

  private static final void jdoSetalarmType(Alarm paramAlarm, int paramValue) {
    if (paramAlarm.jdoFlags == 0) {
      paramAlarm.alarmType = paramValue;
      return;
    }
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null) {
      paramAlarm.alarmType = paramValue;
      return;
    }
    l_cStateManager.setIntField(paramAlarm, jdoInheritedFieldCount + 2, paramAlarm.alarmType, paramValue);
  }
  /**
   * bDeleted, field 3, is read through this getter in jdoPreDelete, so a managed alarm has the
   * flag loaded before the guard is tested.
   */
  private static final boolean jdoGetbDeleted(Alarm paramAlarm) {
    if (paramAlarm.jdoFlags <= 0)
      return paramAlarm.bDeleted;
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null)
      return paramAlarm.bDeleted;
    if (l_cStateManager.isLoaded(paramAlarm, jdoInheritedFieldCount + 3))
      return paramAlarm.bDeleted;
    return l_cStateManager.getBooleanField(paramAlarm, jdoInheritedFieldCount + 3, paramAlarm.bDeleted);
  }

  private static final void jdoSetbDeleted(Alarm paramAlarm, boolean paramValue) {
    if (paramAlarm.jdoFlags == 0) {
      paramAlarm.bDeleted = paramValue;
      return;
    }
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null) {
      paramAlarm.bDeleted = paramValue;
      return;
    }
    l_cStateManager.setBooleanField(paramAlarm, jdoInheritedFieldCount + 3, paramAlarm.bDeleted, paramValue);
  }
  private static final java.lang.String jdoGetcomponentName(Alarm paramAlarm) {
    if (paramAlarm.jdoFlags <= 0)
      return paramAlarm.componentName;
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null)
      return paramAlarm.componentName;
    if (l_cStateManager.isLoaded(paramAlarm, jdoInheritedFieldCount + 4))
      return paramAlarm.componentName;
    return l_cStateManager.getStringField(paramAlarm, jdoInheritedFieldCount + 4, paramAlarm.componentName);
  }

  private static final void jdoSetcomponentName(Alarm paramAlarm, java.lang.String paramValue) {
    if (paramAlarm.jdoFlags == 0) {
      paramAlarm.componentName = paramValue;
      return;
    }
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null) {
      paramAlarm.componentName = paramValue;
      return;
    }
    l_cStateManager.setStringField(paramAlarm, jdoInheritedFieldCount + 4, paramAlarm.componentName, paramValue);
  }
  private static final java.lang.String jdoGetcomponentType(Alarm paramAlarm) {
    if (paramAlarm.jdoFlags <= 0)
      return paramAlarm.componentType;
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null)
      return paramAlarm.componentType;
    if (l_cStateManager.isLoaded(paramAlarm, jdoInheritedFieldCount + 5))
      return paramAlarm.componentType;
    return l_cStateManager.getStringField(paramAlarm, jdoInheritedFieldCount + 5, paramAlarm.componentType);
  }

  private static final void jdoSetcomponentType(Alarm paramAlarm, java.lang.String paramValue) {
    if (paramAlarm.jdoFlags == 0) {
      paramAlarm.componentType = paramValue;
      return;
    }
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null) {
      paramAlarm.componentType = paramValue;
      return;
    }
    l_cStateManager.setStringField(paramAlarm, jdoInheritedFieldCount + 5, paramAlarm.componentType, paramValue);
  }
  private static final java.util.Date jdoGetdateTimestamp(Alarm paramAlarm) {
    if (paramAlarm.jdoFlags <= 0)
      return paramAlarm.dateTimestamp;
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null)
      return paramAlarm.dateTimestamp;
    if (l_cStateManager.isLoaded(paramAlarm, jdoInheritedFieldCount + 6))
      return paramAlarm.dateTimestamp;
    return (java.util.Date)l_cStateManager.getObjectField(paramAlarm, jdoInheritedFieldCount + 6, paramAlarm.dateTimestamp);
  }

  private static final void jdoSetdateTimestamp(Alarm paramAlarm, java.util.Date paramValue) {
    if (paramAlarm.jdoFlags == 0) {
      paramAlarm.dateTimestamp = paramValue;
      return;
    }
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null) {
      paramAlarm.dateTimestamp = paramValue;
      return;
    }
    l_cStateManager.setObjectField(paramAlarm, jdoInheritedFieldCount + 6, paramAlarm.dateTimestamp, paramValue);
  }
  private static final java.lang.String jdoGetdescription(Alarm paramAlarm) {
    if (paramAlarm.jdoFlags <= 0)
      return paramAlarm.description;
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null)
      return paramAlarm.description;
    if (l_cStateManager.isLoaded(paramAlarm, jdoInheritedFieldCount + 7))
      return paramAlarm.description;
    return l_cStateManager.getStringField(paramAlarm, jdoInheritedFieldCount + 7, paramAlarm.description);
  }

  private static final void jdoSetdescription(Alarm paramAlarm, java.lang.String paramValue) {
    if (paramAlarm.jdoFlags == 0) {
      paramAlarm.description = paramValue;
      return;
    }
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null) {
      paramAlarm.description = paramValue;
      return;
    }
    l_cStateManager.setStringField(paramAlarm, jdoInheritedFieldCount + 7, paramAlarm.description, paramValue);
  }
  /**
   * deviceId, field 8, is a key field and, like alarmId, is read without involving the manager.
   */
  private static final java.lang.String jdoGetdeviceId(Alarm paramAlarm) {
    return paramAlarm.deviceId;
  }

  private static final void jdoSetdeviceId(Alarm paramAlarm, java.lang.String paramValue) {
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null) {
      paramAlarm.deviceId = paramValue;
      return;
    }
    l_cStateManager.setStringField(paramAlarm, jdoInheritedFieldCount + 8, paramAlarm.deviceId, paramValue);
  }
  private static final java.lang.String jdoGetdeviceName(Alarm paramAlarm) {
    if (paramAlarm.jdoFlags <= 0)
      return paramAlarm.deviceName;
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null)
      return paramAlarm.deviceName;
    if (l_cStateManager.isLoaded(paramAlarm, jdoInheritedFieldCount + 9))
      return paramAlarm.deviceName;
    return l_cStateManager.getStringField(paramAlarm, jdoInheritedFieldCount + 9, paramAlarm.deviceName);
  }

  private static final void jdoSetdeviceName(Alarm paramAlarm, java.lang.String paramValue) {
    if (paramAlarm.jdoFlags == 0) {
      paramAlarm.deviceName = paramValue;
      return;
    }
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null) {
      paramAlarm.deviceName = paramValue;
      return;
    }
    l_cStateManager.setStringField(paramAlarm, jdoInheritedFieldCount + 9, paramAlarm.deviceName, paramValue);
  }
  private static final java.lang.String jdoGetelement(Alarm paramAlarm) {
    if (paramAlarm.jdoFlags <= 0)
      return paramAlarm.element;
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null)
      return paramAlarm.element;
    if (l_cStateManager.isLoaded(paramAlarm, jdoInheritedFieldCount + 10))
      return paramAlarm.element;
    return l_cStateManager.getStringField(paramAlarm, jdoInheritedFieldCount + 10, paramAlarm.element);
  }

  private static final void jdoSetelement(Alarm paramAlarm, java.lang.String paramValue) {
    if (paramAlarm.jdoFlags == 0) {
      paramAlarm.element = paramValue;
      return;
    }
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null) {
      paramAlarm.element = paramValue;
      return;
    }
    l_cStateManager.setStringField(paramAlarm, jdoInheritedFieldCount + 10, paramAlarm.element, paramValue);
  }
  private static final int jdoGetseverity(Alarm paramAlarm) {
    if (paramAlarm.jdoFlags <= 0)
      return paramAlarm.severity;
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null)
      return paramAlarm.severity;
    if (l_cStateManager.isLoaded(paramAlarm, jdoInheritedFieldCount + 11))
      return paramAlarm.severity;
    return l_cStateManager.getIntField(paramAlarm, jdoInheritedFieldCount + 11, paramAlarm.severity);
  }

  private static final void jdoSetseverity(Alarm paramAlarm, int paramValue) {
    if (paramAlarm.jdoFlags == 0) {
      paramAlarm.severity = paramValue;
      return;
    }
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null) {
      paramAlarm.severity = paramValue;
      return;
    }
    l_cStateManager.setIntField(paramAlarm, jdoInheritedFieldCount + 11, paramAlarm.severity, paramValue);
  }
  private static final int jdoGetstate(Alarm paramAlarm) {
    if (paramAlarm.jdoFlags <= 0)
      return paramAlarm.state;
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null)
      return paramAlarm.state;
    if (l_cStateManager.isLoaded(paramAlarm, jdoInheritedFieldCount + 12))
      return paramAlarm.state;
    return l_cStateManager.getIntField(paramAlarm, jdoInheritedFieldCount + 12, paramAlarm.state);
  }

  private static final void jdoSetstate(Alarm paramAlarm, int paramValue) {
    if (paramAlarm.jdoFlags == 0) {
      paramAlarm.state = paramValue;
      return;
    }
    StateManager l_cStateManager = paramAlarm.jdoStateManager;
    if (l_cStateManager == null) {
      paramAlarm.state = paramValue;
      return;
    }
    l_cStateManager.setIntField(paramAlarm, jdoInheritedFieldCount + 12, paramAlarm.state, paramValue);
  }

  /**
   * Before default serialization, the manager, if any, gets preSerialize so it can prepare the
   * fields. jdoStateManager and jdoFlags are transient and not written, so a deserialized copy
   * starts unmanaged with flags 0.
   */
  private void writeObject(java.io.ObjectOutputStream paramStream)
    throws java.io.IOException
  {
    jdoPreSerialize();
    paramStream.defaultWriteObject();
  }
}
