package com.sun.netstorage.array.mgmt.cfg.cli.props;

import java.util.Locale;

/**
 * Maintains fields for initialized system.
 */
public class AdminProps extends BaseProps {
    /**
     * All four fields start null, and any that are never set are printed as the text "null" by
     * toString.
     */
    private String description;
    private String id;
    private String model;
    private String vendor;

    
    /** Creates a new instance of AdminProps */
    public AdminProps() {
    }

    
    // Setters ------------------------------------------------------------
    /**
     * Sets description.
     * 
     * @param newDescription  a description of the device.
     */
    public void setDescription(String newDescription) {
        this.description = newDescription;
    }
    
    /**
     * Sets id.
     * 
     * @param newId  the id of the device.
     */
    public void setId(String newId) {
        this.id = newId;
    }
    
    /**
     * Sets model.
     * 
     * @param newModel  the model of the device.
     */
    public void setModel(String newModel) {
        this.model = newModel;
    }
    
    /**
     * Sets the vendor.
     * 
     * @param vendor
     */
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
    
    // Output Formatters ------------------------------------------------------
    /**
     * Produces a human readable String for this object instance.
     * 
     * @return the formatted string
     */
    public String toString(Locale locale) {
        
        // The locale is stored on the object first because getString resolves resource keys
        // through it.
        setLocale(locale);
            
        StringBuffer result = new StringBuffer();
    
        // Prints one "label value" line each for id, description, vendor and model, in that fixed
        // order.
        result.append(getString("system.id")).
            append(this.id).append("\n");
            
        result.append(getString("system.description")).
            append(this.description).append("\n");
            
        result.append(getString("system.vendor")).
            append(this.vendor).append("\n");
            
        result.append(getString("system.model")).
            append(this.model).append("\n");
        return result.toString();
    }    
}
