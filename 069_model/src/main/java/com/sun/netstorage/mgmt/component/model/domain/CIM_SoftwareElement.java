package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

/**
* Stores information about a software element.
*/
public class CIM_SoftwareElement extends CIM_LogicalElement
    implements Cloneable {

    //----------------------------------------------------------------
    // Instance fields
    //----------------------------------------------------------------
    public CIMString Name; // "Primary key" 
    public CIMString Version;
    public CIMUint16 SoftwareElementState;
    public CIMString SoftwareElementID;
    public CIMUint16 TargetOperatingSystem;
    public CIMString OtherTargetOS;
    public CIMString Manufacturer;
    public CIMString BuildNumber;
    public CIMString SerialNumber;
    public CIMString CodeSet;
    public CIMString IdentificationCode;
    public CIMString LanguageEdition;

    //----------------------------------------------------------------
    // Accessor Methods for the instance fields
    //----------------------------------------------------------------
    /**
    *  The Name property uniquely identifies the software element and
    *  its implementation . This overrides the inherited Name property.
    *
    *
    * @return com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
    */
    public CIMString getName() {
        return Name;
    }

    /**
    * setName
    * @param value As CIMString
    */
    public void setName(CIMString value) {
        // The superclass copy of Name is set first so that both the inherited Name and this
        // class's Name hold the same value; setting only the field here would leave superclass
        // code reading a different Name.
        super.setName(value);
        Name = value;
    }

    /**
    * A string that uniquely identifies the version of the software element.
    * @return com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
    */
    public CIMString getVersion() {
        return Version;
    }

    /**
    * setVersion
    * @param value As CIMString
    */
    public void setVersion(CIMString value) {
        Version = value;
    }

    /**
    * SoftwareElementState is an enumerated integer that defines the deployment
    * state of the software element.
    * @return com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16
    */
    public CIMUint16 getSoftwareElementState() {
        return SoftwareElementState;
    }

    /**
    * setSoftwareElementState
    * @param value As CIMUint16
    */
    public void setSoftwareElementState(CIMUint16 value) {
        SoftwareElementState = value;
    }

    /**
    *  The SoftwareElementID property identifies a software element and
    *  its implementation. It should provide a specific reference to the 
    *  software element. An optional prefix as well as suffix could also be
    *  applied. For example, the prefix could include a vendor name or initials.
    *  The suffix could identify packaging and cpu version. 
    * @return com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
    */
    public CIMString getSoftwareElementID() {
        return SoftwareElementID;
    }

    /**
    * setSoftwareElementID
    * @param value As CIMString
    */
    public void setSoftwareElementID(CIMString value) {
        SoftwareElementID = value;
    }

    /**
    * TargetOperatingSystem identifies the operating system for which the
    * software element is designed to run.
    * @return com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16
    */
    public CIMUint16 getTargetOperatingSystem() {
        return TargetOperatingSystem;
    }

    /**
    * setTargetOperatingSystem
    * @param value As CIMUint16
    */
    public void setTargetOperatingSystem(CIMUint16 value) {
        TargetOperatingSystem = value;
    }

    /**
    * The string describes the TargetOperatingSystem when the
    * TargetOperatingSystem property is set to 1 (other).
    * @return com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
    */
    public CIMString getOtherTargetOS() {
        return OtherTargetOS;
    }

    /**
    * setOtherTargetOS
    * @param value As CIMString
    */
    public void setOtherTargetOS(CIMString value) {
        OtherTargetOS = value;
    }

    /**
    * Manufacturer identifies the entity (organization) responsible
    * for the software element or software elements covered
    * by this module, or both.
    * @return com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
    */
    public CIMString getManufacturer() {
        return Manufacturer;
    }

    /**
    * setManufacturer
    * @param value As CIMString
    */
    public void setManufacturer(CIMString value) {
        Manufacturer = value;
    }

    /**
    * BuildNumber is an arbitrary string that uniquely identifies
    * the build level of this software element.
    * @return com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
    */
    public CIMString getBuildNumber() {
        return BuildNumber;
    }

    /**
    * setBuildNumber
    * @param value As CIMString
    */
    public void setBuildNumber(CIMString value) {
        BuildNumber = value;
    }

    /**
    * SerialNumber is an arbitrary string that uniquely identifies
    * the serial number of this software element.
    * @return com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
    */
    public CIMString getSerialNumber() {
        return SerialNumber;
    }

    /**
    * setSerialNumber
    * @param value As CIMString
    */
    public void setSerialNumber(CIMString value) {
        SerialNumber = value;
    }

    /**
    * CodeSet identifies the code page(s) supported
    * by the software element.
    * @return com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
    */
    public CIMString getCodeSet() {
        return CodeSet;
    }

    /**
    * setCodeSet
    * @param value As CIMString
    */
    public void setCodeSet(CIMString value) {
        CodeSet = value;
    }

    /**
    * IdentificationCode is a number or string, assigned to the
    * softwareelement to identify it uniquely within a
    * Software. It can also identify a specific release.
    * @return com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
    */
    public CIMString getIdentificationCode() {
        return IdentificationCode;
    }

    /**
    * setIdentificationCode
    * @param value As CIMString
    */
    public void setIdentificationCode(CIMString value) {
        IdentificationCode = value;
    }

    /**
    * LanguageEdition identifies the language edition of the software
    * element using 2-character ISO country codes and
    * optional 3-character ISO Language codes.
    * @return com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
    */
    public CIMString getLanguageEdition() {
        return LanguageEdition;
    }

    /**
    * setLanguageEdition
    * @param value As CIMString
    */
    public void setLanguageEdition(CIMString value) {
        LanguageEdition = value;
    }

// ---------------------------------------------------------------
// CONSTRUCTOR
// ---------------------------------------------------------------

    /**
    *  Default constructor.  
    */
    public CIM_SoftwareElement() {
        super();
        // The class name is set after the superclass constructor so that it replaces whatever name
        // the superclass set.
        className = "CIM_SoftwareElement";
    }

    /**
    *  Constructor, properties are initialized from the given CIMInstance.
    */
    public CIM_SoftwareElement(CIMInstance instance) {
        // The superclass constructor runs first and reads the inherited properties from the same
        // instance before the fields below are filled.
        super(instance);

        //
        // Create the properties of this CIM_SoftwareElement instance.
        //
        Name = CIMStringProperty(instance,"Name");
        Version = CIMStringProperty(instance,"Version");
        SoftwareElementState = CIMUint16Property(instance,"SoftwareElementState");
        SoftwareElementID = CIMStringProperty(instance,"SoftwareElementID");
        TargetOperatingSystem = CIMUint16Property(instance,"TargetOperatingSystem");
        OtherTargetOS = CIMStringProperty(instance,"OtherTargetOS");
        Manufacturer = CIMStringProperty(instance,"Manufacturer");
        BuildNumber = CIMStringProperty(instance,"BuildNumber");
        SerialNumber = CIMStringProperty(instance,"SerialNumber");
        CodeSet = CIMStringProperty(instance,"CodeSet");
        IdentificationCode = CIMStringProperty(instance,"IdentificationCode");
        LanguageEdition = CIMStringProperty(instance,"LanguageEdition");
    }

    /**
    *  Initializes the properties from the given ResultSet.
    *  (The ResultSet is assumed to contain the row to be retrieved)
    */
    protected void create(java.sql.ResultSet rs) throws java.sql.SQLException {
        super.create(rs);
        // Columns are read by name, so their order in the result set does not matter, but every
        // column named here must be present in the row.
        Name = CIMString.getSQLValue(rs,"Name");
        Version = CIMString.getSQLValue(rs,"Version");
        SoftwareElementState = CIMUint16.getSQLValue(rs,"SoftwareElementState");
        SoftwareElementID = CIMString.getSQLValue(rs,"SoftwareElementID");
        TargetOperatingSystem = CIMUint16.getSQLValue(rs,"TargetOperatingSystem");
        OtherTargetOS = CIMString.getSQLValue(rs,"OtherTargetOS");
        Manufacturer = CIMString.getSQLValue(rs,"Manufacturer");
        BuildNumber = CIMString.getSQLValue(rs,"BuildNumber");
        SerialNumber = CIMString.getSQLValue(rs,"SerialNumber");
        CodeSet = CIMString.getSQLValue(rs,"CodeSet");
        IdentificationCode = CIMString.getSQLValue(rs,"IdentificationCode");
        LanguageEdition = CIMString.getSQLValue(rs,"LanguageEdition");
    }

// ---------------------------------------------------------------
// PERSISTENCE (database methods)
// ---------------------------------------------------------------

    /**
    *  Returns the portion of an SQL INSERT statement which
    *  provides the VALUES to be inserted
    *  (For querying the database that is abstracting this object)
    */
    public String getInsertString() {
        // Values come in the same order as getInsertColumnNames().
        StringBuffer sb = new StringBuffer();
        // The superclass values come first, and each field below adds one value in the same
        // position as its column in getInsertColumnNames(); reordering or adding a field in only
        // one of the two methods shifts every later value into the wrong column.
        sb.append(super.getInsertString());
        // Name is not appended here even though it is a field of this class; only the columns
        // listed in getInsertColumnNames() are written, and that list also starts after the
        // superclass part with Version.
        sb.append("," + CIMString.toSQLString(Version));
        sb.append("," + CIMUint16.toSQLString(SoftwareElementState));
        sb.append("," + CIMString.toSQLString(SoftwareElementID));
        sb.append("," + CIMUint16.toSQLString(TargetOperatingSystem));
        sb.append("," + CIMString.toSQLString(OtherTargetOS));
        sb.append("," + CIMString.toSQLString(Manufacturer));
        sb.append("," + CIMString.toSQLString(BuildNumber));
        sb.append("," + CIMString.toSQLString(SerialNumber));
        sb.append("," + CIMString.toSQLString(CodeSet));
        sb.append("," + CIMString.toSQLString(IdentificationCode));
        sb.append("," + CIMString.toSQLString(LanguageEdition));
        return sb.toString();
    }

    /**
    *  Returns the portion of an SQL INSERT statement which
    *  lists the columns into which data will be inserted.
    *  (For querying the database that is abstracting this object)
    */
    public String getInsertColumnNames() {
        // This method needs to correspond to order of getInsertString().
        return
            super.getInsertColumnNames() + 
            ", Version" + 
            ", SoftwareElementState" + 
            ", SoftwareElementID" + 
            ", TargetOperatingSystem" + 
            ", OtherTargetOS" + 
            ", Manufacturer" + 
            ", BuildNumber" + 
            ", SerialNumber" + 
            ", CodeSet" + 
            ", IdentificationCode" + 
            ", LanguageEdition";
    }

    /**
    *  Returns the "Name" for each of the object's "link" columns.
    *  (For querying the database that is abstracting this object)
    */
    public String[] getReferenceColumnNames() {
        // This class adds no reference columns of its own, so the result is a fresh array copy of
        // the superclass list.
        Vector cols = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        return (String[])cols.toArray(new String[cols.size()]);
    }

    /**
    *  Returns a HashMap mapping column names to values.
    *  (For querying the database that is abstracting this object)
    */
    public HashMap getUpdateValues() {
        // The map returned by the superclass is extended in place with this class's columns;
        // unlike the insert string it also includes Name.
        HashMap map = super.getUpdateValues();
        map.put("Name", CIMString.toSQLString(Name));
        map.put("Version", CIMString.toSQLString(Version));
        map.put("SoftwareElementState", CIMUint16.toSQLString(SoftwareElementState));
        map.put("SoftwareElementID", CIMString.toSQLString(SoftwareElementID));
        map.put("TargetOperatingSystem", CIMUint16.toSQLString(TargetOperatingSystem));
        map.put("OtherTargetOS", CIMString.toSQLString(OtherTargetOS));
        map.put("Manufacturer", CIMString.toSQLString(Manufacturer));
        map.put("BuildNumber", CIMString.toSQLString(BuildNumber));
        map.put("SerialNumber", CIMString.toSQLString(SerialNumber));
        map.put("CodeSet", CIMString.toSQLString(CodeSet));
        map.put("IdentificationCode", CIMString.toSQLString(IdentificationCode));
        map.put("LanguageEdition", CIMString.toSQLString(LanguageEdition));
        return map;
    }

    /**
    * Name the JavaBean
    * 
    * @return bean Name
    */
    public String getBeanName() {
        return "CIM_SoftwareElement";
    }

    /**
    * Given name the JavaBean
    * 
    * @return bean fully qualified bean Name
    */
    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_SoftwareElement";
    }

    /**  Returns the table name of the database
     table supporting this component
     **/
    public String getTableName() {

        // The table has the same name as the bean, so renaming the bean in getBeanName() also
        // changes which table is used.
        return getBeanName();
    }

