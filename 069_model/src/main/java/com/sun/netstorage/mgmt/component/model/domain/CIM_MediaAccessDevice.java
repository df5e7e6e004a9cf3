/*
 * Holds the device-level properties of a CIM media access device as typed wrapper fields and
 * converts them between three forms: a CIMInstance from a WBEM source, a row of a database table,
 * and a vector of CIMProperty objects. Each conversion method first lets the superclass handle the
 * inherited properties. It then handles this class's 23 fields in one fixed order, so that column
 * lists, insert values and update maps line up. The CIMInstance constructor and create(ResultSet)
 * fill the fields, the insert and update methods write them out, and buildCIMInstance turns them
 * back into CIM properties. Comparison, hashing, cloning and merging all work field by field.
 * Name-based access to a single property matches names case-insensitively and passes unknown names
 * to the superclass.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMDatetime;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint64;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

/**
 * The class is a mutable bean. Every field is public and also has a plain getter and setter, so
 * state can change without passing through any method here. No method in this class synchronizes
 * access to the fields.
 */
@SuppressWarnings("all")
public class CIM_MediaAccessDevice
    extends CIM_LogicalDevice implements Cloneable {

    /**
     * A list of the inherent capabilities of this MediaAccessDevice.
     *
       Capabilities is an array. Each ordered entry of the Capabilities
       array is correlated with the same entry of the CapabilityDescriptions
       array and, therefore, these two arrays MUST have the same number of
       elements.


     */

    /** @poseidon-type CIMUint16 */
    public CIMUint16[] Capabilities;


    /**
     * Gets the member variable <tt>Capabilities</tt>.
     */

    public CIMUint16[] getCapabilities() {

        // Returns the stored array reference, not a copy. Editing its entries changes this bean,
        // and the same array is what equals, hashCode, getInsertString and buildCIMInstance read.
        return Capabilities;

    }

    /**
     * Sets the member variable <tt>Capabilities</tt>.
     */

    public void setCapabilities(CIMUint16[] arg) {

        // Stores the reference as given, without a copy and without comparing its length to
        // CapabilityDescriptions. Keeping the two arrays paired by index is up to the caller.
        this.Capabilities = arg;

    }
    /**
     * Strings describing additional capabilities of this MediaAccessDevice.
     *
       Each entry of this array provide a string description for the
       value specified in the Capabilities array property.  Note, each
       entry of this array is related to the entry in the Capabilities
       array that is located at the same index.


     */

    /** @poseidon-type CIMString */
    public CIMString[] CapabilityDescriptions;


    /**
     * Gets the member variable <tt>CapabilityDescriptions</tt>.
     */

    public CIMString[] getCapabilityDescriptions() {

        // Same sharing as getCapabilities: the caller gets the live array, where entry i is meant
        // to describe Capabilities entry i.
        return CapabilityDescriptions;

    }

    /**
     * Sets the member variable <tt>CapabilityDescriptions</tt>.
     */

    public void setCapabilityDescriptions(CIMString[] arg) {

        // Null is accepted. hashCode then adds nothing for this array, equals treats null as
        // different from an empty array, and getCIMProperty("CapabilityDescriptions") throws
        // NullPointerException when it reads the length.
        this.CapabilityDescriptions = arg;

    }
    /**
     * A free form string describing the primary error detection
       and error correction methodology employed within this
       MediaAccessDevice.


     */

    /** @poseidon-type CIMString */
    public CIMString ErrorMethodology;


    /**
     * Gets the member variable <tt>ErrorMethodology</tt>.
     */

    public CIMString getErrorMethodology() {

        // Returns null until a constructor, create, a setter, setCIMProperty or updateFields fills
        // the field. getCIMProperty calls a method on this result without checking for null.
        return ErrorMethodology;

    }

    /**
     * Sets the member variable <tt>ErrorMethodology</tt>.
     */

    public void setErrorMethodology(CIMString arg) {

        // Plain assignment with no validation. Null is allowed, and whatever CIMString.toSQLString
        // makes of null is what the insert and update paths store for this column.
        this.ErrorMethodology = arg;

    }
    /**
     * A free form string describing the primary compression
       methodology employed within this MediaAccessDevice.


     */

    /** @poseidon-type CIMString */
    public CIMString CompressionMethod;


    /**
     * Gets the member variable <tt>CompressionMethod</tt>.
     */

    public CIMString getCompressionMethod() {

        // The field is public, so this getter and direct access see the same value. equals and
        // updateFields read the other bean through getters, so a subclass override of this getter
        // would be used there.
        return CompressionMethod;

    }

    /**
     * Sets the member variable <tt>CompressionMethod</tt>.
     */

    public void setCompressionMethod(CIMString arg) {

        // If this bean is later passed as fulbean to another bean's updateFields, this exact
        // object is copied across by reference, not cloned.
        this.CompressionMethod = arg;

    }
    /**
     * The Number of different media that can be supported or placed
       under the control of this MediaAccessDevice.


     */

    /** @poseidon-type CIMUint32 */
    public CIMUint32 NumberOfMediaSupported;


    /**
     * Gets the member variable <tt>NumberOfMediaSupported</tt>.
     */

    public CIMUint32 getNumberOfMediaSupported() {

        // getCIMProperty passes the getCIMValue() result of this CIMUint32 wrapper into a new
        // CIMValue.
        return NumberOfMediaSupported;

    }

    /**
     * Sets the member variable <tt>NumberOfMediaSupported</tt>.
     */

    public void setNumberOfMediaSupported(CIMUint32 arg) {

        // Null is stored as is. When this bean is the fulbean side of updateFields, a null here
        // never clears the other bean's value.
        this.NumberOfMediaSupported = arg;

    }
    /**
     * The maximum size, in kilobytes, for any single media supported
       with this MediaAccessDevice.


     */

    /** @poseidon-type CIMUint64 */
    public CIMUint64 MaxMediaSize;


    /**
     * Gets the member variable <tt>MaxMediaSize</tt>.
     */

    public CIMUint64 getMaxMediaSize() {

        // The property text gives the unit as kilobytes. The code stores and passes on the wrapper
        // without any scaling or unit conversion.
        return MaxMediaSize;

    }

    /**
     * Sets the member variable <tt>MaxMediaSize</tt>.
     */

    public void setMaxMediaSize(CIMUint64 arg) {

        // No check against NumberOfMediaSupported or any size field is made; any CIMUint64 is
        // kept.
        this.MaxMediaSize = arg;

    }
    /**
     * The default block size that should be used on a device for
       transfer of data with this media.
       The exact block size can vary by particular media.


     */

    /** @poseidon-type CIMUint64 */
    public CIMUint64 DefaultBlockSize;


    /**
     * Gets the member variable <tt>DefaultBlockSize</tt>.
     */

    public CIMUint64 getDefaultBlockSize() {

        // Read by getInsertString, getUpdateValues and buildCIMInstance, each of which passes it
        // through a CIMUint64 helper.
        return DefaultBlockSize;

    }

    /**
     * Sets the member variable <tt>DefaultBlockSize</tt>.
     */

    public void setDefaultBlockSize(CIMUint64 arg) {

        // Nothing ties this value to MinBlockSize or MaxBlockSize, so a default outside that range
        // is stored unchanged.
        this.DefaultBlockSize = arg;

    }
    /**
     * The maximum block size that can be supported whilst accessing
       management this media through this device.


     */

    /** @poseidon-type CIMUint64 */
    public CIMUint64 MaxBlockSize;


    /**
     * Gets the member variable <tt>MaxBlockSize</tt>.
     */

    public CIMUint64 getMaxBlockSize() {

        // clone gives the copy the result of this object's clone() rather than this object itself.
        return MaxBlockSize;

    }

    /**
     * Sets the member variable <tt>MaxBlockSize</tt>.
     */

    public void setMaxBlockSize(CIMUint64 arg) {

        // Stored without comparing it to MinBlockSize, so a maximum below the minimum is kept as
        // given.
        this.MaxBlockSize = arg;

    }
    /**
     * The minimum block size that can be supported with this media
       through the device.


     */

    /** @poseidon-type CIMUint64 */
    public CIMUint64 MinBlockSize;


    /**
     * Gets the member variable <tt>MinBlockSize</tt>.
     */

    public CIMUint64 getMinBlockSize() {

        // Null until set. hashCode skips a null here instead of mixing in a fixed value.
        return MinBlockSize;

    }

    /**
     * Sets the member variable <tt>MinBlockSize</tt>.
     */

    public void setMinBlockSize(CIMUint64 arg) {

        // Only the field changes. The stored form comes from CIMUint64.toSQLString at insert or
        // update time, so a change reaches the table only through a later write.
        this.MinBlockSize = arg;

    }
    /**
     * Boolean indicating that the device needs cleaning. If true,
       a cleaning cartridge needs to be manually (i.e. operator) loaded.


     */

    /** @poseidon-type CIMBoolean */
    public CIMBoolean NeedsCleaning;


    /**
     * Gets the member variable <tt>NeedsCleaning</tt>.
     */

    public CIMBoolean getNeedsCleaning() {

        // Returns a CIMBoolean object or null. Callers must test for null before calling methods
        // on it, as getCIMProperty does not.
        return NeedsCleaning;

    }

    /**
     * Sets the member variable <tt>NeedsCleaning</tt>.
     */

    public void setNeedsCleaning(CIMBoolean arg) {

        // Setting this flag leaves LastCleaned, UnitsUsed and MaxUnitsBeforeCleaning untouched;
        // each cleaning-related field is set on its own.
        this.NeedsCleaning = arg;

    }
    /**
     * If true, the media is locked within the device, and
       manual intervention is required to unlock the media and
       operate the MediaAccessDevice.


     */

    /** @poseidon-type CIMBoolean */
    public CIMBoolean MediaIsLocked;


    /**
     * Gets the member variable <tt>MediaIsLocked</tt>.
     */

    public CIMBoolean getMediaIsLocked() {

        // getCIMProperty("MediaIsLocked") reads through this getter, so overriding it changes what
        // the name-based read returns.
        return MediaIsLocked;

    }

    /**
     * Sets the member variable <tt>MediaIsLocked</tt>.
     */

    public void setMediaIsLocked(CIMBoolean arg) {

        // Assignment only. The lock state stored here is not compared with any other field.
        this.MediaIsLocked = arg;

    }
    /**
     * Value for any security mechanisms employed with the
       Media and/or the device. "Unknown" implies that the
       status of security mechanisms is not known. The value 2,
       "Not Implemented", indicates that the device and/or media
       does not support any security mechanisms . "None" (3) indicates
       that security is implemented, but disabled.


            Enum Values: 0 == "Unknown", 1 == "Other", 2 == "Not Implemented", 3 == "None",
                4 == "External", 5 =="On"

     */

    /** @poseidon-type CIMUint16 */
    public CIMUint16 Security;


    /**
     * Gets the member variable <tt>Security</tt>.
     */

    public CIMUint16 getSecurity() {

        // Meant to hold one of the enumeration codes listed above, but any CIMUint16 is stored
        // without a range check.
        return Security;

    }

    /**
     * Sets the member variable <tt>Security</tt>.
     */

    public void setSecurity(CIMUint16 arg) {

        // A value outside the listed codes is accepted here and persisted as given by the insert
        // and update paths.
        this.Security = arg;

    }
    /**
     * Indicates the most recent time that the MediaAccessDevice
       underwent cleaning.
       This property has the semantics of CIM_Element.InstallDate.
       By definition, a time interval of 00000000000000.000000:000
       indicates that the MediaAccessDevice has not yet been cleaned.


     */

    /** @poseidon-type CIMDatetime */
    public CIMDatetime LastCleaned;


    /**
     * Gets the member variable <tt>LastCleaned</tt>.
     */

    public CIMDatetime getLastCleaned() {

        // CIMDatetime wrapper. This class gives no special treatment to any particular datetime
        // value when it compares, hashes or stores it.
        return LastCleaned;

    }

    /**
     * Sets the member variable <tt>LastCleaned</tt>.
     */

    public void setLastCleaned(CIMDatetime arg) {

        // Replaces the whole wrapper. updateFields on another bean will pick it up when the two
        // values differ by equals.
        this.LastCleaned = arg;

    }
    /**
     * The maximum elapsed time, in seconds, that can be spent
       to access any data on this media with this MediaAccessDevice.


     */

    /** @poseidon-type CIMUint64 */
    public CIMUint64 MaxAccessTime;


    /**
     * Gets the member variable <tt>MaxAccessTime</tt>.
     */

    public CIMUint64 getMaxAccessTime() {

        // The property text gives the unit as seconds. The value is passed on as a CIMUint64
        // without conversion.
        return MaxAccessTime;

    }

    /**
     * Sets the member variable <tt>MaxAccessTime</tt>.
     */

    public void setMaxAccessTime(CIMUint64 arg) {

        // Assignment only. Null clears the field, and the insert path then writes what
        // CIMUint64.toSQLString gives for null.
        this.MaxAccessTime = arg;

    }
    /**
     * The uncompressed (user) bytes per second, expected for input or output
       of information for this media.


     */

    /** @poseidon-type CIMUint32 */
    public CIMUint32 UncompressedDataRate;


    /**
     * Gets the member variable <tt>UncompressedDataRate</tt>.
     */

    public CIMUint32 getUncompressedDataRate() {

        // Held as CIMUint32, while the size and time fields use CIMUint64, so every conversion
        // routes it through the CIMUint32 helpers.
        return UncompressedDataRate;

    }

    /**
     * Sets the member variable <tt>UncompressedDataRate</tt>.
     */

    public void setUncompressedDataRate(CIMUint32 arg) {

        // Changing this field's wrapper type would require the matching helper change in the
        // constructor, create, the insert and update methods, buildCIMInstance and setCIMProperty.
        this.UncompressedDataRate = arg;

    }
    /**
     * Elapsed time (in milliseconds) since the MediaAccessDevice was addressable
       (ready to accept orders) and successfully completed initializing the
       "loaded" media.
       If the media is unloaded, or there is no media NULL shall be returned.


     */

    /** @poseidon-type CIMUint64 */
    public CIMUint64 LoadTime;


    /**
     * Gets the member variable <tt>LoadTime</tt>.
     */

    public CIMUint64 getLoadTime() {

        // The property text says a missing medium is reported as null. Here a null simply means
        // the field is unset, and it is returned as is.
        return LoadTime;

    }

    /**
     * Sets the member variable <tt>LoadTime</tt>.
     */

    public void setLoadTime(CIMUint64 arg) {

        // Assignment only. The time is stored in whatever unit the caller's value uses, with no
        // conversion.
        this.LoadTime = arg;

    }
    /**
     * Elapsed time between commanding the MediaAccessDevice to unload
       the media and the MediaAccessDevice monitoring the successful completion
       of the task (in milliseconds)
       If the media is unloaded, or there is no media NULL shall be returned.


     */

    /** @poseidon-type CIMUint64 */
    public CIMUint64 UnloadTime;


    /**
     * Gets the member variable <tt>UnloadTime</tt>.
     */

    public CIMUint64 getUnloadTime() {

        // Returned as is, null included. No relation to LoadTime is computed or checked.
        return UnloadTime;

    }

    /**
     * Sets the member variable <tt>UnloadTime</tt>.
     */

    public void setUnloadTime(CIMUint64 arg) {

        // Assignment only. Null is a valid stored state for this field.
        this.UnloadTime = arg;

    }
    /**
     * MountCount tracks how often the device occurred. MountCount is incremented
       each time a mount takes place.


     */

    /** @poseidon-type CIMUint64 */
    public CIMUint64 MountCount;


    /**
     * Gets the member variable <tt>MountCount</tt>.
     */

    public CIMUint64 getMountCount() {

        // The bean never increments this counter itself. It changes only through the setter,
        // setCIMProperty, updateFields or a reload from a CIMInstance or a row.
        return MountCount;

    }

    /**
     * Sets the member variable <tt>MountCount</tt>.
     */

    public void setMountCount(CIMUint64 arg) {

        // Any value is accepted, including one lower than the current count.
        this.MountCount = arg;

    }
    /**
     * Timestamp when device was be mounted.


     */

    /** @poseidon-type CIMDatetime */
    public CIMDatetime TimeOfLastMount;


    /**
     * Gets the member variable <tt>TimeOfLastMount</tt>.
     */

    public CIMDatetime getTimeOfLastMount() {

        // Returned as is. Nothing in this class keeps it in step with MountCount.
        return TimeOfLastMount;

    }

    /**
     * Sets the member variable <tt>TimeOfLastMount</tt>.
     */

    public void setTimeOfLastMount(CIMDatetime arg) {

        // Assignment only. equals compares the new value with CIMDatetime.equals.
        this.TimeOfLastMount = arg;

    }
    /**
     * Elapsed time (in milliseconds) for which the device was mounted.
       This applies to current media and future media during future mounts.


     */

    /** @poseidon-type CIMUint64 */
    public CIMUint64 TotalMountTime;


    /**
     * Gets the member variable <tt>TotalMountTime</tt>.
     */

    public CIMUint64 getTotalMountTime() {

        // Returned as is. It is not derived from the mount time or the mount count.
        return TotalMountTime;

    }

    /**
     * Sets the member variable <tt>TotalMountTime</tt>.
     */

    public void setTotalMountTime(CIMUint64 arg) {

        // Assignment only. The total is not checked against LoadTime or UnloadTime.
        this.TotalMountTime = arg;

    }
    /**
     * A string describing the units of measure in which the
       UnitsUsed property is expressed. For example, the string
       could specify that the UnitsUsed property is measured
       in terms of "wear hours." The property value can be
       empty (NULL), which implies "wear hours".


     */

    /** @poseidon-type CIMString */
    public CIMString UnitsDescription;


    /**
     * Gets the member variable <tt>UnitsDescription</tt>.
     */

    public CIMString getUnitsDescription() {

        // A null here is returned as null. The default unit described for an empty value is not
        // filled in by this class.
        return UnitsDescription;

    }

    /**
     * Sets the member variable <tt>UnitsDescription</tt>.
     */

    public void setUnitsDescription(CIMString arg) {

        // Assignment only. UnitsUsed keeps its value when the unit description changes.
        this.UnitsDescription = arg;

    }
    /**
     * The maximum number of UnitsUsed that can occur before the device needs to be
       cleaned. If the value is NULL, then unlimited uses are valid.


     */

    /** @poseidon-type CIMUint64 */
    public CIMUint64 MaxUnitsBeforeCleaning;


    /**
     * Gets the member variable <tt>MaxUnitsBeforeCleaning</tt>.
     */

    public CIMUint64 getMaxUnitsBeforeCleaning() {

        // Null is returned as null. No comparison with UnitsUsed is made here, and NeedsCleaning
        // is not derived from the two.
        return MaxUnitsBeforeCleaning;

    }

    /**
     * Sets the member variable <tt>MaxUnitsBeforeCleaning</tt>.
     */

    public void setMaxUnitsBeforeCleaning(CIMUint64 arg) {

        // Assignment only. A limit below the current UnitsUsed is accepted.
        this.MaxUnitsBeforeCleaning = arg;

    }
    /**
     * UnitsUsed tracks the units (expressed by the property
       UnitDescription) for which the device occurred. The
       UnitsUsed should be reset when head heads or transports are
       replaced. The counter should normally not reset for any other reason.


     */

    /** @poseidon-type CIMUint64 */
    public CIMUint64 UnitsUsed;


    /**
     * Gets the member variable <tt>UnitsUsed</tt>.
     */

    public CIMUint64 getUnitsUsed() {

        // Returned as is. The counter is never reset or advanced by this class.
        return UnitsUsed;

    }

    /**
     * Sets the member variable <tt>UnitsUsed</tt>.
     */

    public void setUnitsUsed(CIMUint64 arg) {

        // Assignment only. Any reset of the counter happens through this setter or through the
        // other writing paths.
        this.UnitsUsed = arg;

    }
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * Leaves all 23 fields of this class null and sets className, a field from the superclass
     * chain, to the CIM class name. Other code is expected to fill the fields through
     * create(ResultSet), setters or setCIMProperty.
     */
    public CIM_MediaAccessDevice() {

        className = "CIM_MediaAccessDevice";

    }

    /**
     * Builds the bean from a WBEM instance. Each line reads one property by its CIM name through
     * helper methods reached through the superclass chain, with the helper picked by the field's
     * wrapper type.
     */
    public CIM_MediaAccessDevice(CIMInstance cimInstance) {

        // The language requires this call to come first, so the inherited fields are filled before
        // this class reads its own properties.
        super(cimInstance);

        // Array properties use the array helpers. The name strings must match the CIM property
        // names, and the same names are used for the table columns elsewhere in the class.
        Capabilities = CIMUint16ArrayProperty(cimInstance, "Capabilities");
        CapabilityDescriptions = CIMStringArrayProperty(cimInstance, "CapabilityDescriptions");
        // Scalar properties follow in the same order as in create and the insert methods. Keeping
        // that order makes the methods easy to compare line by line when a field is added.
        ErrorMethodology = CIMStringProperty(cimInstance, "ErrorMethodology");
        CompressionMethod = CIMStringProperty(cimInstance, "CompressionMethod");
        NumberOfMediaSupported = CIMUint32Property(cimInstance, "NumberOfMediaSupported");
        MaxMediaSize = CIMUint64Property(cimInstance, "MaxMediaSize");
        DefaultBlockSize = CIMUint64Property(cimInstance, "DefaultBlockSize");
        MaxBlockSize = CIMUint64Property(cimInstance, "MaxBlockSize");
        MinBlockSize = CIMUint64Property(cimInstance, "MinBlockSize");
        NeedsCleaning = CIMBooleanProperty(cimInstance, "NeedsCleaning");
        MediaIsLocked = CIMBooleanProperty(cimInstance, "MediaIsLocked");
        Security = CIMUint16Property(cimInstance, "Security");
        LastCleaned = CIMDatetimeProperty(cimInstance, "LastCleaned");
        MaxAccessTime = CIMUint64Property(cimInstance, "MaxAccessTime");
        UncompressedDataRate = CIMUint32Property(cimInstance, "UncompressedDataRate");
        LoadTime = CIMUint64Property(cimInstance, "LoadTime");
        UnloadTime = CIMUint64Property(cimInstance, "UnloadTime");
        MountCount = CIMUint64Property(cimInstance, "MountCount");
        TimeOfLastMount = CIMDatetimeProperty(cimInstance, "TimeOfLastMount");
        TotalMountTime = CIMUint64Property(cimInstance, "TotalMountTime");
        UnitsDescription = CIMStringProperty(cimInstance, "UnitsDescription");
        MaxUnitsBeforeCleaning = CIMUint64Property(cimInstance, "MaxUnitsBeforeCleaning");
        UnitsUsed = CIMUint64Property(cimInstance, "UnitsUsed");

    }

    /**
     * Fills the bean from the current row of rs, reading columns by the same names that
     * getInsertColumnNames lists. Per JDBC, rs must already be positioned on a row. An
     * SQLException from any read ends the method with the earlier fields already set.
     */
    protected void create(ResultSet rs) throws SQLException {

        // Inherited columns are read first, so a failure there leaves every field of this class
        // untouched.
        super.create(rs);
        // 2 and 8 are the element data types of the two array columns (uint16, string)
        Capabilities = (CIMUint16[]) CIMArray.getSQLValue(rs, "Capabilities", 2);
        CapabilityDescriptions = (CIMString[]) CIMArray.getSQLValue(rs, "CapabilityDescriptions", 8);
        // Column names appear as literals. Renaming one means changing it here, in
        // getInsertColumnNames and in getUpdateValues together, or reads and writes will target
        // different columns.
        ErrorMethodology = CIMString.getSQLValue(rs, "ErrorMethodology");
        CompressionMethod = CIMString.getSQLValue(rs, "CompressionMethod");
        NumberOfMediaSupported = CIMUint32.getSQLValue(rs, "NumberOfMediaSupported");
        MaxMediaSize = CIMUint64.getSQLValue(rs, "MaxMediaSize");
        DefaultBlockSize = CIMUint64.getSQLValue(rs, "DefaultBlockSize");
        MaxBlockSize = CIMUint64.getSQLValue(rs, "MaxBlockSize");
        MinBlockSize = CIMUint64.getSQLValue(rs, "MinBlockSize");
        NeedsCleaning = CIMBoolean.getSQLValue(rs, "NeedsCleaning");
        MediaIsLocked = CIMBoolean.getSQLValue(rs, "MediaIsLocked");
        Security = CIMUint16.getSQLValue(rs, "Security");
        LastCleaned = CIMDatetime.getSQLValue(rs, "LastCleaned");
        MaxAccessTime = CIMUint64.getSQLValue(rs, "MaxAccessTime");
        UncompressedDataRate = CIMUint32.getSQLValue(rs, "UncompressedDataRate");
        LoadTime = CIMUint64.getSQLValue(rs, "LoadTime");
        UnloadTime = CIMUint64.getSQLValue(rs, "UnloadTime");
        MountCount = CIMUint64.getSQLValue(rs, "MountCount");
        TimeOfLastMount = CIMDatetime.getSQLValue(rs, "TimeOfLastMount");
        TotalMountTime = CIMUint64.getSQLValue(rs, "TotalMountTime");
        UnitsDescription = CIMString.getSQLValue(rs, "UnitsDescription");
        MaxUnitsBeforeCleaning = CIMUint64.getSQLValue(rs, "MaxUnitsBeforeCleaning");
        UnitsUsed = CIMUint64.getSQLValue(rs, "UnitsUsed");

    }

    /*------------------------------------------------------------------------
         Method: getInsertString
        Comments: overriden method to return inset string, stored in the db.
    ------------------------------------------------------------------------*/
    public String getInsertString() {

        // Collects the comma-joined value list that pairs with getInsertColumnNames.
        StringBuffer buf = new StringBuffer();

        // Superclass values come first, matching the position of super.getInsertColumnNames() at
        // the start of the column list.
        buf.append(super.getInsertString());

        // Each value carries its own leading comma to join it to the part before. The 23 values
        // follow the column-name order exactly, so moving or adding a line here without the
        // matching column change shifts every later value into the wrong column.
        buf.append("," + CIMArray.toSQLString(Capabilities));
        buf.append("," + CIMArray.toSQLString(CapabilityDescriptions));
        buf.append("," + CIMString.toSQLString(ErrorMethodology));
        buf.append("," + CIMString.toSQLString(CompressionMethod));
        buf.append("," + CIMUint32.toSQLString(NumberOfMediaSupported));
        buf.append("," + CIMUint64.toSQLString(MaxMediaSize));
        buf.append("," + CIMUint64.toSQLString(DefaultBlockSize));
        buf.append("," + CIMUint64.toSQLString(MaxBlockSize));
        buf.append("," + CIMUint64.toSQLString(MinBlockSize));
        buf.append("," + CIMBoolean.toSQLString(NeedsCleaning));
        buf.append("," + CIMBoolean.toSQLString(MediaIsLocked));
        buf.append("," + CIMUint16.toSQLString(Security));
        buf.append("," + CIMDatetime.toSQLString(LastCleaned));
        buf.append("," + CIMUint64.toSQLString(MaxAccessTime));
        buf.append("," + CIMUint32.toSQLString(UncompressedDataRate));
        buf.append("," + CIMUint64.toSQLString(LoadTime));
        buf.append("," + CIMUint64.toSQLString(UnloadTime));
        buf.append("," + CIMUint64.toSQLString(MountCount));
        buf.append("," + CIMDatetime.toSQLString(TimeOfLastMount));
        buf.append("," + CIMUint64.toSQLString(TotalMountTime));
        buf.append("," + CIMString.toSQLString(UnitsDescription));
        buf.append("," + CIMUint64.toSQLString(MaxUnitsBeforeCleaning));
        buf.append("," + CIMUint64.toSQLString(UnitsUsed));

        return buf.toString();

    }

    /*------------------------------------------------------------------------
         Method: getInsertColumnNames
        Comments: overriden method to return the column names used for
                        insert
    ------------------------------------------------------------------------*/
    public String getInsertColumnNames() {

        // Appends this class's 23 column names after the superclass list, each led by a comma and
        // a space, for example "..., Capabilities, CapabilityDescriptions, ...". Position n here
        // must hold the value at position n in getInsertString.
        return super.getInsertColumnNames() + ", Capabilities" +
            ", CapabilityDescriptions" +
            ", ErrorMethodology" +
            ", CompressionMethod" +
            ", NumberOfMediaSupported" +
            ", MaxMediaSize" +
            ", DefaultBlockSize" +
            ", MaxBlockSize" +
            ", MinBlockSize" +
            ", NeedsCleaning" +
            ", MediaIsLocked" +
            ", Security" +
            ", LastCleaned" +
            ", MaxAccessTime" +
            ", UncompressedDataRate" +
            ", LoadTime" +
            ", UnloadTime" +
            ", MountCount" +
            ", TimeOfLastMount" +
            ", TotalMountTime" +
            ", UnitsDescription" +
            ", MaxUnitsBeforeCleaning" +
            ", UnitsUsed"
            ;

    }

    public String[] getReferenceColumnNames() {

        // Copies the superclass names into a Vector. This class adds no reference columns of its
        // own, so the result holds the same names as the superclass array.
        Vector columnNames = new Vector(Arrays.asList(super.getReferenceColumnNames()));


        // toArray with a new presized array returns that new String[], so callers never receive
        // the superclass's array object.
        return (String[]) columnNames.toArray(new String[columnNames.size()]);

    }

    /*------------------------------------------------------------------------
         Method: getUpdateValues
        Comments: returns a map with column-value pair for update.
    ------------------------------------------------------------------------*/

    public HashMap getUpdateValues() {


        // Adds this class's entries to the map from the superclass. Keys are column names and
        // values are the toSQLString forms also used by getInsertString. put replaces any entry
        // already stored under the same key.
        HashMap toReturn = super.getUpdateValues();


        // Every field is put even when null, so an update built from this map covers all 23
        // columns, using whatever toSQLString gives for null.
        toReturn.put("Capabilities", CIMArray.toSQLString(Capabilities));
        toReturn.put("CapabilityDescriptions", CIMArray.toSQLString(CapabilityDescriptions));
        toReturn.put("ErrorMethodology", CIMString.toSQLString(ErrorMethodology));
        toReturn.put("CompressionMethod", CIMString.toSQLString(CompressionMethod));
        toReturn.put("NumberOfMediaSupported", CIMUint32.toSQLString(NumberOfMediaSupported));
        toReturn.put("MaxMediaSize", CIMUint64.toSQLString(MaxMediaSize));
        toReturn.put("DefaultBlockSize", CIMUint64.toSQLString(DefaultBlockSize));
        toReturn.put("MaxBlockSize", CIMUint64.toSQLString(MaxBlockSize));
        toReturn.put("MinBlockSize", CIMUint64.toSQLString(MinBlockSize));
        toReturn.put("NeedsCleaning", CIMBoolean.toSQLString(NeedsCleaning));
        toReturn.put("MediaIsLocked", CIMBoolean.toSQLString(MediaIsLocked));
        toReturn.put("Security", CIMUint16.toSQLString(Security));
        toReturn.put("LastCleaned", CIMDatetime.toSQLString(LastCleaned));
        toReturn.put("MaxAccessTime", CIMUint64.toSQLString(MaxAccessTime));
        toReturn.put("UncompressedDataRate", CIMUint32.toSQLString(UncompressedDataRate));
        toReturn.put("LoadTime", CIMUint64.toSQLString(LoadTime));
        toReturn.put("UnloadTime", CIMUint64.toSQLString(UnloadTime));
        toReturn.put("MountCount", CIMUint64.toSQLString(MountCount));
        toReturn.put("TimeOfLastMount", CIMDatetime.toSQLString(TimeOfLastMount));
        toReturn.put("TotalMountTime", CIMUint64.toSQLString(TotalMountTime));
        toReturn.put("UnitsDescription", CIMString.toSQLString(UnitsDescription));
        toReturn.put("MaxUnitsBeforeCleaning", CIMUint64.toSQLString(MaxUnitsBeforeCleaning));
        toReturn.put("UnitsUsed", CIMUint64.toSQLString(UnitsUsed));


        return toReturn;

    }

    /*------------------------------------------------------------------------
         Method: [] getBeanName
        Comments: Overridden method

    ------------------------------------------------------------------------*/
    public String getBeanName() {

        // A literal equal to the className set in the default constructor. getTableName reuses it.
        return "CIM_MediaAccessDevice";

    }

    /*------------------------------------------------------------------------
         Method: [] getFullyQualifiedBeanName
        Comments: Overridden method

    ------------------------------------------------------------------------*/
    public String getFullyQualifiedBeanName() {

        // A literal, not derived from getClass(), so it must be edited if the class moves to
        // another package or is renamed.
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_MediaAccessDevice";

    }

    /*------------------------------------------------------------------------
         Method: [] getTableName
        Comments: method to provide the db table name for this class
    ------------------------------------------------------------------------*/

    public String getTableName() {

        // The table name is the bean name, so rows for this class go to a table named
        // CIM_MediaAccessDevice. A subclass that overrides getBeanName also changes its table
        // through this call.
        return getBeanName();

    }

    /**
     * Build CIM Instance for the bean
     *
     * @return the CIM instance representing this bean
     */
    protected Vector buildCIMInstance() {

        // Appends this class's properties to the superclass vector, so inherited properties come
        // first in the result.
        Vector cimProperties = super.buildCIMInstance();

        CIMValue value = null;
        CIMQualifier key = new CIMQualifier();
        key.setName("key");

        CIMProperty property = null;

        // Each line asks the type helper for one field's property and appends it only when the
        // helper returns non-null. This class therefore adds between 0 and 23 entries. The
        // assignment inside each condition reuses one local variable for all fields.
        if ((property = CIMArray.getCIMProperty("Capabilities", Capabilities)) != null) cimProperties.add(property);
        if ((property = CIMArray.getCIMProperty("CapabilityDescriptions", CapabilityDescriptions)) != null) cimProperties.add(property);
        if ((property = CIMString.getCIMProperty("ErrorMethodology", ErrorMethodology)) != null) cimProperties.add(property);
        if ((property = CIMString.getCIMProperty("CompressionMethod", CompressionMethod)) != null) cimProperties.add(property);
        if ((property = CIMUint32.getCIMProperty("NumberOfMediaSupported", NumberOfMediaSupported)) != null) cimProperties.add(property);
        if ((property = CIMUint64.getCIMProperty("MaxMediaSize", MaxMediaSize)) != null) cimProperties.add(property);
        if ((property = CIMUint64.getCIMProperty("DefaultBlockSize", DefaultBlockSize)) != null) cimProperties.add(property);
        if ((property = CIMUint64.getCIMProperty("MaxBlockSize", MaxBlockSize)) != null) cimProperties.add(property);
        if ((property = CIMUint64.getCIMProperty("MinBlockSize", MinBlockSize)) != null) cimProperties.add(property);
        if ((property = CIMBoolean.getCIMProperty("NeedsCleaning", NeedsCleaning)) != null) cimProperties.add(property);
        if ((property = CIMBoolean.getCIMProperty("MediaIsLocked", MediaIsLocked)) != null) cimProperties.add(property);
        if ((property = CIMUint16.getCIMProperty("Security", Security)) != null) cimProperties.add(property);
        if ((property = CIMDatetime.getCIMProperty("LastCleaned", LastCleaned)) != null) cimProperties.add(property);
        if ((property = CIMUint64.getCIMProperty("MaxAccessTime", MaxAccessTime)) != null) cimProperties.add(property);
        if ((property = CIMUint32.getCIMProperty("UncompressedDataRate", UncompressedDataRate)) != null) cimProperties.add(property);
        if ((property = CIMUint64.getCIMProperty("LoadTime", LoadTime)) != null) cimProperties.add(property);
        if ((property = CIMUint64.getCIMProperty("UnloadTime", UnloadTime)) != null) cimProperties.add(property);
        if ((property = CIMUint64.getCIMProperty("MountCount", MountCount)) != null) cimProperties.add(property);
        if ((property = CIMDatetime.getCIMProperty("TimeOfLastMount", TimeOfLastMount)) != null) cimProperties.add(property);
        if ((property = CIMUint64.getCIMProperty("TotalMountTime", TotalMountTime)) != null) cimProperties.add(property);
        if ((property = CIMString.getCIMProperty("UnitsDescription", UnitsDescription)) != null) cimProperties.add(property);
        if ((property = CIMUint64.getCIMProperty("MaxUnitsBeforeCleaning", MaxUnitsBeforeCleaning)) != null) cimProperties.add(property);
        if ((property = CIMUint64.getCIMProperty("UnitsUsed", UnitsUsed)) != null) cimProperties.add(property);

        return cimProperties;

    }

    /**
     * Adds no requirement of its own: the result is whatever the superclass decides, whatever this
     * class's fields hold.
     */
    public boolean isCIMComplete() {

        return super.isCIMComplete();

    }

    /**
     * Likewise defers to the superclass, so null fields of this class never make a bean count as
     * incomplete for persistence here.
     */
    public boolean isPersistenceComplete() {

        return super.isPersistenceComplete();

    }

    /**
     * Two beans are equal when the other is a CIM_MediaAccessDevice or a subclass of it, both
     * arrays match entry by entry, super.equals holds, and each of the 21 scalar fields matches,
     * with null matching only null.
     */
    public boolean equals(Object obj) {

        if (this == obj) { //compare references

            return true;

        } else if (!(obj instanceof CIM_MediaAccessDevice)) { //compare the objects.

            return false;

        } else {

            // After the instanceof test this cast cannot fail.
            CIM_MediaAccessDevice mbean = (CIM_MediaAccessDevice) obj;

            // bean arrays
            CIMUint16[] array = mbean.getCapabilities();

            // Null and empty arrays are told apart. If the other array is empty and this one is
            // null, the first test returns false; if only this side is non-null, the else branch
            // returns false.
            if (array != null) {

                // A length mismatch ends the comparison at once. Equal lengths then go element by
                // element.
                if (Capabilities == null || Capabilities.length != array.length) return false;

                for (int i = 0; i < Capabilities.length; i++) {

                    // equals is called on this bean's entries, so those entries must be non-null.
                    if (!Capabilities[i].equals(array[i])) return false;

                }

            } else if (Capabilities != null) {

                return false;

            }

            // The descriptions array gets the same treatment, in its own local, after the
            // Capabilities check has already passed.
            CIMString[] array1 = mbean.getCapabilityDescriptions();

            if (array1 != null) {

                if (CapabilityDescriptions == null || CapabilityDescriptions.length != array1.length) return false;

                for (int i = 0; i < CapabilityDescriptions.length; i++) {

                    if (!CapabilityDescriptions[i].equals(array1[i])) return false;

                }

            } else if (CapabilityDescriptions != null) {

                return false;

            }


            // The arrays are checked before super.equals, so an array mismatch returns without
            // calling the superclass. The scalar terms are joined with && and stop at the first
            // mismatch. For example, two beans equal in everything except MaxBlockSize being null
            // in one and set in the other return false at the MaxBlockSize term.
            return super.equals(mbean) &&
            (ErrorMethodology == null ? mbean.getErrorMethodology() == null : ErrorMethodology.equals(mbean.getErrorMethodology())) &&
            (CompressionMethod == null ? mbean.getCompressionMethod() == null : CompressionMethod.equals(mbean.getCompressionMethod())) &&
            (NumberOfMediaSupported == null ? mbean.getNumberOfMediaSupported() == null : NumberOfMediaSupported.equals(mbean.getNumberOfMediaSupported())) &&
            (MaxMediaSize == null ? mbean.getMaxMediaSize() == null : MaxMediaSize.equals(mbean.getMaxMediaSize())) &&
            (DefaultBlockSize == null ? mbean.getDefaultBlockSize() == null : DefaultBlockSize.equals(mbean.getDefaultBlockSize())) &&
            (MaxBlockSize == null ? mbean.getMaxBlockSize() == null : MaxBlockSize.equals(mbean.getMaxBlockSize())) &&
            (MinBlockSize == null ? mbean.getMinBlockSize() == null : MinBlockSize.equals(mbean.getMinBlockSize())) &&
            (NeedsCleaning == null ? mbean.getNeedsCleaning() == null : NeedsCleaning.equals(mbean.getNeedsCleaning())) &&
            (MediaIsLocked == null ? mbean.getMediaIsLocked() == null : MediaIsLocked.equals(mbean.getMediaIsLocked())) &&
            (Security == null ? mbean.getSecurity() == null : Security.equals(mbean.getSecurity())) &&
            (LastCleaned == null ? mbean.getLastCleaned() == null : LastCleaned.equals(mbean.getLastCleaned())) &&
            (MaxAccessTime == null ? mbean.getMaxAccessTime() == null : MaxAccessTime.equals(mbean.getMaxAccessTime())) &&
            (UncompressedDataRate == null ? mbean.getUncompressedDataRate() == null : UncompressedDataRate.equals(mbean.getUncompressedDataRate())) &&
            (LoadTime == null ? mbean.getLoadTime() == null : LoadTime.equals(mbean.getLoadTime())) &&
            (UnloadTime == null ? mbean.getUnloadTime() == null : UnloadTime.equals(mbean.getUnloadTime())) &&
            (MountCount == null ? mbean.getMountCount() == null : MountCount.equals(mbean.getMountCount())) &&
            (TimeOfLastMount == null ? mbean.getTimeOfLastMount() == null : TimeOfLastMount.equals(mbean.getTimeOfLastMount())) &&
            (TotalMountTime == null ? mbean.getTotalMountTime() == null : TotalMountTime.equals(mbean.getTotalMountTime())) &&
            (UnitsDescription == null ? mbean.getUnitsDescription() == null : UnitsDescription.equals(mbean.getUnitsDescription())) &&
            (MaxUnitsBeforeCleaning == null ? mbean.getMaxUnitsBeforeCleaning() == null : MaxUnitsBeforeCleaning.equals(mbean.getMaxUnitsBeforeCleaning())) &&
            (UnitsUsed == null ? mbean.getUnitsUsed() == null : UnitsUsed.equals(mbean.getUnitsUsed())) &&
            true;

        }

    }

    /**
     * Mixes in the superclass hash, then each non-null array entry and field, in the same order
     * equals checks them. Beans that equals reports as equal take the same steps, provided the
     * wrapper types' hashCode agrees with their equals.
     */
    public int hashCode() {

        final int aPrime = 17;
        final int nPrime = 37;
        // The seed is 37 * 17 + super.hashCode(), that is 629 plus the superclass hash. Each later
        // step multiplies by 37 and adds one hash, wrapping on int overflow. For example, with a
        // superclass hash of 1 and only ErrorMethodology set with hash 5, the result is 37 * 630 +
        // 5 = 23315.
        int nResult = nPrime * aPrime + super.hashCode();

        // bean arrays
        if (Capabilities != null) {

            // Entries feed the hash in index order, so reordering them changes the result. A null
            // array adds nothing, the same as an empty one, which is allowed because equal hashes
            // need not mean equal beans.
            for (int i = 0; i < Capabilities.length; i++) {

                // hashCode is called on each entry, so entries must be non-null.
                nResult = nPrime * nResult + Capabilities[i].hashCode();

            }

        }

        // Same index-ordered mixing for the descriptions, applied after all Capabilities entries.
        if (CapabilityDescriptions != null) {

            for (int i = 0; i < CapabilityDescriptions.length; i++) {

                nResult = nPrime * nResult + CapabilityDescriptions[i].hashCode();

            }

        }

        // other bean fields
        if (ErrorMethodology != null) nResult = nPrime * nResult + ErrorMethodology.hashCode();
        // Each scalar step runs only for a non-null field, in the same field order as equals.
        if (CompressionMethod != null) nResult = nPrime * nResult + CompressionMethod.hashCode();
        if (NumberOfMediaSupported != null) nResult = nPrime * nResult + NumberOfMediaSupported.hashCode();
        if (MaxMediaSize != null) nResult = nPrime * nResult + MaxMediaSize.hashCode();
        if (DefaultBlockSize != null) nResult = nPrime * nResult + DefaultBlockSize.hashCode();
        if (MaxBlockSize != null) nResult = nPrime * nResult + MaxBlockSize.hashCode();
        if (MinBlockSize != null) nResult = nPrime * nResult + MinBlockSize.hashCode();
        if (NeedsCleaning != null) nResult = nPrime * nResult + NeedsCleaning.hashCode();
        if (MediaIsLocked != null) nResult = nPrime * nResult + MediaIsLocked.hashCode();
        if (Security != null) nResult = nPrime * nResult + Security.hashCode();
        if (LastCleaned != null) nResult = nPrime * nResult + LastCleaned.hashCode();
        if (MaxAccessTime != null) nResult = nPrime * nResult + MaxAccessTime.hashCode();
        if (UncompressedDataRate != null) nResult = nPrime * nResult + UncompressedDataRate.hashCode();
        if (LoadTime != null) nResult = nPrime * nResult + LoadTime.hashCode();
        if (UnloadTime != null) nResult = nPrime * nResult + UnloadTime.hashCode();
        if (MountCount != null) nResult = nPrime * nResult + MountCount.hashCode();
        if (TimeOfLastMount != null) nResult = nPrime * nResult + TimeOfLastMount.hashCode();
        if (TotalMountTime != null) nResult = nPrime * nResult + TotalMountTime.hashCode();
        if (UnitsDescription != null) nResult = nPrime * nResult + UnitsDescription.hashCode();
        if (MaxUnitsBeforeCleaning != null) nResult = nPrime * nResult + MaxUnitsBeforeCleaning.hashCode();
        // A null field is skipped without a multiply step. So a bean with only UnitsUsed set and
        // one with only MountCount set, where both values hash alike, give the same result; equals
        // still tells them apart.
        if (UnitsUsed != null) nResult = nPrime * nResult + UnitsUsed.hashCode();

        return nResult;

    }

    /**
     * Starts from super.clone(), whose result must be an object of this class or the cast throws
     * ClassCastException. It then gives the copy the result of each non-null field's own clone().
     */
    public Object clone() {

        CIM_MediaAccessDevice copy = (CIM_MediaAccessDevice) super.clone();

        // Array clone() is shallow: the copy gets a new array object, but its entries are the same
        // CIMUint16 and CIMString objects as in this bean.
        if (Capabilities != null) copy.setCapabilities((CIMUint16[]) getCapabilities().clone());
        if (CapabilityDescriptions != null) copy.setCapabilityDescriptions((CIMString[]) getCapabilityDescriptions().clone());

        // Each scalar is replaced by the result of its own clone(). Null fields stay as
        // super.clone() returned them.
        if (ErrorMethodology != null) copy.setErrorMethodology((CIMString) ErrorMethodology.clone());
        if (CompressionMethod != null) copy.setCompressionMethod((CIMString) CompressionMethod.clone());
        if (NumberOfMediaSupported != null) copy.setNumberOfMediaSupported((CIMUint32) NumberOfMediaSupported.clone());
        if (MaxMediaSize != null) copy.setMaxMediaSize((CIMUint64) MaxMediaSize.clone());
        if (DefaultBlockSize != null) copy.setDefaultBlockSize((CIMUint64) DefaultBlockSize.clone());
        if (MaxBlockSize != null) copy.setMaxBlockSize((CIMUint64) MaxBlockSize.clone());
        if (MinBlockSize != null) copy.setMinBlockSize((CIMUint64) MinBlockSize.clone());
        if (NeedsCleaning != null) copy.setNeedsCleaning((CIMBoolean) NeedsCleaning.clone());
        if (MediaIsLocked != null) copy.setMediaIsLocked((CIMBoolean) MediaIsLocked.clone());
        if (Security != null) copy.setSecurity((CIMUint16) Security.clone());
        if (LastCleaned != null) copy.setLastCleaned((CIMDatetime) LastCleaned.clone());
        if (MaxAccessTime != null) copy.setMaxAccessTime((CIMUint64) MaxAccessTime.clone());
        if (UncompressedDataRate != null) copy.setUncompressedDataRate((CIMUint32) UncompressedDataRate.clone());
        if (LoadTime != null) copy.setLoadTime((CIMUint64) LoadTime.clone());
        if (UnloadTime != null) copy.setUnloadTime((CIMUint64) UnloadTime.clone());
        if (MountCount != null) copy.setMountCount((CIMUint64) MountCount.clone());
        if (TimeOfLastMount != null) copy.setTimeOfLastMount((CIMDatetime) TimeOfLastMount.clone());
        if (TotalMountTime != null) copy.setTotalMountTime((CIMUint64) TotalMountTime.clone());
        if (UnitsDescription != null) copy.setUnitsDescription((CIMString) UnitsDescription.clone());
        if (MaxUnitsBeforeCleaning != null) copy.setMaxUnitsBeforeCleaning((CIMUint64) MaxUnitsBeforeCleaning.clone());
        if (UnitsUsed != null) copy.setUnitsUsed((CIMUint64) UnitsUsed.clone());

        return copy;

    }

    /**
     * Merges values from fulbean into this bean and returns the superclass count plus one for each
     * field of this class that changed. A null in fulbean never clears a value here. Adopted
     * values are shared references, not copies.
     */
    public int updateFields(CIM_MediaAccessDevice fulbean) {

        // Starting from the superclass count keeps one total for the whole hierarchy. fulbean must
        // not be null, as its getters are called throughout.
        int updateCount = super.updateFields(fulbean);

        // An array is taken from fulbean when this side has none, when the lengths differ, or when
        // both have the same length and some non-null entry differs.
        if (Capabilities == null && fulbean.getCapabilities() != null || (Capabilities != null && fulbean.getCapabilities() != null && Capabilities.length != fulbean.getCapabilities().length)) {

            // The whole fulbean array is adopted and counted once, however many entries differ.
            Capabilities = fulbean.getCapabilities();
            updateCount++;

        } else if (Capabilities != null && fulbean.getCapabilities() != null && Capabilities.length == fulbean.getCapabilities().length) {

            // With equal lengths the entries are compared one by one. For example, this {1,2}
            // against fulbean {1,3} differs at index 1, so the array is replaced and the count
            // rises by 1. Against fulbean {1,null}, index 1 is skipped and this array is kept.
            // This array's entries must be non-null wherever fulbean's entry is non-null.
            CIMUint16[] array = fulbean.getCapabilities();

            for (int i = 0; i < Capabilities.length; i++) {

                if (array[i] != null && !Capabilities[i].equals(array[i])) {

                    // The break stops at the first difference, so an array adds at most 1 to the
                    // count.
                    Capabilities = fulbean.getCapabilities();
                    updateCount++;

                    break;

                }

            }

        }

        // Same merge rule as for Capabilities: adopted when this side is null, when the lengths
        // differ, or when the lengths match and some non-null entry in fulbean differs.
        if (CapabilityDescriptions == null && fulbean.getCapabilityDescriptions() != null || (CapabilityDescriptions != null && fulbean.getCapabilityDescriptions() != null && CapabilityDescriptions.length != fulbean.getCapabilityDescriptions().length)) {

            CapabilityDescriptions = fulbean.getCapabilityDescriptions();
            updateCount++;

        } else if (CapabilityDescriptions != null && fulbean.getCapabilityDescriptions() != null && CapabilityDescriptions.length == fulbean.getCapabilityDescriptions().length) {

            // Same entry walk for the descriptions. Equal arrays, or ones differing only where
            // fulbean has null entries, leave the field and the count unchanged.
            CIMString[] array = fulbean.getCapabilityDescriptions();

            for (int i = 0; i < CapabilityDescriptions.length; i++) {

                if (array[i] != null && !CapabilityDescriptions[i].equals(array[i])) {

                    CapabilityDescriptions = fulbean.getCapabilityDescriptions();
                    updateCount++;

                    break;

                }

            }

        }

        // Scalar rule, repeated for each field below: the value is taken when this side is null
        // and fulbean's is not, or when both are non-null and differ by equals. For example, this
        // null and fulbean set means taken, count +1; this set and fulbean null means kept, no
        // count.
        if (ErrorMethodology == null && fulbean.getErrorMethodology() != null || (ErrorMethodology != null && fulbean.getErrorMethodology() != null && !ErrorMethodology.equals(fulbean.getErrorMethodology()))) {

            // The assignment shares fulbean's object, so later changes to it through fulbean show
            // up here too.
            ErrorMethodology = fulbean.getErrorMethodology();
            updateCount++;

        }

        if (CompressionMethod == null && fulbean.getCompressionMethod() != null || (CompressionMethod != null && fulbean.getCompressionMethod() != null && !CompressionMethod.equals(fulbean.getCompressionMethod()))) {

            CompressionMethod = fulbean.getCompressionMethod();
            updateCount++;

        }

        if (NumberOfMediaSupported == null && fulbean.getNumberOfMediaSupported() != null || (NumberOfMediaSupported != null && fulbean.getNumberOfMediaSupported() != null && !NumberOfMediaSupported.equals(fulbean.getNumberOfMediaSupported()))) {

            NumberOfMediaSupported = fulbean.getNumberOfMediaSupported();
            updateCount++;

        }

        if (MaxMediaSize == null && fulbean.getMaxMediaSize() != null || (MaxMediaSize != null && fulbean.getMaxMediaSize() != null && !MaxMediaSize.equals(fulbean.getMaxMediaSize()))) {

            MaxMediaSize = fulbean.getMaxMediaSize();
            updateCount++;

        }

        if (DefaultBlockSize == null && fulbean.getDefaultBlockSize() != null || (DefaultBlockSize != null && fulbean.getDefaultBlockSize() != null && !DefaultBlockSize.equals(fulbean.getDefaultBlockSize()))) {

            DefaultBlockSize = fulbean.getDefaultBlockSize();
            updateCount++;

        }

        if (MaxBlockSize == null && fulbean.getMaxBlockSize() != null || (MaxBlockSize != null && fulbean.getMaxBlockSize() != null && !MaxBlockSize.equals(fulbean.getMaxBlockSize()))) {

            MaxBlockSize = fulbean.getMaxBlockSize();
            updateCount++;

        }

        if (MinBlockSize == null && fulbean.getMinBlockSize() != null || (MinBlockSize != null && fulbean.getMinBlockSize() != null && !MinBlockSize.equals(fulbean.getMinBlockSize()))) {

            MinBlockSize = fulbean.getMinBlockSize();
            updateCount++;

        }

        if (NeedsCleaning == null && fulbean.getNeedsCleaning() != null || (NeedsCleaning != null && fulbean.getNeedsCleaning() != null && !NeedsCleaning.equals(fulbean.getNeedsCleaning()))) {

            NeedsCleaning = fulbean.getNeedsCleaning();
            updateCount++;

        }

        if (MediaIsLocked == null && fulbean.getMediaIsLocked() != null || (MediaIsLocked != null && fulbean.getMediaIsLocked() != null && !MediaIsLocked.equals(fulbean.getMediaIsLocked()))) {

            MediaIsLocked = fulbean.getMediaIsLocked();
            updateCount++;

        }

        // The code taken from fulbean is not range-checked against the listed enumeration.
        if (Security == null && fulbean.getSecurity() != null || (Security != null && fulbean.getSecurity() != null && !Security.equals(fulbean.getSecurity()))) {

            Security = fulbean.getSecurity();
            updateCount++;

        }

        if (LastCleaned == null && fulbean.getLastCleaned() != null || (LastCleaned != null && fulbean.getLastCleaned() != null && !LastCleaned.equals(fulbean.getLastCleaned()))) {

            LastCleaned = fulbean.getLastCleaned();
            updateCount++;

        }

        if (MaxAccessTime == null && fulbean.getMaxAccessTime() != null || (MaxAccessTime != null && fulbean.getMaxAccessTime() != null && !MaxAccessTime.equals(fulbean.getMaxAccessTime()))) {

            MaxAccessTime = fulbean.getMaxAccessTime();
            updateCount++;

        }

        if (UncompressedDataRate == null && fulbean.getUncompressedDataRate() != null || (UncompressedDataRate != null && fulbean.getUncompressedDataRate() != null && !UncompressedDataRate.equals(fulbean.getUncompressedDataRate()))) {

            UncompressedDataRate = fulbean.getUncompressedDataRate();
            updateCount++;

        }

        if (LoadTime == null && fulbean.getLoadTime() != null || (LoadTime != null && fulbean.getLoadTime() != null && !LoadTime.equals(fulbean.getLoadTime()))) {

            LoadTime = fulbean.getLoadTime();
            updateCount++;

        }

        if (UnloadTime == null && fulbean.getUnloadTime() != null || (UnloadTime != null && fulbean.getUnloadTime() != null && !UnloadTime.equals(fulbean.getUnloadTime()))) {

            UnloadTime = fulbean.getUnloadTime();
            updateCount++;

        }

        // fulbean's count is taken even when it is smaller than this one. The rule compares only
        // by equals, never by size.
        if (MountCount == null && fulbean.getMountCount() != null || (MountCount != null && fulbean.getMountCount() != null && !MountCount.equals(fulbean.getMountCount()))) {

            MountCount = fulbean.getMountCount();
            updateCount++;

        }

        if (TimeOfLastMount == null && fulbean.getTimeOfLastMount() != null || (TimeOfLastMount != null && fulbean.getTimeOfLastMount() != null && !TimeOfLastMount.equals(fulbean.getTimeOfLastMount()))) {

            TimeOfLastMount = fulbean.getTimeOfLastMount();
            updateCount++;

        }

        if (TotalMountTime == null && fulbean.getTotalMountTime() != null || (TotalMountTime != null && fulbean.getTotalMountTime() != null && !TotalMountTime.equals(fulbean.getTotalMountTime()))) {

            TotalMountTime = fulbean.getTotalMountTime();
            updateCount++;

        }

        if (UnitsDescription == null && fulbean.getUnitsDescription() != null || (UnitsDescription != null && fulbean.getUnitsDescription() != null && !UnitsDescription.equals(fulbean.getUnitsDescription()))) {

            UnitsDescription = fulbean.getUnitsDescription();
            updateCount++;

        }

        if (MaxUnitsBeforeCleaning == null && fulbean.getMaxUnitsBeforeCleaning() != null || (MaxUnitsBeforeCleaning != null && fulbean.getMaxUnitsBeforeCleaning() != null && !MaxUnitsBeforeCleaning.equals(fulbean.getMaxUnitsBeforeCleaning()))) {

            MaxUnitsBeforeCleaning = fulbean.getMaxUnitsBeforeCleaning();
            updateCount++;

        }

        // Last field. A return equal to the superclass count means none of this class's fields
        // changed.
        if (UnitsUsed == null && fulbean.getUnitsUsed() != null || (UnitsUsed != null && fulbean.getUnitsUsed() != null && !UnitsUsed.equals(fulbean.getUnitsUsed()))) {

            UnitsUsed = fulbean.getUnitsUsed();
            updateCount++;

        }

        return updateCount;

    }

    /**
     * Reads one property by name, matched case-insensitively against the 23 names here and handed
     * to the superclass when none matches. The matching field must be non-null: each branch calls
     * a method on it or reads its length, which throws NullPointerException for a null field.
     */
    public CIMValue getCIMProperty(String name) throws IllegalArgumentException {

        if (name.equalsIgnoreCase("Capabilities")) {

            // An array property becomes a Vector of the entries' CIMValues, in index order,
            // wrapped in a new CIMValue. An empty array gives an empty vector.
            Vector used = new Vector();

            for (int i = 0; i < getCapabilities().length; i++) {

                // getCapabilities() is called on every pass, so the loop rereads the field each
                // time. Entries must be non-null.
                used.add(getCapabilities()[i].getCIMValue());

            }


            return new CIMValue(used);

        } else if (name.equalsIgnoreCase("CapabilityDescriptions")) {

            Vector used = new Vector();

            for (int i = 0; i < getCapabilityDescriptions().length; i++) {

                used.add(getCapabilityDescriptions()[i].getCIMValue());

            }


            return new CIMValue(used);

        } else if (name.equalsIgnoreCase("ErrorMethodology")) {

            // For scalars, the wrapper's getCIMValue() result is passed into a new CIMValue, the
            // same way for every branch below.
            return new CIMValue(getErrorMethodology().getCIMValue());

        } else if (name.equalsIgnoreCase("CompressionMethod")) {

            return new CIMValue(getCompressionMethod().getCIMValue());

        } else if (name.equalsIgnoreCase("NumberOfMediaSupported")) {

            return new CIMValue(getNumberOfMediaSupported().getCIMValue());

        } else if (name.equalsIgnoreCase("MaxMediaSize")) {

            return new CIMValue(getMaxMediaSize().getCIMValue());

        } else if (name.equalsIgnoreCase("DefaultBlockSize")) {

            return new CIMValue(getDefaultBlockSize().getCIMValue());

        } else if (name.equalsIgnoreCase("MaxBlockSize")) {

            return new CIMValue(getMaxBlockSize().getCIMValue());

        } else if (name.equalsIgnoreCase("MinBlockSize")) {

            return new CIMValue(getMinBlockSize().getCIMValue());

        } else if (name.equalsIgnoreCase("NeedsCleaning")) {

            return new CIMValue(getNeedsCleaning().getCIMValue());

        } else if (name.equalsIgnoreCase("MediaIsLocked")) {

            return new CIMValue(getMediaIsLocked().getCIMValue());

        } else if (name.equalsIgnoreCase("Security")) {

            return new CIMValue(getSecurity().getCIMValue());

        } else if (name.equalsIgnoreCase("LastCleaned")) {

            return new CIMValue(getLastCleaned().getCIMValue());

        } else if (name.equalsIgnoreCase("MaxAccessTime")) {

            return new CIMValue(getMaxAccessTime().getCIMValue());

        } else if (name.equalsIgnoreCase("UncompressedDataRate")) {

            return new CIMValue(getUncompressedDataRate().getCIMValue());

        } else if (name.equalsIgnoreCase("LoadTime")) {

            return new CIMValue(getLoadTime().getCIMValue());

        } else if (name.equalsIgnoreCase("UnloadTime")) {

            return new CIMValue(getUnloadTime().getCIMValue());

        } else if (name.equalsIgnoreCase("MountCount")) {

            return new CIMValue(getMountCount().getCIMValue());

        } else if (name.equalsIgnoreCase("TimeOfLastMount")) {

            return new CIMValue(getTimeOfLastMount().getCIMValue());

        } else if (name.equalsIgnoreCase("TotalMountTime")) {

            return new CIMValue(getTotalMountTime().getCIMValue());

        } else if (name.equalsIgnoreCase("UnitsDescription")) {

            return new CIMValue(getUnitsDescription().getCIMValue());

        } else if (name.equalsIgnoreCase("MaxUnitsBeforeCleaning")) {

            return new CIMValue(getMaxUnitsBeforeCleaning().getCIMValue());

        } else if (name.equalsIgnoreCase("UnitsUsed")) {

            return new CIMValue(getUnitsUsed().getCIMValue());

        }


        // Names not matched above go to the superclass, which decides what an unknown name does.
        return super.getCIMProperty(name);

    }

    /**
     * Writes one property by name, using the same case-insensitive matching. The object inside
     * value must be the field's wrapper type, or for arrays an array of that wrapper, otherwise
     * IllegalArgumentException is thrown. Keys not matched here go to the superclass.
     */
    public void setCIMProperty(String key, CIMValue value) throws IllegalArgumentException {

        // value.getValue() runs before the key is examined, so a null value throws
        // NullPointerException even for keys the superclass would handle.
        Object cimvalue = value.getValue();

        if (key.equalsIgnoreCase("Capabilities")) {

            // instanceof is false for null, so a CIMValue holding null is rejected here.
            // setCapabilities(null) clears the field directly.
            if (cimvalue instanceof CIMUint16[])

                setCapabilities((CIMUint16[]) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: Capabilities requires a CIMUint16[] value.");

        } else if (key.equalsIgnoreCase("CapabilityDescriptions")) {

            // The test is on the array's runtime type: an Object[] whose entries are all CIMString
            // still fails instanceof CIMString[].
            if (cimvalue instanceof CIMString[])

                setCapabilityDescriptions((CIMString[]) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: CapabilityDescriptions requires a CIMString[] value.");

        } else if (key.equalsIgnoreCase("ErrorMethodology")) {

            if (cimvalue instanceof CIMString)

                setErrorMethodology((CIMString) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: ErrorMethodology requires a CIMString value.");

        } else if (key.equalsIgnoreCase("CompressionMethod")) {

            if (cimvalue instanceof CIMString)

                setCompressionMethod((CIMString) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: CompressionMethod requires a CIMString value.");

        } else if (key.equalsIgnoreCase("NumberOfMediaSupported")) {

            // A value of another wrapper type fails here unless it is a CIMUint32 or a subclass of
            // it.
            if (cimvalue instanceof CIMUint32)

                setNumberOfMediaSupported((CIMUint32) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: NumberOfMediaSupported requires a CIMUint32 value.");

        } else if (key.equalsIgnoreCase("MaxMediaSize")) {

            if (cimvalue instanceof CIMUint64)

                setMaxMediaSize((CIMUint64) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: MaxMediaSize requires a CIMUint64 value.");

        } else if (key.equalsIgnoreCase("DefaultBlockSize")) {

            if (cimvalue instanceof CIMUint64)

                setDefaultBlockSize((CIMUint64) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: DefaultBlockSize requires a CIMUint64 value.");

        } else if (key.equalsIgnoreCase("MaxBlockSize")) {

            if (cimvalue instanceof CIMUint64)

                setMaxBlockSize((CIMUint64) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: MaxBlockSize requires a CIMUint64 value.");

        } else if (key.equalsIgnoreCase("MinBlockSize")) {

            if (cimvalue instanceof CIMUint64)

                setMinBlockSize((CIMUint64) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: MinBlockSize requires a CIMUint64 value.");

        } else if (key.equalsIgnoreCase("NeedsCleaning")) {

            if (cimvalue instanceof CIMBoolean)

                setNeedsCleaning((CIMBoolean) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: NeedsCleaning requires a CIMBoolean value.");

        } else if (key.equalsIgnoreCase("MediaIsLocked")) {

            if (cimvalue instanceof CIMBoolean)

                setMediaIsLocked((CIMBoolean) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: MediaIsLocked requires a CIMBoolean value.");

        } else if (key.equalsIgnoreCase("Security")) {

            // Any CIMUint16 passes; whether it is one of the listed enumeration codes is not
            // checked.
            if (cimvalue instanceof CIMUint16)

                setSecurity((CIMUint16) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: Security requires a CIMUint16 value.");

        } else if (key.equalsIgnoreCase("LastCleaned")) {

            if (cimvalue instanceof CIMDatetime)

                setLastCleaned((CIMDatetime) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: LastCleaned requires a CIMDatetime value.");

        } else if (key.equalsIgnoreCase("MaxAccessTime")) {

            if (cimvalue instanceof CIMUint64)

                setMaxAccessTime((CIMUint64) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: MaxAccessTime requires a CIMUint64 value.");

        } else if (key.equalsIgnoreCase("UncompressedDataRate")) {

            if (cimvalue instanceof CIMUint32)

                setUncompressedDataRate((CIMUint32) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: UncompressedDataRate requires a CIMUint32 value.");

        } else if (key.equalsIgnoreCase("LoadTime")) {

            if (cimvalue instanceof CIMUint64)

                setLoadTime((CIMUint64) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: LoadTime requires a CIMUint64 value.");

        } else if (key.equalsIgnoreCase("UnloadTime")) {

            if (cimvalue instanceof CIMUint64)

                setUnloadTime((CIMUint64) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: UnloadTime requires a CIMUint64 value.");

        } else if (key.equalsIgnoreCase("MountCount")) {

            if (cimvalue instanceof CIMUint64)

                setMountCount((CIMUint64) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: MountCount requires a CIMUint64 value.");

        } else if (key.equalsIgnoreCase("TimeOfLastMount")) {

            if (cimvalue instanceof CIMDatetime)

                setTimeOfLastMount((CIMDatetime) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: TimeOfLastMount requires a CIMDatetime value.");

        } else if (key.equalsIgnoreCase("TotalMountTime")) {

            if (cimvalue instanceof CIMUint64)

                setTotalMountTime((CIMUint64) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: TotalMountTime requires a CIMUint64 value.");

        } else if (key.equalsIgnoreCase("UnitsDescription")) {

            if (cimvalue instanceof CIMString)

                setUnitsDescription((CIMString) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: UnitsDescription requires a CIMString value.");

        } else if (key.equalsIgnoreCase("MaxUnitsBeforeCleaning")) {

            if (cimvalue instanceof CIMUint64)

                setMaxUnitsBeforeCleaning((CIMUint64) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: MaxUnitsBeforeCleaning requires a CIMUint64 value.");

        } else if (key.equalsIgnoreCase("UnitsUsed")) {

            // Last own key. Like the others, it accepts only the field's wrapper type and rejects
            // a held null.
            if (cimvalue instanceof CIMUint64)

                setUnitsUsed((CIMUint64) cimvalue);

            else

                throw new IllegalArgumentException("setCIMProperty: UnitsUsed requires a CIMUint64 value.");

        } else {

            // The original CIMValue, not the unwrapped object, is passed on, so the superclass
            // does its own unwrapping and type checks.
            super.setCIMProperty(key, value);

        }

    }

}
