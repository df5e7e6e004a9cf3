/*
 * Holds a CIM class name and a map of property values, and converts that map to and from database
 * rows, CIM instances and object paths, and the length-prefixed ESMOP text that generateESMOP
 * writes and parseESMOP reads back. Many methods that reach the database first check that a Delphi
 * handle is set and throw NotConnectedToDatabaseException otherwise. Per-class metadata from
 * MetaDataCache supplies key names, data type codes, reference properties and source tables, and
 * those codes decide how each value is converted. Aliases of an ESMID are rows in ESM_ALIAS, and
 * getPrimaryESMID resolves them before lookups, deletes and downcasts.
 */
package com.sun.netstorage.mgmt.data.databean;

import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.cim.UnsignedInt8;

import oracle.sql.ARRAY;

/**
 * Concrete beans are created by reflection in createDataBean from a class name stored in the
 * metadata. Cloneable: clone gives the copy its own attribute map and key set, while the property
 * values, including nested beans, stay shared between source and copy.
 */
public class BaseDataBean implements DataBean, Cloneable {

    /**
     * Namespace set on every CIMObjectPath built for a reference value, both in getObjectPath and
     * in toCIMInstance, so nested paths carry the same namespace.
     */
    protected static final String NAMESPACE_HANDLE = "\\root\\esmv2";

    /**
     * Names of the primary key properties. A TreeSet, so iteration follows sorted name order,
     * which fixes the key order in both generateESMOP and getObjectPath. Filled from
     * dd_class_properties by getClassPrimaryKeyProperties, or directly by fromCIMObjectPath and
     * fromCIMInstance.
     */
    protected Set keyNames;

    /**
     * Becomes true once the key query succeeds. While it is false, each
     * getClassPrimaryKeyProperties call clears keyNames and queries again, so keys added by
     * fromCIMObjectPath or fromCIMInstance are replaced by the database list on the first such
     * call.
     */
    protected boolean keyNamesInitialized = false;

    /**
     * Property name to value. Values are the Java holder types chosen by data type code: Short,
     * Integer, Long, BigInteger, String, Boolean, Float, Double, Timestamp or Date, Character, a
     * nested DataBean for references, or an Object array for array properties.
     */
    protected Map attributes;

    /**
     * Used as the MetaDataCache key, as the first segment of a generated ESMOP, and as the first
     * test in equals.
     */
    protected String CIMClassName;

    //the means by which we hook into Delphi methods
    protected Delphi delphi = null;

    /**
     * One tracer shared by all beans, taken from the Delphi class when this class is initialised.
     */
    protected static ESMTracer tracer = Delphi.m_tracer;

    /**
     * Starts empty; getBeanVersion returns it as it is.
     */
    protected String m_BeanVersion = "";

    /**
     * The upper-cased output of this pattern is the fixed-position layout that parseDateTime reads
     * back: two-digit day, three-letter month, two-digit year, then hours, minutes, seconds,
     * milliseconds and the AM/PM marker.
     */
    public static String DATE_FORMAT_GENERATE = "dd-MMM-yy hh.mm.ss.SSS aa";

    protected MetaDataHelper metadatahelper = null;

    /**
     * Dirty flag. Set by setProperty and setProperties; cleared by clearIsChanged after
     * getInstance finds a row, after putInstance returns, or after updateInstance reports at least
     * one changed row.
     */
    protected boolean m_bIsChanged = false;

