package com.sun.netstorage.array.mgmt.cfg.core.logic;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SearchFilterException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * Tests a CIM instance or a string against a pattern, an exact or substring value, or per-field
 * values added with addFilter.
 */
public class SearchFilter {

    // Use when doing a search for an instance.
    private String searchValue;
    private String searchField;
    private Pattern pattern;
    private boolean isCaseSensitive = true;
    private boolean isExactSearch = true;

    // will be used to convert the target string to
    // string before comparing with the filter
    private Method conversionMethod = null;

    private boolean isMultipleFieldValueFilter = false;

    private Map filterMap = new HashMap();


    public SearchFilter () {
	// This constructor leaves searchValue and pattern null, so the filter is empty and passes
	// everything until set.
	Trace.constructor(this);
    }

    public SearchFilter (boolean isCaseSensitve, boolean isExactSearch) {
	this.isCaseSensitive = isCaseSensitve;
	this.isExactSearch = isExactSearch;
    }

    public SearchFilter (String searchField, String searchValue) {
	setSearchFilter(searchField, searchValue);
    }

    /**
     * When a pattern is set it takes over from searchValue and the exact and case flags in
     * passesFilter(String).
     */
    public SearchFilter(String searchField, Pattern p) {
        Trace.constructor(this);
        pattern = p;
        this.searchField = searchField;
    }

    public SearchFilter (String searchField,
			 String searchValue,
			 boolean isExactSearch,
			 boolean isCaseSensitive) {
	setSearchFilter(searchField, searchValue, isExactSearch,
			isCaseSensitive);
    }



    //get all relevanat info about the conversion method
    public void setConversionMethod(String className, String methodName)
    throws SearchFilterException {

        try {
            // The class must have a public String-argument method of this name; any failure here
            // is rethrown as SearchFilterException.
            Class cls = Class.forName(className);
            Class [] partypes = new Class [] {
                String.class
            };

            //ensure the method has only String parameter
            conversionMethod = cls.getMethod(methodName, partypes);
        }
        catch (Throwable e) {
            Trace.verbose(this, "setConversionMethod", e);
            throw new SearchFilterException ("error.applicationError",
                                             "Failed to register conversion method");
        }
    }


    public Method getConversionMethod() {
        return conversionMethod;
    }


    public String getSearchField() {
	return searchField;
    }

    public String getSearchString() {
        return searchValue;
    }

    public void setSearchFilter(String searchField, String searchValue) {
	final String METHOD = "setSearchFilter";
	this.searchField = searchField;
	this.searchValue = searchValue;
    }

