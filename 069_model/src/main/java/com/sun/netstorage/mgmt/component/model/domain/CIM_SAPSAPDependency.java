package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;

/**
 * Association class whose Antecedent and Dependent references shadow the fields of CIM_Dependency;
 * every setter below writes both copies so the parent and this class stay in step.
 */
public class CIM_SAPSAPDependency extends CIM_Dependency implements java.lang.Cloneable
{
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    //
    // This is the Antecedent property
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef Antecedent;



     public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef getAntecedent( )     {
		return Antecedent;
    }

     /**
      * Calls the parent setter first so the parent's copy of the reference matches the field here;
      * assigning only the local field would leave the parent's copy stale.
      */
     public void setAntecedent( com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef val ) 
	{
		super.setAntecedent( val );
		Antecedent = val;
    }


    //
    // This is the Dependent property
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef Dependent;



     public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef getDependent( )     {
		return Dependent;
    }

     /**
      * Same two-step write as setAntecedent, keeping the parent's Dependent in step with this
      * field.
      */
     public void setDependent( com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef val )	 
	{
		super.setDependent( val );
		Dependent = val;
    }


	/**
	 * Creates a new empty <code>CIM_SAPSAPDependency</code> instance.
	 */
	public CIM_SAPSAPDependency() 
	{
		super();
		className = "CIM_SAPSAPDependency";
		AssociationName = "CIM_SAPSAPDependency" ;
	}


	/**
	 * Creates a new <code>CIM_SAPSAPDependency</code> instance from a <code>CIMInstance</code>.
	 * @param  instance  The <code>CIMInstance</code> to build the new <code>CIM_SAPSAPDependency</code> from.
	 */
	public CIM_SAPSAPDependency( CIMInstance instance ) 
	{
		// The parent constructor runs first, so AssociationName set here overrides whatever it
		// assigned; the references are then read from the instance's own properties.
		super( instance );
			AssociationName = "CIM_SAPSAPDependency";
		Antecedent = CIMRefProperty( instance, "Antecedent" );
		Dependent = CIMRefProperty( instance, "Dependent" );
}


	/**
	 * Populates this <code>CIM_SAPSAPDependency</code> instance with the current 
	 * value of the attached <code>ResultSet</code>.
	 * @param  rs  the <code>ResultSet</code> from which to gather the column values
	 * @exception  SQLException  if a database access error occurred.
	 */
	protected void create( ResultSet rs ) throws SQLException 
	{
		// The parent columns are read before this class's reference columns, which must both be
		// present in the ResultSet.
		super.create( rs );
		Antecedent = CIMRef.getSQLValue( rs, "Antecedent" );
		Dependent = CIMRef.getSQLValue( rs, "Dependent" );
	}


	/* insert methods */

	public String getInsertString() 
	{
		StringBuffer buffer = new StringBuffer();

		buffer.append( super.getInsertString() );

		return buffer.toString();
	}


	public String getInsertColumnNames( )    
	{
		return super.getInsertColumnNames();
	}

    //
	// return an array of the string names of all reference columns
	public String[] getReferenceColumnNames() 
	{
		// The result keeps the parent's column order and appends each reference name only when it
		// is missing, so no name appears twice.
		Vector vec = new Vector( Arrays.asList( super.getReferenceColumnNames() ) );

		if ( !vec.contains( "Antecedent" ) )
		{
			vec.add( "Antecedent" );
		}
		if ( !vec.contains( "Dependent" ) )
		{
			vec.add( "Dependent" );
		}
		return (String[]) vec.toArray( new String[ vec.size() ] );
	}

	public HashMap getUpdateValues()    
	{
		// Adds to the map built by the parent, so parent columns stay in it and same-named entries
		// are replaced.
		HashMap ht = super.getUpdateValues();

		ht.put( "Antecedent", CIMRef.toSQLString( Antecedent ) );
		ht.put( "Dependent", CIMRef.toSQLString( Dependent ) );
		return ht;
	}


	/* miscellaneous methods */

	public String getBeanName()    
	{
		return "CIM_SAPSAPDependency";
	}

