package com.sun.netstorage.array.mgmt.cfg.ui.core.data;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.ArrayList;
import java.util.List;

/**
 * Class as returned by static method within class.
 *
 */

public class OptionsData {
    private String property;
    private String labelProperty;

    @SuppressWarnings("unchecked")
    public static List createOptionsDataCollection(String[] propertyArray, String[] labelPropertyArray) {
        Trace.methodBegin(OptionsData.class,
            "createOptionsDataCollection");


        // Mismatched lengths return null instead of a list, so callers must check for null; a null
        // array throws NullPointerException.
        if ( propertyArray.length != labelPropertyArray.length) {
            Trace.verbose(OptionsData.class,
                "createOptionsDataCollection",
                "general.ArrayLengthError");
            return null;
        }


        List optionsData = new ArrayList(); // populate a List to return

        // Each element pairs by index: propertyArray[i] is the value and labelPropertyArray[i] is
        // its label key.
        for ( int i=0; i<propertyArray.length; i++ ) {
            optionsData.add(new OptionsData(propertyArray[i],
                                             labelPropertyArray[i]));
        }
        return optionsData;
    }



    /**
     * Same as createOptionsDataCollection() method static method; the
     * resulting list is not sorted.
     * @param: String[] property
     * @param: String[] labelProperty
     * @return List
     */
    @SuppressWarnings("unchecked")
    public static List createSortedOptionsDataCollection(String[] propertyArray,
                          String[] labelPropertyArray) {
        Trace.methodBegin(OptionsData.class,
            "createSortedOptionsDataCollection");
        if ( propertyArray.length != labelPropertyArray.length) {
            Trace.verbose(OptionsData.class,
                "createSortedOptionsDataCollection",
                "general.ArrayLengthError");
            return null;
        }

        // Items keep input order despite the method name; callers needing sorted order must sort
        // the arrays first.
        List optionsData = new ArrayList();// we really should sort these


        // populate a List to return
        for ( int i=0; i<propertyArray.length; i++ ) {
            optionsData.add(new OptionsData(propertyArray[i],
                                             labelPropertyArray[i]));
        }
        return optionsData;
    }

    /**
     * Use the static createOptionsDataCollection() method to create a
     * List of this object.
     * @param: String value of the option
     * @param: String key for a message lookup for the value.
     */
    public OptionsData(String property, String labelProperty) {
        this.property = property;
        this.labelProperty = labelProperty;
    }

    /**
     * The getLabelProperty() method returns the label key passed in to
     * the constructor.
     * @return String message key for display to user.
     */
    public String getLabelProperty()              { return labelProperty;   }
    public String getProperty()                   { return property;        }
    public void setLabelProperty(String labelProperty){ this.labelProperty = labelProperty;}
    public void setProperty(String property)          { this.property = property;            }
}