    /**
     * Binds the bean to a Delphi handle. Methods that touch the database need a handle set here or
     * later through setDelphi.
     */
    public BaseDataBean(String sClassName, Delphi delphi) {

        try {
            tracer.entering(this);
            initialize(sClassName, delphi);
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Creates a bean with no Delphi handle. Property access works, but isValid, generateESMOP and
     * the database methods throw NotConnectedToDatabaseException until setDelphi supplies one.
     */
    public BaseDataBean(String className) {
        try {
            tracer.entering(this);
            initialize(className, null);
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Gives the bean an empty attribute map and an empty key set; keyNamesInitialized keeps its
     * false default, so key names load on first use.
     */
    protected void initialize(String className, Delphi delphi) {
        try {
            tracer.entering(this);
            CIMClassName = className;
            this.delphi = delphi;
            attributes = new HashMap();
            keyNames = new TreeSet();
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Looks the metadata up in MetaDataCache on every call rather than caching it in the bean.
     */
    public MetaDataHelper getMetaDataHelper() throws DelphiException {
        return MetaDataCache.getMetaDataHelper(CIMClassName, false, false);
    }

    /**
     * Turns the upper-cased DATE_FORMAT_GENERATE text back into a Timestamp by slicing fixed
     * positions and rebuilding the yyyy-mm-dd hh:mm:ss.fff form that Timestamp.valueOf accepts.
     * The two-digit year is prefixed with 20, so year text 07 becomes 2007. Hours move from the
     * 12-hour clock to the 24-hour clock: 02 PM becomes 14, 12 PM stays 12, and 12 AM becomes 00.
     */
    protected static Timestamp parseDateTime(String dateTime) {
        //so we can translate month names into month values
        String[] months = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL",
                           "AUG", "SEP", "OCT", "NOV", "DEC"
        };

        // Offsets assume the exact separators and widths of the generate pattern; a shorter string
        // throws StringIndexOutOfBoundsException.
        String dayString = dateTime.substring(0, 2);
        String monthString = dateTime.substring(3, 6);
        for (int i = 0; i < 12; i++) {
            if (months[i].equals(monthString)) {
                // Month index i becomes i+1, zero-padded below 10, so JAN (0) gives 01 and OCT (9)
                // gives 10. An unmatched name stays as text, and Timestamp.valueOf then rejects it
                // with IllegalArgumentException.
                if (i < 9) {
                    monthString = "0" + Integer.toString((i + 1));
                } else {
                    monthString = Integer.toString((i + 1));
                }
                break;
            }
        }

        String yearString = dateTime.substring(7, 9);
        String hourString = dateTime.substring(10, 12);
        String minString = dateTime.substring(13, 15);
        String secString = dateTime.substring(16, 18);
        String milliString = dateTime.substring(19, 22);
        String marker = dateTime.substring(23, 25);

        //if PM, then we have to increment hour by 12 if < 12
        if (marker.equals("PM")) {
            // Only 01 to 11 PM get 12 added; 12 PM already means noon.
            int hour = Integer.parseInt(hourString);
            if (hour < 12) {
                hourString = Integer.toString(hour + 12);
            }
        }

        //if AM and 12 o'clock, then set it to 0
        if (marker.equals("AM") && hourString.equals("12")) {
            // 12 AM is midnight, hour 00 on the 24-hour clock.
            hourString = "00";
        }

        StringBuffer fullDateTime = new StringBuffer();
        //"20" because only 2 chars left in year so we gotta pad
        fullDateTime.append("20" + yearString + "-");
        fullDateTime.append(monthString + "-");
        fullDateTime.append(dayString + " ");
        fullDateTime.append(hourString + ":");
        fullDateTime.append(minString + ":");
        fullDateTime.append(secString + ".");
        fullDateTime.append(milliString);

        //now convert into timestamp
        return java.sql.Timestamp.valueOf(fullDateTime.toString());
    }

    public String getCIMClassName() {
        try {
            tracer.entering(this);
            return CIMClassName;
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Builds a CIM object path with one key per primary key property, in sorted key-name order. A
     * DataBean value becomes its own object path, built recursively with NAMESPACE_HANDLE set; a
     * Date becomes a CIMDateTime; any other value is wrapped directly in a CIMValue.
     */
    public CIMObjectPath getObjectPath() throws DelphiException {
        try {
            tracer.entering(this);
            // This local shadows the field, but it is the same Set that
            // getClassPrimaryKeyProperties keeps in that field.
            Set keyNames = getClassPrimaryKeyProperties();
            CIMObjectPath p = new CIMObjectPath(CIMClassName);
            for (String keyName : (Set<String>)keyNames) {
                Object value = getProperty(keyName);
                if (value instanceof BaseDataBean) {
                    CIMObjectPath p2 = ((BaseDataBean) value).getObjectPath();
                    p2.setNameSpace(NAMESPACE_HANDLE);
                    value = p2;
                }
                else if (value instanceof Date) {
                    value = new CIMDateTime((Date) value);
                }
                p.addKey(keyName, new CIMValue(value));
            }
            return p;
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Loads the key names from dd_class_properties on the first successful call and then returns
     * the cached set. The returned Set is the live field, so a later reload changes what callers
     * hold. A class with no key rows gives an empty set, which still counts as loaded. A query
     * failure throws InvalidClassNameException and leaves the flag false, so the next call tries
     * again.
     */
    public Set getClassPrimaryKeyProperties() throws DelphiException {
        try {
            tracer.entering(this);
            if (!keyNamesInitialized) {
                if (tracer.isFine()) {
                    tracer.fineESM(
                            this, "getClassPrimaryKeyProperties() Hitting " +
                            "Metadata for Keys (not cached)");
                }
                // The load runs while holding this bean's monitor; the flag test above is made
                // before taking it.
                synchronized (this) {
                    PreparedStatement ps = null;
                    ResultSet rs = null;
                    try {
                        // Cleared first so names from an earlier failed attempt, or keys added by
                        // the CIM conversions, do not mix with the queried ones.
                        keyNames.clear();
                        if (delphi == null) {
                            throw new NotConnectedToDatabaseException();
                        }
                        ps = delphi.getConnection().prepareStatement(
                                "SELECT property_name FROM dd_class_properties WHERE class_name = ? AND is_primary_key = 'T'");
                        ps.setString(1, CIMClassName);
                        rs = ps.executeQuery();
                        while (rs.next()) {
                            keyNames.add(rs.getString(1));
                        }
                        // Set only after every row has been read, so an exception part way through
                        // leaves the cache marked unloaded.
                        keyNamesInitialized = true;
                    } catch (SQLException e) {
                        throw new InvalidClassNameException(
                                "Error loading key values for " + CIMClassName,
                                e);
                    } finally {
                        try {
                            ps.close();
                            rs.close();
                        } catch (Exception e) {}
                    }
                }
            }
            return keyNames;
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Each call may trigger the key query if the keys are not yet cached.
     */
    public boolean isKey(String propertyName) throws DelphiException {
        try {
            tracer.entering(this);
            return getClassPrimaryKeyProperties().contains(propertyName);
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Decides whether the bean carries enough identity to build an ESMOP. If the metadata names an
     * ESMID property, only that value counts; otherwise every primary key must be non-null and not
     * the empty string. A value that is itself a DataBean is validated recursively, so a reference
     * to an incomplete bean makes this bean invalid too. A class with no ESMID property and no
     * keys is valid. Without a Delphi handle it throws rather than returning false.
     */
    public boolean isValid() throws DelphiException {
        try {
            tracer.entering(this);
            if (delphi == null) {
                throw new NotConnectedToDatabaseException();
            }

            //check if an ESMID exists
            String esmIdProperty = this.getMetaDataHelper().getEsmId();
            if (esmIdProperty != null) {
                Object esmID = this.getProperty(esmIdProperty);
                if ((esmID == null) || (esmID.equals(""))) {
                    return false;
                } else if ( (esmID instanceof DataBean) &&
                            (!((DataBean) esmID).isValid())) {
                    //if the ESMID is itself a databean, then recurse
                    //down and validate the ESMID
                    return false;
                } else {
                    return true;
                }
            } else {
                //else check it the primary keys contain a value
                Iterator i = this.getClassPrimaryKeyProperties().iterator();
                while (i.hasNext()) {
                    Object value = this.getProperty(i.next().toString());
                    if ((value == null) || (value.equals(""))) {
                        return false;
                    } else if ( (value instanceof DataBean) &&
                                (!((DataBean) value).isValid())) {
                        //if the primary key is itself a databean, then recurse
                        //down and validate the primary keys
                        return false;
                    }
                }
                return true;
            }
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Returns the live key view of the attribute map; removing a name from it removes that
     * property from the bean.
     */
    public Set getPropertyNames() {
        try {
            tracer.entering(this);
            return attributes.keySet();
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Returns the map itself, not a copy, so changes made through it do not set the dirty flag.
     */
    public Map getProperties() {
        try {
            tracer.entering(this);
            return attributes;
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * The caller's map becomes the bean's storage by reference, and the bean is marked changed.
     */
    public void setProperties(Map properties) {
        try {
            tracer.entering(this);
            this.attributes = properties;
            m_bIsChanged = true;
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Returns null both for an absent property and for one stored with a null value.
     */
    public Object getProperty(String propertyName) {
        return attributes.get(propertyName);
    }

    /**
     * Every put marks the bean changed, even when the new value equals the old one.
     */
    public void setProperty(String propertyName, Object propertyValue) {
        attributes.put(propertyName, propertyValue);
        m_bIsChanged = true;
    }

    /**
     * Confirms that at least one reference property of the association bean points at this bean,
     * comparing references by ESMOP, and then fetches every association instance matching the
     * association bean through getMultipleInstances with no item limit and no offset. Reference
     * properties holding null are passed over; if none matches, InvalidAssociationException is
     * thrown.
     */
    public DataBean[] getAssociations(DataBean assocDataBean,
                                      SortProperty[] sortProps,
                                      boolean isAscending,
                                      boolean bNARetreivable) throws
            DelphiException {
        DataBean[] db = null;
        try {
            tracer.entering(this);
            if (delphi == null) {
                throw new NotConnectedToDatabaseException();
            }

            //get the cached metadatahelper from assocdatabean
            MetaDataHelper mdh = MetaDataCache.getMetaDataHelper(assocDataBean.
                    getCIMClassName(), false, false);

            //get the reference attribute by iterating through the
            //association databean's reference values and looking for
            //the value that references this databean
            String[] refAttributes;
            refAttributes = mdh.getRefProperties();
            // generateESMOP throws MissingPrimaryKeyException if this bean fails isValid, so this
            // bean must be complete before any search.
            String ownerRef = generateESMOP();

            //holder for the association databean's reference property that
            //references this databean
            BaseDataBean curRef;
            int index = -1;
            for (int i = 0; i < refAttributes.length; i++) {
                //pull down the referenced value
                curRef = (BaseDataBean) assocDataBean.getProperty(
                        refAttributes[i]);
                // Each reference value is cast to BaseDataBean above, so a value of another type
                // throws ClassCastException.
                if (curRef == null) {
                    //do nothing
                } else if (curRef.generateESMOP().equals(ownerRef)) {
                    index = i;
                    break;
                }
            }

            //if a reference was not found, then throw a new exception
            if (index == -1) {
                throw new InvalidAssociationException(
                        "One side of the association must reference this data bean!");
            }

            // The association bean serves as the query template; the two zeros and the true flag
            // go to Delphi as item limit, start offset and the get-SMIS switch.
            db = assocDataBean.getMultipleInstances(0, 0, sortProps, true, bNARetreivable);

        } finally {
            tracer.exiting(this);
        }

        return db;
    }

    /**
     * Builds a template bean of dataBeanClass whose refAttribute points at this bean, then hands
     * it to the bean-based overload. The template therefore matches association rows whose
     * refAttribute refers to this bean.
     */
    public DataBean[] getAssociations(String dataBeanClass,
                                      String refAttribute,
                                      SortProperty[] sortProps,
                                      boolean isAscending,
                                      boolean bNARetrievable) throws
            DelphiException {
        DataBean[] db = null;
        try {
            tracer.entering(this);

            if (delphi == null) {
                throw new NotConnectedToDatabaseException();
            }

            DataBean associationDataBeanInstance =
                    new BaseDataBean(dataBeanClass, delphi);

            associationDataBeanInstance.setProperty(refAttribute, this);
            db = getAssociations(associationDataBeanInstance, sortProps,
                                 isAscending, bNARetrievable);

        } finally {
            tracer.exiting(this);
        }

        return db;
    }

    /**
     * Builds the same template as the string form of getAssociations. A non-null assocClass adds a
     * qualifier bean of that class, which sends the work to SqlUtilities; a null one leads to the
     * two-step path of the other overload.
     */
    public DataBean[] getInstancesBy(String dataBeanClass,
                                     String refAttribute,
                                     SortProperty[] sortProps,
                                     boolean isAscending,
                                     String assocClass) throws DelphiException {
        DataBean[] db = null;
        try {
            tracer.entering(this);

            //make sure that the delphi object has been initialized
            if (delphi == null) {
                throw new NotConnectedToDatabaseException();
            }

            DataBean assocDataBean = new BaseDataBean(dataBeanClass, delphi);
            assocDataBean.setProperty(refAttribute, this);

            BaseDataBean qualifier = null;

            if (assocClass != null) {
                qualifier = new BaseDataBean(assocClass, delphi);
            }
            db = getInstancesBy(assocDataBean, sortProps, isAscending,
                                qualifier);

        } finally {
            tracer.exiting(this);
        }

        return db;
    }

    /**
     * Finds the beans at the far end of an association from this bean. With a qualifier, one
     * SqlUtilities call does the work. Without one, it fetches the association instances that
     * reference this bean, then picks on the template the first reference property that is unset
     * or points elsewhere, and returns that property's value from each fetched association.
     * Example: references A (set to this bean) and B (unset) give index 1, so the result holds
     * each association's B value.
     */
    public DataBean[] getInstancesBy(DataBean assocDataBean,
                                     SortProperty[] sortProps,
                                     boolean isAscending,
                                     DataBean assocQualifier) throws
            DelphiException {

        DataBean[] db = null;
        DataBean assocQual = assocQualifier;

        try {
            tracer.entering(this);

            //make sure that the delphi object has been initialized
            if (delphi == null) {
                throw new NotConnectedToDatabaseException();
            }

            //if the assocqual is set, then do it the long way
            if (assocQual != null) {
                // The casts require all three beans to be BaseDataBean instances; SqlUtilities
                // works on the Delphi connection.
                SqlUtilities sqlUtilities = new
                        SqlUtilities(delphi.getConnection());
                return sqlUtilities.getInstancesBy(this, (BaseDataBean)
                        assocQual, (BaseDataBean) assocDataBean, sortProps,
                        isAscending);
            } else {
                //get all of the assoc databeans that this data bean is associated with
                DataBean[] assocDataBeans = getAssociations(assocDataBean,
                        null, true, false);

                //get the cached metadatahelper for this assoc data bean
                MetaDataHelper mdh = MetaDataCache.getMetaDataHelper(
                        assocDataBean.getCIMClassName(), false, false);

                //pull out the list of refproperties on the assoc data bean
                //and then find the 2nd one and pull out the values for
                //each databean in the collection
                String[] refProperties = mdh.getRefProperties();

                //find the reference property that does not
                //reference this databean
                BaseDataBean curRef;
                // Computed once so that each reference is compared against the same string.
                String ownerRef = this.generateESMOP();

                int index = -1;
                for (int i = 0; i < refProperties.length; i++) {
                    //pull down the referenced value
                    curRef = (BaseDataBean) assocDataBean.getProperty(
                            refProperties[i]);
                    // An unset reference on the template is taken as the far side, since the
                    // template sets only the side that points at this bean.
                    if (curRef == null) {
                        index = i;
                        break;
                    } else if (!curRef.generateESMOP().equals(ownerRef)) {
                        index = i;
                        break;
                    }
                }
                //if a reference was not found, then throw a new exception
                if (index == -1) {
                    // Reached only when every reference on the template points at this bean.
                    throw new InvalidAssociationException(
                            "One side of the association must not reference this data bean!");
                }

                //so the index points to the property listing the other data bean
                //loop through each data bean and pull down the 2nd data bean property
                DataBean[] newDB = new DataBean[assocDataBeans.length];
                // Values are read from the fetched associations, not from the template; an entry
                // is null if a fetched association lacks that reference.
                for (int i = 0; i < newDB.length; i++) {
                    newDB[i] = (DataBean) assocDataBeans[i].getProperty(
                            refProperties[index]);
                }
                db = newDB;
            }

        } finally {
            tracer.exiting(this);
        }

        return db;
    }

    public DataBean getInstance() throws DelphiException {
        try {
            tracer.entering(this);
            // The no-argument form asks for system properties as well.
            return getInstance(false);
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Delphi loads the stored row that matches this bean. A non-null result clears this bean's
     * dirty flag, not the flag of the returned object; a null result leaves the flag as it was.
     */
    public DataBean getInstance(boolean noSystemProperties) throws
            DelphiException {
        try {
            tracer.entering(this);
            if (delphi == null) {
                throw new NotConnectedToDatabaseException();
            }

            DataBean o = delphi.getInstance(this, noSystemProperties);
            if (o != null) {
                this.clearIsChanged();
            }

            return o;
        } finally {
            tracer.exiting(this);
        }
    }

    public String getInstanceAsXML() throws DelphiException {
        try {
            tracer.entering(this);
            if (delphi == null) {
                throw new NotConnectedToDatabaseException();
            }
            // The XML is produced by Delphi from this bean's identity; nothing is cached here.
            return delphi.getInstanceAsXML(this);
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * The dirty flag is cleared only if putInstance returns normally; an exception leaves it set.
     */
    public void putInstance() throws DelphiException {
        try {
            tracer.entering(this);
            if (delphi == null) {
                throw new NotConnectedToDatabaseException();
            }
            delphi.putInstance(this);
            this.clearIsChanged();
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * A result of zero or less, meaning no changed rows were reported, keeps the bean marked
     * changed so the caller can tell the update did nothing.
     */
    public int updateInstance() throws DelphiException {
        try {
            tracer.entering(this);
            if (delphi == null) {
                throw new NotConnectedToDatabaseException();
            }
            int returnValue = delphi.updateInstance(this);
            if (returnValue > 0) {
                this.clearIsChanged();
            }
            return returnValue;
        } finally {
            tracer.exiting(this);
        }
    }

    public DataBean[] getMultipleInstances() throws DelphiException {
        try {
            tracer.entering(this);
            // Defaults: all SMIS tables, no item limit, no offset, no sorting, and no NA
            // properties.
            return getMultipleInstances(true /* get all SMIS tables */,
                    false /* no NA property return */);
        } finally {
            tracer.exiting(this);
        }
    }

    public DataBean[] getMultipleInstances(boolean get_all_SMIS,
                                           boolean bNARetrievable) throws
            DelphiException {
        try {
            tracer.entering(this);
            return getMultipleInstances(0, 0, null, get_all_SMIS,
                                        bNARetrievable);
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Turns each remaining row into a bean of the class named in that row's ESM_Class_Name column
     * and fills it from the same row, so one result set may yield beans of several classes.
     * Columns map to properties by the metadata of each row's own class. The cursor ends
     * exhausted; a SQLException becomes DelphiException, and beans built before the failure are
     * not returned.
     */
    public static List createDataBeansFromResultSet(ResultSet rs, Delphi delphi) throws
            DelphiException {

        try {
            List dataBeans = new ArrayList();
            while (rs.next()) {
                DataBean dataBean = createDataBean(rs.getString(
                        "ESM_Class_Name"), delphi);
                dataBean.setDataBeanPropertiesFromResultSet(rs);
                dataBeans.add(dataBean);
            }
            return dataBeans;
        } catch (SQLException sqle) {
            throw new DelphiException(sqle);
        }
    }

    /**
     * Adds superClass=false, so only the superclass variant differs from this overload.
     */
    public DataBean[] getMultipleInstances(int nMaxItems,
                                           int nStartOffset,
                                           SortProperty[] sortProps,
                                           boolean get_all_SMIS,
                                           boolean bNARetrievable) throws
            DelphiException {
        return getMultipleInstances(nMaxItems, nStartOffset, sortProps,
                                    get_all_SMIS, bNARetrievable, false);
    }

    /**
     * This bean acts as the query template: Delphi builds the filter from its class and
     * properties. Limit, offset, sort, SMIS, NA and superclass flags pass through unchanged.
     */
    public DataBean[] getMultipleInstances(int nMaxItems,
                                          int nStartOffset,
                                          SortProperty[] sortProps,
                                          boolean get_SMIS,
                                          boolean bNARetrievable, boolean superClass) throws
           DelphiException {
           tracer.entering(this);
           DataBean[] db = null;

           try{
               if (delphi == null) {
                   throw new NotConnectedToDatabaseException();
               }

               db = delphi.getMultipleInstances(this, nMaxItems, nStartOffset,
                            sortProps, get_SMIS, bNARetrievable, superClass);

            } finally{
            tracer.exiting(this);
            }
            return db;
    }

    public String getMultipleInstancesAsXML(int nMaxItems, int nStartOffset, SortProperty[] sorts) throws DelphiException {
        try {
            tracer.entering(this);
            return getMultipleInstancesAsXML(nMaxItems, nStartOffset, sorts,
                                             true /* get all SMIS tables */, false /* bNARetrievable */);
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Passes the class name and the raw attribute map rather than the bean, so only those two
     * shape the XML query.
     */
    public String getMultipleInstancesAsXML(int nMaxItems, int nStartOffset, SortProperty[] sorts, boolean bGetAll_SMIS, boolean bNARetrievable) throws DelphiException {
        try {
            tracer.entering(this);
            if (delphi == null) {
                throw new NotConnectedToDatabaseException();
            }
            return delphi.getMultipleInstancesAsXML(this.CIMClassName, attributes, nMaxItems, nStartOffset, sorts, bGetAll_SMIS, bNARetrievable);
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Counts the instances that match the class name and the current attribute map, with the same
     * limit, offset and SMIS arguments as the listing queries.
     */
    public RowCount countInstances(int nMaxItems, int nStartOffset, boolean get_SMIS) throws DelphiException {
        try {
            tracer.entering(this);
            if (delphi == null) {
                throw new NotConnectedToDatabaseException();
            }
            return delphi.getMultipleInstancesCount(CIMClassName, attributes, nMaxItems, nStartOffset, get_SMIS);
        } finally {
            tracer.exiting(this);
        }
    }

    // For getting aggregate metadata information
    public String[] getMultipleInstancesSum(String[] propertyNames,
                                            boolean get_SMIS) throws
            DelphiException {
        try {
            tracer.entering(this);
            if (delphi == null) {
                throw new NotConnectedToDatabaseException();
            }
            // Delphi computes the sums for the named properties over the instances that match this
            // bean's class name and attribute map.
            return delphi.getMultipleInstancesSum(this.CIMClassName,
                                                  attributes, propertyNames,
                                                  get_SMIS);
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Hands out the Delphi connection itself; this method neither opens nor closes anything.
     */
    public Connection getConnection() throws DelphiException {

        if (delphi == null) {
            throw new NotConnectedToDatabaseException();
        }

        return delphi.getConnection();
    }

    public Delphi getDelphi() {
        return delphi;
    }

    /**
     * Returns the previous handle so a caller can swap it back. Key names already cached stay
     * cached across the swap.
     */
    public Delphi setDelphi(Delphi delphi) {
        Delphi oldDelphi = this.delphi;
        this.delphi = delphi;
        return oldDelphi;
    }

    /**
     * A valid bean prints as its ESMOP and an invalid one as its class name. Any DelphiException,
     * including the one isValid throws when no handle is set, is logged as a warning and the
     * method returns null.
     */
    public String toString() {
        try {
            tracer.entering(this);
            try {
                if (isValid()) {
                    return generateESMOP();
                } else {
                    return CIMClassName;
                }
            } catch (DelphiException e) {
                if (tracer.isWarning()) {
                    tracer.warningESM(this,
                                      "Caught DelphiException: " +
                                      e.toString());
                }
            }
        } finally {
            tracer.exiting(this);
        }
        return null;
    }

    /**
     * You can use this method to get a debug friendly toString of the
     * data.
     * @return A toString for debugging.
     */
    public String toStringDebug() {
        // Reads the attribute map directly, so it works without a Delphi handle; generateESMOP
        // uses it to log the bean when a value has the wrong type.
        try {
            tracer.entering(this);
            StringBuffer strBuff = new StringBuffer(CIMClassName + "\n");
            for (String atrname : (Set<String>)attributes.keySet()) {
                strBuff.append("  " + atrname + " = " + attributes.get(atrname) +
                               "\n");
            }
            return strBuff.toString();
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Writes identity as CLASS.key1=len:value,key2=len:value, with keys in sorted order and each
     * value prefixed by its length, so values may contain separators. Example: class Foo with key
     * Name set to a,b gives Foo.Name=3:a,b. For aliasable classes the text is instead this bean's
     * primary ESMID, found through the alias table by getESMID. Throws MissingPrimaryKeyException
     * when isValid fails.
     */
    public String generateESMOP() throws DelphiException {
        try {
            tracer.entering(this);

            if (!isValid()) {
                throw new MissingPrimaryKeyException();
            }

            String value = null;
            StringBuffer sbObjectPathValue = new StringBuffer();
            if (delphi == null) {
                throw new NotConnectedToDatabaseException();
            }

            MetaDataHelper mdh = getMetaDataHelper();
            // Non-aliasable classes encode their key values; aliasable ones rely on the ESMID
            // alone.
            if (!mdh.isAliasable()) {
                sbObjectPathValue.append(getCIMClassName());
                sbObjectPathValue.append(".");
                int nCounter = 0;
                for (Iterator itPrimaryKeys =
                             getClassPrimaryKeyProperties().iterator();
                     itPrimaryKeys.hasNext(); ) {
                    String propName = (String) itPrimaryKeys.next();
                    if (nCounter > 0) {
                        sbObjectPathValue.append(",");
                    }
                    sbObjectPathValue.append(propName + "=");

                    value = null;
                    Object val = getProperty(propName);

                    // Code 13 values must be Dates and code 15 values DataBeans; a mismatch raises
                    // the ClassCastException that is logged and rethrown below.
                    switch (mdh.getDataType(propName)) {
                        case 13: //date/timestamp
                            Date date = (Date) val;
                            SimpleDateFormat sdf = new SimpleDateFormat(
                                    DATE_FORMAT_GENERATE);
                            StringBuffer dateString = new StringBuffer();
                            sdf.format(date, dateString, new FieldPosition(0));
                            // Upper-casing makes the month name and the AM/PM marker match the
                            // upper-case forms parseDateTime compares against.
                            value = dateString.toString().toUpperCase();
                            break;
                        case 15: //object path reference
                            // A nested reference embeds the referenced bean's whole ESMOP,
                            // length-prefixed like any other value, so parseESMOP can cut it out
                            // by length.
                            value = ( (DataBean) val).generateESMOP();
                            break;
                        default:
                            value = val.toString();
                            break;
                    }

                    // The length counts Java chars: value 42 gives 2:42, and a nested ESMOP of 20
                    // characters gives 20: followed by it.
                    sbObjectPathValue.append(Integer.toString(value.length()) +
                                             ":" + value);
                    nCounter++;
                }
            } else {
                sbObjectPathValue.append(this.getESMID());
            }
            if (tracer.isFine()) {
                tracer.fineESM(this,
                               "Generated ESMOP:" + sbObjectPathValue.toString());
            }
            return sbObjectPathValue.toString();
        } catch (java.lang.ClassCastException cce) {
            // The full property dump is logged before rethrowing so the value with the wrong type
            // can be seen.
            tracer.severeESM(this,
                             "Caught ClassCastException in BaseDataBean.generateESMOP() for: " +
                             this.toStringDebug());
            throw cce;
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Rebuilds a bean from ESMOP text. The class comes from the alias table or from the text
     * before the first dot, and createDataBean creates the bean. A class with an ESMID property
     * gets that property set to the resolved primary ESMID, followed by a getInstance call. Other
     * classes have each key=len:value pair parsed and converted by data type code. Example:
     * Foo.Name=3:a,b,Id=1:7 sets Name to a,b and, if Id has code 3, sets Id to Integer 7.
     */
    public static DataBean parseESMOP(String objectPath,
                                      Delphi delphiHandle) throws
            DelphiException,
            MalformedESMOPException {
        try {
            tracer.entering(BaseDataBean.class);
            String fullObjectPath = objectPath;
            String propName = null;
            String propValue = null;
            int index = 0;
            String length = null;

            if (delphiHandle == null) {
                throw new NotConnectedToDatabaseException();
            }

            Connection conn = delphiHandle.getConnection();
            // Resolves the class through the alias table first, then through the source table
            // named by the prefix class; null means neither gave a name.
            String className = BaseDataBean.getClassNameFromESMOP(conn,
                    objectPath);
            if (className == null) {
                throw new MalformedESMOPException("Invalid class name: " +
                        objectPath);
            }
            if (tracer.isFine()) {
                tracer.fineESM(BaseDataBean.class,
                               "Got class: " + className);
            }

            //if the class has an ESMID property, just set it and get the instance
            DataBean dataBean = createDataBean(className, delphiHandle);
            MetaDataHelper mdh = dataBean.getMetaDataHelper();
            String esmidProperty = mdh.getEsmId();
            if (esmidProperty == null) {
                // The key list starts after the first dot.
                index = objectPath.indexOf('.');
                if (index == -1) {
                    throw new MalformedESMOPException(
                            "Class Separator (.) Missing in ESMOP:" +
                            objectPath);
                }
                objectPath = objectPath.substring(index + 1);

                if (tracer.isFine()) {
                    tracer.fineESM(BaseDataBean.class,
                                   "Got class:" + className);
                }

                // Each pass consumes a name, '=', a length, ':' and that many characters. Values
                // are cut by length rather than by searching for a comma, so they may contain '=',
                // ':' or ','. Trace of Name=3:a,b,Id=1:7: Name takes a,b and the rest is Id=1:7;
                // then Id takes 7, nothing is left, objectPath becomes null and the loop stops.
                while (objectPath != null) {
                    index = objectPath.indexOf('=');
                    if (index == -1) {
                        throw new MalformedESMOPException(
                                "Key-Value Separator (=) Missing");
                    }
                    propName = objectPath.substring(0, index);
                    objectPath = objectPath.substring(index + 1);
                    index = objectPath.indexOf(':');
                    if (index == -1) {
                        throw new MalformedESMOPException(
                                "Length seperator (:) missing in ESMOP:" +
                                fullObjectPath);
                    }
                    length = objectPath.substring(0, index);
                    objectPath = objectPath.substring(index + 1);
                    int lengthValue = 0;
                    // An empty length is reported as malformed. Non-numeric length text throws
                    // NumberFormatException from parseInt, and a length past the end of the text
                    // throws StringIndexOutOfBoundsException from substring.
                    if (length.length() > 0) {
                        lengthValue = Integer.parseInt(length);
                    } else {
                        throw new MalformedESMOPException(
                                "Length missing for property: " + propName);
                    }
                    propValue = objectPath.substring(0, lengthValue);
                    // The one character after the value is skipped as the comma that generateESMOP
                    // writes between pairs.
                    if (objectPath.length() > lengthValue) {
                        objectPath = objectPath.substring(lengthValue + 1);
                    } else {
                        objectPath = null;
                    }

                    Object obj = null;
                    // Converts the text back to the Java type the bean holds for each data type
                    // code. Codes 1/2, 3/4, 5/6 and 7/8 share Short, Integer, Long and BigInteger.
                    // 13 goes through parseDateTime and 15 recurses for a nested reference.
                    switch (mdh.getDataType(propName)) {
                        case 1:
                        case 2:
                            obj = new java.lang.Short(propValue);
                            break;
                        case 3:
                        case 4:
                            obj = new Integer(propValue);
                            break;
                        case 5:
                        case 6:
                            obj = new java.lang.Long(propValue);
                            break;
                        case 7:
                        case 8:
                            obj = new BigInteger(propValue);
                            break;
                        case 9:
                            obj = propValue;
                            break;
                        case 10:
                            // Boolean text is true only for "true" in any case; every other text
                            // gives false.
                            obj = new java.lang.Boolean(propValue);
                            break;
                        case 11:
                            obj = new java.lang.Float(propValue);
                            break;
                        case 12:
                            obj = new java.lang.Double(propValue);
                            break;
                        case 13:
                            obj = parseDateTime(propValue);
                            break;
                        case 14:
                            // Only the first character is kept, so an empty value throws
                            // StringIndexOutOfBoundsException.
                            obj = new java.lang.Character(propValue.charAt(0));
                            break;
                        case 15:
                            // A nested reference value is itself a full ESMOP and is parsed
                            // recursively, which may query the database again.
                            obj = parseESMOP(propValue, delphiHandle);
                            break;
                        default:
                            obj = propValue;
                            break;
                    }

                    dataBean.setProperty(propName, obj);
                }
            } else {
                // Here the whole ESMOP counts as an ESMID: it is resolved through the alias table
                // into the ESMID property, getInstance is called, and dataBean itself is returned.
                dataBean.setProperty(esmidProperty,
                                     getPrimaryESMID(conn, objectPath));
                dataBean.getInstance();
            }
            return dataBean;
        } finally {
            tracer.exiting(BaseDataBean.class);
        }
    }

    public CIMInstance toCIMInstance() throws DelphiException {
        // Delegates to the static form with this bean, which needs a Delphi handle set.
        return toCIMInstance(this);
    }

    /**
     * Builds a CIMInstance from the properties that the metadata lists, that are present in the
     * bean's map and that isFromMof accepts. References become namespaced object paths, Dates
     * become CIMDateTime values, arrays become Vectors, and other values go through
     * convertNumericType by data type code. Each primary key property also gets a key qualifier.
     */
    public static CIMInstance toCIMInstance(DataBean dataBean) throws
            DelphiException {
        try {
            tracer.entering(BaseDataBean.class);

            if (dataBean.getDelphi() == null) {
                throw new NotConnectedToDatabaseException();
            }

            if (tracer.isFine()) {
                tracer.fineESM(BaseDataBean.class,
                               "Converting DataBean->CIMInstance");
            }

            //get the Primary keys
            Set primaryKeys = dataBean.getClassPrimaryKeyProperties();

            CIMInstance cimInstance = new CIMInstance();
            cimInstance.setClassName(dataBean.getCIMClassName());
            CIMValue cimValue;
            CIMProperty cimProperty;
            CIMQualifier cimQualifier;
            MetaDataHelper metaDataHelper = dataBean.getMetaDataHelper();
            Iterator itCIMProperties =
                    metaDataHelper.getPropertyNames().iterator();

            //store the param CIMInstance into new vector
            Vector cimProperties = new Vector();
            {
                //loop through all properties of the dataBean
                while (itCIMProperties.hasNext()) {

                    //read the property
                    String propertyName = (String) itCIMProperties.next();
                    Object propertyValue = dataBean.getProperty(propertyName);

                    //numeric types are converted between signed and unsigned CIM types
                    if (dataBean.getPropertyNames().contains(propertyName) &&
                        metaDataHelper.isFromMof(propertyName)) { /* only
                    set properties that come from the mof are included */
                        if (tracer.isFine()) {
                            StringBuffer value = new StringBuffer();
                            value.append("Processing Property ").append(
                                    propertyName).append(" with value type ").append(
                                    propertyValue.getClass().getName());
                            tracer.fineESM(BaseDataBean.class, value.toString());
                            value = new StringBuffer();
                            value.append("Finding type:").append(CIMDataType.
                                    findType(propertyValue)).append(
                                    " where string is ").append(8);
                            tracer.fineESM(BaseDataBean.class, value.toString());
                        }
                        Object newPropertyValue = null;
                        // Checked in this order, so a bean reference or a Date never reaches
                        // convertNumericType.
                        if (propertyValue instanceof BaseDataBean) {
                            CIMObjectPath p = ((BaseDataBean) propertyValue).
                                              getObjectPath();
                            p.setNameSpace(NAMESPACE_HANDLE);
                            newPropertyValue = p;
                        } else if (propertyValue instanceof Date) {
                            newPropertyValue = new CIMDateTime((Date)
                                    propertyValue);
                        } else if (propertyValue instanceof Object[]) {
                            // Elements are copied as they are; array entries get no numeric
                            // conversion.
                            Vector v = new Vector();
                            for (int i = 0;
                                         i < ( (Object[]) propertyValue).length;
                                         i++) {
                                v.add(( (Object[]) propertyValue)[i]);
                            }
                            newPropertyValue = v;
                        } else {
                            newPropertyValue = convertNumericType(propertyValue,
                                    metaDataHelper.getDataType(propertyName));
                        }

                        //convert the property value to CIM value
                        cimValue = new CIMValue(newPropertyValue);
                        //create the CIM property
                        cimProperty = new CIMProperty(propertyName, cimValue);

                        //if the property name is a key, then set it as a key
                        if (primaryKeys.contains(propertyName)) {
                            try {
                                cimQualifier =
                                        new CIMQualifier("key");
                                cimProperty.addQualifier(cimQualifier);
                            } catch (CIMException cimException) {
                                throw new DelphiException(cimException);
                            }
                        }

                        //add the property to the list of cimProperties
                        cimProperties.add(cimProperty);
                    }
                }
            }

            // Properties follow the order of the metadata's property name list.
            cimInstance.setProperties(cimProperties);

            return cimInstance;
        } finally {
            tracer.exiting(BaseDataBean.class);
        }
    }

    /**
     * Maps the Java holder type chosen for each code onto a CIM value class. Codes 1, 3, 5 and 7
     * wrap Short, Integer, Long and BigInteger as UnsignedInt8, UnsignedInt16, UnsignedInt32 and
     * UnsignedInt64; codes 2, 4, 6 and 8 narrow the same holders to Byte, Short, Integer and Long.
     * Other codes return the value unchanged. A value of another holder type throws
     * ClassCastException. Narrowing keeps the low bits, so Short 200 under code 2 becomes Byte
     * -56.
     */
    private static Object convertNumericType(Object propertyValue, int
                                             metaDataType) {
        Object newCIMPropertyValue = propertyValue;
        switch (metaDataType) {
            case 1:
                UnsignedInt8          newCIMValue3 = null;
                newCIMValue3 = new UnsignedInt8( (Short) propertyValue);
                newCIMPropertyValue = newCIMValue3;
                break;
            case 2:
                newCIMPropertyValue = new Byte(( (Short) propertyValue).
                                               byteValue());
                break;
            case 3:
                UnsignedInt16 newCIMValue1 = null;
                newCIMValue1 = new UnsignedInt16( (Integer) propertyValue);
                newCIMPropertyValue = newCIMValue1;
                break;
            case 4:
                newCIMPropertyValue = new Short(((Integer)
                        propertyValue).shortValue());
                break;
            case 5:
                UnsignedInt32 newCIMValue2 = null;
                newCIMValue2 = new UnsignedInt32( (Long) propertyValue);
                newCIMPropertyValue = newCIMValue2;
                break;
            case 6:
                newCIMPropertyValue = new Integer( ( (Long) propertyValue).
                                                  intValue());
                break;
            case 7:
                UnsignedInt64 newCIMValue = null;
                newCIMValue = new UnsignedInt64( (BigInteger) propertyValue);
                newCIMPropertyValue = newCIMValue;
                break;
            case 8:
                newCIMPropertyValue = new Long(((BigInteger)
                        propertyValue).longValue());
                break;
            default:
                /* don't do anything */
        }
        return newCIMPropertyValue;
    }

    /**
     * Creates the bean class named by the path and copies each key into the map directly, not
     * through setProperty, so the bean is not marked changed. Path-valued keys are converted
     * recursively. Every key name goes into keyNames even when its value is null, while
     * keyNamesInitialized stays false. Values stay as CIM types such as UnsignedInt16 or
     * CIMDateTime rather than the holder types.
     */
    public static DataBean fromCIMObjectPath(CIMObjectPath cop, Delphi delphi) throws
            DelphiException {

        DataBean dataBean = null;

        // The cast requires createDataBean to return a BaseDataBean subclass; any other DataBean
        // throws ClassCastException.
        dataBean = (BaseDataBean) createDataBean(cop.getObjectName(), delphi);
        Vector cpVector = cop.getKeys();
        for (Enumeration cpEnum = cpVector.elements(); cpEnum.hasMoreElements(); ) {
            CIMProperty prop = (CIMProperty) cpEnum.nextElement();
            CIMValue propVal = prop.getValue();
            if (propVal != null) {
                if (propVal.getValue() instanceof CIMObjectPath) {
                    ( (BaseDataBean) dataBean).attributes.put(prop.getName(),
                            fromCIMObjectPath( (CIMObjectPath) propVal.getValue(),
                                               delphi));
                } else {
                    ( (BaseDataBean) dataBean).attributes.put(prop.getName(),
                            propVal.getValue());
                }
            }

            ( (BaseDataBean) dataBean).keyNames.add(prop.getName());
        }

        return dataBean;
    }

    /**
     * Works like fromCIMObjectPath but reads every instance property, and only properties flagged
     * as keys are added to keyNames. The result is not marked changed either.
     */
    public static DataBean fromCIMInstance(CIMInstance cimInstance, Delphi delphi) throws
            DelphiException {
        try {
            tracer.entering(BaseDataBean.class);
            if (tracer.isFine()) {

                tracer.fineESM(BaseDataBean.class,
                               "Converting CIMInstance->DataBean");
            }

            DataBean dataBean = null;

            dataBean = (BaseDataBean) createDataBean(cimInstance.getClassName(), delphi);
            Vector instanceProps = cimInstance.getProperties();

            for (Enumeration ipEnum = instanceProps.elements();
                         ipEnum.hasMoreElements(); ) {
                CIMProperty prop = (CIMProperty) ipEnum.nextElement();
                CIMValue propVal = prop.getValue();
                if (propVal != null) {
                    if (propVal.getValue() instanceof CIMObjectPath) {
                        /* if the propVal is a CIMObjectPath, then need to recurse */
                        ( (BaseDataBean) dataBean).attributes.put(prop.getName(),
                                fromCIMObjectPath( (CIMObjectPath)
                                                  propVal.getValue(), delphi));
                    } else {
                        ( (BaseDataBean) dataBean).attributes.put(prop.getName(),
                                propVal.getValue());
                    }
                }
                if (prop.isKey()) {
                    ( (BaseDataBean) dataBean).keyNames.add(prop.getName());
                }
            }

            return dataBean;
        } finally {
            tracer.exiting(BaseDataBean.class);
        }
    }

    /**
     * Reads the bean class name from the metadata and instantiates it by reflection through a
     * public constructor that takes a Delphi. When the metadata gives no class name, a warning is
     * logged and InvalidClassNameException is thrown; every reflection failure is wrapped in
     * DelphiException.
     */
    public static DataBean createDataBean(String className, Delphi
                                          delphiHandle) throws DelphiException {
        DataBean instance = null;
        tracer.entering(BaseDataBean.class);
        try {
            //grab the metadata helper
            MetaDataHelper metaDataHelper =
                    MetaDataCache.getMetaDataHelper(className, false, false);

            //grab the GENERATED databeanclass
            String dataBeanClass = metaDataHelper.getBeanClassName();
            if (dataBeanClass == null) {
                String sMessage =
                        "No entry in DD_CLASSES for GENERATED_DATABEAN_NAME or EXTENDED_DATABEAN_NAME for class: " +
                        className;
                if (tracer.isWarning()) {
                    tracer.warningESM(BaseDataBean.class, sMessage);
                }
                throw new InvalidClassNameException(sMessage);
            }

            //grab the class no matter what
            Class dataBeanClassObject =
                    Class.forName(dataBeanClass);

            //grab the constructor  and instantiate
            Constructor constructor = dataBeanClassObject.getConstructor(Delphi.
                    class);
            // The handle is passed as given, so a null handle yields an unconnected bean.
            instance = (DataBean) constructor.newInstance(delphiHandle);

            //return the baseDataBean which is now a true instance of the right extended databean
            return instance;
        }
        catch (ClassNotFoundException ex) {
            throw new DelphiException(ex);
        }
        catch (IllegalArgumentException ex) {
            throw new DelphiException(ex);
        }
        catch (IllegalAccessException ex) {
            throw new DelphiException(ex);
        }
        catch (InvocationTargetException ex) {
            throw new DelphiException(ex);
        }
        catch (InstantiationException ex) {
            throw new DelphiException(ex);
        }
        catch (java.lang.NoSuchMethodException ex) {
            throw new DelphiException(ex);
        }
        finally {
            tracer.exiting(BaseDataBean.class);
        }
    }

    /*
      Converts a result set column into the data bean value for the given data type
     */
    Object convertResultSetValueToDataBeanValue(ResultSet rs, int dataType,
            int columnIndex) throws DelphiException {

        // Reads one column and returns the holder type used for that data type code, or null for
        // SQL NULL.
        Object value = null;

        tracer.entering(this);
        try {
            // The numeric getters return 0 for SQL NULL, so wasNull is checked after each read to
            // keep null apart from zero.
            switch (dataType) {
                case 1:
                case 2:
                    short shtVal = rs.getShort(columnIndex);
                    if (!rs.wasNull()) {
                        value = new Short(shtVal);
                    }
                    break;
                case 3:
                case 4:
                    int iVal = rs.getInt(columnIndex);
                    if (!rs.wasNull()) {
                        value = new Integer(iVal);
                    }
                    break;
                case 5:
                case 6:
                    long lVal = rs.getLong(columnIndex);
                    if (!rs.wasNull()) {
                        value = new Long(lVal);
                    }
                    break;
                case 7:
                case 8:
                    // Read as text into BigInteger so values wider than a long are kept whole.
                    String rawString = rs.getString(columnIndex);
                    if (!rs.wasNull()) {
                        value = new BigInteger(rawString);
                    }
                    break;
                case 9:
                    value = rs.getString(columnIndex);
                    break;
                // Booleans are stored as T or F; any other text, or NULL, gives null.
                case 10:
                    rawString = rs.getString(columnIndex);

                    if (rawString != null) {
                        if (rawString.equals("T")) {
                            value = new Boolean(true);
                        } else if (rawString.equals("F")) {
                            value = new Boolean(false);
                        } else {
                            value = null;
                        }
                    } else {
                        value = null;
                    }
                    break;
                case 11:
                    float fltVal = rs.getFloat(columnIndex);
                    if (!rs.wasNull()) {
                        value = new java.lang.Float(fltVal);
                    }
                    break;
                case 12:
                    double dblVal = rs.getDouble(columnIndex);
                    if (!rs.wasNull()) {
                        value = new java.lang.Double(dblVal);
                    }
                    break;
                case 13:
                    // getTimestamp already returns null for SQL NULL, so no wasNull check is
                    // needed.
                    value = rs.getTimestamp(columnIndex);
                    break;
                case 14:
                    rawString = rs.getString(columnIndex);
                    // Only the first character of the column is kept.
                    if (!rs.wasNull()) {
                        value = new java.lang.Character(rawString.charAt(0));
                    }
                    break;
                case 15:
                    // Reference columns hold an ESMOP, which parseESMOP turns into a bean using
                    // this bean's Delphi handle.
                    String esmid = rs.getString(columnIndex);
                    value = parseESMOP(esmid, delphi);
                    break;
                default:
                    // Unknown codes fall back to the string value and log a warning instead of
                    // failing.
                    value = rs.getString(columnIndex);
                    if (tracer.isWarning()) {
                        tracer.warningESM(this,
                                          "convertResultSetValueToDataBeanValue() invalid data type.");
                    }
                    break;
            }
        }
        catch (SQLException sqlEx) {
            // The logging tries to read the column again; an error from that read is ignored so
            // that the first SQLException is the one thrown.
            if (tracer.isSevere()) {
                try {
                    tracer.severeESM(this,
                                     "Caught SQLException: " + sqlEx +
                                     "\n" + "nDataType=" +
                                     dataType + "\n" + "nColumnIndex=" +
                                     columnIndex + "\n" + "Value=" +
                                     rs.getString(columnIndex));
                } catch (SQLException sqlEx2) {
                    //just eat it, our logger is having trouble retrieving string data.
                }
            }
            throw new DelphiException(sqlEx);
        } finally {
            tracer.exiting(this);
        }
        return value;
    }

    /**
     * Reads a SQL array through its result set, where column 1 holds the index and column 2 the
     * element, converts each element with the scalar converter and copies it into a typed array of
     * the matching holder class. An empty SQL array returns null, not a zero-length array. Null
     * elements keep their place as null entries.
     */
    protected Object[] convertOracleArrayToDataBeanArray(java.sql.Array arcraysray, int
            dataType) throws DelphiException {
        Object[] arr = null;

        tracer.entering(this);
        try {
            ResultSet rs = arcraysray.getResultSet();
            Vector valueVect = new Vector();

            /*
              Loop through values in array and convert them
             */
            while (rs.next()) {
                valueVect.add(convertResultSetValueToDataBeanValue(rs, dataType,
                        2));
            }

            // With no elements nothing is allocated, so arr stays null.
            if (valueVect.size() > 0) {

                /*
                  Convert vector into corresponding data type
                 */
                switch (dataType) {
                    case 1:
                    case 2:
                        arr = new Short[valueVect.size()];
                        for (int i = 0; i < valueVect.size(); i++) {
                            arr[i] = (Short) valueVect.get(i);
                        }
                        break;
                    case 3:
                    case 4:
                        arr = new Integer[valueVect.size()];
                        for (int i = 0; i < valueVect.size(); i++) {
                            arr[i] = (Integer) valueVect.get(i);
                        }
                        break;
                    case 5:
                    case 6:
                        arr = new Long[valueVect.size()];
                        for (int i = 0; i < valueVect.size(); i++) {
                            arr[i] = (Long) valueVect.get(i);
                        }
                        break;
                    case 7:
                    case 8:
                        arr = new BigInteger[valueVect.size()];
                        for (int i = 0; i < valueVect.size(); i++) {
                            arr[i] = (BigInteger) valueVect.get(i);
                        }
                        break;
                    case 9:
                        arr = new String[valueVect.size()];
                        for (int i = 0; i < valueVect.size(); i++) {
                            arr[i] = (String) valueVect.get(i);
                        }
                        break;
                    case 10:
                        arr = new Boolean[valueVect.size()];
                        for (int i = 0; i < valueVect.size(); i++) {
                            arr[i] = (Boolean) valueVect.get(i);
                        }
                        break;
                    case 11:
                        arr = new Float[valueVect.size()];
                        for (int i = 0; i < valueVect.size(); i++) {
                            arr[i] = (Float) valueVect.get(i);
                        }
                        break;
                    case 12:
                        arr = new Double[valueVect.size()];
                        for (int i = 0; i < valueVect.size(); i++) {
                            arr[i] = (Double) valueVect.get(i);
                        }
                        break;
                    case 13:
                        arr = new Timestamp[valueVect.size()];
                        for (int i = 0; i < valueVect.size(); i++) {
                            arr[i] = (Timestamp) valueVect.get(i);
                        }
                        break;
                    case 14:
                        arr = new Character[valueVect.size()];
                        for (int i = 0; i < valueVect.size(); i++) {
                            arr[i] = (Character) valueVect.get(i);
                        }
                        break;
                    case 15:
                        // Code 15 elements are parsed ESMOPs, so the array is typed as
                        // BaseDataBean.
                        arr = new BaseDataBean[valueVect.size()];
                        for (int i = 0; i < valueVect.size(); i++) {
                            arr[i] = (BaseDataBean) valueVect.get(i);
                        }
                        break;
                    default:
                        arr = new String[valueVect.size()];
                        for (int i = 0; i < valueVect.size(); i++) {
                            arr[i] = (String) valueVect.get(i);
                        }
                        if (tracer.isWarning()) {
                            tracer.warningESM(this,
                                              "convertOracleArrayToDataBeanArray() invalid data type.");
                        }
                        break;
                }
            }
        } catch (SQLException sqlEx) {
            throw new DelphiException(sqlEx);
        } finally {
            tracer.exiting(this);
        }

        return arr;
    }

    /**
     * Fills the bean from the current row of rs. Each column name maps to a property through the
     * metadata, and unmapped columns are skipped. Only non-null values are stored, so a NULL
     * column leaves its property absent. The new map replaces the old one, ESMClassName is then
     * set to the class name, and if any stored property is marked encrypted, Delphi decrypts the
     * bean. The bean ends marked changed.
     */
    public void setDataBeanPropertiesFromResultSet(ResultSet rs) throws
            DelphiException {
        tracer.entering(this);
        try {
            MetaDataHelper mdh;
            Map map = new HashMap();
            Object value;
            boolean bContainsEncrypted = false;
            if (delphi == null) {
                throw new NotConnectedToDatabaseException();
            }

            //fetch the cached metadatahelper for this class
            mdh = MetaDataCache.getMetaDataHelper(this.getCIMClassName(), false,
                    false);

            //set the properties for this instance
            int nNumCols = 0;
            ResultSetMetaData md;

            md = rs.getMetaData();
            nNumCols = md.getColumnCount();

            //fetch values from resut set and set dataBean properties with values
            for (int iCol = 1; iCol <= nNumCols; iCol++) {

                String mappedPropertyName = mdh.getPropertyName(md.
                        getColumnName(iCol));

                //attempt to set what could be a null property value
                if (mappedPropertyName != null) {

                    value = null;
                    // Array properties arrive as java.sql.Array objects and go through the array
                    // converter; all others use the scalar converter.
                    if (mdh.isArray(mappedPropertyName)) {
                        java.sql.Array valueArr = (java.sql.Array)
                                         rs.getObject(iCol);
                        /*
                          The array is nullable, so need to
                          check if null
                         */
                        if (!rs.wasNull() && valueArr != null) {
                            value = convertOracleArrayToDataBeanArray(valueArr,
                                    mdh.getDataType(mappedPropertyName));

                        }
                    } else {
                        value = convertResultSetValueToDataBeanValue(rs,
                                mdh.getDataType(mappedPropertyName), iCol);

                    }
                    if (value != null) {
                        // One encrypted property is enough to trigger the decryptAll call for the
                        // whole bean after the map is in place.
                        if (mdh.isEncrypted(mappedPropertyName)) {
                            bContainsEncrypted = true;
                        }
                        map.put(mappedPropertyName, value);
                    }
                }
            }
            // Replacing rather than merging drops any property set before the call.
            this.setProperties(map);
            this.setProperty("ESMClassName",
                             this.getCIMClassName());
            //decrypt if necessary
            if (bContainsEncrypted) {
                // Runs after setProperties so that decryptAll sees the new values.
                delphi.decryptAll(this, mdh);
            }

        }
        catch (SQLException sqlEx) {
            throw new DelphiException(sqlEx);
        }
        finally {
            tracer.exiting(this);
        }
    }

    /**
     * Compares the class name and every property known to the metadata.
     * ESMClassName and ESMObjectPath are ignored, null and empty strings
     * are treated as equal and timestamps are compared without fraction
     * seconds.
     */
    public boolean equals(Object value) {
        // Needs a Delphi handle on this bean for the metadata; without one it logs a warning and
        // returns false.
        if (value instanceof DataBean) {
            DataBean db = (DataBean) value;

            //return false if not the same class
            if (!db.getCIMClassName().equals(this.CIMClassName)) {
                return false;
            }

            //else compare properties
            {
                MetaDataHelper mdh = null;
                try {
                    if (delphi == null) {
                        throw new NotConnectedToDatabaseException();
                    }
                    mdh = MetaDataCache.getMetaDataHelper(this.CIMClassName, false, false);
                } catch (DelphiException e) {
                    if (tracer.isWarning()) {
                    tracer.warningESM(this, "Could not construct MetaDataHelper");
                    }
                    return false;
                }

                Object obj1 = null;
                Object obj2 = null;

                // Only properties listed in this class's metadata are compared; other map entries
                // are ignored.
                for (Object nameObj : mdh.getPropertyNames()) {

                    String name = nameObj.toString();
                    obj1 = db.getProperty(name);
                    obj2 = this.getProperty(name);

                    //assume "equality" for esmclassname and esmobjectpath
                    if (name.equals("ESMClassName") || name.equals("ESMObjectPath")) {
                        continue;
                    }

                    //assume "equality" for null pointers
                    if (obj1 == null && obj2 == null) {
                        continue;
                    }

                    //assume "equality" for empty string and null pointer
                    if (mdh.getDataType(name) == 9 &&
                        ( (obj1 == null && obj2.equals("")) ||
                         (obj2 == null && obj1.equals("")))) {
                        continue;
                    }

                    //if one property is null and the other isn't, then return false
                    if (obj2 == null || obj1 == null) {
                        return false;
                    }

                    //compare property arrays element by element
                    if (mdh.isArray(name)) {
                        // Arrays are compared element by element up to the longer length, with
                        // missing positions treated as null; so [a] equals [a, null] but not [a,
                        // b].
                        Object[] obj1Array = (Object[])
                                             obj1;
                        Object[] obj2Array = (Object[])
                                             obj2;

                        int length = Math.max(obj1Array.length,
                                              obj2Array.length);
                        for (int i = 0; i < length; i++) {
                            Object objA = null;
                            Object objB = null;
                            if (i < obj1Array.length) {
                                objA = obj1Array[i];
                            }
                            if (i < obj2Array.length) {
                                objB = obj2Array[i];
                            }
                            if (objA == null && objB == null) {
                                continue;
                            } else if (objA == null || objB == null) {
                                return false;
                            } else if (mdh.getDataType(name) == 13) {
                                //for timestamps, compare w/o fraction seconds
                                long event_one = ( (java.util.Date) objA).
                                                 getTime();
                                long event_two = ( (java.util.Date) objB).
                                                 getTime();
                                // Drops the millisecond remainder: 12345 and 12999 both become
                                // 12000, so they compare equal.
                                event_one -= (event_one % 1000);
                                event_two -= (event_two % 1000);
                                if (event_one != event_two) {
                                    return false;
                                }
                            } else if (!objA.equals(objB)) {
                                return false;
                            }
                        }
                        continue;
                    }

                    //compare timestamps w/o fraction seconds, everything else with equals()
                    switch (mdh.getDataType(name)) {
                        case 13:

                            //for timestamps, compare w/o fraction seconds
                            long event_one = ( (java.util.Date) obj1).getTime();
                            long event_two = ( (java.util.Date) obj2).getTime();
                            event_one -= (event_one % 1000);
                            event_two -= (event_two % 1000);
                            if (event_one != event_two) {
                                return false;
                            }
                            break;
                        default:

                            if (!obj1.equals(obj2)) {
                                return false;
                            }
                    }

                }
                return true;

            }
        }
        return false;
    }

    /**
     * Reads the ESMID property, upper-cases it and resolves it through the alias table to its
     * primary ESMID. Returns null when the class has no ESMID property.
     */
    public String getESMID() throws DelphiException {
        if (delphi == null) {
            throw new NotConnectedToDatabaseException();
        }
        // a Delphi that the lookup connects ends its transaction and gives back its connection
        boolean connected = delphi.isConnected();
        try {
            Connection conn = delphi.getConnection();
            String property = this.getMetaDataHelper().getEsmId();
            String esmid;

            //if there isn't an esmidproperty, then just return null
            if (property != null) {
                // The property must hold a String; a null value throws NullPointerException at
                // toUpperCase.
                esmid = (String) this.getProperty(property);
                esmid = BaseDataBean.getPrimaryESMID(conn, esmid.toUpperCase());
                return esmid;
            } else {
                return null;
            }
        } finally {
            // Disconnects only when the handle was not connected before this call.
            if (!connected) {
                delphi.disconnectFromDatabase();
            }
        }
    }

    /**
     * Looks up the original ESMID that the given ESMID is an alias of.
     *
     * @param sESMID String
     * @return the original ESMID, or the upper-cased sESMID if it is not
     *  registered as an alias
     */
    static String getPrimaryESMID(Connection conn, String sESMID) throws
            DelphiException {
        if (conn == null) {
            throw new NotConnectedToDatabaseException();
        }
        // Upper-cased because addAliasHelper upper-cases both ids before it looks them up or
        // inserts them.
        String upperESMID = sESMID.toUpperCase();
        String query = "SELECT ORIGINAL_ESM_OBJECT_PATH FROM ESM_ALIAS WHERE ";
        query += "ALIAS_ESM_OBJECT_PATH = '" +
                 SqlUtilities.escapeSql(upperESMID) + "'";

        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery(query);
            // Only the first matching row is used; with no match the upper-cased input comes back,
            // so an ESMID that is not an alias maps to itself.
            if (rs.next()) {
                upperESMID = rs.getString(1);
            }
        }
        catch (SQLException sqlEx) {
            throw new DelphiException(sqlEx);
        }
        finally {
            //close the statement containing the query
            try {
                stmt.close();
                rs.close();
            } catch (Exception ex) {}
        }
        return upperESMID;
    }

    /**
     * Looks the ESMOP up in ESM_ALIAS. Failing that, the text before the first dot is taken as a
     * class; if its metadata names a source table, that table's ESM_CLASS_NAME for the ESMOP is
     * read, and the prefix class is used when no row exists. Returns null when there is no alias
     * row and either no dot or no source table.
     */
    public static String getClassNameFromESMOP(Connection conn, String esmOP) throws
            DelphiException {
        if (conn == null) {
            throw new NotConnectedToDatabaseException();
        }
        String query = "SELECT CLASS_NAME FROM ESM_ALIAS WHERE ";
        query += "ALIAS_ESM_OBJECT_PATH = '" +
                 SqlUtilities.escapeSql(esmOP) + "'";

        Statement stmt = null;
        ResultSet rs = null;
        String className = null;
        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery(query);
            if (rs.next()) {
                className = rs.getString(1);
            }
            // The first result set is closed before the same statement runs the second query.
            rs.close();

            if (className == null) {
                int index = esmOP.indexOf('.');

                if (index != -1) {
                    String aliasableClass = esmOP.substring(0, index);
                    MetaDataHelper mdh = MetaDataCache.getMetaDataHelper(
                            aliasableClass, false, false);

                    String table = mdh.getSourceTableName();

                    if (table != null) {
                        query =
                                "SELECT ESM_CLASS_NAME FROM " + table +
                                " WHERE ESM_OBJECT_PATH = '" +
                                SqlUtilities.escapeSql(esmOP) + "'";
                        rs = stmt.executeQuery(query);
                        if (rs.next()) {
                            className = rs.getString(1);
                        } else {
                            className = aliasableClass;
                        }
                        rs.close();
                    }
                }
            }
        }
        catch (SQLException sqlEx) {
            throw new DelphiException(sqlEx);
        }
        finally {
            //close the statement containing the query
            try {
                stmt.close();
                rs.close();
            } catch (Exception ex) {}
        }
        return className;
    }

    public void addAlias(String existingEsmid, String newEsmid) throws
            DelphiException {
        // A null class name leaves the choice to the alias table for the existing primary ESMID.
        addAlias(existingEsmid, newEsmid, null);
    }

    /**
     * Adds newEsmid as an alias of existingEsmid. If the insert fails with SQL error code 1, the
     * two ids are swapped and the insert is tried once more. A second failure with code 1 becomes
     * AliasExistsException; any other SQL error becomes DelphiException.
     */
    public void addAlias(String existingEsmid, String newEsmid, String className) throws
            DelphiException {
        try {
            try {
                addAliasHelper(existingEsmid, newEsmid, className);
            } catch (java.sql.SQLException sqle) {
                if (sqle.getErrorCode() == 1) {
                    addAliasHelper(newEsmid, existingEsmid, className);
                } else {
                    throw sqle;
                }
            }
        } catch (java.sql.SQLException sqle) {
            if (sqle.getErrorCode() == 1) {
                throw new AliasExistsException(existingEsmid + "=" +
                                               newEsmid, sqle);
            }
            throw new DelphiException(sqle);
        }
    }

    /**
     * Resolves both ids to their primary ESMIDs. If they already share one, nothing is done. If
     * newEsmid is already an alias of another primary, AliasExistsException is thrown. Otherwise
     * the class recorded for the existing primary wins over the argument, and the alias row is
     * inserted; with no usable class name InvalidClassNameException is thrown. The text "null"
     * counts as no class name.
     */
    protected void addAliasHelper(String existingEsmid, String newEsmid,
                                  String className) throws SQLException,
            DelphiException {
        if (delphi == null) {
            throw new NotConnectedToDatabaseException();
        }
        // The text as passed in is kept and given to the insert along with the upper-cased id.
        String rawAlias = newEsmid;
        existingEsmid = existingEsmid.toUpperCase();
        newEsmid = newEsmid.toUpperCase();

        //check for an existing primary ESMID'
        Connection conn = delphi.getConnection();
        String primaryESMID = getPrimaryESMID(conn, existingEsmid);
        String oldPrimaryESMID = getPrimaryESMID(conn, newEsmid);

        if (oldPrimaryESMID.equals(primaryESMID)) {
            return;
        } else if (!oldPrimaryESMID.equals(newEsmid)) {
            String sMessage = "ESMID: " + newEsmid +
                              " has already been aliased to " +
                              oldPrimaryESMID;
            if (tracer.isWarning()) {
                tracer.warningESM(this, sMessage);
            }
            throw new AliasExistsException(sMessage);
        } else {
            //verify that the passed sClassName is the same
            String oldClassName = this.getClassNameFromESMOP(conn,
                    primaryESMID);
            if ( (oldClassName != null) && !(oldClassName.equals("null"))) {
                className = oldClassName;
            }

            if ( (className != null) && !(className.equals("null"))) {

                //actually insert the alias
                SqlUtilities sqlUtil = new SqlUtilities(conn);
                sqlUtil.insertIntoESM_ALIAS(className, primaryESMID,
                                            newEsmid, rawAlias);
            } else {
                throw new InvalidClassNameException("Missing class name");
            }
        }
    }

    /**
     * Deletes the alias row for the upper-cased id. The second condition keeps any row whose alias
     * path equals its esm_object_path, so such a row is never removed. Deleting no rows is not an
     * error.
     */
    public void removeAlias(String alias) throws DelphiException {
        PreparedStatement stmt = null;
        alias = alias.toUpperCase();
        try {
            if (delphi == null) {
                throw new NotConnectedToDatabaseException();
            }

            String query =
                    "DELETE FROM esm_alias WHERE alias_esm_object_path = ? AND " +
                    "alias_esm_object_path <> esm_object_path";

            stmt = delphi.getConnection().prepareStatement(query);

            stmt.setString(1, alias);
            stmt.executeUpdate();

        }
        catch (SQLException sqlEx) {
            throw new DelphiException(sqlEx);
        }
        finally {
            //close the statement containing the query
            try {
                stmt.close();
            } catch (Exception ex) {}
        }
    }

    /**
     * Resolves esmid to its primary ESMID and returns every alias path recorded for that primary,
     * sorted by the TreeSet. The set is empty when none are recorded.
     */
    public Set getAliases(String esmid) throws DelphiException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Set results = new TreeSet();
        if (delphi == null) {
            throw new NotConnectedToDatabaseException();
        }
        Connection conn = delphi.getConnection();
        String primaryESMID = getPrimaryESMID(conn, esmid);

        if (primaryESMID != null) {
            try {
                String query =
                        "SELECT alias_esm_object_path FROM esm_alias" +
                        " WHERE original_esm_object_path = ?";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, primaryESMID);
                rs = stmt.executeQuery();
                while (rs.next()) {
                    results.add(rs.getString(1));
                }
            }
            catch (SQLException sqlEx) {
                throw new DelphiException(sqlEx);
            }
            finally {
                //close the statement containing the query
                try {
                    stmt.close();
                    rs.close();
                } catch (Exception ex) {}
            }
        }
        return results;
    }

    /**
     * Returns the first alias, in sorted order, that starts with prefix, or null. Classes without
     * an ESMID property also return null, since getESMID gives null for them.
     */
    public String findAliasByPrefix(String prefix) throws DelphiException {
        String esmid = this.getESMID();
        if (esmid != null) {
            Iterator iter = this.getAliases(esmid).iterator();
            while (iter.hasNext()) {
                String str = (String) iter.next();
                if (str.startsWith(prefix)) {
                    return str;
                }
            }
        }
        return null;
    }

    public String getBeanVersion() throws DelphiException {
        try {
            tracer.entering(this);
            return m_BeanVersion;
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Collects a logical entity starting from dataBean. For each DD_BOUNDARIES row of its class,
     * it fetches the associations whose given reference points at the bean and stores each one in
     * map under its ESMOP. When INCLUDE_REF is T, the association's other referenced bean is
     * queued and expanded afterwards by recursion. Keying by ESMOP stops cycles, because a bean
     * already in map is not queued again.
     */
    static void getLogicalEntityComponentsHelper(DataBean dataBean, Map map) throws
            DelphiException {
        dataBean.getDelphi();
        ResultSet rs = null;
        Statement stmt = null;
        // Stored before its associations are read, so associations that lead back to it do not
        // queue it again.
        map.put(dataBean.generateESMOP(), dataBean);
        Map postponedItems = new HashMap();
        try {
            stmt = ( (BaseDataBean) dataBean).getDelphi().getConnection().
                   createStatement();
            String q =
                    "SELECT ASSOCIATION_NAME, " + "ASSOCIATION_REF_NAME," +
                    "INCLUDE_REF " + "FROM DD_BOUNDARIES " +
                    "WHERE CLASS_NAME = '" + SqlUtilities.escapeSql(dataBean.getCIMClassName()) +"'";
            rs = stmt.executeQuery(q);
            while (rs.next()) {
                String assoc, ref, include;
                assoc = rs.getString(1);
                ref = rs.getString(2);
                include = rs.getString(3);
                DataBean[] bean = dataBean.getAssociations(assoc, ref, null,
                        false, false);
                for (int i = 0; i < bean.length; i++) {
                    if (include.equals("T")) {
                        String[] refs = bean[i].getMetaDataHelper().
                                        getRefProperties();
                        //skip leading references matching the boundary reference
                        int index = 0;
                        // Skips leading reference names equal to the boundary reference, so index
                        // lands on the other side: with references [ref, other], index becomes 1.
                        while (index < refs.length &&
                               refs[index].equals(ref)) {
                            index++;
                        }
                            DataBean db = (DataBean)
                                          bean[i].
                                          getProperty(refs[index]);
                            String esmop = db.generateESMOP();
                            if (!map.containsKey(esmop)) {
                                postponedItems.put(esmop, db);
                            }
                    }
                    // Every association found is part of the entity, whether or not its far side
                    // is included.
                    String esmop = bean[i].generateESMOP();
                    if (!map.containsKey(esmop)) {
                        map.put(esmop, bean[i]);
                    }
                }
            }
        }
        catch (SQLException e) {
            throw new DelphiException(e);
        } finally {
            //close the statement containing the query
            try {
                stmt.close();
                rs.close();
            } catch (Exception ex) {}
        }
        // Expansion waits until this level's statement is closed, so the recursion does not stack
        // open statements.
        for (Object nameObj : postponedItems.keySet()) {
            DataBean copy = (DataBean) postponedItems.get(nameObj);
            getLogicalEntityComponentsHelper( (DataBean) postponedItems.get(nameObj), map);
        }
    }

    public static DataBean[] getLogicalEntityComponents(DataBean dataBean) throws
            DelphiException {
        Map map = new HashMap();
        getLogicalEntityComponentsHelper(dataBean, map);
        // Array order follows HashMap iteration and is not defined; the starting bean is included.
        return (DataBean[]) map.values().toArray(new DataBean[0]);
    }

    public DataBean[] getLogicalEntityComponents() throws DelphiException {
        return getLogicalEntityComponents(this);
    }

    /**
     * Deletes each collected component, this bean among them, one at a time. Returns true whenever
     * no exception is thrown; components deleted before an exception are not restored here.
     */
    public boolean deleteLogicalEntity() throws DelphiException {
        Delphi delphi = getDelphi();
        delphi.m_tracer.entering(this);
        try {
            DataBean[] dataBeans = getLogicalEntityComponents();
            for (int i = 0; i < dataBeans.length; i++) {
                dataBeans[i].deleteSingleInstance();
            }
            return true;
        } finally {
            delphi.m_tracer.exiting(this);
        }
    }

    public int deleteMultipleLogicalEntities() throws DelphiException {
        return deleteMultipleLogicalEntities(false);
    }

    /**
     * Deletes, with its components, every instance that matches this bean as a template, and
     * returns how many instances matched.
     */
    public int deleteMultipleLogicalEntities(boolean bNARetrievable) throws
            DelphiException {
        DataBean[] dbs = getMultipleInstances(true, bNARetrievable);
        for (int i = 0; i < dbs.length; i++) {
            dbs[i].deleteLogicalEntity();
        }
        return dbs.length;
    }

    /**
     * Finds this class's nearest asset class, looks up its history class and key field in
     * dd_class_queries, and deletes the rows of that history class's source table whose key column
     * equals this bean's ESMOP. Nothing is deleted when there is no asset class or no history row.
     */
    public void deleteHistory() throws DelphiException {
        try {
            tracer.entering(this);
            if (!isValid()) {
                throw new MissingPrimaryKeyException();
            }

            String tlc = this.getTopLevelAssetClass();
            if (tlc != null) {

                Statement stmt = delphi.getConnection().createStatement();
                ResultSet rs = null;

                try {
                    String query = "SELECT distinct history_class_name, " +
                                   "query_key_field FROM dd_class_queries " +
                                   "WHERE class_name = " + "'" +
                                   SqlUtilities.escapeSql(tlc) + "' " +
                                   "AND history_class_name IS NOT NULL";
                    rs = stmt.executeQuery(query);
                    // Only the first row is used even if several history classes are listed.
                    if (rs.next()) {
                        String class_name = rs.getString(1);
                        String key_field = rs.getString(2);
                        // Closed here because the same statement runs the DELETE next.
                        rs.close();

                        MetaDataHelper mdh = MetaDataCache.
                                             getMetaDataHelper(class_name,
                                false, false);

                        String sql =
                                "DELETE FROM " + mdh.getSourceTableName() + " " +
                                "WHERE " +
                                mdh.getColumnName(key_field) + " " +
                                "= '" + SqlUtilities.escapeSql(this.generateESMOP()) + "'";
                        stmt.execute(sql);
                    }
                }
                finally {
                    try {
                        stmt.close();
                        if (rs != null) {
                            rs.close();
                        }
                    } catch (Exception ex) {}
                }
            }
        } catch (SQLException sqle) {
            throw new DelphiException(sqle);
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Returns an open ResultSet. Its PreparedStatement is left open, since closing a statement
     * also closes its result sets.
     */
    public ResultSet getHistory(String[] propertyNames,
                                String[] aggregateType, Date startDate,
                                Date endDate, String resolution) throws
            DelphiException {
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try {
            tracer.entering(this);
            if (!isValid()) {
                throw new MissingPrimaryKeyException();
            }

            MetaDataHelper metaDataHelper = getMetaDataHelper();
            String sql = generateSelectStatementForHistory(metaDataHelper,
                    propertyNames, aggregateType, startDate, endDate, resolution);
            statement = delphi.getConnection().prepareStatement(sql);
            resultSet = statement.executeQuery();
            return resultSet;
        } catch (SQLException sqle) {
            throw new DelphiException(sqle);
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Builds a SELECT on the source table name prefixed with H, filtered by this bean's ESMOP, a
     * consolidation type and an optional date range. Example: properties {Used}, no aggregates,
     * resolution WEEKLY and only a start date give SELECT SCN_Used, AVG_Used, TO_CHAR(Scan_Time)
     * AS Scan_Time FROM H<table> WHERE ESM_OBJECT_PATH = '<esmop>' AND Consolidated_Type =
     * 'WEEKLY' AND ... >= TRUNC(TO_DATE('<start>', ...), 'IW').
     */
    public String generateSelectStatementForHistory(
            MetaDataHelper metaDataHelper, String[] propertyNames,
            String[] aggregateTypes, Date startDate, Date endDate,
            String resolution) throws DelphiException {
        try {
            String instanceName = generateESMOP();

            StringBuffer selectBuffer = new StringBuffer();
            StringBuffer whereClause = new StringBuffer();
            String sourceTableName = "H" +
                                     metaDataHelper.getSourceTableName();

            if (null != propertyNames) {
                // Add selects from historical table for each
                // property name passed.  For each column
                // (attribute) returned, we include the scan value
                // and the requested aggregates (AVG by default).
                for (int i = 0; i < propertyNames.length; i++) {
                    // Property names are joined into column names without quoting, so each must
                    // pass isHistoryColumnSuffix.
                    if (!isHistoryColumnSuffix(propertyNames[i])) {
                        throw new InvalidValueException(
                                "Invalid history property name");
                    }
                    if (i > 0) {
                        selectBuffer.append(", ");
                    }
                    selectBuffer.append("SCN_").
                            append(propertyNames[i].toString());

                    if (null != aggregateTypes) {
                        for (int j = 0; j < aggregateTypes.length; j++) {
                            // Only AVG, MIN and MAX in any case are accepted, and they are written
                            // as given: min with Used gives min_Used.
                            if (aggregateTypes[j].equalsIgnoreCase("AVG") ||
                                aggregateTypes[j].equalsIgnoreCase("MIN") ||
                                aggregateTypes[j].equalsIgnoreCase("MAX")) {
                                selectBuffer.append(", ");
                                selectBuffer.append(aggregateTypes[j].
                                                    toString());
                                selectBuffer.append("_").append(propertyNames[i].
                                        toString());
                            } else {
                                throw new InvalidValueException(
                                        "Invalid history aggregation type");
                            }
                        }
                    } else {
                        selectBuffer.append(", AVG_").
                                append(propertyNames[i].toString());
                    }
                }
                selectBuffer.append(", TO_CHAR(Scan_Time) AS Scan_Time");
            } else {
                // With no property names, every column is selected and aggregateTypes is ignored.
                selectBuffer.append("*");
            }

            // match the ESMOP
            whereClause.append("ESM_OBJECT_PATH = '").append(SqlUtilities.escapeSql(instanceName));

            // match the consolidation type
            String dateMungeClosingParen = ")";
            // dateMungeClosingParen closes the TRUNC call. A plain ')' truncates to the day; the
            // format arguments truncate to ISO week, quarter, month or year. Other resolution
            // names still filter Consolidated_Type but truncate to the day.
            whereClause.append("' AND Consolidated_Type = '");
            if (null != resolution) {
                whereClause.append(SqlUtilities.escapeSql(resolution.toUpperCase())).append("'");
                if (resolution.equalsIgnoreCase("WEEKLY")) {
                    dateMungeClosingParen = ", 'IW')";
                } else if (resolution.equalsIgnoreCase("QUARTERLY")) {
                    dateMungeClosingParen = ", 'Q')";
                } else if (resolution.equalsIgnoreCase("MONTHLY")) {
                    dateMungeClosingParen = ", 'MON')";
                } else if (resolution.equalsIgnoreCase("YEARLY")) {
                    dateMungeClosingParen = ", 'YYYY')";
                }
            } else {
                // No resolution means DAILY rows with truncation to the day.
                whereClause.append("DAILY'");
            }

            // The Java pattern lines up field for field with the SQL mask 'mm-dd-yyyy hh:MI:ss'
            // used below.
            String sDateFormatString =
                    "MM-dd-yyyy hh:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(sDateFormatString);

            // match the date range
            if ( (null != startDate) && (null != endDate)) {
                // With both dates the range uses BETWEEN and includes both ends; with one date
                // only that side is bounded.
                String startDateString = sdf.format(startDate);
                String endDateString = sdf.format(endDate);
                whereClause.append(" AND TO_DATE(TO_CHAR(Scan_Time, ").
                        append("'mm-dd-yyyy hh:MI:ss'), 'mm-dd-yyyy hh:MI:ss') ").
                        append("BETWEEN TRUNC(TO_DATE('").
                        append(startDateString).
                        append("', 'mm-dd-yyyy hh:MI:ss')").append(dateMungeClosingParen).
                        append(" AND TRUNC(TO_DATE('").append(endDateString).
                        append("', 'mm-dd-yyyy hh:MI:ss')").append(dateMungeClosingParen);
            } else if ( (null == endDate) && (null != startDate)) {
                String startDateString = sdf.format(startDate);
                whereClause.append(" AND TO_DATE(TO_CHAR(Scan_Time, ").
                        append("'mm-dd-yyyy hh:MI:ss'), 'mm-dd-yyyy hh:MI:ss') ").
                        append(">= TRUNC(TO_DATE('").
                        append(startDateString).
                        append("', 'mm-dd-yyyy hh:MI:ss')").append(dateMungeClosingParen);
            } else if ( (null != endDate) && (null == startDate)) {
                String endDateString = sdf.format(endDate);
                whereClause.append(" AND TO_DATE(TO_CHAR(Scan_Time, ").
                        append("'mm-dd-yyyy hh:MI:ss'), 'mm-dd-yyyy hh:MI:ss') ").
                        append("<= TRUNC(TO_DATE('").
                        append(endDateString).
                        append("', 'mm-dd-yyyy hh:MI:ss')").append(dateMungeClosingParen);
            }

            // build select with where
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT ").append(selectBuffer);
            sql.append(" FROM ").append(sourceTableName);
            sql.append(" WHERE ").append(whereClause);

            return sql.toString();
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Accepts non-empty names made only of letters, digits, _, $ and #. Character.isLetterOrDigit
     * also admits non-ASCII letters. Used_1 passes; a b and x;y fail.
     */
    private static boolean isHistoryColumnSuffix(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '$' &&
                c != '#') {
                return false;
            }
        }
        return true;
    }

    /*
      This method invokes an "extrinsic" method
     */
    public Object callExtrinsicMethod(String mofClassName, String
                                      mofMethodName,
                                      Vector mofInParemeters,
                                      Vector mofOutParemeters)
            throws DelphiException {
        try {
            tracer.entering(this);

            if (delphi == null) {
                throw new NotConnectedToDatabaseException();
            }

            // Passes the arguments to Delphi unchanged; this bean's own properties take no part in
            // the call.
            Object returnValue = delphi.callExtrinsicMethod
                    (mofClassName, mofMethodName, mofInParemeters,
                     mofOutParemeters);

            return returnValue;
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * downcast.
     *
     * @param esmopToDowncast String
     * @param className String
     * @return true if the instance was downcast, false if className is not
     *  derived from the instance's current class
     * @throws DelphiException
     */
    public boolean downcast(String esmopToDowncast, String className) throws
            DelphiException {
        // Needs a Delphi handle; the checks below run in order and each throws
        // NotAliasableException on failure.
        if (delphi == null) {
            throw new NotConnectedToDatabaseException();
        }
        Connection conn = delphi.getConnection();
        SqlUtilities sqlUtil = new SqlUtilities(conn);
        MetaDataHelper mdh = MetaDataCache.getMetaDataHelper(className, false,
                false);

        //check if this is an aliasable class
        if (!mdh.isAliasable()) {
            throw new NotAliasableException(className + " is not aliasable. " +
                    "Only aliasable classes can be downcast.");
        }

        //check if it has an ESMID
        if (mdh.getEsmId() == null) {
            throw new NotAliasableException(className +
                                            " has no ESM_ID property");
        }

        // The instance is identified by its primary ESMID and by the class currently recorded for
        // that ESMID.
        String primaryESMID = getPrimaryESMID(conn, esmopToDowncast);
        String primaryClassName = getClassNameFromESMOP(conn, primaryESMID);
        MetaDataHelper primaryMdh = MetaDataCache.getMetaDataHelper(
                primaryClassName, false, false);

        //the two classes have to share the same table, otherwise throw an exception
        if (!mdh.getSourceTableName().equals(primaryMdh.getSourceTableName())) {
            throw new NotAliasableException(
                    "Only classes that are smooshed into the same table can be downcast.");
        }

        boolean bIsDerivedFrom = sqlUtil.isDerivedFrom(className,
                primaryClassName);
        if (bIsDerivedFrom) {
            // When className derives from the current class, both the alias table and the data row
            // get the new class name; otherwise nothing changes and false is returned.
            String q =
                    "UPDATE ESM_ALIAS SET CLASS_NAME = '" + SqlUtilities.escapeSql(className) + "' " +
                    "WHERE ORIGINAL_ESM_OBJECT_PATH = " +
                    "'" + SqlUtilities.escapeSql(primaryESMID) + "'";
            String q2 = "UPDATE " + mdh.getSourceTableName() +
                        " SET ESM_CLASS_NAME = " + "'" +
                        SqlUtilities.escapeSql(className) +
                        "' WHERE " + "ESM_OBJECT_PATH = " + "'" +
                        SqlUtilities.escapeSql(primaryESMID) + "'";
            Statement stmt = null;
            try {
                stmt = conn.createStatement();
                stmt.executeUpdate(q);
                stmt.executeUpdate(q2);
            }
            catch (SQLException sqle) {
                throw new DelphiException(sqle);
            }
            finally {
                try {
                    stmt.close();
                } catch (Exception ex) {}
            }
        }
        return bIsDerivedFrom;
    }

    /*
     * check to see if this databean's instance exists
     */
    public boolean instanceExists() throws DelphiException {
        /*
         *  first check if the databean is valid.  throw if it's not.
         */
        if (!this.isValid()) {
            // Counts rows in the source table with this bean's ESMOP. Only a count of exactly 1
            // gives true, so both no row and duplicate rows give false.
            throw new MissingPrimaryKeyException();
        }
        if (delphi == null) {
            throw new NotConnectedToDatabaseException();
        }
        /*
         *  actually query the base class table for the esmop.
         */
        Statement stmt = null;
        ResultSet rs = null;
        try {
            MetaDataHelper mdh = getMetaDataHelper();
            String query = "SELECT COUNT(*) FROM " +
                           mdh.getSourceTableName() +
                           " WHERE ESM_OBJECT_PATH = '"+
                           SqlUtilities.escapeSql(generateESMOP())+
                           "'";

            stmt = delphi.getConnection().createStatement();
            rs = stmt.executeQuery(query);
            if(rs.next() && rs.getInt(1) == 1)
                return true;
            else return false;
        }
        catch (SQLException sqlEx) {
            throw new DelphiException(sqlEx);
        }
        finally {
            //close the statement containing the query
            try {
                stmt.close();
                rs.close();
            } catch (Exception ex) {}
        }
    }

    /*
     *  add an instance of the requested class with its reference
     *  properties populated.  throw exception if this databean
     *  (this) is not valid or could not be properly initialized.
     */
    public DataBean addInstanceBy(String otherClassName, String myRefName,
                              DataBean otherRef) throws DelphiException {
        // validate our own properties
        if (!this.isValid())
            throw new MissingPrimaryKeyException(
                    "this databean must have all primary key properties populated");
        // validate our references
        if (!otherRef.isValid())
            throw new MissingPrimaryKeyException(
                    "instance must have all primary key properties populated");
        // create the instance
        DataBean newInstance = BaseDataBean.createDataBean(otherClassName, delphi);
        // Creates an association of otherClassName that links this bean through myRefName and
        // otherRef through another reference property, then stores it with updateInstance. Both
        // beans must pass isValid first.
        newInstance.setProperty(myRefName, this);
        //find the other reference before adding...
        String[] refPropNames = newInstance.getMetaDataHelper().getRefProperties();
        String otherRefName = null;
        // The loop does not stop at a match, so with three references the last one not named
        // myRefName wins: [a, mine, c] gives c.
        for(int i=0;i<refPropNames.length;i++){
            if(!refPropNames[i].equals(myRefName)) {
                otherRefName = refPropNames[i];
            }
        }
        // A class whose only reference is myRefName cannot link two beans, so it is rejected.
        if(otherRefName != null) {
            newInstance.setProperty(otherRefName, otherRef);
            newInstance.updateInstance();
            return newInstance;
        }
        else
            throw new InvalidAssociationException(
                    otherClassName + " only has one reference property!");
    }

    /**
     * Returns the asset name for this class from rm_uiassetlists, or an empty string when no row
     * exists. A NULL column is appended as the text null.
     */
    public String getAssetName() throws DelphiException {

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        StringBuffer assetName = new StringBuffer();
        if (delphi == null) {
            throw new NotConnectedToDatabaseException();
        }
        Connection conn = delphi.getConnection();
        try {
            String query =
                            "SELECT assetname FROM rm_uiassetlists WHERE classname = ?";
            pstmt = conn.prepareStatement(query);

            pstmt.setString(1, getCIMClassName());
            rs = pstmt.executeQuery();
            if (rs.next()) {
                assetName.append(rs.getString(1));
            }
        }
        catch (SQLException sqlEx) {
            throw new DelphiException(sqlEx);
        }
        finally {
            try {
                pstmt.close();
                rs.close();
            } catch (Exception ex) {}
        }
        return assetName.toString();
    }

    /**
     * Walks up the parent chain from this class with a CONNECT BY query and keeps the first row
     * whose is_asset is T. Rows come in traversal order starting at this class, so the nearest
     * asset class, possibly this class itself, is returned; null when there is none.
     */
    public String getTopLevelAssetClass() throws DelphiException {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String topLevelAssetClass = null;

        if (delphi == null) {
            throw new NotConnectedToDatabaseException();
        }
        Connection conn = delphi.getConnection();
        try {
            String query =
                    "select class_name from dd_classes where is_asset = 'T' " +
                    "connect by prior parent_class_name = class_name " +
                    "start with class_name = ?";
            pstmt = conn.prepareStatement(query);

            pstmt.setString(1, getCIMClassName());

            rs = pstmt.executeQuery();
            if (rs.next()) {
                topLevelAssetClass = rs.getString(1);
            }
        }
        catch (SQLException sqlEx) {
            throw new DelphiException(sqlEx);
        }
        finally {
            try {
                pstmt.close();
                rs.close();
            } catch (Exception ex) {}
        }
        return topLevelAssetClass;
    }

    public void clearIsChanged() {
        // Called after the bean has been loaded or stored, so only later puts mark it changed
        // again.
        m_bIsChanged = false;
    }

    public boolean isChanged() {
        return m_bIsChanged;
    }

    /*
     *  delete a single instance.  throw exception if unable to delete instance.
     */
    public boolean deleteSingleInstance() throws DelphiException {
        // Delphi decides what is deleted and what the boolean result means; this bean is not
        // cleared afterwards.
        if (delphi == null) {
            throw new NotConnectedToDatabaseException();
        }

        return( delphi.deleteSingleInstance(this) );
    }

    /**
     * create a clone of this DataBean instance
     */
    public synchronized Object clone() throws CloneNotSupportedException{
        // Synchronised on this bean while copying. The clone shares the Delphi handle and
        // keyNamesInitialized flag, but gets its own map and key set.
        BaseDataBean clonedObj = (BaseDataBean)super.clone();
        if(attributes != null)
            clonedObj.attributes = (Map)((HashMap)attributes).clone();
        if(keyNames != null)
            clonedObj.keyNames = (Set)((TreeSet)keyNames).clone();

        return clonedObj;
    }

}