	public String getFullyQualifiedBeanName()    
	{
		return "com.sun.netstorage.mgmt.component.model.domain.CIM_SAPSAPDependency";
	}

	public String getAssociationName()
	{
		return AssociationName;
	}

	public String getTableName()  
	{
		// The table name is always the bean name, so renaming the bean renames the table.
		return getBeanName();
	}

	/**
	 *  Overrides this method to add qualifiers to the appropriate <code>CIMProperty</code>
	 *  instances.
	 */
	protected java.util.Vector buildCIMInstance() 
	{
		java.util.Vector cimProperties = super.buildCIMInstance();

		CIMProperty cimProperty = null;
		CIMQualifier qualifier = new CIMQualifier();
		qualifier.setName( "key" );
	
		// A null result from getCIMProperty means nothing is added for Antecedent.
		cimProperty = com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef.getCIMProperty( "Antecedent", Antecedent );
		if( cimProperty != null )
		{
			// if the inherited set has this property, qualify it appropriately
			int index = cimProperties.indexOf( cimProperty );
			if ( index != -1 )
			{
				CIMProperty old = (CIMProperty)cimProperties.get( index );

				// get the old property's qualifier
				CIMQualifier q = old.getQualifier( "key" );
				if ( q != null )
				{
					// If copying the qualifier fails, the trace is printed and the property is
					// still added without it.
					try 
					{
					cimProperty.addQualifier( q );
					}
					catch( Exception e )
					{
						e.printStackTrace();
					}
				}
			
				// now remove the old and add the new property
				cimProperties.remove( old );
			}
			cimProperties.add( cimProperty );
		}
		
		// Same replace-and-requalify step as for Antecedent.
		cimProperty = com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef.getCIMProperty( "Dependent", Dependent );
		if( cimProperty != null )
		{
			// if the inherited set has this property, qualify it appropriately
			int index = cimProperties.indexOf( cimProperty );
			if ( index != -1 )
			{
				CIMProperty old = (CIMProperty)cimProperties.get( index );

				// get the old property's qualifier
				CIMQualifier q = old.getQualifier( "key" );
				if ( q != null )
				{
					try 
					{
					cimProperty.addQualifier( q );
					}
					catch( Exception e )
					{
						e.printStackTrace();
					}
				}
			
				// now remove the old and add the new property
				cimProperties.remove( old );
			}
			cimProperties.add( cimProperty );
		}
		
		return cimProperties;
	}

//--------------------------------------------------------------------------------------
// 
//  Method equals()
//		Overrides the default equals() method provided by java.lang.Object
//      Returns true if all attributes of this are equal to all attributes of o
//
//      If o is not derived from the same class (including superclasses)
//      then result is false
//
//--------------------------------------------------------------------------------------

	public boolean equals(Object o) 
	{
		if (this == o)
			return true;

		if (!(o instanceof CIM_SAPSAPDependency)) 
			return false;

		CIM_SAPSAPDependency b = (CIM_SAPSAPDependency)o;

		// Parent attributes are compared first; the references are only checked once they match.
		if ( ! super.equals( b ) )
				return false;

		// Two null references count as equal; a null on one side only does not.
		if ( ! ( Antecedent == null ? b.getAntecedent() == null : Antecedent.equals( b.getAntecedent() ) ) ) 
			return false;

		if ( ! ( Dependent == null ? b.getDependent() == null : Dependent.equals( b.getDependent() ) ) ) 
			return false;

		return true;
	}

//--------------------------------------------------------------------------------------
// 
//  Method hashCode()
//		Overrides the default hashCode() method provided by java.lang.Object
//		We override this method since equals() has been overriden
//		Required to maintain consistency of Java contracts
//
//--------------------------------------------------------------------------------------

	public int hashCode() 
	{
		int result;
   
		// A null field is skipped rather than mixed in; with both null the result is 37*17 +
		// super.hashCode(), which is 629 + super.hashCode().
		result = 17;
   
		result = 37*result + super.hashCode();
   
		if ( Antecedent != null )
			result = 37*result + Antecedent.hashCode();

		if ( Dependent != null )
			result = 37*result + Dependent.hashCode();

		return result;
	}

//--------------------------------------------------------------------------------------
// 
//  Method clone()
//		Overrides the clone() method provided by java.lang.Object
//      Returns a new clone of <code>this</code>
//      
//      The reference attributes are cloned by calling their clone() method
//      
//--------------------------------------------------------------------------------------

