/*
 * Models an association between a collection and one of its members as a bean holding two
 * references, Collection and Member, on top of the inherited membership association. Each setter
 * also passes its reference to the superclass setter, so both levels hold the same value. The
 * references are not added to the insert columns. Instead, they are listed as reference columns
 * and included in the update values. When a CIM property list is built, each reference replaces
 * any equal property from the superclass and takes over its key qualifier.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

public class CIM_CollectedMSEs
        extends CIM_MemberOfCollection
        implements Cloneable
{
    public CIMRef Collection;
    public CIMRef Member;

        /**
         * Stores the reference in the superclass through its setter and also in this class's own
         * field, which is the one getCollection reads.
         */
        public void setCollection(CIMRef Collection) {
                super.setCollection(Collection);
                this.Collection = Collection;
        }

        public CIMRef getCollection() {
                return this.Collection;
        }


        public void setMember(CIMRef Member) {
                super.setMember(Member);
                this.Member = Member;
        }

        public CIMRef getMember() {
                return this.Member;
        }

    /**
     * Sets both the class name and the association name; getAssociationName returns the latter.
     */
    public CIM_CollectedMSEs()
    {
        className = "CIM_CollectedMSEs";
        AssociationName = "CIM_CollectedMSEs";
    }

    /**
     * Reads the inherited properties first, then fills both references directly from the instance
     * properties of the same names.
     */
    public CIM_CollectedMSEs(CIMInstance instance)
    {
        super(instance);
        AssociationName = "CIM_CollectedMSEs";
        Collection = CIMRefProperty(instance, "Collection");
        Member = CIMRefProperty(instance, "Member");
    }

    protected void create(ResultSet results)
        throws SQLException
    {
        super.create(results);
        Collection = CIMRef.getSQLValue(results, "Collection");
        Member = CIMRef.getSQLValue(results, "Member");
    }

    /**
     * Appends no values of its own, so the insert values and column names are exactly the
     * superclass ones. The references reach the database through getReferenceColumnNames and
     * getUpdateValues instead.
     */
    public String getInsertString()
    {
        StringBuffer insStr = new StringBuffer();
        insStr.append(super.getInsertString());
        return insStr.toString();
    }

    public String getInsertColumnNames()
    {
        StringBuffer colStr = new StringBuffer();
        colStr.append(super.getInsertColumnNames());
        return colStr.toString();
    }

    /**
     * Adds Collection and Member only when the superclass list lacks them, so no name appears
     * twice. Example: a superclass list of [Member] becomes [Member, Collection].
     */
    public String[] getReferenceColumnNames()
    {
        String superRefs[] = super.getReferenceColumnNames();
        Vector refs = new Vector(java.util.Arrays.asList(superRefs));
	if (!refs.contains("Collection"))
	    refs.add("Collection");
	if (!refs.contains("Member"))
	    refs.add("Member");
        return (String[]) (refs.toArray(new String[refs.size()]));
    }

    public HashMap getUpdateValues()
    {
        HashMap updValues = super.getUpdateValues();
        updValues.put("Collection", CIMRef.toSQLString(Collection));
        updValues.put("Member", CIMRef.toSQLString(Member));
        return updValues;
    }

    public String getBeanName()
    {
        return "CIM_CollectedMSEs";
    }

    public String getFullyQualifiedBeanName()
    {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_CollectedMSEs";
    }

    public String getAssociationName()
    {
        return AssociationName;
    }

    public String getTableName()
    {
        return getBeanName();
    }

    protected Vector buildCIMInstance()
    {
        Vector cimProps = super.buildCIMInstance();
        CIMQualifier QualifierKey = null;
        QualifierKey = new CIMQualifier();
        QualifierKey.setName("key");

        CIMProperty cimProp;

        if ((cimProp = CIMRef.getCIMProperty("Collection", Collection)) != null)
        {
            // If the superclass list already holds an entry equal to the new property, any key
            // qualifier on that entry is copied onto the new property. The old entry is then
            // removed and the new one appended, so the property moves to the end of the list and
            // keeps its key marking.
            int indx = cimProps.indexOf(cimProp);
            if (indx != -1)
            {
                CIMProperty ct1Prop = (CIMProperty) cimProps.get(indx);
                CIMQualifier q = ct1Prop.getQualifier("key");
                if (q != null)
                {
                    try
                    {
                        // If the qualifier cannot be added, the failure is printed and the
                        // replacement still goes ahead, possibly without the key qualifier.
                        cimProp.addQualifier(q);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                cimProps.remove(ct1Prop);
            }
            cimProps.add(cimProp);
        }

        // Member goes through the same replacement steps as Collection.
        if ((cimProp = CIMRef.getCIMProperty("Member", Member)) != null)
        {
            int indx = cimProps.indexOf(cimProp);
            if (indx != -1)
            {
                CIMProperty ct1Prop = (CIMProperty) cimProps.get(indx);
                CIMQualifier q = ct1Prop.getQualifier("key");
                if (q != null)
                {
                    try
                    {
                        cimProp.addQualifier(q);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                cimProps.remove(ct1Prop);
            }
            cimProps.add(cimProp);
        }

        return cimProps;
    }

    public boolean isCIMComplete()
    {
        return super.isCIMComplete();
    }

    public boolean isPersistenceComplete()
    {
        return super.isPersistenceComplete();
    }

        /**
         * Equal only when the superclass fields match and both references match, where a null
         * reference matches only null.
         */
        public boolean equals(Object other)
        {
                // Check for the obvious identity comparison.
                if (this == other)
                        return true;

                // The instanceof test fails if other is null, which is exactly
                // what we want.  We expect other to be an instance of this
                // object so test that too.
                if (!(other instanceof CIM_CollectedMSEs))
                        return false;

                // We've established that other is both non-null and an
                // instance of this object.  Compare the fields.
                CIM_CollectedMSEs that = (CIM_CollectedMSEs)other;
                return (super.equals(that) &&
                (this.Collection == null ? that.getCollection() == null : this.Collection.equals(that.getCollection())) &&
                (this.Member == null ? that.getMember() == null : this.Member.equals(that.getMember())));
        }

        /**
         * Starts at 17, multiplies by 37 before adding each part, and skips null references.
         * Example: with superclass hash h and only Member set, with hash m, the result is 23273 +
         * 37h + m.
         */
        public int hashCode()
        {
                // Start with a non-zero constant.
                int result = 17;

                // Include super class in hash code
                result = 37*result + super.hashCode();

                // Include the hashcode into the result.
                if (Collection != null)
                        result = 37*result + Collection.hashCode();

                // Include the hashcode into the result.
                if (Member != null)
                        result = 37*result + Member.hashCode();

                return result;
        }

        /**
         * Copies the bean through the superclass, then gives the copy a clone of each non-null
         * reference. Because the copy's setters are used, each clone is also handed to the
         * superclass level.
         */
        public Object clone()
        {
                CIM_CollectedMSEs copy = (CIM_CollectedMSEs)super.clone();

                // clone the fields.
                if (Collection != null)
                        copy.setCollection((CIMRef)this.Collection.clone());

                // clone the fields.
                if (Member != null)
                        copy.setMember((CIMRef)this.Member.clone());

                return copy;
        }

        /**
         * Counts the superclass changes first. Each reference is then overwritten only when
         * newBean's value is non-null and differs, adding one per change, so a null in newBean
         * keeps the current value.
         */
        public int updateFields(CIM_CollectedMSEs newBean)
        {
                int fieldsUpdated = super.updateFields(newBean);

                // update and count changed fields.

                // Collection
                if ((this.Collection == null && newBean.getCollection() != null) ||
                (this.Collection != null && newBean.getCollection() != null &&
                this.Collection.equals(newBean.getCollection()) == false)) {
                        this.Collection = newBean.getCollection();
                        fieldsUpdated++;
                }

                // Member
                if ((this.Member == null && newBean.getMember() != null) ||
                (this.Member != null && newBean.getMember() != null &&
                this.Member.equals(newBean.getMember()) == false)) {
                        this.Member = newBean.getMember();
                        fieldsUpdated++;
                }

                return fieldsUpdated;
        }

    public CIMValue getCIMProperty(String propertyName)
    throws IllegalArgumentException
    {
        // Matches names regardless of case. The named reference must be set, because its value is
        // read directly. Any other name is passed to the superclass.
        if (propertyName.equalsIgnoreCase("Collection"))
            return new CIMValue(this.getCollection().getCIMValue());
        if (propertyName.equalsIgnoreCase("Member"))
            return new CIMValue(this.getMember().getCIMValue());

        return super.getCIMProperty(propertyName);
    }

    public void setCIMProperty(String propertyName, CIMValue propertyValue)
    throws IllegalArgumentException
    {
        // get the object
        Object o = propertyValue.getValue();

        // Either reference requires a CIMRef inside the value, or IllegalArgumentException is
        // thrown before any change. An accepted value goes through the setter, so the superclass
        // level is updated too.
        if (propertyName.equalsIgnoreCase("Collection"))
        {
            if (!(o instanceof CIMRef))
            {
                throw new IllegalArgumentException
                ("setCIMProperty: Collection requires a CIMRef value.");
            }
            setCollection((CIMRef)o);
        }
        else if (propertyName.equalsIgnoreCase("Member"))
        {
            if (!(o instanceof CIMRef))
            {
                throw new IllegalArgumentException
                ("setCIMProperty: Member requires a CIMRef value.");
            }
            setMember((CIMRef)o);
        }
        else
        {
            super.setCIMProperty(propertyName, propertyValue);
        }
    }

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

}
