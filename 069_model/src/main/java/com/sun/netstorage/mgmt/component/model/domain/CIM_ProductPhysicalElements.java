/*
 * Maps the CIM_ProductPhysicalElements association, which holds two references, Product and
 * Component, between a CIMInstance, a database row and plain fields. Every conversion method runs
 * the superclass version first and then handles the two references, with column order and map keys
 * kept aligned. Both references are keys: each gets the "key" qualifier when an instance is built,
 * both must be non-null for completeness, and getReferenceColumnNames adds them to the inherited
 * reference column names.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMAssociationModelBean;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;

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

public class CIM_ProductPhysicalElements extends CIMAssociationModelBean implements Cloneable {

    /**
     * Both references start null and are filled by the CIMInstance constructor, create, a setter,
     * setCIMProperty or updateFields.
     */
    public CIMRef Product;
    public CIMRef Component;
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    public CIMRef getProduct() {
        return this.Product;
    }
    public void setProduct(CIMRef value) {
        this.Product = value;
    }
    public CIMRef getComponent() {
        return this.Component;
    }
    public void setComponent(CIMRef value) {
        this.Component = value;
    }

    public CIM_ProductPhysicalElements() {
        super();
        className = "CIM_ProductPhysicalElements";
        // Both constructors set AssociationName, which getAssociationName returns unchanged.
        AssociationName = "CIM_ProductPhysicalElements";
    }

    public CIM_ProductPhysicalElements(CIMInstance instance) {
        super(instance);
        AssociationName = "CIM_ProductPhysicalElements";

        // Each reference is read by property name and cast to CIMRef; any other returned type
        // throws ClassCastException.
        Product = (CIMRef) CIMRefProperty(instance, "Product");

        Component = (CIMRef) CIMRefProperty(instance, "Component");
    }

    /**
    * Load this object from a relational database.
    */
    protected void create(ResultSet r) throws SQLException {
        super.create(r);
        // Inherited columns are read first, then Product and Component, which are the same names
        // used by getInsertColumnNames and getUpdateValues.
        Product = CIMRef.getSQLValue(r,"Product");
        Component = CIMRef.getSQLValue(r,"Component");
    }

    public String getInsertString() {
        StringBuffer result = new StringBuffer();
        result.append(super.getInsertString());
        // Values follow the inherited ones with a leading comma, in the same
        // Product-then-Component order as getInsertColumnNames.
        result.append("," + CIMRef.toSQLString(Product));
        result.append("," + CIMRef.toSQLString(Component));
        return(result.toString());
    }

    public String getInsertColumnNames() {
        return( super.getInsertColumnNames() + 
                ", Product" +
                ", Component");
    }

    /** return the derived set of references in the superclasses and this class */
    public String[] getReferenceColumnNames() {      
        // The contains checks keep each name only once. Example: if the superclass already lists
        // Product, the result holds it a single time; if the superclass list is empty, the result
        // is [Product, Component].
        Vector faultNames = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        if (!faultNames.contains("Product"))
            faultNames.add("Product");
        if (!faultNames.contains("Component"))
            faultNames.add("Component");
        String[] names = new String[faultNames.size()];
        return((String[]) faultNames.toArray(names));      
    }

    /** return a map of column names to SQL value strings, so that any derived table 
    * can be automatically updated.
    * @return HashMap of column name to SQL value string, including the superclasses' columns
    */
    public HashMap getUpdateValues() {
        HashMap fieldValues = super.getUpdateValues(); 
        // Keys equal the column names; put replaces any entry of the same name from the superclass
        // map.
        fieldValues.put("Product", CIMRef.toSQLString(Product));
        fieldValues.put("Component", CIMRef.toSQLString(Component));
        return fieldValues;
    }

    public String getBeanName() {
        return("CIM_ProductPhysicalElements");
    }

    public String getFullyQualifiedBeanName() {
        return("com.sun.netstorage.mgmt.component.model.domain.CIM_ProductPhysicalElements");
    }

    public String getAssociationName() {
        return(AssociationName);
    }

    public String getTableName() {
        return(getBeanName());
    }

    /** convert the object to a CIM instance */
    protected Vector buildCIMInstance() {
        Vector props = super.buildCIMInstance();
        CIMQualifier keyQualifier = null;

        // one shared "key" qualifier for both references
        keyQualifier = new CIMQualifier();
        ((CIMElement) keyQualifier).setName("key");
        // Each reference is added only when getCIMProperty returns non-null, and both share the
        // one key qualifier; if adding it fails, the stack trace is printed and the property is
        // still added.
        CIMProperty Product_csP = CIMRef.getCIMProperty("Product", Product);
        if (Product_csP != null) {
            try {
                Product_csP.addQualifier(keyQualifier);
            } catch (Exception e) {
                e.printStackTrace();
            }
            props.add(Product_csP);
        }

        CIMProperty Component_csP = CIMRef.getCIMProperty("Component", Component);
        if (Component_csP != null) {
            try {
                Component_csP.addQualifier(keyQualifier);
            } catch (Exception e) {
                e.printStackTrace();
            }
            props.add(Component_csP);
        }

        return(props);
    }

    public boolean isCIMComplete() {
        // Both ends must be set; an association missing either reference is incomplete for CIM and
        // for storage alike.
        return(super.isCIMComplete()
            && Product != null
            && Component != null);
    }

    public boolean isPersistenceComplete() {
        return(super.isPersistenceComplete()
            && Product != null
            && Component != null);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return(true);
        }
        if (!(obj instanceof CIM_ProductPhysicalElements)) {
            return(false);
        }
        CIM_ProductPhysicalElements rhs = (CIM_ProductPhysicalElements) obj;
        // Null-safe comparison: two null references match, while a null reference never matches a
        // set one.
        return(super.equals(rhs)
              && (Product == null ? rhs.getProduct() == null : Product.equals(rhs.getProduct()))
              && (Component == null ? rhs.getComponent() == null : Component.equals(rhs.getComponent())));
    }

    public int hashCode() {
        // Same 17/37 scheme with the superclass hash mixed in first, and a null reference is
        // skipped. Example: superclass hash h, Product hash p and Component null give 37*(629 + h)
        // + p.
        int result = 17;
        result = 37*result + super.hashCode();
        if (Product != null) {
            result = 37*result + Product.hashCode();
        }
        if (Component != null) {
            result = 37*result + Component.hashCode();
        }
        return(result);
    }


    public Object clone() {
        // Each set reference in the copy is replaced by a clone, so the copy and this object don't
        // share CIMRef objects for these fields; null ones keep what super.clone() gave.
        CIM_ProductPhysicalElements rhs = (CIM_ProductPhysicalElements)super.clone();
        if (Product != null) {
            rhs.setProduct((CIMRef) Product.clone());
        }
        if (Component != null) {
            rhs.setComponent((CIMRef) Component.clone());
        }
        return((Object) rhs);
    }

    /** 
    * update this object with non null fields of the same class from the given object
    */
    public int updateFields(CIM_ProductPhysicalElements fromObj) {
        // A reference is copied only when fromObj's is non-null and this one is null or different,
        // so nulls in fromObj never clear a value. Example: this has Product set and Component
        // null, and fromObj has the same Product and a set Component, which gives the superclass
        // count plus one.
        int updated = super.updateFields(fromObj);
        if ((Product == null && fromObj.getProduct() != null) || 
           (Product != null && fromObj.getProduct() != null && !Product.equals(fromObj.getProduct()))) {
            Product = fromObj.getProduct();
            updated++;
        }

        if ((Component == null && fromObj.getComponent() != null) || 
           (Component != null && fromObj.getComponent() != null && !Component.equals(fromObj.getComponent()))) {
            Component = fromObj.getComponent();
            updated++;
        }
        return(updated);
    }


    public CIMValue getCIMProperty(String propName) throws IllegalArgumentException {
        // Names match case-insensitively; the named reference must be set, because getCIMValue()
        // is called on it directly and a null one throws NullPointerException.
        if (propName.equalsIgnoreCase("Product")) {
            return( new CIMValue(getProduct().getCIMValue()));
        }
        if (propName.equalsIgnoreCase("Component")) {
            return( new CIMValue(getComponent().getCIMValue()));
        }
        return(super.getCIMProperty(propName));
    }

    public void setCIMProperty(String propName, CIMValue value) throws IllegalArgumentException {
            // A null value argument throws NullPointerException here; for either name, a wrapped
            // object that isn't a CIMRef, null included, is rejected with
            // IllegalArgumentException.
            Object val = value.getValue();
        if (propName.equalsIgnoreCase("Product")) {
            if (val instanceof CIMRef)  {
                setProduct((CIMRef)val);
            } else {
                throw new IllegalArgumentException("setCIMProperty: Product requires a CIMRef value.");
            }
        } else 
        if (propName.equalsIgnoreCase("Component")) {
            if (val instanceof CIMRef)  {
                setComponent((CIMRef)val);
            } else {
                throw new IllegalArgumentException("setCIMProperty: Component requires a CIMRef value.");
            }
        } else 
        {
            // Other names are handed to the superclass.
            super.setCIMProperty(propName, value);
        }
    }

}
