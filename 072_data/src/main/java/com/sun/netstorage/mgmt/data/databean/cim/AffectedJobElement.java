package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

/**
 *
 * The class to capture the CIM_AffectedJobElement attributes.
 */

public class AffectedJobElement extends BaseDataBean {
    /** the element effects map */
    protected static HashMap ElementEffectsMap = new HashMap();

    /**
     * Unknown (Element Effects) (map key)
     */
    public final static int ELEMENTEFFECTS_Unknown = 0;
    /**
     * Other (Element Effects) (map key)
     */
    public final static int ELEMENTEFFECTS_Other = 1;
    /**
     * Exclusive Use (Element Effects) (map key)
     */
    public final static int ELEMENTEFFECTS_ExclusiveUse = 2;
    /**
     * Performance Impact (Element Effects) (map key)
     */
    public final static int ELEMENTEFFECTS_PerformanceImpact = 3;
    /**
     * Element Integrity (Element Effects) (map key)
     */
    public final static int ELEMENTEFFECTS_ElementIntegrity = 4;

    static {
        // The int codes are stored as String keys, so lookups must use the code's toString() form.
        // Example: 3 is stored as "3" and maps to "Performance Impact".
        ElementEffectsMap.put(ELEMENTEFFECTS_Unknown+"", "Unknown");
        ElementEffectsMap.put(ELEMENTEFFECTS_Other+"", "Other");
        ElementEffectsMap.put(ELEMENTEFFECTS_ExclusiveUse+"", "Exclusive Use");
        ElementEffectsMap.put(ELEMENTEFFECTS_PerformanceImpact+"", "Performance Impact");
        ElementEffectsMap.put(ELEMENTEFFECTS_ElementIntegrity+"", "Element Integrity");
    }

    /**
     * Creates a new <code>AffectedJobElement</code> instance.
     *
     * @param delphi a <code>Delphi</code> value
     */
    public AffectedJobElement(Delphi delphi) {
        this("CIM_AffectedJobElement", delphi);
    }

    /**
     * No Delphi is attached, so database calls on this bean need one supplied later.
     */
    public AffectedJobElement() {
        this("CIM_AffectedJobElement", null);
    }

    /**
     * Creates a new <code>AffectedJobElement</code> instance.
     *
     * @param className a <code>String</code> value
     * @param delphi a <code>Delphi</code> value
     */
    protected AffectedJobElement(String className, Delphi delphi) {
        super(className, delphi);
        // Both references together form the key, so one job can affect many elements and one
        // element can be affected by many jobs.
        keyNames.add("AffectedElement");
        keyNames.add("AffectingElement");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }
    
    /**
     * Get the value of the ESMClassName property.
     *
     * @return the value of the ESMClassName property
     */
    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }

    /**
     * Set the value of the ESMClassName property.
     *
     * @param esmClassName a <code>String</code> value
     * @exception DelphiException if a error occurs
     */
    public void setESMClassName(String esmClassName) throws DelphiException {
        setProperty("ESMClassName", esmClassName);
    }

    /**
     * Get the value of the ESMObjectPath property.
     *
     * @return the value of the ESMObjectPath property
     */
    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }

    /**
     * Set the value of the ESMObjectPath property.
     *
     * @param esmObjectPath a <code>String</code> value
     * @exception DelphiException if a error occurs
     */
    public void setESMObjectPath(String esmObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", esmObjectPath);
    }

    /**
     * Get the value of the ElementEffects property.
     *
     * @return the value of the ElementEffects property
     */
    public Integer[] getElementEffects() {
        return (Integer[])getProperty("ElementEffects");
    }

    /**
     *  Get the value of the ElementEffects property. This will map the Id to the
     *  appropriate value defined in the constants.
     * 
     * @return the value of the ElementEffects property
     */ 
    public String[] getElementEffectsValue() {
        // Throws NullPointerException when ElementEffects is unset, and again below if any element
        // is null.
        Integer[] effects = this.getElementEffects();
        String[] vals = new String[effects.length];
        for (int i=0; i < vals.length; i++) {
            // A code missing from the map gives null in that slot, not an exception.
            vals[i] = (String)ElementEffectsMap.get(effects[i].toString());
        }
        return vals;
    }
    
    /**
     * Set the value of the ElementEffects property.
     *
     * @param elementEffects the value to set
     * @exception InvalidValueException if a invalid value was specified 
     * @exception DelphiException if a error occurs
     */
    public void setElementEffects(Integer[] elementEffects)
        throws
            DelphiException {
        // A null array and null elements are allowed. Every non-null code must be in the range 0
        // to 4 that the map defines, or the whole set is rejected before anything is stored.
        if (elementEffects != null) {
            for (int i=0; i < elementEffects.length; i++) {
                if (elementEffects[i] != null
                    && !ElementEffectsMap.containsKey(elementEffects[i].toString())) {
                    throw new InvalidValueException();
                }
            }
        }
        setProperty("ElementEffects", elementEffects);
    }

    /**
     * Get the value of the OtherElementEffectsDescriptions property.
     *
     * @return the value of the OtherElementEffectsDescriptions property
     */
    public String[] getOtherElementEffectsDescriptions() {
        return (String[])getProperty("OtherElementEffectsDescriptions");
    }
    
    /**
     * Set the value of the OtherElementEffectsDescriptions property.
     *
     * @param otherElementEffectsDescriptions the value to set
     * @exception DelphiException if a error occurs
     */
    public void setOtherElementEffectsDescriptions(String[] otherElementEffectsDescriptions)
        throws
            DelphiException {
        setProperty("OtherElementEffectsDescriptions", otherElementEffectsDescriptions);
    }

    /**
     * Get the value of the UpdateTime property.
     *
     * @return the value of the UpdateTime property
     */
    public Date getUpdateTime() {
        return (Date)getProperty("UpdateTime");
    }
    
    /**
     * Set the value of the UpdateTime property.
     *
     * @param updateTime the value to set
     * @exception DelphiException if a error occurs
     */
    public void setUpdateTime(Date updateTime) throws DelphiException {
        setProperty("UpdateTime", updateTime);
    }

    /**
     * Get the value of the AffectedElement property.
     *
     * @return the value of the AffectedElement property
     */
    public Object getAffectedElement() {
        // The cast checks the stored type even though the declared return type is Object.
        return (ManagedElement)getProperty("AffectedElement");
    }

    public void setAffectedElement(ManagedElement affectedElement) {
        setProperty("AffectedElement", affectedElement);
    }
    
    /**
     * Get the value of the AffectingElement property.
     *
     * @return the value of the AffectingElement property
     */
    public Object getAffectingElement() {
        // The value must be a Job, or the cast throws ClassCastException.
        return (Job)getProperty("AffectingElement");
    }

    public void setAffectingElement(Job affectingElement) {
        setProperty("AffectingElement", affectingElement);
    }
}