    public void setSearchString(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setSearchFilter(String searchField,
				String searchValue,
				boolean isExactSearch,
				boolean isCaseSensitive) {
	this.isExactSearch = isExactSearch;
	this.searchField = searchField;
	this.searchValue = searchValue;
	this.isCaseSensitive = isCaseSensitive;
    }


    // ---------------------------------------------------------------------//
    //
    // public boolean passesFilter (CIMInstance cimInstance)
    //
    //
    // Returns true if searchFilter is empty            //
    //         true if the instance.prop == searchField //
    //
    //
    //
    // ---------------------------------------------------------------------//
    public boolean passesFilter(CIMInstance cimInstance)
    throws SearchFilterException {

	// An empty filter passes any instance; a missing property throws, while a null value fails the
	// filter.
	final String METHOD = "passesFilter";
	boolean isPassed = false;


	// If the filter is empty, then it passes
	if (isEmpty()) {
	    Trace.verbose(this, METHOD, "search filter is empty!!!");
	    isPassed = true;
	    return isPassed;
	}


	CIMProperty cimProp;
	if ((cimProp = cimInstance.getProperty(this.searchField)) == null) {
	    String msg = "Search Field Not Found: search field <" +
		this.searchField + "> is not available.";
	    throw new SearchFilterException ("SEARCH_FIELD_NOT_FOUND",
					     msg);
	}

	CIMValue cimValue;
	if ((cimValue = cimProp.getValue()) == null) {
	    return false;
	}

	if (cimValue.getValue() == null) {
	    return false;
	}

        // Array values are reduced to their first element before matching.
        String target = getString(cimValue);
        if (target == null) {
            return false;
        }


        //invoke user-defined method if it exists
        Method conversion = getConversionMethod();

        if (conversion != null) {
            Trace.verbose(this, METHOD,
                          "Convert this target string: " + target);
            try {

                // get all relevant info
                Class cls = conversion.getDeclaringClass();
                // create an Object of cls class
                Object methobj = cls.newInstance();
                // our new method should have only one parametre
                // String
                Object[] arglist = new Object[1];
                arglist[0] = new String(target);
                // invoke and get result
                Object retobj = conversion.invoke(methobj, arglist);
                // The conversion method must return a String or null; a null result fails the
                // match.
                target = (String)retobj;

                // now we got converted string value
                Trace.verbose(this, METHOD,
                              "Converted target to: " + target);

            }
            catch (IllegalArgumentException  ie) {
                Trace.verbose (this, METHOD, ie);
                throw new SearchFilterException ("incorrect.method.parameter",
                                                 "IllegalArgumentException raised.");

            }
            catch (InvocationTargetException te) {
                Trace.verbose (this, METHOD, te.getCause());
                Trace.verbose (this, METHOD, te);
                throw new SearchFilterException ("error.applicationError",
                                                 "InvocationTargetException raised.");

            }
            catch (Throwable e) {
                Trace.verbose (this, METHOD, e);
                throw new SearchFilterException ("error.applicationError",
                                                 "Conversion method failed");
            }

        } else
            Trace.verbose(this, METHOD,
                          "There is no conversion method for this search");


        //pass converted target
	isPassed = passesFilter(target);
	return isPassed;
    }


    /**
     * A null target always fails; a searchValue of "*" always passes when no pattern is set.
     */
    public boolean passesFilter(String target) {
	final String METHOD = "passesFilter";
	boolean isPassed = false;

	if (target == null) {
	    return false;
	}

	if (pattern != null) {
	    Matcher m = pattern.matcher(target);
	    // A pattern passes when any part of the target matches, not only the whole string.
	    isPassed = m.find();
	} else {
	    
            // if search for '*', just pass the filter
            if (searchValue != null &&
                searchValue.equals("*"))
                        return true;


            // Exact search compares whole strings; otherwise the test is a substring search, for
            // example "ab" passes "xaby".
            if (isExactSearch && (searchValue != null)) {
                if (isCaseSensitive) {
                    isPassed = searchValue.equals(target);
                } else {
                    isPassed = searchValue.equalsIgnoreCase(target);
                }
            } else if (isCaseSensitive) {
                if ((target != null) && (searchValue != null)) {
                    isPassed = target.indexOf(searchValue) != -1;
                }
            } else { // case insensitive
                if ((target != null) && (searchValue != null)) {
                    isPassed = target.toLowerCase().indexOf(searchValue.toLowerCase()) != -1;
                }
            }
        }
	return isPassed;
    }


    public boolean isEmpty() {
	// The filter counts as empty only when there is no value, no pattern and no added field
	// filters.
	return (this.searchValue == null && this.pattern == null && this.filterMap.isEmpty());
    }

    public boolean isExactSearch() {
	return this.isExactSearch;
    }

    /**
     * An empty array or a null first element gives null, which then fails the filter.
     */
    private String getString(CIMValue val) {
	String ret = null;

	// If its an array, get the first element
	if (val.getType().isArrayType()) {
	    Vector vector = (Vector) val.getValue();
	    if (vector.size() > 0) {
		Object o = vector.get(0);

		if (o != null) {
		    ret = o.toString();
		}
	    }
	} else {
	    ret = val.getValue().toString();
	}

	return ret;
    }


    public boolean isMultipleFieldValueFilter () {
        return isMultipleFieldValueFilter;
    }

    public void setIsMultipleFieldValueFilter(boolean multiValue) {
        this.isMultipleFieldValueFilter = multiValue;
    }

    /**
     * Adding any field marks the filter as multi-field and keeps it from being empty.
     */
    public void addFilter(String fieldName, String fieldValue) {
        isMultipleFieldValueFilter = true;
        filterMap.put(fieldName, fieldValue);
    }

    /**
     * A value from the field map wins; otherwise the plain searchValue applies only to the
     * matching searchField.
     */
    public String getFilterValue(String fieldName) {
        String fv = null;
          fv = (String) filterMap.get(fieldName);
        if (fv == null) {
            if ((searchField != null) && (searchField.equals(fieldName))) {
                fv = searchValue;
            };
        };
        return (fv);
    }

    // Since the filter value can be got from the filterMap
    // for the specified field, the current searchValue and searchField
    // get wiped out like a session object.
    public boolean passesFilter(String fieldName, String target) {

      boolean passes = false;
      // A field with no constraint passes unless it is the plain searchField.
      if (filterMap.get(fieldName) == null) {
           // means, there is no filter constraint specified
           // for this key, search the normal export ones.
           if ((searchField != null) &&
               (searchField.equals(fieldName))) {
              // use the parameterless one
              passes = passesFilter(target);
           } else {
              // since there no such field name is specified within export
              // then let it pass
              passes = true;
           };
      } else {
         // means the search filter value is intended for this
         // field in the inner data map, let get this value
         // and use it
         searchField = fieldName;
         searchValue = (String)filterMap.get(fieldName);
         passes = passesFilter(target);
      };
      return passes;
    }

};
