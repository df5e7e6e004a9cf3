/*
 * Holds one physical media record with fourteen typed, nullable fields and converts it between
 * three forms: a WBEM CIMInstance, a JDBC ResultSet row with SQL text, and a CIMValue accessed by
 * property name. Every conversion method calls the superclass first for inherited properties, then
 * handles this class's own fields in one fixed order. The CIMInstance constructor and
 * create(ResultSet) fill the fields; getInsertColumnNames and getInsertString must list columns
 * and values in matching order; getUpdateValues keys values by column name; buildCIMInstance turns
 * the fields back into CIM properties. equals, hashCode, clone and updateFields compare, copy or
 * merge field by field, and treat the three array fields element by element.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMDatetime;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMReal32;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint64;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMElement;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

/**
 * Adds this class's fields to those of CIM_PhysicalComponent. The superclass method is always
 * called before this class's fields are handled, so inherited data comes first in SQL value lists,
 * property vectors and hash mixing.
 */
public class CIM_PhysicalMedia extends com.sun.netstorage.mgmt.component.model.domain.CIM_PhysicalComponent
	implements Cloneable {

	// Instance variables
    public CIMUint64 Capacity;
    /**
     * Every scalar field is public and may be null. equals treats two nulls as equal, hashCode
     * skips a null, clone leaves it null, and updateFields never copies a null over a set value.
     * getCIMProperty, however, needs the field it is asked for to be set, because it calls a
     * method on it without a null check.
     */
    public CIMUint16 MediaType;
    public CIMString MediaDescription;
    public CIMBoolean WriteProtectOn;
    public CIMBoolean CleanerMedia;
    public CIMReal32 MediaSize;
    public CIMUint64 MaxMounts;
    public CIMUint64 MountCount;
    public CIMBoolean DualSided;
    /**
     * The three array fields are held by reference. Their setters store the caller's array and
     * their getters hand out the same array, so changing an element through either one changes
     * this object.
     */
    public CIMString PhysicalLabels[];
    public CIMUint16 LabelStates[];
    public CIMUint16 LabelFormats[];
    public CIMDatetime TimeOfLastMount;
    public CIMUint64 TotalMountTime;

    /**
     * Each getter and setter below reads or writes its public field directly, with no copy, no
     * validation and no null check. Setters accept null.
     */
    public CIMUint64
    getCapacity()
    {
        return Capacity;
    }
    public void
    setCapacity(CIMUint64 Capacity) {
        this.Capacity = Capacity;
    }
    public CIMUint16
    getMediaType()
    {
        return MediaType;
    }
    public void
    setMediaType(CIMUint16 MediaType) {
        this.MediaType = MediaType;
    }
    public CIMString
    getMediaDescription()
    {
        return MediaDescription;
    }
    public void
    setMediaDescription(CIMString MediaDescription) {
        this.MediaDescription = MediaDescription;
    }
    public CIMBoolean
    getWriteProtectOn()
    {
        return WriteProtectOn;
    }
    public void
    setWriteProtectOn(CIMBoolean WriteProtectOn) {
        this.WriteProtectOn = WriteProtectOn;
    }
    public CIMBoolean
    getCleanerMedia()
    {
        return CleanerMedia;
    }
    public void
    setCleanerMedia(CIMBoolean CleanerMedia) {
        this.CleanerMedia = CleanerMedia;
    }
    public CIMReal32
    getMediaSize()
    {
        return MediaSize;
    }
    public void
    setMediaSize(CIMReal32 MediaSize) {
        this.MediaSize = MediaSize;
    }
    public CIMUint64
    getMaxMounts()
    {
        return MaxMounts;
    }
    public void
    setMaxMounts(CIMUint64 MaxMounts) {
        this.MaxMounts = MaxMounts;
    }
    public CIMUint64
    getMountCount()
    {
        return MountCount;
    }
    public void
    setMountCount(CIMUint64 MountCount) {
        this.MountCount = MountCount;
    }
    public CIMBoolean
    getDualSided()
    {
        return DualSided;
    }
    public void
    setDualSided(CIMBoolean DualSided) {
        this.DualSided = DualSided;
    }
    /**
     * Returns the live array, not a copy. equals, hashCode and getCIMProperty all read the array
     * through this kind of accessor or the field itself.
     */
    public CIMString[]
    getPhysicalLabels()
    {
        return PhysicalLabels;
    }
    public void
    setPhysicalLabels(CIMString[] PhysicalLabels) {
        this.PhysicalLabels = PhysicalLabels;
    }
    public CIMUint16[]
    getLabelStates()
    {
        return LabelStates;
    }
    public void
    setLabelStates(CIMUint16[] LabelStates) {
        this.LabelStates = LabelStates;
    }
    public CIMUint16[]
    getLabelFormats()
    {
        return LabelFormats;
    }
    public void
    setLabelFormats(CIMUint16[] LabelFormats) {
        this.LabelFormats = LabelFormats;
    }
    public CIMDatetime
    getTimeOfLastMount()
    {
        return TimeOfLastMount;
    }
    public void
    setTimeOfLastMount(CIMDatetime TimeOfLastMount) {
        this.TimeOfLastMount = TimeOfLastMount;
    }
    public CIMUint64
    getTotalMountTime()
    {
        return TotalMountTime;
    }
    public void
    setTotalMountTime(CIMUint64 TotalMountTime) {
        this.TotalMountTime = TotalMountTime;
    }

    /**
     * Used when a record is built empty and then filled by setters or by create(ResultSet). All
     * fourteen fields stay null until then.
     */
    public CIM_PhysicalMedia() {
        super();
        // Overwrites the className that super() set, so the name reported for this object is this
        // subclass's CIM class name.
        className = "CIM_PhysicalMedia";
    }

    public
    CIM_PhysicalMedia(CIMInstance cimInstance) {
        // Inherited properties are read from the instance before this class's own properties are.
        super(cimInstance);
            // Each property is looked up in the instance by its CIM name, which matches the field
            // name. The inherited helper used is chosen by the field's wrapper type, for example
            // the Uint64 helper for Capacity and the array helpers for the three label arrays.
            Capacity = CIMUint64Property(cimInstance, "Capacity");
            MediaType = CIMUint16Property(cimInstance, "MediaType");
            MediaDescription = CIMStringProperty(cimInstance, "MediaDescription");
            WriteProtectOn = CIMBooleanProperty(cimInstance, "WriteProtectOn");
            CleanerMedia = CIMBooleanProperty(cimInstance, "CleanerMedia");
            MediaSize = CIMReal32Property(cimInstance, "MediaSize");
            MaxMounts = CIMUint64Property(cimInstance, "MaxMounts");
            MountCount = CIMUint64Property(cimInstance, "MountCount");
            DualSided = CIMBooleanProperty(cimInstance, "DualSided");
            PhysicalLabels = CIMStringArrayProperty(cimInstance, "PhysicalLabels");
            LabelStates = CIMUint16ArrayProperty(cimInstance, "LabelStates");
            LabelFormats = CIMUint16ArrayProperty(cimInstance, "LabelFormats");
            TimeOfLastMount = CIMDatetimeProperty(cimInstance, "TimeOfLastMount");
            TotalMountTime = CIMUint64Property(cimInstance, "TotalMountTime");
    }

    /**
     * Called with a row that the caller has already positioned. The superclass reads its own
     * columns first, then each field here is read from the column of the same name.
     */
    protected void
    create(ResultSet rs)
        throws SQLException
    {
        super.create(rs);
            // Columns are fetched by name, so their position in the SELECT does not matter. Each
            // wrapper type's static getSQLValue converts the column value.
            Capacity = CIMUint64.getSQLValue(rs, "Capacity");
            MediaType = CIMUint16.getSQLValue(rs, "MediaType");
            MediaDescription = CIMString.getSQLValue(rs, "MediaDescription");
            WriteProtectOn = CIMBoolean.getSQLValue(rs, "WriteProtectOn");
            CleanerMedia = CIMBoolean.getSQLValue(rs, "CleanerMedia");
            MediaSize = CIMReal32.getSQLValue(rs, "MediaSize");
            MaxMounts = CIMUint64.getSQLValue(rs, "MaxMounts");
            MountCount = CIMUint64.getSQLValue(rs, "MountCount");
            DualSided = CIMBoolean.getSQLValue(rs, "DualSided");
            // CIMArray.getSQLValue returns a general array that is cast here. If it returns an
            // array of another runtime type, the cast throws ClassCastException. The third
            // argument selects the element handling and differs between the string array and the
            // two Uint16 arrays.
            PhysicalLabels =
		(CIMString[]) CIMArray.getSQLValue(rs, "PhysicalLabels", 8);
            LabelStates =
		(CIMUint16[]) CIMArray.getSQLValue(rs, "LabelStates", 2);
            LabelFormats =
		(CIMUint16[]) CIMArray.getSQLValue(rs, "LabelFormats", 2);
            TimeOfLastMount =
		CIMDatetime.getSQLValue(rs, "TimeOfLastMount");
            TotalMountTime = CIMUint64.getSQLValue(rs, "TotalMountTime");
    }

    /**
     * Builds the VALUES part of an INSERT. Its order must match getInsertColumnNames exactly;
     * otherwise values end up in the wrong columns.
     */
    public String
    getInsertString()
    {
	StringBuffer sbuff = new StringBuffer();
        // Example: if the superclass yields "a,b", the result is "a,b," followed by the SQL text
        // of Capacity, then MediaType, and so on through TotalMountTime, each preceded by a comma.
        sbuff.append(super.getInsertString());
            // The comma is written before each value rather than after it, because the superclass
            // string already has values and carries no trailing comma.
            sbuff.append("," + CIMUint64.toSQLString(Capacity));
            sbuff.append("," + CIMUint16.toSQLString(MediaType));
            sbuff.append("," + CIMString.toSQLString(MediaDescription));
            sbuff.append("," + CIMBoolean.toSQLString(WriteProtectOn));
            sbuff.append("," + CIMBoolean.toSQLString(CleanerMedia));
            sbuff.append("," + CIMReal32.toSQLString(MediaSize));
            sbuff.append("," + CIMUint64.toSQLString(MaxMounts));
            sbuff.append("," + CIMUint64.toSQLString(MountCount));
            sbuff.append("," + CIMBoolean.toSQLString(DualSided));
            sbuff.append("," + CIMArray.toSQLString(PhysicalLabels));
            sbuff.append("," + CIMArray.toSQLString(LabelStates));
            sbuff.append("," + CIMArray.toSQLString(LabelFormats));
            sbuff.append("," + CIMDatetime.toSQLString(TimeOfLastMount));
            sbuff.append("," + CIMUint64.toSQLString(TotalMountTime));
        return sbuff.toString();
    }

    /**
     * The leading ", " before each name joins onto the superclass list. The fourteen names appear
     * in the same order that getInsertString appends values.
     */
    public String
    getInsertColumnNames()
    {
        return super.getInsertColumnNames() + ", Capacity" + ", MediaType" + ", MediaDescription" + ", WriteProtectOn" + ", CleanerMedia" + ", MediaSize" + ", MaxMounts" + ", MountCount" + ", DualSided" + ", PhysicalLabels" + ", LabelStates" + ", LabelFormats" + ", TimeOfLastMount" + ", TotalMountTime";
    }
    /**
     * This class adds no reference columns of its own. The superclass array is copied into a
     * Vector and back, so the caller gets a new array holding the same names.
     */
    public String[]
    getReferenceColumnNames()
    {
        Vector columns = new Vector( Arrays.asList(super.getReferenceColumnNames()) );
        return (String[])columns.toArray(new String[columns.size()]);
    }

    /**
     * Fills the map returned by the superclass rather than a new one. Keys are column names and
     * values are SQL text from the same toSQLString calls used by getInsertString, so an update
     * writes the same forms as an insert.
     */
    public HashMap
    getUpdateValues()
    {
        HashMap map = super.getUpdateValues();
            map.put("Capacity", CIMUint64.toSQLString(Capacity));
            map.put("MediaType", CIMUint16.toSQLString(MediaType));
            map.put("MediaDescription", CIMString.toSQLString(MediaDescription));
            map.put("WriteProtectOn", CIMBoolean.toSQLString(WriteProtectOn));
            map.put("CleanerMedia", CIMBoolean.toSQLString(CleanerMedia));
            map.put("MediaSize", CIMReal32.toSQLString(MediaSize));
            map.put("MaxMounts", CIMUint64.toSQLString(MaxMounts));
            map.put("MountCount", CIMUint64.toSQLString(MountCount));
            map.put("DualSided", CIMBoolean.toSQLString(DualSided));
            map.put("PhysicalLabels", CIMArray.toSQLString(PhysicalLabels));
            map.put("LabelStates", CIMArray.toSQLString(LabelStates));
            map.put("LabelFormats", CIMArray.toSQLString(LabelFormats));
            map.put("TimeOfLastMount", CIMDatetime.toSQLString(TimeOfLastMount));
            map.put("TotalMountTime", CIMUint64.toSQLString(TotalMountTime));
        return map;
    }

    /**
     * Also returned by getTableName, so this string names both the bean and its database table.
     */
    public String
    getBeanName()
    {
        return "CIM_PhysicalMedia";
    }

    public String
    getFullyQualifiedBeanName()
    {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_PhysicalMedia";
    }

    /**
     * The table name is taken from getBeanName. A subclass that overrides getBeanName without
     * overriding this method also changes the table used by create, insert and update.
     */
    public String
    getTableName()
    {
        return getBeanName();
    }

    /**
     * buildCIMInstance()
     *
     * Populates a vector of properties for creating a CIMInstance.
     *
     *
     * @return   Vector 
     */
    protected Vector
    buildCIMInstance()
    {
        // Starts from the superclass's property vector and appends this class's properties to the
        // end of it. Inherited properties therefore come first.
        Vector tempV = super.buildCIMInstance();
        CIMProperty p = null;
        CIMQualifier q = null;
        CIMElement e = new CIMQualifier();
        e.setName("key");

        // A property is added only when the type's getCIMProperty returns non-null. A missing
        // property is simply left out of the vector, so the built instance may hold fewer than
        // fourteen of these properties.
        p = CIMUint64.getCIMProperty("Capacity", Capacity);
        if (p != null) {
            tempV.add(p);
        }
        p = CIMUint16.getCIMProperty("MediaType", MediaType);
        if (p != null) {
            tempV.add(p);
        }
        p = CIMString.getCIMProperty("MediaDescription", MediaDescription);
        if (p != null) {
            tempV.add(p);
        }
        p = CIMBoolean.getCIMProperty("WriteProtectOn", WriteProtectOn);
        if (p != null) {
            tempV.add(p);
        }
        p = CIMBoolean.getCIMProperty("CleanerMedia", CleanerMedia);
        if (p != null) {
            tempV.add(p);
        }
        p = CIMReal32.getCIMProperty("MediaSize", MediaSize);
        if (p != null) {
            tempV.add(p);
        }
        p = CIMUint64.getCIMProperty("MaxMounts", MaxMounts);
        if (p != null) {
            tempV.add(p);
        }
        p = CIMUint64.getCIMProperty("MountCount", MountCount);
        if (p != null) {
            tempV.add(p);
        }
        p = CIMBoolean.getCIMProperty("DualSided", DualSided);
        if (p != null) {
            tempV.add(p);
        }
        // CIMArray.getCIMProperty handles both the string array and the Uint16 arrays. The field's
        // element type decides how each array is converted.
        p = CIMArray.getCIMProperty("PhysicalLabels", PhysicalLabels);
        if (p != null) {
            tempV.add(p);
        }
        p = CIMArray.getCIMProperty("LabelStates", LabelStates);
        if (p != null) {
            tempV.add(p);
        }
        p = CIMArray.getCIMProperty("LabelFormats", LabelFormats);
        if (p != null) {
            tempV.add(p);
        }
        p = CIMDatetime.getCIMProperty("TimeOfLastMount", TimeOfLastMount);
        if (p != null) {
            tempV.add(p);
        }
        p = CIMUint64.getCIMProperty("TotalMountTime", TotalMountTime);
        if (p != null) {
            tempV.add(p);
        }
        return tempV;
    }

    /**
     * This class adds no completeness checks of its own. The result is exactly the superclass's,
     * so none of these fourteen fields has to be set.
     */
    public boolean
    isCIMComplete()
    {
        boolean result = super.isCIMComplete();

        return result;
    }

    /**
     * As in isCIMComplete, persistence completeness depends only on the inherited checks.
     */
    public boolean
    isPersistenceComplete()
    {
        boolean result = super.isPersistenceComplete();

        return result;
    }

    /**
     * Two objects are equal when all three arrays match element by element, super.equals holds,
     * and each scalar field matches with null equal only to null. The arrays are checked first, so
     * a mismatch there returns false without calling super.equals.
     */
    public boolean
    equals(Object o)
    {
        if (this == o)
            return true;
        if (!(o instanceof CIM_PhysicalMedia))
            return false;
        CIM_PhysicalMedia cs = (CIM_PhysicalMedia)o;

        // If the other object's array is null, this one must be null too. Otherwise this array
        // must exist with the same length, and each element must equal the element at the same
        // index. Example: {A,B} and {A,B} match; {A} and {A,B} fail at the length check before any
        // element is compared.
        CIMString [] labels = cs.getPhysicalLabels();
        if (labels != null) {
            if (PhysicalLabels == null || PhysicalLabels.length != labels.length) return false;
            for (int i=0; i<PhysicalLabels.length; i++)
                if (! PhysicalLabels[i].equals(labels[i]))
                    return false;
        } else if (PhysicalLabels != null) {
            return false;
        }

        // Same rule as for the labels: array lengths must match first, then elements are compared
        // pairwise by index.
        CIMUint16 [] states = cs.getLabelStates();
        if (states != null) {
            if (LabelStates == null || LabelStates.length != states.length) return false;
            for (int i=0; i<LabelStates.length; i++)
                if (! ((UnsignedInt16) LabelStates[i]).equals(states[i]))
                    return false;
        } else if (LabelStates != null) {
            return false;
        }

        CIMUint16 [] formats = cs.getLabelFormats();
        if (formats != null) {
            if (LabelFormats == null || LabelFormats.length != formats.length) return false;
            for (int i=0; i<LabelFormats.length; i++)
                if (! ((UnsignedInt16) LabelFormats[i]).equals(formats[i]))
                    return false;
        } else if (LabelFormats != null) {
            return false;
        }

        // The && chain short-circuits, so super.equals runs first and the first mismatching field
        // stops the comparison. Each ternary treats a null field as equal only to a null in the
        // other object, and otherwise calls equals on this object's field.
        return (super.equals(cs) &&
                (Capacity == null ? cs.getCapacity() == null : ((UnsignedInt64) Capacity).equals(cs.getCapacity())) &&
                (MediaType == null ? cs.getMediaType() == null : ((UnsignedInt16) MediaType).equals(cs.getMediaType())) &&
                (MediaDescription == null ? cs.getMediaDescription() == null : MediaDescription.equals(cs.getMediaDescription())) &&
                (WriteProtectOn == null ? cs.getWriteProtectOn() == null : WriteProtectOn.equals(cs.getWriteProtectOn())) &&
                (CleanerMedia == null ? cs.getCleanerMedia() == null : CleanerMedia.equals(cs.getCleanerMedia())) &&
                (MediaSize == null ? cs.getMediaSize() == null : MediaSize.equals(cs.getMediaSize())) &&
                (MaxMounts == null ? cs.getMaxMounts() == null : ((UnsignedInt64) MaxMounts).equals(cs.getMaxMounts())) &&
                (MountCount == null ? cs.getMountCount() == null : ((UnsignedInt64) MountCount).equals(cs.getMountCount())) &&
                (DualSided == null ? cs.getDualSided() == null : DualSided.equals(cs.getDualSided())) &&
                (TimeOfLastMount == null ? cs.getTimeOfLastMount() == null : ((CIMDateTime) TimeOfLastMount).equals(cs.getTimeOfLastMount())) &&
                (TotalMountTime == null ? cs.getTotalMountTime() == null : ((UnsignedInt64) TotalMountTime).equals(cs.getTotalMountTime())) 
                );
    }

    public int
    hashCode()
    {
        // Uses the common 17 and 37 mixing: start at 17 and, for each value v, set result to 37 *
        // result + v. Example: with a superclass hash h and only Capacity set, with hash c, the
        // result is 37 * (37 * 17 + h) + c = 37 * (629 + h) + c.
        int result = 17;
        result = 37 * result + super.hashCode();
            // A null field is skipped rather than mixed in as a constant. A null field and a field
            // that is missing both leave result unchanged at that step.
            if (Capacity != null)
                result = 37 * result + ((UnsignedInt64) Capacity).hashCode();
            if (MediaType != null)
                result = 37 * result + ((UnsignedInt16) MediaType).hashCode();
            if (MediaDescription != null)
                result = 37 * result + MediaDescription.hashCode();
            if (WriteProtectOn != null)
                result = 37 * result + WriteProtectOn.hashCode();
            if (CleanerMedia != null)
                result = 37 * result + CleanerMedia.hashCode();
            if (MediaSize != null)
                result = 37 * result + MediaSize.hashCode();
            if (MaxMounts != null)
                result = 37 * result + ((UnsignedInt64) MaxMounts).hashCode();
            if (MountCount != null)
                result = 37 * result + ((UnsignedInt64) MountCount).hashCode();
            if (DualSided != null)
                result = 37 * result + DualSided.hashCode();

            // Elements are mixed in index order, so the same labels in a different order give a
            // different hash. A null array and an empty array both add nothing.
            if (PhysicalLabels != null) {
                for (int i=0; i<PhysicalLabels.length; i++)
                    result = 37 * result + PhysicalLabels[i].hashCode();
            }
            if (LabelStates != null) {
                for (int i=0; i<LabelStates.length; i++)
                    result = 37 * result + ((UnsignedInt16) LabelStates[i]).hashCode();
            }
            if (LabelFormats != null) {
                for (int i=0; i<LabelFormats.length; i++)
                    result = 37 * result + ((UnsignedInt16) LabelFormats[i]).hashCode();
            }
            if (TimeOfLastMount != null)
                result = 37 * result + TimeOfLastMount.hashCode();
            if (TotalMountTime != null)
                result = 37 * result + ((UnsignedInt64) TotalMountTime).hashCode();
        return result;
    }

    /**
     * Create a  copy of the instance of the object.
     * Calls the super.clone(), and sets the properties in the cloned
     * object. Any exception raised while cloning is passed on unchanged.
     */

    public Object
    clone() {
        // Produces a copy that does not share the scalar wrapper objects with this one. It follows
        // the documented rethrow rule.
        CIM_PhysicalMedia cloned = null;
        try {
            // super.clone copies all fields by reference, so the steps below replace each non-null
            // reference with its own clone.
            cloned = (CIM_PhysicalMedia)super.clone();
        if (Capacity != null)
            cloned.setCapacity((CIMUint64)Capacity.clone());
        if (MediaType != null)
            cloned.setMediaType((CIMUint16)MediaType.clone());
        if (MediaDescription != null)
            cloned.setMediaDescription((CIMString)MediaDescription.clone());
        if (WriteProtectOn != null)
            cloned.setWriteProtectOn((CIMBoolean)WriteProtectOn.clone());
        if (CleanerMedia != null)
            cloned.setCleanerMedia((CIMBoolean)CleanerMedia.clone());
        if (MediaSize != null)
            cloned.setMediaSize((CIMReal32)MediaSize.clone());
        if (MaxMounts != null)
            cloned.setMaxMounts((CIMUint64)MaxMounts.clone());
        if (MountCount != null)
            cloned.setMountCount((CIMUint64)MountCount.clone());
        if (DualSided != null)
            cloned.setDualSided((CIMBoolean)DualSided.clone());
        // Calling clone on a Java array copies only the array. The copy holds the same element
        // objects, so the elements stay shared between the original and the clone, while replacing
        // an element in one array does not affect the other.
        if (PhysicalLabels != null)
            cloned.setPhysicalLabels((CIMString[])getPhysicalLabels().clone());
        if (LabelStates != null)
            cloned.setLabelStates((CIMUint16[])getLabelStates().clone());
        if (LabelFormats != null)
            cloned.setLabelFormats((CIMUint16[])getLabelFormats().clone());
        if (TimeOfLastMount != null)
            cloned.setTimeOfLastMount((CIMDatetime)TimeOfLastMount.clone());
        if (TotalMountTime != null)
            cloned.setTotalMountTime((CIMUint64)TotalMountTime.clone());
        // Null fields were skipped above and stay null in the copy, as super.clone left them.
        return cloned;

	} catch(Throwable thrown) {
		// rethrowUnchecked never returns normally. The throw keyword only tells the compiler that
		// this branch ends, so clone needs no return statement after the catch.
		throw rethrowUnchecked(thrown);
	}
    }

    /**
     * Merges values from toBeMergedWith into this object and returns how many fields changed,
     * counting the superclass's changes too. A field is overwritten when the source value is
     * non-null and this field is null or differs. A null in the source never clears a field.
     */
    public int
    updateFields(CIM_PhysicalMedia toBeMergedWith)
    {
        int numFields = super.updateFields(toBeMergedWith);
            // Example: this Capacity is null and the source holds 5, so Capacity becomes the
            // source's object and the count rises by 1. If this MediaType is 3 and the source's is
            // null, 3 is kept and nothing is counted. The new value is the source's own object,
            // not a clone.
            if (Capacity == null && toBeMergedWith.getCapacity() != null || Capacity != null && toBeMergedWith.getCapacity() != null && ! ((UnsignedInt64) Capacity).equals(toBeMergedWith.getCapacity())) { Capacity = toBeMergedWith.getCapacity(); numFields++; }
            if (MediaType == null && toBeMergedWith.getMediaType() != null || MediaType != null && toBeMergedWith.getMediaType() != null && ! ((UnsignedInt16) MediaType).equals(toBeMergedWith.getMediaType())) { MediaType = toBeMergedWith.getMediaType(); numFields++; }
            if (MediaDescription == null && toBeMergedWith.getMediaDescription() != null || MediaDescription != null && toBeMergedWith.getMediaDescription() != null && ! MediaDescription.equals(toBeMergedWith.getMediaDescription())) { MediaDescription = toBeMergedWith.getMediaDescription(); numFields++; }
            if (WriteProtectOn == null && toBeMergedWith.getWriteProtectOn() != null || WriteProtectOn != null && toBeMergedWith.getWriteProtectOn() != null && ! WriteProtectOn.equals(toBeMergedWith.getWriteProtectOn())) { WriteProtectOn = toBeMergedWith.getWriteProtectOn(); numFields++; }
            if (CleanerMedia == null && toBeMergedWith.getCleanerMedia() != null || CleanerMedia != null && toBeMergedWith.getCleanerMedia() != null && ! CleanerMedia.equals(toBeMergedWith.getCleanerMedia())) { CleanerMedia = toBeMergedWith.getCleanerMedia(); numFields++; }
            if (MediaSize == null && toBeMergedWith.getMediaSize() != null || MediaSize != null && toBeMergedWith.getMediaSize() != null && ! MediaSize.equals(toBeMergedWith.getMediaSize())) { MediaSize = toBeMergedWith.getMediaSize(); numFields++; }
            if (MaxMounts == null && toBeMergedWith.getMaxMounts() != null || MaxMounts != null && toBeMergedWith.getMaxMounts() != null && ! ((UnsignedInt64) MaxMounts).equals(toBeMergedWith.getMaxMounts())) { MaxMounts = toBeMergedWith.getMaxMounts(); numFields++; }
            if (MountCount == null && toBeMergedWith.getMountCount() != null || MountCount != null && toBeMergedWith.getMountCount() != null && ! ((UnsignedInt64) MountCount).equals(toBeMergedWith.getMountCount())) { MountCount = toBeMergedWith.getMountCount(); numFields++; }
            if (DualSided == null && toBeMergedWith.getDualSided() != null || DualSided != null && toBeMergedWith.getDualSided() != null && ! DualSided.equals(toBeMergedWith.getDualSided())) { DualSided = toBeMergedWith.getDualSided(); numFields++; }

            // Arrays are replaced as a whole, never merged element by element. The source array is
            // taken if this one is null. If the lengths are equal, it is taken as soon as one
            // non-null source element differs. When both are non-null but the lengths differ, the
            // source array is taken. Each array adds at most 1 to the count.
            if (PhysicalLabels == null && toBeMergedWith.getPhysicalLabels() != null || PhysicalLabels != null && toBeMergedWith.getPhysicalLabels() != null && PhysicalLabels.length != toBeMergedWith.getPhysicalLabels().length) {
                // After this assignment, this object and toBeMergedWith share one array instance,
                // so later element changes in either one show in both.
                PhysicalLabels = toBeMergedWith.getPhysicalLabels();
                numFields++;
            } else if (PhysicalLabels != null && toBeMergedWith.getPhysicalLabels() != null && PhysicalLabels.length == toBeMergedWith.getPhysicalLabels().length) {
                CIMString [] labels = toBeMergedWith.getPhysicalLabels();
                // Elements are compared only up to the shared length. Example: this {A,B} against
                // source {null,C} skips index 0, finds C differs from B at index 1, and takes the
                // whole source array {null,C}, null element included.
                for (int i=0; i<PhysicalLabels.length; i++)
                    if (labels[i] != null && ! PhysicalLabels[i].equals(labels[i])) {
                        PhysicalLabels = toBeMergedWith.getPhysicalLabels();
                        numFields++;
                        // break stops after the first difference, so one array counts at most once
                        // however many elements differ.
                        break;
                    }
            }
            if (LabelStates == null && toBeMergedWith.getLabelStates() != null || LabelStates != null && toBeMergedWith.getLabelStates() != null && LabelStates.length != toBeMergedWith.getLabelStates().length) {
                LabelStates = toBeMergedWith.getLabelStates();
                numFields++;
            } else if (LabelStates != null && toBeMergedWith.getLabelStates() != null && LabelStates.length == toBeMergedWith.getLabelStates().length) {
                CIMUint16 [] states = toBeMergedWith.getLabelStates();
                for (int i=0; i<LabelStates.length; i++)
                    if (states[i] != null && ! ((UnsignedInt16) LabelStates[i]).equals(states[i])) {
                        LabelStates = toBeMergedWith.getLabelStates();
                        numFields++;
                        break;
                    }
            }
            if (LabelFormats == null && toBeMergedWith.getLabelFormats() != null || LabelFormats != null && toBeMergedWith.getLabelFormats() != null && LabelFormats.length != toBeMergedWith.getLabelFormats().length) {
                LabelFormats = toBeMergedWith.getLabelFormats();
                numFields++;
            } else if (LabelFormats != null && toBeMergedWith.getLabelFormats() != null && LabelFormats.length == toBeMergedWith.getLabelFormats().length) {
                CIMUint16 [] formats = toBeMergedWith.getLabelFormats();
                for (int i=0; i<LabelFormats.length; i++)
                    if (formats[i] != null && ! ((UnsignedInt16) LabelFormats[i]).equals(formats[i])) {
                        LabelFormats = toBeMergedWith.getLabelFormats();
                        numFields++;
                        break;
                    }
            }
            // TimeOfLastMount and TotalMountTime use the same rule as the scalar fields above:
            // copy only a non-null, different source value.
            if (TimeOfLastMount == null && toBeMergedWith.getTimeOfLastMount() != null || TimeOfLastMount != null && toBeMergedWith.getTimeOfLastMount() != null && ! ((CIMDateTime) TimeOfLastMount).equals(toBeMergedWith.getTimeOfLastMount())) { TimeOfLastMount = toBeMergedWith.getTimeOfLastMount(); numFields++; }
            if (TotalMountTime == null && toBeMergedWith.getTotalMountTime() != null || TotalMountTime != null && toBeMergedWith.getTotalMountTime() != null && ! ((UnsignedInt64) TotalMountTime).equals(toBeMergedWith.getTotalMountTime())) { TotalMountTime = toBeMergedWith.getTotalMountTime(); numFields++; }
        // A caller can test for a return of 0 to see that the merge changed nothing, including in
        // the superclass.
        return numFields;
    }
    
    /**
     * getCIMProperty(String inName)
     *
     * @param  inName String name of the property
     * @return   CIMValue value of the property
     */
    public CIMValue
    getCIMProperty(String inName) throws IllegalArgumentException {
        // Perform case-insensitive compare

        if (inName.equalsIgnoreCase("Capacity")) {
            // Names match case-insensitively, so "capacity" and "CAPACITY" both select this
            // branch. The field's own CIM value is wrapped in a new CIMValue, and a null field
            // leads to a NullPointerException.
            return new CIMValue(getCapacity().getCIMValue());
        } else if (inName.equalsIgnoreCase("MediaType")) {
            return new CIMValue(getMediaType().getCIMValue());
        } else if (inName.equalsIgnoreCase("MediaDescription")) {
            return new CIMValue(getMediaDescription().getCIMValue());
        } else if (inName.equalsIgnoreCase("WriteProtectOn")) {
            return new CIMValue(getWriteProtectOn().getCIMValue());
        } else if (inName.equalsIgnoreCase("CleanerMedia")) {
            return new CIMValue(getCleanerMedia().getCIMValue());
        } else if (inName.equalsIgnoreCase("MediaSize")) {
            return new CIMValue(getMediaSize().getCIMValue());
        } else if (inName.equalsIgnoreCase("MaxMounts")) {
            return new CIMValue(getMaxMounts().getCIMValue());
        } else if (inName.equalsIgnoreCase("MountCount")) {
            return new CIMValue(getMountCount().getCIMValue());
        } else if (inName.equalsIgnoreCase("DualSided")) {
            return new CIMValue(getDualSided().getCIMValue());
        } else if (inName.equalsIgnoreCase("PhysicalLabels")) {
            // Array properties are returned as a CIMValue wrapping a Vector of each element's CIM
            // value, in array order. An empty array gives an empty Vector, and a null array leads
            // to a NullPointerException on its length.
            Vector v = new Vector();
            for (int i = 0; i < getPhysicalLabels().length; i++) {
                v.add(getPhysicalLabels()[i].getCIMValue());
            }
            return new CIMValue(v);
        } else if (inName.equalsIgnoreCase("LabelStates")) {
            Vector v = new Vector();
            for (int i = 0; i < getLabelStates().length; i++) {
                v.add(getLabelStates()[i].getCIMValue());
            }
            return new CIMValue(v);
        } else if (inName.equalsIgnoreCase("LabelFormats")) {
            Vector v = new Vector();
            for (int i = 0; i < getLabelFormats().length; i++) {
                v.add(getLabelFormats()[i].getCIMValue());
            }
            return new CIMValue(v);
        } else if (inName.equalsIgnoreCase("TimeOfLastMount")) {
            return new CIMValue(getTimeOfLastMount().getCIMValue());
        } else if (inName.equalsIgnoreCase("TotalMountTime")) {
            return new CIMValue(getTotalMountTime().getCIMValue());
        }

        // Names not matched above, including unknown ones, go to the superclass, so inherited
        // properties can be read through this method too.
        return super.getCIMProperty(inName);
    }

    /**
     * setCIMProperty(String inName, CIMValue inValue)
     *
     * @param  inName String name of the property
     * @param  inValue CIMValue contains value of the property
     * @return   void 
     * @exception    IllegalArgumentException if propertyName or value is not valid
     */

    public void
    setCIMProperty(String inName, CIMValue inValue) throws IllegalArgumentException  {
        // The wrapped object is unwrapped once and then tested against the wrapper type that the
        // named field needs. A null inValue fails here with NullPointerException before any name
        // is checked.
        Object val = inValue.getValue();

        // Perform case-insensitive compare
        if (inName.equalsIgnoreCase("Capacity")) {
            // A value of the wrong type throws IllegalArgumentException naming both the property
            // and the required type. The field keeps its old value, because the setter is never
            // reached.
            if (! (val instanceof CIMUint64))
                throw new IllegalArgumentException("setCIMProperty: " + "Capacity" + " requires a CIMUint64 value.");
            setCapacity((CIMUint64)val);
        } else if (inName.equalsIgnoreCase("MediaType")) {
            if (! (val instanceof CIMUint16))
                throw new IllegalArgumentException("setCIMProperty: " + "MediaType" + " requires a CIMUint16 value.");
            setMediaType((CIMUint16)val);
        } else if (inName.equalsIgnoreCase("MediaDescription")) {
            if (! (val instanceof CIMString))
                throw new IllegalArgumentException("setCIMProperty: " + "MediaDescription" + " requires a CIMString value.");
            setMediaDescription((CIMString)val);
        } else if (inName.equalsIgnoreCase("WriteProtectOn")) {
            if (! (val instanceof CIMBoolean))
                throw new IllegalArgumentException("setCIMProperty: " + "WriteProtectOn" + " requires a CIMBoolean value.");
            setWriteProtectOn((CIMBoolean)val);
        } else if (inName.equalsIgnoreCase("CleanerMedia")) {
            if (! (val instanceof CIMBoolean))
                throw new IllegalArgumentException("setCIMProperty: " + "CleanerMedia" + " requires a CIMBoolean value.");
            setCleanerMedia((CIMBoolean)val);
        } else if (inName.equalsIgnoreCase("MediaSize")) {
            if (! (val instanceof CIMReal32))
                throw new IllegalArgumentException("setCIMProperty: " + "MediaSize" + " requires a CIMReal32 value.");
            setMediaSize((CIMReal32)val);
        } else if (inName.equalsIgnoreCase("MaxMounts")) {
            if (! (val instanceof CIMUint64))
                throw new IllegalArgumentException("setCIMProperty: " + "MaxMounts" + " requires a CIMUint64 value.");
            setMaxMounts((CIMUint64)val);
        } else if (inName.equalsIgnoreCase("MountCount")) {
            if (! (val instanceof CIMUint64))
                throw new IllegalArgumentException("setCIMProperty: " + "MountCount" + " requires a CIMUint64 value.");
            setMountCount((CIMUint64)val);
        } else if (inName.equalsIgnoreCase("DualSided")) {
            if (! (val instanceof CIMBoolean))
                throw new IllegalArgumentException("setCIMProperty: " + "DualSided" + " requires a CIMBoolean value.");
            setDualSided((CIMBoolean)val);
        } else if (inName.equalsIgnoreCase("PhysicalLabels")) {
            // The unwrapped value must itself be a CIMString[]. Any other object, a Vector
            // included, is rejected with IllegalArgumentException.
            if (! (val instanceof CIMString []))
                throw new IllegalArgumentException("setCIMProperty: " + "PhysicalLabels" + " requires a CIMString[] value.");
            // The array is stored as given, without a copy, so the caller and this object share it
            // afterwards.
            setPhysicalLabels((CIMString [])val);
        } else if (inName.equalsIgnoreCase("LabelStates")) {
            if (! (val instanceof CIMUint16 []))
                throw new IllegalArgumentException("setCIMProperty: " + "LabelStates" + " requires a CIMUint16[] value.");
            setLabelStates((CIMUint16 [])val);
        } else if (inName.equalsIgnoreCase("LabelFormats")) {
            if (! (val instanceof CIMUint16 []))
                throw new IllegalArgumentException("setCIMProperty: " + "LabelFormats" + " requires a CIMUint16[] value.");
            setLabelFormats((CIMUint16 [])val);
        } else if (inName.equalsIgnoreCase("TimeOfLastMount")) {
            if (! (val instanceof CIMDatetime))
                throw new IllegalArgumentException("setCIMProperty: " + "TimeOfLastMount" + " requires a CIMDatetime value.");
            setTimeOfLastMount((CIMDatetime)val);
        } else if (inName.equalsIgnoreCase("TotalMountTime")) {
            if (! (val instanceof CIMUint64))
                throw new IllegalArgumentException("setCIMProperty: " + "TotalMountTime" + " requires a CIMUint64 value.");
            setTotalMountTime((CIMUint64)val);
        } else {
            // Unmatched names, including unknown ones, are handled by the superclass, which
            // decides whether to reject them.
            super.setCIMProperty(inName, inValue);
        }
        
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException
    rethrowUnchecked(Throwable thrown) throws T {
        // Generics are erased, so the cast to T is never checked at runtime, and any Throwable
        // passes through unchanged. At the call site Java infers T as RuntimeException, so callers
        // need no throws clause. The RuntimeException return type is never actually returned; it
        // only lets callers write throw rethrowUnchecked(...).
        throw (T) thrown;
    }

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 EXAMPLE";

}