// ---------------------------------------------------------------
// JM/CIM-OBJECTMANAGER (CIM or MPM related methods)
// ---------------------------------------------------------------

    /**
    *  Returns the CIM properties of this instance, with the key
    *  properties marked by a "key" qualifier.
    *
    * @return vInstances Vector of properties to make a CIM instance
    */
    protected Vector buildCIMInstance() {

        Vector vInstances = super.buildCIMInstance();
        CIMProperty instance = null;
        CIMQualifier qualifier;
        // One qualifier object is shared by every key property built below.
        qualifier = new CIMQualifier();
        qualifier.setName("key");
        //
        // Create new CIM properties for this CIM_SoftwareElement instance.
        //
        instance = CIMString.getCIMProperty("Name", this.Name);
        // A null result means no property is added for this field, so a null field is left out of
        // the instance rather than sent as an empty value.
        if (instance != null) {
            vInstances.remove(instance);
            // A failure to add the qualifier is printed and ignored, so the property is still
            // added, only without being marked as a key.
            try { instance.addQualifier(qualifier); } catch (Exception e) { e.printStackTrace(); }
            vInstances.add(instance);
        }
        // Version, SoftwareElementState, SoftwareElementID and TargetOperatingSystem are marked as
        // keys along with Name; these are the same five fields that isCIMComplete() and
        // isPersistenceComplete() require to be non-null.
        instance = CIMString.getCIMProperty("Version", this.Version);
        if (instance != null) {
            try { instance.addQualifier(qualifier); } catch (Exception e) { e.printStackTrace(); }
            vInstances.add(instance);
        }
        instance = CIMUint16.getCIMProperty("SoftwareElementState", this.SoftwareElementState);
        if (instance != null) {
            try { instance.addQualifier(qualifier); } catch (Exception e) { e.printStackTrace(); }
            vInstances.add(instance);
        }
        instance = CIMString.getCIMProperty("SoftwareElementID", this.SoftwareElementID);
        if (instance != null) {
            try { instance.addQualifier(qualifier); } catch (Exception e) { e.printStackTrace(); }
            vInstances.add(instance);
        }
        instance = CIMUint16.getCIMProperty("TargetOperatingSystem", this.TargetOperatingSystem);
        if (instance != null) {
            try { instance.addQualifier(qualifier); } catch (Exception e) { e.printStackTrace(); }
            vInstances.add(instance);
        }
        // The properties from here on are added without the key qualifier.
        instance = CIMString.getCIMProperty("OtherTargetOS", this.OtherTargetOS);
        if (instance != null) {
            vInstances.add(instance);
        }
        instance = CIMString.getCIMProperty("Manufacturer", this.Manufacturer);
        if (instance != null) {
            vInstances.add(instance);
        }
        instance = CIMString.getCIMProperty("BuildNumber", this.BuildNumber);
        if (instance != null) {
            vInstances.add(instance);
        }
        instance = CIMString.getCIMProperty("SerialNumber", this.SerialNumber);
        if (instance != null) {
            vInstances.add(instance);
        }
        instance = CIMString.getCIMProperty("CodeSet", this.CodeSet);
        if (instance != null) {
            vInstances.add(instance);
        }
        instance = CIMString.getCIMProperty("IdentificationCode", this.IdentificationCode);
        if (instance != null) {
            vInstances.add(instance);
        }
        instance = CIMString.getCIMProperty("LanguageEdition", this.LanguageEdition);
        if (instance != null) {
            vInstances.add(instance);
        }
        return vInstances;
    }

    /**
    * Return whether or not the information for the CIM representation of this component is complete.
    */
    public boolean isCIMComplete() {
        // Only the five required fields are checked here; the other seven may be null and the
        // instance still counts as complete.
        return super.isCIMComplete() &&
        Name != null &&
        Version != null &&
        SoftwareElementState != null &&
        SoftwareElementID != null &&
        TargetOperatingSystem != null; // only need to enforce required properties
    }

    /**
    *  Returns a flag indicating whether the information for all required properties is complete.
    */
    public boolean isPersistenceComplete() {
        return super.isPersistenceComplete() &&
        Name != null &&
        Version != null &&
        SoftwareElementState != null &&
        SoftwareElementID != null &&
        TargetOperatingSystem != null; // only need to enforce required properties
    }

    //----------------------------------------------------------------
    // Other Methods, including Object overrides
    //----------------------------------------------------------------
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CIM_SoftwareElement)) {
            return false;
        }
        CIM_SoftwareElement s = (CIM_SoftwareElement) o;
        // Fields are compared with a null check first, so two nulls count as equal while a null on
        // only one side makes the objects unequal.
        return super.equals(s) &&
        (Name==null? s.getName()==null: Name.equals(s.getName())) &&
        (Version==null? s.getVersion()==null: Version.equals(s.getVersion())) &&
        (SoftwareElementState==null? s.getSoftwareElementState()==null: SoftwareElementState.equals(s.getSoftwareElementState())) &&
        (SoftwareElementID==null? s.getSoftwareElementID()==null: SoftwareElementID.equals(s.getSoftwareElementID())) &&
        (TargetOperatingSystem==null? s.getTargetOperatingSystem()==null: TargetOperatingSystem.equals(s.getTargetOperatingSystem())) &&
        (OtherTargetOS==null? s.getOtherTargetOS()==null: OtherTargetOS.equals(s.getOtherTargetOS())) &&
        (Manufacturer==null? s.getManufacturer()==null: Manufacturer.equals(s.getManufacturer())) &&
        (BuildNumber==null? s.getBuildNumber()==null: BuildNumber.equals(s.getBuildNumber())) &&
        (SerialNumber==null? s.getSerialNumber()==null: SerialNumber.equals(s.getSerialNumber())) &&
        (CodeSet==null? s.getCodeSet()==null: CodeSet.equals(s.getCodeSet())) &&
        (IdentificationCode==null? s.getIdentificationCode()==null: IdentificationCode.equals(s.getIdentificationCode())) &&
        (LanguageEdition==null? s.getLanguageEdition()==null: LanguageEdition.equals(s.getLanguageEdition()));
    }

    public int hashCode() {
        int result = 17;
        // Each step multiplies by 37 and adds one field's hash; for example a superclass hash of 5
        // gives 37 * 17 + 5 = 634 before the first field of this class is mixed in.
        result = 37 * result + super.hashCode();
        // Null fields are skipped instead of mixing in a zero, which still keeps equal objects at
        // equal hashes because equals() treats two nulls as matching.
        if (Name != null) { result = 37 * result + Name.hashCode(); }
        if (Version != null) { result = 37 * result + Version.hashCode(); }
        if (SoftwareElementState != null) { result = 37 * result + SoftwareElementState.hashCode(); }
        if (SoftwareElementID != null) { result = 37 * result + SoftwareElementID.hashCode(); }
        if (TargetOperatingSystem != null) { result = 37 * result + TargetOperatingSystem.hashCode(); }
        if (OtherTargetOS != null) { result = 37 * result + OtherTargetOS.hashCode(); }
        if (Manufacturer != null) { result = 37 * result + Manufacturer.hashCode(); }
        if (BuildNumber != null) { result = 37 * result + BuildNumber.hashCode(); }
        if (SerialNumber != null) { result = 37 * result + SerialNumber.hashCode(); }
        if (CodeSet != null) { result = 37 * result + CodeSet.hashCode(); }
        if (IdentificationCode != null) { result = 37 * result + IdentificationCode.hashCode(); }
        if (LanguageEdition != null) { result = 37 * result + LanguageEdition.hashCode(); }
        return result;
    }

    public Object clone() {
        // The superclass clone is taken first and then every non-null field is replaced by its own
        // clone, so the copy does not share field objects with this instance.
        CIM_SoftwareElement copy = (CIM_SoftwareElement) super.clone();
        // Going through setName() also updates the inherited Name of the copy, not only this
        // class's field.
        if (Name != null) { copy.setName((CIMString) Name.clone()); }
        if (Version != null) { copy.setVersion((CIMString) Version.clone()); }
        if (SoftwareElementState != null) { copy.setSoftwareElementState((CIMUint16) SoftwareElementState.clone()); }
        if (SoftwareElementID != null) { copy.setSoftwareElementID((CIMString) SoftwareElementID.clone()); }
        if (TargetOperatingSystem != null) { copy.setTargetOperatingSystem((CIMUint16) TargetOperatingSystem.clone()); }
        if (OtherTargetOS != null) { copy.setOtherTargetOS((CIMString) OtherTargetOS.clone()); }
        if (Manufacturer != null) { copy.setManufacturer((CIMString) Manufacturer.clone()); }
        if (BuildNumber != null) { copy.setBuildNumber((CIMString) BuildNumber.clone()); }
        if (SerialNumber != null) { copy.setSerialNumber((CIMString) SerialNumber.clone()); }
        if (CodeSet != null) { copy.setCodeSet((CIMString) CodeSet.clone()); }
        if (IdentificationCode != null) { copy.setIdentificationCode((CIMString) IdentificationCode.clone()); }
        if (LanguageEdition != null) { copy.setLanguageEdition((CIMString) LanguageEdition.clone()); }
        return copy;
    }

    /**
    *  Updates the fields of this object with fields from the given copy.
    *  A field is only updated if it has changed.
    */
    public int updateFields(CIM_SoftwareElement copy) {
        int numChanges = super.updateFields(copy);

        // A field is replaced only when the copy holds a non-null value that differs; a null in
        // the copy never clears a value already set here, so this merges rather than overwrites.
        if ((Name == null && copy.getName() != null) || (Name != null && copy.getName() != null && !Name.equals(copy.getName()))) {
            // The copy's object itself is taken, not a clone, so this instance and the copy share
            // the value afterwards.
            Name = copy.getName();
            // The count starts from the superclass changes, so the returned total covers inherited
            // fields as well as the twelve here.
            numChanges++;
        }
        if ((Version == null && copy.getVersion() != null) || (Version != null && copy.getVersion() != null && !Version.equals(copy.getVersion()))) {
            Version = copy.getVersion();
            numChanges++;
        }
        if ((SoftwareElementState == null && copy.getSoftwareElementState() != null) || (SoftwareElementState != null && copy.getSoftwareElementState() != null && !SoftwareElementState.equals(copy.getSoftwareElementState()))) {
            SoftwareElementState = copy.getSoftwareElementState();
            numChanges++;
        }
        if ((SoftwareElementID == null && copy.getSoftwareElementID() != null) || (SoftwareElementID != null && copy.getSoftwareElementID() != null && !SoftwareElementID.equals(copy.getSoftwareElementID()))) {
            SoftwareElementID = copy.getSoftwareElementID();
            numChanges++;
        }
        if ((TargetOperatingSystem == null && copy.getTargetOperatingSystem() != null) || (TargetOperatingSystem != null && copy.getTargetOperatingSystem() != null && !TargetOperatingSystem.equals(copy.getTargetOperatingSystem()))) {
            TargetOperatingSystem = copy.getTargetOperatingSystem();
            numChanges++;
        }
        if ((OtherTargetOS == null && copy.getOtherTargetOS() != null) || (OtherTargetOS != null && copy.getOtherTargetOS() != null && !OtherTargetOS.equals(copy.getOtherTargetOS()))) {
            OtherTargetOS = copy.getOtherTargetOS();
            numChanges++;
        }
        if ((Manufacturer == null && copy.getManufacturer() != null) || (Manufacturer != null && copy.getManufacturer() != null && !Manufacturer.equals(copy.getManufacturer()))) {
            Manufacturer = copy.getManufacturer();
            numChanges++;
        }
        if ((BuildNumber == null && copy.getBuildNumber() != null) || (BuildNumber != null && copy.getBuildNumber() != null && !BuildNumber.equals(copy.getBuildNumber()))) {
            BuildNumber = copy.getBuildNumber();
            numChanges++;
        }
        if ((SerialNumber == null && copy.getSerialNumber() != null) || (SerialNumber != null && copy.getSerialNumber() != null && !SerialNumber.equals(copy.getSerialNumber()))) {
            SerialNumber = copy.getSerialNumber();
            numChanges++;
        }
        if ((CodeSet == null && copy.getCodeSet() != null) || (CodeSet != null && copy.getCodeSet() != null && !CodeSet.equals(copy.getCodeSet()))) {
            CodeSet = copy.getCodeSet();
            numChanges++;
        }
        if ((IdentificationCode == null && copy.getIdentificationCode() != null) || (IdentificationCode != null && copy.getIdentificationCode() != null && !IdentificationCode.equals(copy.getIdentificationCode()))) {
            IdentificationCode = copy.getIdentificationCode();
            numChanges++;
        }
        if ((LanguageEdition == null && copy.getLanguageEdition() != null) || (LanguageEdition != null && copy.getLanguageEdition() != null && !LanguageEdition.equals(copy.getLanguageEdition()))) {
            LanguageEdition = copy.getLanguageEdition();
            numChanges++;
        }
        return numChanges;
    }

    //----------------------------------------------------------------
    // Access to the properties by their CIM names
    //----------------------------------------------------------------
    /* 
    * Gets the value of a property by name
    * @param name name of the property
    * @return a CIMValue object
    */
    public CIMValue getCIMProperty(String name) throws IllegalArgumentException {
        // Names are matched without regard to case, and any name not listed here is passed to the
        // superclass.
        if (name.equalsIgnoreCase("Name")) {
            // The getter result is used without a null check, so asking for a property whose field
            // is null throws a NullPointerException.
            return new CIMValue(getName().getCIMValue());
        }
        if (name.equalsIgnoreCase("Version")) {
            return new CIMValue(getVersion().getCIMValue());
        }
        if (name.equalsIgnoreCase("SoftwareElementState")) {
            return new CIMValue(getSoftwareElementState().getCIMValue());
        }
        if (name.equalsIgnoreCase("SoftwareElementID")) {
            return new CIMValue(getSoftwareElementID().getCIMValue());
        }
        if (name.equalsIgnoreCase("TargetOperatingSystem")) {
            return new CIMValue(getTargetOperatingSystem().getCIMValue());
        }
        if (name.equalsIgnoreCase("OtherTargetOS")) {
            return new CIMValue(getOtherTargetOS().getCIMValue());
        }
        if (name.equalsIgnoreCase("Manufacturer")) {
            return new CIMValue(getManufacturer().getCIMValue());
        }
        if (name.equalsIgnoreCase("BuildNumber")) {
            return new CIMValue(getBuildNumber().getCIMValue());
        }
        if (name.equalsIgnoreCase("SerialNumber")) {
            return new CIMValue(getSerialNumber().getCIMValue());
        }
        if (name.equalsIgnoreCase("CodeSet")) {
            return new CIMValue(getCodeSet().getCIMValue());
        }
        if (name.equalsIgnoreCase("IdentificationCode")) {
            return new CIMValue(getIdentificationCode().getCIMValue());
        }
        if (name.equalsIgnoreCase("LanguageEdition")) {
            return new CIMValue(getLanguageEdition().getCIMValue());
        }
        return super.getCIMProperty(name);
    }

    /**
    * Sets the value of a property by name
    * @param name name of the property to set
    * @param value the value of the property to set
    */
    public void setCIMProperty(String name, CIMValue value) throws IllegalArgumentException {
        // The wrapped value must be of this library's CIMString or CIMUint16 type for the matching
        // field; any other type is rejected with an IllegalArgumentException before the field is
        // touched.
        Object cimvalue = value.getValue();
        if (name.equalsIgnoreCase("Name")) {
            if (!(cimvalue instanceof CIMString)) {
                throw(new IllegalArgumentException("setCIMProperty: Name requires a CIMString value."));
            }
            setName((CIMString)cimvalue);
        }
        else if (name.equalsIgnoreCase("Version")) {
            if (!(cimvalue instanceof CIMString)) {
                throw(new IllegalArgumentException("setCIMProperty: Version requires a CIMString value."));
            }
            setVersion((CIMString)cimvalue);
        }
        else if (name.equalsIgnoreCase("SoftwareElementState")) {
            if (!(cimvalue instanceof CIMUint16)) {
                throw(new IllegalArgumentException("setCIMProperty: SoftwareElementState requires a CIMUint16 value."));
            }
            setSoftwareElementState((CIMUint16)cimvalue);
        }
        else if (name.equalsIgnoreCase("SoftwareElementID")) {
            if (!(cimvalue instanceof CIMString)) {
                throw(new IllegalArgumentException("setCIMProperty: SoftwareElementID requires a CIMString value."));
            }
            setSoftwareElementID((CIMString)cimvalue);
        }
        else if (name.equalsIgnoreCase("TargetOperatingSystem")) {
            if (!(cimvalue instanceof CIMUint16)) {
                throw(new IllegalArgumentException("setCIMProperty: TargetOperatingSystem requires a CIMUint16 value."));
            }
            setTargetOperatingSystem((CIMUint16)cimvalue);
        }
        else if (name.equalsIgnoreCase("OtherTargetOS")) {
            if (!(cimvalue instanceof CIMString)) {
                throw(new IllegalArgumentException("setCIMProperty: OtherTargetOS requires a CIMString value."));
            }
            setOtherTargetOS((CIMString)cimvalue);
        }
        else if (name.equalsIgnoreCase("Manufacturer")) {
            if (!(cimvalue instanceof CIMString)) {
                throw(new IllegalArgumentException("setCIMProperty: Manufacturer requires a CIMString value."));
            }
            setManufacturer((CIMString)cimvalue);
        }
        else if (name.equalsIgnoreCase("BuildNumber")) {
            if (!(cimvalue instanceof CIMString)) {
                throw(new IllegalArgumentException("setCIMProperty: BuildNumber requires a CIMString value."));
            }
            setBuildNumber((CIMString)cimvalue);
        }
        else if (name.equalsIgnoreCase("SerialNumber")) {
            if (!(cimvalue instanceof CIMString)) {
                throw(new IllegalArgumentException("setCIMProperty: SerialNumber requires a CIMString value."));
            }
            setSerialNumber((CIMString)cimvalue);
        }
        else if (name.equalsIgnoreCase("CodeSet")) {
            if (!(cimvalue instanceof CIMString)) {
                throw(new IllegalArgumentException("setCIMProperty: CodeSet requires a CIMString value."));
            }
            setCodeSet((CIMString)cimvalue);
        }
        else if (name.equalsIgnoreCase("IdentificationCode")) {
            if (!(cimvalue instanceof CIMString)) {
                throw(new IllegalArgumentException("setCIMProperty: IdentificationCode requires a CIMString value."));
            }
            setIdentificationCode((CIMString)cimvalue);
        }
        else if (name.equalsIgnoreCase("LanguageEdition")) {
            if (!(cimvalue instanceof CIMString)) {
                throw(new IllegalArgumentException("setCIMProperty: LanguageEdition requires a CIMString value."));
            }
            setLanguageEdition((CIMString)cimvalue);
        }
        else {
            // Names not handled here go to the superclass, which decides how to treat names it
            // does not know.
            super.setCIMProperty(name, value);
        }
    }


    //----------------------------------------------------------------
    // Constants
    //----------------------------------------------------------------
    /**
    * Sccs Id.
    */
    static final String sccs_id="@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";
}