	public Object clone() 
	{
		CIM_SAPSAPDependency b = null;
		// Goes through the setters so the parent's shadowed fields also point to the cloned
		// references, not the originals.
		b  = (CIM_SAPSAPDependency)super.clone();

		// Clone the object-valued attributes
		if ( Antecedent != null )
			b.setAntecedent( (CIMRef)Antecedent.clone() );

		if ( Dependent != null )
			b.setDependent( (CIMRef)Dependent.clone() );

		return b;
	}


    //--------------------------------------------------------------------------------------
  	// 
  	//  Method updateFields()
  	//		Updates fields in this 
  	//      with the current values in the input <code>CIM_SAPSAPDependency</code>
  	//      
  	//      Returns the number of fields that were changed
  	//      
  	//      If any of the fields in o are not immutable then they are copied as references
  	//      It is the calling object's responsibility to ensure the integrity of the data
  	//      
  	//--------------------------------------------------------------------------------------
  
  	public int updateFields( CIM_SAPSAPDependency o) 
  	{
  			int changes = super.updateFields( o );
  
  			// Take the other value if it is set and differs from this one
  			if (   ( Antecedent == null && o.getAntecedent( ) != null ) || 
      			   (  Antecedent != null && o.getAntecedent( ) != null  && !Antecedent.equals( o.getAntecedent( ) ) )  )
  			{	
  					Antecedent = o.getAntecedent( );
  					changes++;
  			}
  
  			// Take the other value if it is set and differs from this one
  			if (   ( Dependent == null && o.getDependent( ) != null ) || 
      			   (  Dependent != null && o.getDependent( ) != null  && !Dependent.equals( o.getDependent( ) ) )  )
  			{	
  					Dependent = o.getDependent( );
  					changes++;
  			}
  
  
  		return changes;
  	}

	 //
	 // Returns the CIMValue for the given property name
	 // Names not handled here are passed on to the parent.
	 public javax.wbem.cim.CIMValue getCIMProperty( String key )
       throws IllegalArgumentException 
     {
    	// The key is matched ignoring case, so "antecedent" is handled here too.
    	if ( key.equalsIgnoreCase( "Antecedent" ) )
    	{
			return new javax.wbem.cim.CIMValue( this.getAntecedent() == null ? null : this.getAntecedent().getCIMValue() );
    	}
    	else if ( key.equalsIgnoreCase( "Dependent" ) )
    	{
			return new javax.wbem.cim.CIMValue( this.getDependent() == null ? null : this.getDependent().getCIMValue() );
    	}
    	else
    	{
	    	// get this value from the parent
	    	return super.getCIMProperty( key );
    	}
 	 }


    //
    // Sets the CIMValue for the given property name
    // If the data types are incompatible an IllegalArgumentException is thrown;
    // names not handled here are passed on to the parent.
	 public void setCIMProperty( String key, javax.wbem.cim.CIMValue value ) 
       throws IllegalArgumentException 
     {
		// The value's type is checked only after the key is matched, so an unmatched key goes to
		// the parent unchecked.
		Object o = value.getValue();


     	if( key.equalsIgnoreCase( "Antecedent" ) )
     	{
  			// A null payload fails instanceof and is rejected like any other non-CIMRef value.
  			if ( o instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef )
  			{
        	 	setAntecedent( (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef)o );
        	 }
  			else
  			{
  				throw new IllegalArgumentException( "setCIMProperty: Antecedent requires a CIMRef value." );
  			}
     	}
     	else if( key.equalsIgnoreCase( "Dependent" ) )
     	{
  			if ( o instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef )
  			{
        	 	setDependent( (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef)o );
        	 }
  			else
  			{
  				throw new IllegalArgumentException( "setCIMProperty: Dependent requires a CIMRef value." );
  			}
     	}
     	else
     	{
		 	// set this value to the parent
		 	super.setCIMProperty( key, value );
     	}
     }
}
