/*
 * Model bean for one CIM class that adds a key string "name" and three string arrays (ipAddrs,
 * logins, passwords) to the state its parent keeps. That state moves between three forms: a
 * CIMInstance (the constructor and buildCIMInstance), a SQL row (create, getInsertString,
 * getInsertColumnNames, getUpdateValues), and named CIMValues (getCIMProperty, setCIMProperty).
 * Every SQL builder first takes the parent's output and then appends the four columns in the same
 * order, name, ipAddrs, logins, passwords, so values and column names stay aligned. equals,
 * hashCode, clone and updateFields each combine the parent's result with these four fields, which
 * are public and may be set directly as well as through the accessors.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMClassModelBean;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

public class Sun_NSM_OOBFAB_FabricDescriptor extends CIMClassModelBean
implements Cloneable {

    /**
     * getter for name
     * 
     * @return name CIMString
     */
    public CIMString getname(){
        return this.name;
    }
    /**
     * setter for name
     * 
     * @param newname CIMString
     */
    public void setname(CIMString newname){
        this.name = newname;
    }

    /**
     * getter for ipAddrs
     * 
     * @return ipAddrs CIMString[]
     */
    public CIMString[] getipAddrs(){
        return this.ipAddrs;
    }
    /**
     * setter for ipAddrs
     * 
     * @param newipAddrs CIMString[]
     */
    public void setipAddrs(CIMString[] newipAddrs){
        this.ipAddrs = newipAddrs;
    }

    /**
     * getter for logins
     * 
     * @return logins CIMString[]
     */
    public CIMString[] getlogins(){
        return this.logins;
    }
    /**
     * setter for logins
     * 
     * @param newlogins CIMString[]
     */
    public void setlogins(CIMString[] newlogins){
        this.logins = newlogins;
    }

    /**
     * getter for passwords
     * 
     * @return passwords CIMString[]
     */
    public CIMString[] getpasswords(){
        return this.passwords;
    }
    /**
     * setter for passwords
     * 
     * @param newpasswords CIMString[]
     */
    public void setpasswords(CIMString[] newpasswords){
        this.passwords = newpasswords;
    }

    /**
     * Only field given the "key" qualifier in buildCIMInstance, and the only one whose null makes
     * isCIMComplete and isPersistenceComplete false.
     */
    public CIMString name;
    /**
     * Each array may be null; equals and hashCode call methods on every element, so they expect
     * arrays with no null entries.
     */
    public CIMString[] ipAddrs;
    public CIMString[] logins;
    public CIMString[] passwords;

    static final String sccs_id =
            "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * Only this constructor sets className; the CIMInstance constructor leaves it to the parent.
     */
    public Sun_NSM_OOBFAB_FabricDescriptor() {
        super();
        this.className = "Sun_NSM_OOBFAB_FabricDescriptor";
    }
    
    public Sun_NSM_OOBFAB_FabricDescriptor( CIMInstance inst ) {
        super(inst);
        
        // Each property is read by its CIM property name with helpers inherited from
        // CIMClassModelBean, after the parent has read its own properties.
        name = CIMStringProperty(inst, "name");
        ipAddrs = CIMStringArrayProperty(inst, "ipAddrs");
        logins = CIMStringArrayProperty(inst, "logins");
        passwords = CIMStringArrayProperty(inst, "passwords");
    }
    
    protected void create (ResultSet r)
    throws SQLException {
        super.create(r);
        
        // Column names equal the property names; the three arrays are read through CIMArray with
        // the same extra argument and cast to CIMString[].
        name = CIMString.getSQLValue( r, "name" );
        ipAddrs = (CIMString[])CIMArray.getSQLValue( r, "ipAddrs", 8 );
        logins = (CIMString[])CIMArray.getSQLValue( r, "logins", 8 );
        passwords = (CIMString[])CIMArray.getSQLValue( r, "passwords", 8 );
    }

    /**
     * Appends the four SQL literals, comma-prefixed, after the parent's values; for parent output
     * "p" the result is "p,<name>,<ipAddrs>,<logins>,<passwords>", which must match
     * getInsertColumnNames position by position.
     */
    public String getInsertString() 
    {
        StringBuffer _stringBuffer = new StringBuffer();
        _stringBuffer.append(super.getInsertString());
        
        _stringBuffer.append("," + CIMString.toSQLString(name));
        _stringBuffer.append("," + CIMArray.toSQLString(ipAddrs));
        _stringBuffer.append("," + CIMArray.toSQLString(logins));
        _stringBuffer.append("," + CIMArray.toSQLString(passwords));
        
        return _stringBuffer.toString();
    }
    
    public String getInsertColumnNames() 
    {
        StringBuffer _stringBuffer = new StringBuffer();
        _stringBuffer.append(super.getInsertColumnNames());
        
        // The leading ", " joins each name onto the parent's list; reordering these lines without
        // reordering getInsertString would put values in the wrong columns.
        _stringBuffer.append(", name");
        _stringBuffer.append(", ipAddrs");
        _stringBuffer.append(", logins");
        _stringBuffer.append(", passwords");
        
        return _stringBuffer.toString();
    }
    
    public String[] getReferenceColumnNames()
    {
        // No reference columns are added here, so the result holds the parent's names in a new
        // array.
        Vector<String> _v = new Vector<String>(Arrays.asList(super.getReferenceColumnNames()));
        
        return _v.toArray(new String[_v.size()]);
    }
    
    public HashMap getUpdateValues()
    {
        // Adds to the map returned by the parent, keyed by column name, with values rendered by
        // the same converters as getInsertString.
        HashMap _h = super.getUpdateValues();
        
        _h.put("name", CIMString.toSQLString(name));
        _h.put("ipAddrs", CIMArray.toSQLString(ipAddrs));
        _h.put("logins", CIMArray.toSQLString(logins));
        _h.put("passwords", CIMArray.toSQLString(passwords));
        
        return _h;
    }
    
    public String getBeanName()
    {
        return "Sun_NSM_OOBFAB_FabricDescriptor";
    }

    public String getFullyQualifiedBeanName()
    {
        return "com.sun.netstorage.mgmt.component.model.domain.Sun_NSM_OOBFAB_FabricDescriptor";
    }
    
    /**
     * The table is named after the bean, so the table name changes whenever getBeanName does.
     */
    public String getTableName() {
        return getBeanName();
    }
    /** build CIM instance */
    protected Vector buildCIMInstance() {
        Vector _v = super.buildCIMInstance();

        CIMProperty _prop = null;
        // A single "key" qualifier object is made here and attached only to the name property.
        CIMQualifier _qual = new CIMQualifier();
        _qual.setName("key");
        
        _prop = CIMString.getCIMProperty( "name", name );
        // A null property is left out of the instance rather than added empty; if adding the
        // qualifier fails, the trace is printed and the property is still added.
        if( null != _prop ) {
            try {
                _prop.addQualifier( _qual );
            } catch( Exception _e ) {
                _e.printStackTrace();
            }
            _v.add(_prop);
        }
        
        _prop = CIMArray.getCIMProperty( "ipAddrs", ipAddrs );
        if( null != _prop )
        {
            _v.add(_prop);
        }
        
        _prop = CIMArray.getCIMProperty( "logins", logins );
        if( null != _prop )
        {
            _v.add(_prop);
        }
        
        _prop = CIMArray.getCIMProperty( "passwords", passwords );
        if( null != _prop )
        {
            _v.add(_prop);
        }
        
        return _v;
    }

    public boolean isCIMComplete() 
    {
        // Adds one rule to the parent's check: name must be set.
        return super.isCIMComplete() && name != null;
    }
    
    public boolean isPersistenceComplete() 
    {
         return super.isPersistenceComplete() && name != null;
    }
    
    public boolean equals (Object o) {
            if( this == o ) {
                    return true;
            }

            if (!(o instanceof Sun_NSM_OOBFAB_FabricDescriptor)) {
                return false;
            }

            Sun_NSM_OOBFAB_FabricDescriptor _fd = (Sun_NSM_OOBFAB_FabricDescriptor)o;
            
            // Arrays are compared element by element in order, so {a,b} and {b,a} differ; two null
            // arrays match, and a null array never matches a non-null one, even an empty one.
            CIMString[] _uFD = _fd.getipAddrs();
            if( _uFD != null ) {
              if( ipAddrs == null || ipAddrs.length != _uFD.length ) {
                return false;
              }
              for( int i = 0 ; i < ipAddrs.length ; i++ ) {
                if( !ipAddrs[i].equals( _uFD[i] )) {
                  return false;
                }
              }
            } else if( ipAddrs != null ) {
              return false;
            }
            
            _uFD = _fd.getlogins();
            if( _uFD != null ) {
              if( logins == null || logins.length != _uFD.length ) {
                return false;
              }
              for( int i = 0 ; i < logins.length ; i++ ) {
                if( !logins[i].equals( _uFD[i] )) {
                  return false;
                }
              }
            } else if( logins != null ) {
              return false;
            }
            
            _uFD = _fd.getpasswords();
            if( _uFD != null ) {
              if( passwords == null || passwords.length != _uFD.length ) {
                return false;
              }
              for( int i = 0 ; i < passwords.length ; i++ ) {
                if( !passwords[i].equals( _uFD[i] )) {
                  return false;
                }
              }
            } else if( passwords != null ) {
              return false;
            }
            
            // Parent state and name are checked last; a null name equals only a null name.
            return super.equals(_fd) && (name == null?_fd.getname()==null:name.equals((Object)_fd.getname()))
                    ;
    }

    public int hashCode () {
            // Starts from 37*17 = 629 plus the parent's hash, then folds in each non-null value as
            // 37*h + x; with a parent hash of 0, name hash 5 and null arrays, the result is 37*629
            // + 5 = 23278. Null and empty arrays add nothing, so they hash alike.
            int _hash = 37 * 17 + super.hashCode();
            
            if( name != null ) {
              _hash = 37 * _hash + name.hashCode();
            }
            if( ipAddrs != null ) {
              for( int i = 0 ; i < ipAddrs.length ; i++ ) {
                _hash = 37 * _hash + ipAddrs[i].hashCode();
              }
            }
            if( logins != null ) {
              for( int i = 0 ; i < logins.length ; i++ ) {
                _hash = 37 * _hash + logins[i].hashCode();
              }
            }
            if( passwords != null ) {
              for( int i = 0 ; i < passwords.length ; i++ ) {
                _hash = 37 * _hash + passwords[i].hashCode();
              }
            }
            
            return _hash;
    }

    public Object clone () {
            try {
              // name gets its own clone, but each array's clone is shallow: the copy holds a new
              // array that refers to the same CIMString elements.
              Sun_NSM_OOBFAB_FabricDescriptor _fd = 
                (Sun_NSM_OOBFAB_FabricDescriptor)(super.clone());
              
              if( name != null ) {
                _fd.setname( (CIMString) name.clone() );
              }
              
              if( ipAddrs != null ) {
                _fd.setipAddrs( (CIMString[]) getipAddrs().clone() );
              }
              
              if( logins != null ) {
                _fd.setlogins( (CIMString[]) getlogins().clone() );
              }
              
              if( passwords != null ) {
                _fd.setpasswords( (CIMString[]) getpasswords().clone() );
              }
              
              return _fd;
            } catch (Throwable t) {
		// Any Throwable from cloning leaves unchanged through rethrow, which never returns; the
		// leading throw only spares the method a return statement after the catch.
		throw rethrow(t);
            }
    }

    /** Rethrows the given throwable unchanged, whether checked or not. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is erased at run time, so it never fails and checked exceptions pass
        // through without being declared.
        throw (T) t;
    }

    /**
     * Copies into this bean each value from model that is non-null and differs, and returns the
     * parent's count plus one per field replaced. A null in model never clears a field here; for
     * example, a changed name plus one changed ipAddrs entry gives the parent's count plus 2.
     */
    public int updateFields(Sun_NSM_OOBFAB_FabricDescriptor model) {
        int i = super.updateFields(model);

        // name is replaced when model's is non-null and this one is null or unequal.
        if( ( name == null && model.getname() != null ) ||
                ( name != null && model.getname() != null &&
                !name.equals(model.getname()) ) ) {
            name = model.getname();
            i++;
        }
        
        // An array is only taken from model when model's is non-null. It is taken whole when this
        // one is null or has a different length; a null model array leaves the local one as is.
        if( ( ipAddrs == null && model.getipAddrs() != null ) ||
                ( ipAddrs != null && 
                model.getipAddrs() != null ) ) {
            CIMString[] _uFD = model.getipAddrs();
            if( ipAddrs == null || ipAddrs.length != _uFD.length ) {
                // The array is taken by reference, so this bean and model then share it.
                ipAddrs = _uFD;
                i += 1;
            } else {
            for( int ii = 0 ; ii < ipAddrs.length ; ii++ ) {
                // With equal lengths, a null entry in model is skipped, but any other differing
                // entry makes the whole model array be taken, nulls included: local {a,b} and
                // model {null,c} leave ipAddrs as {null,c}. The count rises by one however many
                // entries differ.
                if( _uFD[ii] != null && !ipAddrs[ii].equals(_uFD[ii]) ) {
                    ipAddrs = model.getipAddrs();
                    i += 1;
                    break;
                }
            }
            }
        }
        
        if( ( logins == null && model.getlogins() != null ) ||
                ( logins != null && 
                model.getlogins() != null ) ) {
            CIMString[] _uFD = model.getlogins();
            if( logins == null || logins.length != _uFD.length ) {
                logins = _uFD;
                i += 1;
            } else {
            for( int ii = 0 ; ii < logins.length ; ii++ ) {
                if( _uFD[ii] != null && !logins[ii].equals(_uFD[ii]) ) {
                    logins = model.getlogins();
                    i += 1;
                    break;
                }
            }
            }
        }
        
        if( ( passwords == null && model.getpasswords() != null ) ||
                ( passwords != null && 
                model.getpasswords() != null ) ) {
            CIMString[] _uFD = model.getpasswords();
            if( passwords == null || passwords.length != _uFD.length ) {
                passwords = _uFD;
                i += 1;
            } else {
            for( int ii = 0 ; ii < passwords.length ; ii++ ) {
                if( _uFD[ii] != null && !passwords[ii].equals(_uFD[ii]) ) {
                    passwords = model.getpasswords();
                    i += 1;
                    break;
                }
            }
            }
        }
        
        return i;
    }

    
    /**
     * This method returns the CIMValue for the property specified by name.
     *
     * @param name The name of the property whose value is returned.
     *
     * @exception IllegalArgumentException If name does not match
     *                                     a property name in
     *                                     the Class Schema.
     */
    public CIMValue getCIMProperty(String name) throws IllegalArgumentException {

        // Names match case-insensitively, and the matching field must be non-null, since its
        // getCIMValue is called directly. Arrays come back as one CIMValue wrapping a Vector of
        // per-element CIMValues in array order, and names that match nothing here fall through to
        // the parent.
        if (name.equalsIgnoreCase("name")) {
            return new CIMValue(getname().getCIMValue());
        }
        if (name.equalsIgnoreCase("ipAddrs")) {
            Vector<CIMValue> _v = new Vector<CIMValue>();
            for (int ii = 0; ii < getipAddrs().length; ii++)
                    _v.add(new CIMValue(getipAddrs()[ii].getCIMValue()));
            return new CIMValue(_v);
        }
        if (name.equalsIgnoreCase("logins")) {
            Vector<CIMValue> _v = new Vector<CIMValue>();
            for (int ii = 0; ii < getlogins().length; ii++)
                    _v.add(new CIMValue(getlogins()[ii].getCIMValue()));
            return new CIMValue(_v);
        }
        if (name.equalsIgnoreCase("passwords")) {
            Vector<CIMValue> _v = new Vector<CIMValue>();
            for (int ii = 0; ii < getpasswords().length; ii++)
                    _v.add(new CIMValue(getpasswords()[ii].getCIMValue()));
            return new CIMValue(_v);
        }
        //
        //    Call superclass getCIMProperty()
        //
        return super.getCIMProperty(name);
    }    

    
    /**
     * This method sets the CIMValue for the property specified by name.
     *
     * @param name The name of the property whose CIMValue is specified.
     * @param value The CIMValue for the specified property.
     *
     * @exception IllegalArgumentException If name does not match
     *                                     a property name in
     *                                     the Class Schema, or if the value's
     *                                     type does not match the property's
     *                                     type.
     */
    public void  setCIMProperty(String name, CIMValue value)
                        throws IllegalArgumentException {


        //
        //    Check if the name is in our list of properties
        //
        Object fieldValue = value.getValue();
        // getValue runs before any name is checked, so a null value fails even for the parent's
        // properties. A payload of the wrong type throws before any field changes, and arrays are
        // stored as given, without a copy.
        if (name.equalsIgnoreCase("name")) {
            if (!(fieldValue instanceof CIMString)) {
                throw new IllegalArgumentException("setCIMProperty: name "+
                                                   "requires a CIMString value.");
            }
            setname((CIMString)fieldValue);
        } else if (name.equalsIgnoreCase("ipAddrs")) {
            if (!(fieldValue instanceof CIMString[])) {
                throw new IllegalArgumentException("setCIMProperty: ipAddrs "+
                                                   "requires a CIMString[] value.");
            }
            setipAddrs((CIMString[])fieldValue);
        } else if (name.equalsIgnoreCase("logins")) {
            if (!(fieldValue instanceof CIMString[])) {
                throw new IllegalArgumentException("setCIMProperty: logins "+
                                                   "requires a CIMString[] value.");
            }
            setlogins((CIMString[])fieldValue);
        } else if (name.equalsIgnoreCase("passwords")) {
            if (!(fieldValue instanceof CIMString[])) {
                throw new IllegalArgumentException("setCIMProperty: passwords "+
                                                   "requires a CIMString[] value.");
            }
            setpasswords((CIMString[])fieldValue);
        } else {
            //    Else call superclass
            super.setCIMProperty(name, value);
        }
    }
}
