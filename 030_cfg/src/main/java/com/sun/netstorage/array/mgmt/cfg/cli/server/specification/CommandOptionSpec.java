package com.sun.netstorage.array.mgmt.cfg.cli.server.specification;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.Validate;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ConfigurationException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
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
 * CommandOptionSpec represents the specification for command lines options.
 *
 *
 */
public class CommandOptionSpec implements Specification {

    /**
     * Is this option required?
     */
    private boolean required;

    /**
     * Does this option allow lists of values or must it only have a single
     * value?
     *
     * This attribute is only valid if needsToHaveValue is not 'never'.
     */
    private boolean listAllowed;

    /**
     * The "shorthand" name for the option
     */
    private String shortName;

    /**
     * The full name of the option
     */
    private String longName;

    /**
     * The "type" of parameter expected.
     */
    private String valueType;

    /**
     * A list of allowed values.
     *
     * AllowedValues is a List of strings, where each entry is either a string
     * or a string representation of a number range.
     *
     * The incoming value must be a single value that matches one of the
     * allowedValues.
     *
     * Number ranges are separated by two dots. e.g. 25..50 would indicate
     * a number between 25 and 50.
     *
     * This attribute is only valid if needsToHaveValue is not 'never'.
     */
    private List allowedValues = new ArrayList();

    /**
     * This string defines whether or not the option should have a value.
     * It can have one of the following values:
     * <ul>
     * <li>always - must have a value
     * <li>never - must not have a value
     * <li>sometimes - may or may not have a value.
     * </ul>
     */
    private String needsToHaveValue;

    /**
     * This is the name that should appear in the help output
     */
    private String displayName;

    /**
     * Factory for the Validators that do the real work of validation
     */
    private ValidatorFactory validatorFactory;

    /**
     * Builds a new CommandOptionSpec object.
     */
    public CommandOptionSpec() throws Exception {
        validatorFactory = ValidatorFactory.getInstance();
    } // CommandOptionSpec

    /**
     * Ensures that the given Specified conforms to the rules encoded in this
     * Specification.
     * @param specified the command line Option to be validated.
     * @throws ValidationException if specified does not conform.
     * @throws ConfigurationException if this Specification has not been properly configured to perform validation.
     */
    public void satisfiedBy(Specified specified) throws ValidationException, ConfigurationException {
        List values;

        Option option = (Option) specified;
        values = option.getValues();

        // in the simplest case, there must not be a value
        if ("never".equals(needsToHaveValue)) {
            // A null values list counts the same as an empty one, so an option given with no value
            // passes the "never" check.
            if (values != null && !values.isEmpty()) {
                throw new ValidationException(getShortName(), "error.validation.optionValueNotAllowed");
            }

        } // never
        else {
            // in harder cases, we need to check the values

            // if a value is required, make sure it has one
            if ("always".equals(needsToHaveValue) && (values == null || values.isEmpty())) {
                // Only "always" demands a value. For "sometimes", an unrecognised string or a null
                // needsToHaveValue, an empty list falls through to the checks below.
                throw new ValidationException(getShortName(), "error.validation.missingOptionValue");
            }

            // a null values list counts the same as an empty one: there is nothing to check
            if (values == null) {
                return;
            }

            // is a list of values allowed or is a single value required?
            // Checking for a single value is easy
            if (!isListAllowed()) {
                // values is not null here, because a null list has already returned above.
                if (values.size() > 1) {
                    throw new ValidationException(getShortName(), "error.validation.optionListValuesNotAllowed");
                }
            }

            // now check any literal values provided
            for (int i = 0; i < values.size(); i++) {
                //if we have allowed values, check for one of them.
                if (allowedValues == null || allowedValues.isEmpty()) {
                    // if we don't have allowed values, and we do have an option type, check the option value against the type.
                    if (getValueType() != null) {
                        // The validator is looked up by the valueType name for every value. What
                        // happens for an unknown type is up to ValidatorFactory.
                        Validator validator = validatorFactory.getValidatorForTargetType(getValueType());
                        validator.validate((String) values.get(i));
                    }
                } else {
                    // Each value of a list is checked against the allowed values.
                    checkEnumeratedValue((String) values.get(i));
                }
            } // for
        } // sometimes
    } // satisfiedBy

    /**
     * Checks one of the option's values against a list of values where only
     * certain values are allowed.
     * @param value The value being checked.
     */
    private void checkEnumeratedValue(String value) throws ValidationException {
        for (int i = 0; i < allowedValues.size(); i++) {
            String allowedValue = (String) allowedValues.get(i);
            // just because we have a range doesn't mean we're gonna use it
            if (allowedValue.matches("\\d+\\.\\.\\d+")) {
                // Only plain unsigned integer ranges reach this point. For example, "25..50"
                // splits into ["25", "50"], giving min 25 and max 50. Negative bounds or spaces
                // fail the regex and are compared as literal strings instead.
                String[] rangeValues = allowedValue.split("\\.\\.");
                // Integer.parseInt throws NumberFormatException if a bound has more digits than an
                // int can hold, even though the regex accepted it.
                int min = Integer.parseInt(rangeValues[0]);
                int max = Integer.parseInt(rangeValues[1]);
                // Whether the range check is inclusive, and how it treats a non-numeric value,
                // depends on Validate.numberInRange.
                if (Validate.numberInRange(value, min, max)) {
                    return; // good to go
                }
            } else { // no need to check for a range, just compare the strings themselves
                // The comparison is exact and case-sensitive. The first matching entry wins, so
                // the order of entries in allowedValues does not matter.
                if (allowedValue.equals(value)) {
                    return; //good to go
                }
            }
        } // for

        // if we cycled through all the options and none of them matched,
        // we have to complain
        throw new ValidationException(value, "error.validation.illegalOptionValue");
    } // checkEnumeratedValue

