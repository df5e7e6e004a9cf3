package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint64;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMElement;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

/**
 * This is the DB Bean class for CIM_BasedOn.
 *
 * This is the association class for LogicalDevices on which the StorageExtents are
 * based. In the case of a 'Scheme1' configuration, the LogicalDisk is the elemental
 * device on which the StorageExtent is 'based'. Note that the CIM_ElementSoftware
 * association is needed to define the actual 'hosting' structures that realize the
 * StorageExtent. As part of the design of this association, the LogicalDevice
 * 'super' class has not been truly instantiated. Rather, its subclasses are 
 * referenced (LogicalDisk and CompositeExtent). A CompositeExtent is defined as
 * a collection of LogicalDisks, aggregated by a specific scheme (e.g., 
 * concatenation).
 *
 */


public class CIM_BasedOn 
  extends CIM_Dependency
  implements Cloneable
{
  public CIMRef Antecedent;
  public CIMRef Dependent;
  public CIMUint64 StartingAddress;
  public CIMUint64 EndingAddress;
  public CIMUint16 OrderIndex;

  /**
   * Return the CIMRef value for Antecedent
   */
  public CIMRef getAntecedent()
  {
    return Antecedent;
  }

  /**
   * Set the CIMRef value for Antecedent
   *
   * The Antecedent represents the LogicalDevice that underlies the
   * StorageExtent instance. This LogicalDevice is 'based on' by the Dependent
   * StorageExtent.
   */
  public void setAntecedent( CIMRef value )
  {
    // The superclass setter runs first so it keeps its own copy of the reference. This getter
    // returns only the field here, so both must be set together.
    super.setAntecedent( value );
    Antecedent = value;
  }

  /**
   * Return the CIMRef value for Dependent
   */
  public CIMRef getDependent()
  {
    return Dependent;
  }

  /**
   * Set the CIMRef value for Dependent
   *
   * The Dependent represents the StorageExtent that is based on the LogicalDevice
   * instances.
   */
  public void setDependent( CIMRef value )
  {
    // The superclass also receives the Dependent reference, the same way as in setAntecedent.
    super.setDependent( value );
    Dependent = value;
  }

  /**
   * Return the CIMUint64 value for StartingAddress
   */
  public CIMUint64 getStartingAddress()
  {
    return StartingAddress;
  }

  /**
   * Set the CIMUint64 value for StartingAddress
   */
  public void setStartingAddress( CIMUint64 value )
  {
    StartingAddress = value;
  }

  /**
   * Return the CIMUint64 value for EndingAddress
   */
  public CIMUint64 getEndingAddress()
  {
    return EndingAddress;
  }

  /**
   * Set the CIMUint64 value for EndingAddress
   */
  public void setEndingAddress( CIMUint64 value )
  {
    EndingAddress = value;
  }

  /**
   * Return the CIMUint16 value for OrderIndex
   */
  public CIMUint16 getOrderIndex()
  {
    return OrderIndex;
  }

  /**
   * Set the CIMUint16 value for OrderIndex
   */
  public void setOrderIndex( CIMUint16 value )
  {
    OrderIndex = value;
  }

  /**
   * The default constructor
   */
  public CIM_BasedOn()
  {
    super();
    // Both names must match the value getBeanName returns, which getTableName also uses.
    className = "CIM_BasedOn";
    AssociationName = "CIM_BasedOn";
  }

  /**
   * The constructor that works with a CIMInstance
   */
  public CIM_BasedOn( final CIMInstance instance )
  {
    // The superclass constructor handles the CIMInstance first. AssociationName is set after it,
    // so this class's name replaces whatever the superclass assigned. The five properties below
    // are then read from the same instance.
    super( instance );
    AssociationName = "CIM_BasedOn";
    Antecedent = CIMRefProperty( instance, "Antecedent" );
    Dependent = CIMRefProperty( instance, "Dependent" );
    StartingAddress = CIMUint64Property( instance, "StartingAddress" );
    EndingAddress = CIMUint64Property( instance, "EndingAddress" );
    OrderIndex = CIMUint16Property( instance, "OrderIndex" );
  }

  /**
   * Creates a new CIM_BasedOn given a ResultSet. This assumes
   * that next() has already been called on the ResultSet.
   *
   * Throws a SQLException on any problems.
   */
  protected void create( final ResultSet result )
    throws SQLException
  {
    // The superclass columns are read first, from the row the caller has already positioned with
    // next().
    super.create( result );
    Antecedent = CIMRef.getSQLValue( result, "Antecedent" );
    Dependent = CIMRef.getSQLValue( result, "Dependent" );
    StartingAddress = CIMUint64.getSQLValue( result, "StartingAddress" );
    EndingAddress = CIMUint64.getSQLValue( result, "EndingAddress" );
    OrderIndex = CIMUint16.getSQLValue( result, "OrderIndex" );
  }

  /**
   * Return a String containing the values of each of the data fields that
   * can be used as part of an INSERT statement.. This assumes that the 
   * getInsertColumnNames method returns the list of column names in the same 
   * order. Each value will be protected so that has no chance of breaking the insert.
   */
  public String getInsertString()
  {
    StringBuffer result = new StringBuffer();
    // The values appended here must stay in the same order as the names in getInsertColumnNames.
    // Only StartingAddress, EndingAddress and OrderIndex are added at this level.
    result.append( super.getInsertString() );
    String value;
    value = CIMUint64.toSQLString( StartingAddress );
    result.append( "," + value );
    value = CIMUint64.toSQLString( EndingAddress );
    result.append( "," + value );
    value = CIMUint16.toSQLString( OrderIndex );
    result.append( "," + value );
    return result.toString();
  }

  /**
   * Return a String containing the names of each of the columns that are part
   * of an INSERT statement. 
   */
  public String getInsertColumnNames()
  {
    // This order must match getInsertString exactly. Reordering either method without the other
    // puts values under the wrong columns.
    return super.getInsertColumnNames() + ", StartingAddress" + ", EndingAddress" + ", OrderIndex";
  }

  /**
   * Returns a String[] of the column names that are references.
   */
  public String[] getReferenceColumnNames()
  {
    // The contains checks keep a reference column from being listed twice when the superclass
    // already names it.
    Vector list = new Vector( Arrays.asList( super.getReferenceColumnNames() ) );
    if ( !list.contains( "Antecedent" ))
      list.add( "Antecedent" );
    if ( !list.contains( "Dependent" ))
      list.add( "Dependent" );
    String[] strings = new String[list.size()];
    list.toArray( strings );
    return strings;
  }

  /**
   * Return a HashMap containing the values for each of the data fields
   * that can be used as part of an update statement.. Each value will
   * be protected so that has no chance of breaking the update.
   */
  public HashMap getUpdateValues()
  {
    // Unlike the insert string, the update map also carries both references. Keys are plain column
    // names, and putting a key again overwrites any value the superclass stored under it.
    HashMap results = super.getUpdateValues();
    String protectedValue = null;
    //
    // Antecedent
    protectedValue = CIMRef.toSQLString( Antecedent );
    results.put( "Antecedent", protectedValue );
    //
    // Dependent
    protectedValue = CIMRef.toSQLString( Dependent );
    results.put( "Dependent", protectedValue );
    //
    // StartingAddress
    protectedValue = CIMUint64.toSQLString( StartingAddress );
    results.put( "StartingAddress", protectedValue );
    //
    // EndingAddress
    protectedValue = CIMUint64.toSQLString( EndingAddress );
    results.put( "EndingAddress", protectedValue );
    //
    // OrderIndex
    protectedValue = CIMUint16.toSQLString( OrderIndex );
    results.put( "OrderIndex", protectedValue );
    return results;
  }

  public String getBeanName()
  {
    return "CIM_BasedOn";
  }

  /**
   * Returns the fully qualified bean name of this class.
   */
  public String getFullyQualifiedBeanName()
  {
    return "com.sun.netstorage.mgmt.component.model.domain.CIM_BasedOn";
  }

  /**
   * Returns the default association name of this class.
   */
  public String getAssociationName()
  {
    return AssociationName;
  }

  /**
   * This returns the table name that is in the database.
   */
  public String getTableName()
  {
    // The table name is the same as the bean name, so renaming the bean renames the table.
    return getBeanName();
  }

  /**
   * Gets a Vector of CIMProperty's that map to this instance. Reference
   * properties replace any equal property from the superclass, keeping
   * that property's "key" qualifier.
   */
  protected Vector buildCIMInstance()
  {
    // The qualifier built here is never attached to anything. The key qualifier that is kept comes
    // from the superclass property being replaced.
    Vector ciml_properties = super.buildCIMInstance();
    CIMProperty cProperty;
    CIMQualifier cq = new CIMQualifier();
    CIMElement elem = ( CIMElement )cq;
    elem.setName("key");
    //
    // Antecedent is a reference
    cProperty = CIMRef.getCIMProperty( "Antecedent", Antecedent );
    if ( cProperty != null )
    {
      // indexOf finds the matching superclass property through CIMProperty.equals.
      int index = ciml_properties.indexOf( cProperty );
      if ( index != -1 )
      {
        CIMProperty oldProp = ( CIMProperty )ciml_properties.get( index );
        // The superclass property's "key" qualifier is carried over, so replacing the property
        // does not drop its key status.
        CIMQualifier oldq = oldProp.getQualifier("key");
        if(oldq != null)
        {
          try
          {
            cProperty.addQualifier(oldq);
          }
          catch(Exception e)
          {
            // If copying the qualifier fails, the error is only printed. The new property still
            // replaces the old one, without the key qualifier.
            e.printStackTrace();
          }
        }
        ciml_properties.remove( oldProp );
      }
      // The reference property is added even when no superclass property matched.
      ciml_properties.add( cProperty );
    }
    //
    // Dependent is a reference
    cProperty = CIMRef.getCIMProperty( "Dependent", Dependent );
    if ( cProperty != null )
    {
      int index = ciml_properties.indexOf( cProperty );
      if ( index != -1 )
      {
        CIMProperty oldProp = ( CIMProperty )ciml_properties.get( index );
        CIMQualifier oldq = oldProp.getQualifier("key");
        if(oldq != null)
        {
          try
          { 
            cProperty.addQualifier(oldq);
          }
          catch(Exception e)
          {
            e.printStackTrace();
          }
        }
        ciml_properties.remove( oldProp );
      }
      ciml_properties.add( cProperty );
    }
    //
    // StartingAddress is an unsigned 64 bit integer
    cProperty = CIMUint64.getCIMProperty( "StartingAddress", StartingAddress );
    // Scalar properties are appended without checking for duplicates. A null result from
    // getCIMProperty leaves the property out.
    if ( cProperty != null )
      ciml_properties.add( cProperty );
    //
    // EndingAddress is an unsigned 64 bit integer
    cProperty = CIMUint64.getCIMProperty( "EndingAddress", EndingAddress );
    if ( cProperty != null )
      ciml_properties.add( cProperty );
    //
    // OrderIndex is an unsigned 16 bit integer
    cProperty = CIMUint16.getCIMProperty( "OrderIndex", OrderIndex );
    if ( cProperty != null )
      ciml_properties.add( cProperty );



		return ciml_properties;
  }

  /**
   * Returns <code>true</code> if this object has all the required fields that
   * it needs and <code>false</code> otherwise.
   */
  public boolean isCIMComplete()
  {
    // This class adds no required fields of its own, so completeness is whatever the superclass
    // decides.
    boolean result = super.isCIMComplete();
    return result;
  }

  /**
   * Returns <code>true</code> if this object has all the required fields that
   * it needs and <code>false</code> otherwise.
   */
  public boolean isPersistenceComplete()
  {
    // Persistence completeness is likewise taken unchanged from the superclass.
    boolean result = super.isPersistenceComplete();
    return result;
  }

  /**
   * Compares this object with the passed object to determine equality.
   * Returns true only if the object is a CIM_BasedOn and all of the data fields
   * of the passed object equal those of this object.
   */
  public boolean equals( Object object )
  {
    if ( this == object )
      return true;
    if ( !( object instanceof CIM_BasedOn ))
      return false;
    CIM_BasedOn theCIM_BasedOn = ( CIM_BasedOn )object;
    // Superclass fields are compared first. Two null fields count as equal, and a null field never
    // equals a non-null one. The numeric fields are compared through their UnsignedInt64 and
    // UnsignedInt16 forms.
    return super.equals( theCIM_BasedOn )
    && (( Antecedent == null ) ? ( theCIM_BasedOn.getAntecedent() == null ) : ( Antecedent.equals( theCIM_BasedOn.getAntecedent() )))
    && (( Dependent == null ) ? ( theCIM_BasedOn.getDependent() == null ) : ( Dependent.equals( theCIM_BasedOn.getDependent() )))
    && (( StartingAddress == null ) ? ( theCIM_BasedOn.getStartingAddress() == null ) : (( UnsignedInt64 )StartingAddress ).equals( theCIM_BasedOn.getStartingAddress() ))
    && (( EndingAddress == null ) ? ( theCIM_BasedOn.getEndingAddress() == null ) : (( UnsignedInt64 )EndingAddress ).equals( theCIM_BasedOn.getEndingAddress() ))
    && (( OrderIndex == null ) ? ( theCIM_BasedOn.getOrderIndex() == null ) : (( UnsignedInt16 )OrderIndex ).equals( theCIM_BasedOn.getOrderIndex() ));
  }

  /**
   * Returns the hash code value for this object.
   *
   * The hash starts at 17; for the superclass hashcode and then each
   * non-null data field, the running value is multiplied by 37 and the
   * hashCode value is added. Null data fields are skipped.
   */
  public int hashCode()
  {
    int primeNumber = 17;
    int multiplier = 37;
    int result = primeNumber;
    // Worked example: with a superclass hash of 5 and only Antecedent set, hashing to 2, the steps
    // give 37*17+5 = 634, then 37*634+2 = 23460. The int arithmetic may overflow and wrap, which
    // is harmless for a hash.
    result = multiplier * result + super.hashCode();
    // Skipping null fields keeps the hash consistent with equals, which treats two nulls as equal.
    if ( Antecedent != null )
    {
      result = multiplier * result + Antecedent.hashCode();
    }
    if ( Dependent != null )
    {
      result = multiplier * result + Dependent.hashCode();
    }
    if ( StartingAddress != null )
    {
      result = multiplier * result + (( UnsignedInt64 )StartingAddress ).hashCode();
    }
    if ( EndingAddress != null )
    {
      result = multiplier * result + (( UnsignedInt64 )EndingAddress ).hashCode();
    }
    if ( OrderIndex != null )
    {
      result = multiplier * result + (( UnsignedInt16 )OrderIndex ).hashCode();
    }
    return result;
  }

  /**
   * Returns a deep copy of this object.
   *
   * Each non-null field is cloned.
   */
  public Object clone()
  {
    // Fields are copied through the setters, so the clone's superclass also receives the cloned
    // references.
    CIM_BasedOn theClone = ( CIM_BasedOn )super.clone();
    if ( Antecedent != null )
    {
      theClone.setAntecedent(( CIMRef )Antecedent.clone() );
    }
    if ( Dependent != null )
    {
      theClone.setDependent(( CIMRef )Dependent.clone() );
    }
    if ( StartingAddress != null )
    {
      theClone.setStartingAddress(( CIMUint64 )StartingAddress.clone() );
    }
    if ( EndingAddress != null )
    {
      theClone.setEndingAddress(( CIMUint64 )EndingAddress.clone() );
    }
    if ( OrderIndex != null )
    {
      theClone.setOrderIndex(( CIMUint16 )OrderIndex.clone() );
    }
    return theClone;
  }

  /**
   * For each field in the passed object, compare it to the value in this object 
   * and see if it has been updated.
   *
   * Only those fields that contain updated values will be used, otherwise
   * the original value in this object will remain. Fields that contain a value
   * of null will not be compared.
   *
   * Returns the count of fields that have been updated otherwise zero if 
   * there are no updates to this object or all of the fields in the passed object 
   * are null. 
   */
  public int updateFields( CIM_BasedOn theNewCIM_BasedOn)
  {
    // The count includes any updates made by the superclass. For example, one superclass change
    // plus a new OrderIndex returns 2.
    int count = super.updateFields( theNewCIM_BasedOn );
    //
    // Antecedent
    if (( Antecedent == null && theNewCIM_BasedOn.getAntecedent() != null )
    || ( Antecedent != null && theNewCIM_BasedOn.getAntecedent() != null && !Antecedent.equals( theNewCIM_BasedOn.getAntecedent() )))
    {
      //
      // Update Antecedent
      Antecedent = theNewCIM_BasedOn.getAntecedent();
      count += 1;
    }
    //
    // Dependent
    if (( Dependent == null && theNewCIM_BasedOn.getDependent() != null )
    || ( Dependent != null && theNewCIM_BasedOn.getDependent() != null && !Dependent.equals( theNewCIM_BasedOn.getDependent() )))
    {
      //
      // Update Dependent
      Dependent = theNewCIM_BasedOn.getDependent();
      count += 1;
    }
    //
    // StartingAddress
    if (( StartingAddress == null && theNewCIM_BasedOn.getStartingAddress() != null )
    || ( StartingAddress != null && theNewCIM_BasedOn.getStartingAddress() != null && !(( UnsignedInt64 )StartingAddress ).equals( theNewCIM_BasedOn.getStartingAddress() )))
    {
      //
      // Update StartingAddress
      StartingAddress = theNewCIM_BasedOn.getStartingAddress();
      count += 1;
    }
    //
    // EndingAddress
    if (( EndingAddress == null && theNewCIM_BasedOn.getEndingAddress() != null )
    || ( EndingAddress != null && theNewCIM_BasedOn.getEndingAddress() != null && !(( UnsignedInt64 )EndingAddress ).equals( theNewCIM_BasedOn.getEndingAddress() )))
    {
      //
      // Update EndingAddress
      EndingAddress = theNewCIM_BasedOn.getEndingAddress();
      count += 1;
    }
    //
    // OrderIndex
    if (( OrderIndex == null && theNewCIM_BasedOn.getOrderIndex() != null )
    || ( OrderIndex != null && theNewCIM_BasedOn.getOrderIndex() != null && !(( UnsignedInt16 )OrderIndex ).equals( theNewCIM_BasedOn.getOrderIndex() )))
    {
      //
      // Update OrderIndex
      OrderIndex = theNewCIM_BasedOn.getOrderIndex();
      count += 1;
    }
    return count;
  }

  /**
   * Gets a property by its name in the <code>CIMInstance</code> representation
   * of this object.
   *
   * @return a CIMValue of the particular name 
   * @throws    IllegalArgumentException if the property name is unknown.
   */
  public CIMValue getCIMProperty( String propertyName )
    throws IllegalArgumentException
  {
    // Names are matched ignoring case. A field that is null here raises a NullPointerException.
    // Unknown names go to the superclass.
    if ( propertyName.equalsIgnoreCase( "Antecedent" ))
    {
      //
      // Antecedent is a CIMRef
      return new CIMValue( getAntecedent().getCIMValue() );
    }
    else if ( propertyName.equalsIgnoreCase( "Dependent" ))
    {
      //
      // Dependent is a CIMRef
      return new CIMValue( getDependent().getCIMValue() );
    }
    else if ( propertyName.equalsIgnoreCase( "StartingAddress" ))
    {
      //
      // StartingAddress is a CIMUint64
      return new CIMValue( getStartingAddress().getCIMValue() );
    }
    else if ( propertyName.equalsIgnoreCase( "EndingAddress" ))
    {
      //
      // EndingAddress is a CIMUint64
      return new CIMValue( getEndingAddress().getCIMValue() );
    }
    else if ( propertyName.equalsIgnoreCase( "OrderIndex" ))
    {
      //
      // OrderIndex is a CIMUint16
      return new CIMValue( getOrderIndex().getCIMValue() );
    }
    else
    {
      return super.getCIMProperty( propertyName );
    }
  }

  /**
   * Sets a property by its name in the <code>CIMInstance</code> representation
   * of this object.
   *
   * @throws    IllegalArgumentException if the property name is unknown OR if 
   *            the property value is unexpected.
   */
  public void setCIMProperty( String propertyName, CIMValue prop_value )
    throws IllegalArgumentException
  {
    // A null prop_value raises a NullPointerException before any name is checked.
    Object theValue = prop_value.getValue();
    if ( propertyName.equalsIgnoreCase( "Antecedent" ))
    {
      //
      // Antecedent is a CIMRef
      if ( !( theValue instanceof CIMRef ))
      {
        throw new IllegalArgumentException( "setCIMProperty: Antecedent requires a CIMRef value." );
      }
      setAntecedent(( CIMRef )theValue );
    }
    else if ( propertyName.equalsIgnoreCase( "Dependent" ))
    {
      //
      // Dependent is a CIMRef
      if ( !( theValue instanceof CIMRef ))
      {
        throw new IllegalArgumentException( "setCIMProperty: Dependent requires a CIMRef value." );
      }
      setDependent(( CIMRef )theValue );
    }
    else if ( propertyName.equalsIgnoreCase( "StartingAddress" ))
    {
      //
      // StartingAddress is a CIMUint64
      if ( !( theValue instanceof CIMUint64 ))
      {
        throw new IllegalArgumentException( "setCIMProperty: StartingAddress requires a CIMUint64 value." );
      }
      setStartingAddress(( CIMUint64 )theValue );
    }
    else if ( propertyName.equalsIgnoreCase( "EndingAddress" ))
    {
      //
      // EndingAddress is a CIMUint64
      if ( !( theValue instanceof CIMUint64 ))
      {
        throw new IllegalArgumentException( "setCIMProperty: EndingAddress requires a CIMUint64 value." );
      }
      setEndingAddress(( CIMUint64 )theValue );
    }
    else if ( propertyName.equalsIgnoreCase( "OrderIndex" ))
    {
      //
      // OrderIndex is a CIMUint16
      if ( !( theValue instanceof CIMUint16 ))
      {
        throw new IllegalArgumentException( "setCIMProperty: OrderIndex requires a CIMUint16 value." );
      }
      setOrderIndex(( CIMUint16 )theValue );
    }
    else
    {
      // Names not defined at this level are left to the superclass, which decides whether they are
      // unknown.
      super.setCIMProperty( propertyName, prop_value );
    }
  }

  /**
   * Version identification string
   */
  final static String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";
}
