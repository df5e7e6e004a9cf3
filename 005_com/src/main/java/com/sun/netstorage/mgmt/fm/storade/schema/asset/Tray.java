package com.sun.netstorage.mgmt.fm.storade.schema.asset;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

import schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD.TypeSystemHolder;

/**
 * A tray of a rack (the TRAY entries of Rack).
 */
public interface Tray extends XmlObject
{
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("tray211ftype");

    
    /**
     * Gets the "Key" element
     */
    java.lang.String getKey();
    
    /**
     * Gets (as xml) the "Key" element
     */
    org.apache.xmlbeans.XmlString xgetKey();
    
    /**
     * True if has "Key" element
     */
    boolean isSetKey();
    
    /**
     * Sets the "Key" element
     */
    void setKey(java.lang.String key);
    
    /**
     * Sets (as xml) the "Key" element
     */
    void xsetKey(org.apache.xmlbeans.XmlString key);
    
    /**
     * Unsets the "Key" element
     */
    void unsetKey();
    
    /**
     * Gets the "Name" element
     */
    java.lang.String getName();
    
    /**
     * Gets (as xml) the "Name" element
     */
    org.apache.xmlbeans.XmlString xgetName();
    
    /**
     * True if has "Name" element
     */
    boolean isSetName();
    
    /**
     * Sets the "Name" element
     */
    void setName(java.lang.String name);
    
    /**
     * Sets (as xml) the "Name" element
     */
    void xsetName(org.apache.xmlbeans.XmlString name);
    
    /**
     * Unsets the "Name" element
     */
    void unsetName();
    
    /**
     * Gets the "Unit" element
     */
    java.lang.String getUnit();
    
    /**
     * Gets (as xml) the "Unit" element
     */
    org.apache.xmlbeans.XmlString xgetUnit();
    
    /**
     * True if has "Unit" element
     */
    boolean isSetUnit();
    
    /**
     * Sets the "Unit" element
     */
    void setUnit(java.lang.String unit);
    
    /**
     * Sets (as xml) the "Unit" element
     */
    void xsetUnit(org.apache.xmlbeans.XmlString unit);
    
    /**
     * Unsets the "Unit" element
     */
    void unsetUnit();
    
    /**
     * Gets the "TrayID" element
     */
    java.lang.String getTrayID();
    
    /**
     * Gets (as xml) the "TrayID" element
     */
    org.apache.xmlbeans.XmlString xgetTrayID();
    
    /**
     * True if has "TrayID" element
     */
    boolean isSetTrayID();
    
    /**
     * Sets the "TrayID" element
     */
    void setTrayID(java.lang.String trayID);
    
    /**
     * Sets (as xml) the "TrayID" element
     */
    void xsetTrayID(org.apache.xmlbeans.XmlString trayID);
    
    /**
     * Unsets the "TrayID" element
     */
    void unsetTrayID();
    
    /**
     * Gets the "DisplayType" element
     */
    java.lang.String getDisplayType();
    
    /**
     * Gets (as xml) the "DisplayType" element
     */
    org.apache.xmlbeans.XmlString xgetDisplayType();
    
    /**
     * True if has "DisplayType" element
     */
    boolean isSetDisplayType();
    
    /**
     * Sets the "DisplayType" element
     */
    void setDisplayType(java.lang.String displayType);
    
    /**
     * Sets (as xml) the "DisplayType" element
     */
    void xsetDisplayType(org.apache.xmlbeans.XmlString displayType);
    
    /**
     * Unsets the "DisplayType" element
     */
    void unsetDisplayType();
    
    /**
     * Gets the "Order" element
     */
    java.math.BigInteger getOrder();
    
    /**
     * Gets (as xml) the "Order" element
     */
    org.apache.xmlbeans.XmlInteger xgetOrder();
    
    /**
     * True if has "Order" element
     */
    boolean isSetOrder();
    
    /**
     * Sets the "Order" element
     */
    void setOrder(java.math.BigInteger order);
    
    /**
     * Sets (as xml) the "Order" element
     */
    void xsetOrder(org.apache.xmlbeans.XmlInteger order);
    
    /**
     * Unsets the "Order" element
     */
    void unsetOrder();

    public static final class Factory
    {
        public static Tray newInstance() {
          return (Tray) XmlBeans.getContextTypeLoader().newInstance( Tray.type, null ); }

        private Factory() { } // No instance of this class allowed
    }
}