    /**
     * Returns required.
     *
     * @return boolean
     */
    public boolean isRequired() {
        return required;
    }

    /**
     * Returns the name.
     * @return String
     */
    public String getLongName() {
        return longName;
    }

    /**
     * Returns the shortName.
     * @return String
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * Sets required.
     * @param required The required to set
     */
    public void setRequired(boolean required) {
        this.required = required;
    }

    /**
     * Sets the name.
     * @param name The name to set
     */
    public void setLongName(String name) {
        this.longName = name;
    }

    /**
     * Sets the shortName.
     * @param shortName The shortName to set
     */
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Returns the valueType.
     * @return String
     */
    public String getValueType() {
        return valueType;
    }

    /**
     * Sets the valueType.
     * @param valueType The valueType to set
     */
    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    /**
     * Returns the allowedValues.
     * @return List
     */
    public List getAllowedValues() {
        return allowedValues;
    }

    /**
     * Sets the allowedValues.
     * @param allowedValues The allowedValues to set
     */
    public void setAllowedValues(List allowedValues) {
        this.allowedValues = allowedValues;
    }

    /**
     * Adds an allowed value.
     * @param value The value to add to the allowedValues List
     */
    public void addAllowedValue(String value) {
        // This throws a NullPointerException if setAllowedValues was earlier given null.
        allowedValues.add(value);
    }

    /**
     * Returns the listAllowed.
     * @return boolean
     */
    public boolean isListAllowed() {
        return listAllowed;
    }

    /**
     * Sets the listAllowed.
     * @param listAllowed The listAllowed to set
     */
    public void setListAllowed(boolean listAllowed) {
        this.listAllowed = listAllowed;
    }

    /**
     * Returns the needsToHaveValue.
     * @return String
     */
    public String getNeedsToHaveValue() {
        return needsToHaveValue;
    }

    /**
     * Sets the needsToHaveValue.
     * @param needsToHaveValue The needsToHaveValue to set
     */
    public void setNeedsToHaveValue(String needsToHaveValue) {
        this.needsToHaveValue = needsToHaveValue;
    }

    public String toString() {

        StringBuffer sb = new StringBuffer();
        sb.append("\n\t\tCommandOptionSpec");
        sb.append("\n\t\t\tLong name = " + longName);
        sb.append("\n\t\t\tShort name = " + shortName);
        sb.append("\n\t\t\tNeeds to have value = " + needsToHaveValue);
        // Type, list and allowed-value details are printed only for options that can take a value.
        if (!"never".equals(needsToHaveValue)) {
            sb.append("\n\t\t\tType = " + valueType);
            sb.append("\n\t\t\tList value allowed = " + listAllowed);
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
     * Builds the string for representing this option in usage help.
     * @param locale The locale for the user the help message is being
     * built for.
     * @return String the textualized string.
     */
    public String usage(Locale locale) {

        StringBuffer sb = new StringBuffer();

        // An optional option is wrapped in brackets. For example, a spec that is not required with
        // short name -x and long name --xx prints as "[-x|--xx ...] ".
        if (!required) {
            sb.append("[");
        }

        sb.append(getShortName());
        sb.append("|");
        sb.append(getLongName());
        //value.  if there are allowedValues, list them 
        if (!"never".equals(needsToHaveValue)) {
        if ("always".equals(needsToHaveValue)) {
            sb.append(" <");
        } else if ("sometimes".equals(needsToHaveValue)) {
            sb.append(" [");
        }

        // When allowedValues are present they replace the type name, and list-ness is not shown.
        // For example, entries a, b and 1..3 print as "a|b|1..3".
        if (allowedValues != null && !allowedValues.isEmpty()) {
            int count = allowedValues.size();
            for (int i = 0; i < count - 1; i++) {
                sb.append(allowedValues.get(i)).append("|");
            }
            sb.append(allowedValues.get(count - 1));
        } else {
            //if no allowed values but list is allowed, use type,type1,type2....
            //otherwise just use type
            if (listAllowed) {
                // For a list-capable option with display name "name", this prints
                // "name[,name...]".
                sb.append(displayName() + "[," + displayName() + "...]");
            } else {
                sb.append(displayName());
            }
        }

        if ("always".equals(needsToHaveValue)) {
            sb.append(">");
        } else if ("sometimes".equals(needsToHaveValue)) {
            sb.append("]");
        }
        }
        if (!required) {
            sb.append("]");
        }

        // A trailing space lets consecutive option usages be concatenated directly.
        sb.append(" ");

        return sb.toString();
    }

    /**
     * Returns the displayName.
     * @return String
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

    /**
     * Prints the display name, using the resource bundle.
     * @return String
     */
    private String displayName() {
        // The bundle is loaded on every call. getBundle throws MissingResourceException if it
        // cannot be found, and so does getString for a missing key.
        ResourceBundle rb = ResourceBundle.getBundle("com.sun.netstorage.array." +
                "mgmt.cfg.cli.ini.CLIResource");

        // With no display name, the raw valueType is used without a resource lookup. If valueType
        // is also null, the text "null" is printed.
        if (displayName == null || "".equals(displayName)) {
            return valueType;
        } else {
            return rb.getString(displayName);
        }
    }
} // CommandOptionSpec
