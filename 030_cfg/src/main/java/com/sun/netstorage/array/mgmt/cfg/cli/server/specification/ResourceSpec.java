package com.sun.netstorage.array.mgmt.cfg.cli.server.specification;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ConfigurationException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Resource;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Specification;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Specified;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidationException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Validator;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidatorFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The specification for a command line resource.
 *
 */
public class ResourceSpec implements Specification {

    /**
     * The "canonical" type of resource.
     */
    private String resourceType;

    /**
     * The "type" of value we expect.
     */
    private String valueType;

    /**
     * This string defines whether or not the option
     * should have a value.
     * It can have one of the following values:
     * <ul>
     * <li>always - must have a value
     * <li>never - must not have a value
     * <li>sometimes - may or may not have a value.
     * </ul>
     */
    private String needsToHaveValue;

    /**
     * The name that should be used for this value in the
     * help output
     */
    private String displayName;

    /**
     * Is a list of values allowed or just a single value?
     *
     * This attribute is only valid when needsToHaveValue is not "never"
     */
    private boolean listValueAllowed;

    /**
     * A list of allowed values.
     *
     * <p>AllowedValues is a List of strings, where each entry is either a
     * string or a string representation of a number.
     * <p>
     * The incoming value must be a single value that matches one of the
     * allowedValues.
     */
    private List allowedValues = new ArrayList();

    /**
     * Factory for the Validators that do the real work of validation
     */
    private ValidatorFactory validatorFactory;

    /**
     * Builds a new ResourceSpec object.
     */
    public ResourceSpec() throws Exception {
        validatorFactory = ValidatorFactory.getInstance();
    } // ResourceSpec

    /**
     * Ensures that the given Specified conforms to the rules encoded in this
     * Specification.
     * @param argument the command line argument to be validated.
     * @throws ValidationException if specified does not conform.
     * @throws ConfigurationException if this Specification has not been
     * properly configured to perform validation.
     */
    public void satisfiedBy(Specified argument) throws ValidationException, ConfigurationException {

        if (argument == null) {
            throw new ValidationException("error.validation.illegalResourceValue");
        } else {
            Resource resource = (Resource) argument;
            List values = resource.getValues();
            // is a value required and if so, does it have one?
            if ("always".equals(needsToHaveValue) && !haveValues(values)) {
                throw new ValidationException("error.validation.missingResourceValue");
            } else if ("never".equals(needsToHaveValue) && haveValues(values)) {
                throw new ValidationException("error.validation.resourceValueNotAllowed");
            } else {
                // if there's a value, let's make sure it's probably right. If
                // it's a list, let's make sure lists are allowed.

                // is a list of values allowed or is a single value required?
                // Checking for a single value is easy
                if (!isListValueAllowed() && (values.size() > 1)) {
                    StringBuffer valueList = valueListAsString(values);
                    throw new ValidationException(valueList.toString(), "error.validation.resourceListValuesNotAllowed");
                } else {
                    // if we can have a list or just have a list length of one,
                    // let's start checking the values
                    for (int i = 0; i < values.size(); i++) {
                        // if there are allowed values see if one of them matches
                        if (allowedValues == null || allowedValues.isEmpty()) {
                            if (getValueType() != null) {
                                Validator validator = validatorFactory.getValidatorForTargetType(getValueType());
                                validator.validate((String) values.get(i));
                            }
                        } else {
                            // This is called once per value, but it enforces a single value. So
                            // enumerated resources accept exactly one value even when
                            // listValueAllowed is true.
                            checkEnumeratedValue(resource);
                        }
                    } // for

                } //listValues
            } //have value
        } //argument exists
    } // satisfiedBy


    /**
     * A convenience method that creates a string from all the values of a list
     * of values.
     * @param values A list of values that is to be made into a string.
     * @return A string with all the elements of a list printed sequentially
     * with a comma in between. The last comma isn't included. If values
     * contains v1, v2, v3, the return result is v1,v2,v3
     */
    private StringBuffer valueListAsString(List values) {

        StringBuffer valueList = new StringBuffer();

        // The caller has already checked that there is more than one value, so index 0 exists.
        valueList.append(values.get(0));

        for (int i = 1; i < values.size(); i++) {
            valueList.append(",").append(values.get(i));
        }
        return valueList;
    }

    //small convenience method. True if it has nonempty values
    private boolean haveValues(List values) {
        return (values != null && !values.isEmpty());
    }

    /**
     * Checks the resource's value against a list of values where only certain
     * values are allowed. The resource must have exactly one value.
     * @param resource The resource being checked.
     * @throws ValidationException if the values list is empty or null
     * @throws ValidationException if there are multiple values
     * @throws ValidationException if the value is not found in the allowed
     * values list
     */
    private void checkEnumeratedValue(Resource resource) throws ValidationException {
        List values = resource.getValues();

        //for scalars, there should be one value that matches.
        if (values == null || values.isEmpty()) {
            throw new ValidationException("error.validation.missingResourceValue");
        } else {
            // more than one and only one allowed is not okay
            if (values.size() > 1) {
                throw new ValidationException("error.validation.resourceListValuesNotAllowed");
            } else {
                // ok, must be only one value, go ahead and check it.
                String value = (String) values.get(0);
                // This is an exact, case-sensitive string match. Unlike CommandOptionSpec,
                // "25..50" style ranges are not interpreted here and match only that literal text.
                if (allowedValues.contains(value)) {
                    return; //good to go
                } else { //we failed
                    throw new ValidationException(value, "error.validation.illegalResourceValue");
                }
            }
        }

    } // checkEnumeratedValue

    /**
     * Returns the value type
     * @return String The value type.
     */
    public String getValueType() {
        return valueType;

    } // getValueType

    /**
     * Sets the value type
     * @param type -  the value type.
     */
    public void setValueType(String type) {
        this.valueType = type;

    } // setValueType

    /**
     * Returns allowedValues.
     *
     * @return List
     */
    public List getAllowedValues() {
        return allowedValues;
    }

    /**
     * Returns listValueAllowed.
     *
     * @return boolean
     */
    public boolean isListValueAllowed() {
        return listValueAllowed;
    }

    /**
     * Returns needsToHaveValue.
     *
     * @return String
     */
    public String getNeedsToHaveValue() {
        return needsToHaveValue;
    }

    /**
     * Sets allowedValues.
     * @param allowedValues The allowedValues to set
     */
    public void setAllowedValues(List allowedValues) {
        this.allowedValues = allowedValues;
    }

    /**
     * Adds an allowed value to the allowedValues variable
     * @param value The value to add to the allowedValues
     */
    public void addAllowedValue(String value) {
        allowedValues.add(value);
    }

    /**
     * Sets listValueAllowed.
     * @param listAllowed The listAllowed to set
     */
    public void setListValueAllowed(boolean listAllowed) {
        this.listValueAllowed = listAllowed;
    }

    /**
     * Sets needsToHaveValue.
     * @param needsToHaveValue The needsToHaveValue to set
     */
    public void setNeedsToHaveValue(String needsToHaveValue) {
        this.needsToHaveValue = needsToHaveValue;
    }

    /**
     * Returns the resourceType.
     * @return String
     */
    public String getResourceType() {
        return resourceType;
    }

    /**
     * Sets the resourceType.
     * @param resourceType The resourceType to set
     */
    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * Returns the displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the displayName.
     * @param displayName The displayName to set
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String toString() {

        StringBuffer sb = new StringBuffer();
        sb.append("\n\t\tResourceSpec");
        sb.append("\n\t\t\tResource Type = " + resourceType);
        sb.append("\n\t\t\tNeeds to have value = " + needsToHaveValue);
        if (!"never".equals(needsToHaveValue)) {
            sb.append("\n\t\t\tValue Type = " + valueType);
            // Only a null displayName falls back to valueType here. An empty string is printed as
            // is, unlike displayName(), which treats empty the same as null.
            if (null == displayName) {
                sb.append("\n\t\t\tDisplay Name = " + valueType);
            } else {
                sb.append("\n\t\t\tDisplay Name = " + displayName);
            }
            sb.append("\n\t\t\tList value allowed = " + listValueAllowed);
            if (getAllowedValues() != null && !getAllowedValues().isEmpty()) {
                sb.append("\n\t\t\tAllowed values");
                for (int i = 0; i < getAllowedValues().size(); i++) {
                    sb.append("\n\t\t\t\t" + getAllowedValues().get(i));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Builds a string for usage descriptions.
     *
     * @return String the textualized description.
     */
    public String usage(Locale locale) {
        StringBuffer sb = new StringBuffer();

        // The resource is printed without brackets. Unlike options, it is always shown as
        // mandatory.
        sb.append(resourceType);

        if ("never".equals(needsToHaveValue)) {
            return (sb.toString());
        }

        // Any value other than "always", including "sometimes", null or an unknown string, is
        // shown as optional with [...].
        if ("always".equals(needsToHaveValue)) {
            sb.append(" <");
        } else {
            sb.append(" ").append("[");
        }

        //If there are allowed values, use them
        if (allowedValues != null && !allowedValues.isEmpty()) {

            // add some defined values ... allowedValues are set
            int count = allowedValues.size();
            for (int i = 0; i < count - 1; i++) {
                sb.append(allowedValues.get(i)).append("|");
            }
            sb.append(allowedValues.get(count - 1));
        } else {// no allowed values
            //if list allowed, use type,type1,type2....
            //otherwise, just use type

            //if allowed values are set, we ignore list-ness
            if (listValueAllowed) {
                // With display name "name", this prints "name[,name...]".
                sb.append(displayName() + "[," + displayName() + "...]");
            } else {
                sb.append(displayName());
            }
        }

        if ("always".equals(needsToHaveValue)) {
            sb.append(">");
        } else {
            sb.append("]");
        }

        return (sb.toString());
    }

    /**
     * Prints the display name, using the resource bundle.
     * @return String
     */
    private String displayName() {

        // The bundle is loaded on every call. getBundle throws MissingResourceException if it
        // cannot be found, and so does getString for a missing key.
        ResourceBundle rb = ResourceBundle.getBundle("com.sun.netstorage.array." +
                "mgmt.cfg.cli.ini.CLIResource");

        if (displayName == null || "".equals(displayName)) {
            return valueType;
        } else {
            return rb.getString(displayName);
        }
    }
} // ResourceSpec
