package com.sun.netstorage.array.mgmt.cfg.cli.server.specification;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ConfigurationException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Specification;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Specified;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidationException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Validator;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidatorFactory;
import com.sun.netstorage.array.mgmt.cfg.util.Validate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A specification of an option used in an interface command.
 */
public class CommandOptionSpec implements Specification {

    //variables for this  spec
    private boolean required;
    private boolean listAllowed;
    private String shortName;
    private String longName;
    private String valueType;
    private List allowedValues = new ArrayList ();
    /**
     * Compared against "never" and "always"; null or any other value means values are optional.
     */
    private String needsToHaveValue;

    // For localization of the option value in usage
    private String displayName;

    private ValidatorFactory validatorFactory =
                                ValidatorFactory.getInstance ();

    // Constructors

    public CommandOptionSpec () throws Exception {
    }

    // Interface methods

    /**
     * Checks that the given option satisfies this option specification.
     *
     * @param specified the option to check.
     *
     * @exception ValidationException gets thrown if the option is not valid
     *     according to this specification.
     */
    public void satisfiedBy(Specified specified) 
                throws ValidationException, ConfigurationException
    {
        Option option = ((Option) specified);
        List values = option.getValues();

        // check if the option can have values
        if ("never".equals(needsToHaveValue)) {
            // Only values not allowed.
            if (values != null && !values.isEmpty()) {
                throw new ValidationException(getShortName(),
                    "error.validation.optionValueNotAllowed"); 
            }
        }
        else if ("always".equals(needsToHaveValue) && (values == null || values.isEmpty())) {
            throw new ValidationException(getShortName(),
                "error.validation.missingOptionValue"); 
        }
        else {
            // values is dereferenced here without a null check, so an option with null values and
            // an optional-value spec throws a NullPointerException.
            if (!isListAllowed() && values.size() > 1) {
                throw new ValidationException(getShortName(),
                    "error.validation.optionListValuesNotAllowed"); 
            }

            // Only check that the values are of valid type.
            for (int i = 0; i < values.size(); i++) {
                // When allowedValues is set it takes the place of type validation; valueType is
                // then ignored.
                if (allowedValues == null || allowedValues.isEmpty()) {
                    if (getValueType () != null) {
                        Validator validator = validatorFactory.getValidatorForTargetType(getValueType());
                        validator.validate((String) values.get(i));
                    }
                }
                else {
                    // This check covers the whole option, so it repeats once per value; with more
                    // than one value it checks each value against the enumeration.
                    checkEnumeratedValue (option);
                }
            }
        }
    }

    /**
     * Check that the list of values for this option is contained in the
     * allowed enumerated list of values.
     * @param option option to check
     * @throws ValidationException if there are errors
     */
    private void checkEnumeratedValue (Option option)
                    throws ValidationException
    {
        // This is reached only when values are non-empty, so in practice only the single-value and
        // list branches apply.
        if (option.getValues () == null ||
        option.getValues ().isEmpty ()) {
            throw new ValidationException (getShortName (),
                        "error.validation.missingOptionValue");
        }
        else if (option.getValues ().size () > 1 && !isListAllowed ()) {
            throw new ValidationException (getShortName (),
                        "error.validation.optionListValuesNotAllowed");
        }
        else {
            values:
            for (int v=0; v<option.getValues ().size (); v++) {
            String value = (String) option.getValues ().get (v);
            for (int i=0; i<allowedValues.size (); i++) {
                String allowedValue = (String) allowedValues.get (i);
                // Entries like "1..16" are inclusive numeric ranges, so the value "8" matches;
                // other entries must match exactly.
                if (allowedValue.matches ("\\d+\\.\\.\\d+")) {
                    // Range
                    String[] rangeValues = allowedValue.split ("\\.\\.");
                    // The pattern allows any number of digits, so a range bound that is too large
                    // throws NumberFormatException.
                    int min = Integer.parseInt (rangeValues[0]);
                    int max = Integer.parseInt (rangeValues[1]);
                    if (Validate.numberInRange (value, min, max)) {
                        continue values;
                    }
                }
                else {
                    if (allowedValue.equals (value)) {
                        continue values;
                    }
                }

            }
            // Did not exit due to a match. Error.
            throw new ValidationException (value, // Message parameter
                                           "error.validation.illegalOptionValue");
            }

        }
    }

    // Public methods

    public boolean isRequired () {
        return this.required;
    }

    public String getLongName () {
        return this.longName;
    }

    public String getShortName () {
        return this.shortName;
    }

    public void setRequired (boolean isRequired) {
        this.required = isRequired;
    }

    public void setLongName (String longName) {
        this.longName = longName;
    }

    public void setShortName (String shortName) {
        this.shortName = shortName;
    }

    public String getValueType () {
        return this.valueType;
    }

    public void setValueType (String valueType) {
        this.valueType = valueType;
    }

    /**
     * @return list of values allowed as values for this option
     */
    public List getAllowedValues () {
        return this.allowedValues;
    }

    /**
     * Set list of allowed values for option.
     * @param allowedValues list of allowed values
     */
    public void setAllowedValues (List allowedValues) {
        // A null list is accepted; satisfiedBy and usage treat it as no enumeration, but
        // addAllowedValue would then throw.
        this.allowedValues = allowedValues;
    }

    /**
     * Add a single allowed value to the list.
     * @param value Allowed value
     */
    public void addAllowedValue (String value) {
        this.allowedValues.add (value);
    }

    /**
     * @return true if lists are allowed for this option
     * false otherwise
     */
    public boolean isListAllowed () {
        return this.listAllowed;
    }

    /**
     * Sets if a list of values is allowed as value of this option.
     * @param listAllowed true if lists of values is allowed
     * false otherwise
     */
    public void setListAllowed (boolean listAllowed) {
        this.listAllowed = listAllowed;
    }

    public String getNeedsToHaveValue () {
        return this.needsToHaveValue;
    }

    public void setNeedsToHaveValue (String needsToHaveValue) {
        this.needsToHaveValue = needsToHaveValue;
    }

    /**
     * Debugging aide
     * @return string representation of this spec.
     */
    public String toString () {
        StringBuffer sb = new StringBuffer ();
        sb.append ("\n\t\tCommandOptionSpec");
        sb.append ("\n\t\t\tLong name = " + this.longName);
        sb.append ("\n\t\t\tShort name = " + this.shortName);
        sb.append ("\n\t\t\tNeeds to have value = " + this.needsToHaveValue);
        // Following applies only for options that can have values.
        if (!"never".equals(needsToHaveValue)) {
            sb.append ("\n\t\t\tType = " + this.valueType);
            sb.append ("\n\t\t\tList value allowed = " + this.listAllowed);
            if (getAllowedValues () != null && !getAllowedValues ().isEmpty ()) {
                sb.append ("\n\t\t\tAllowed values");
                for (int i=0; i<getAllowedValues ().size (); i++) {
                    sb.append ("\n\t\t\t\t").append (getAllowedValues ().get (i));
                }
            }
        }
        return sb.toString ();
    }

    /**
     * Present spec as usage string.
     * @param locale user locale
     * @return option specification as usage string
     */
    public String usage (Locale locale)
    {
        StringBuffer sb = new StringBuffer ();

        // Angle brackets mark something required and square brackets something optional, e.g.
        // "<-s|--size <size>>".
        if (required) {
            sb.append ("<");
        }
        else {
            sb.append ("[");
        }

        // Both the short and the long name are shown.
        sb.append (getShortName ());
        sb.append ("|");
        sb.append (getLongName ());

        if (!"never".equals(needsToHaveValue)) {
        if ("always".equals(needsToHaveValue)) {
            sb.append (" <");
        }
        else {
            sb.append (" [");
        }
        // Enumerated values are joined with "|", e.g. [a, b, c] gives "a|b|c"; range entries such
        // as "1..16" are shown as written.
        if (allowedValues != null && ! allowedValues.isEmpty ()) {
            int count = allowedValues.size ();
            for (int i=0; i<count-1 ;i++) {
                sb.append (allowedValues.get (i)).append ("|");
            }
            sb.append (allowedValues.get (count-1));
        }
        else {
            if (listAllowed) {
                // A list is shown as "name[,name...]".
                sb.append (displayName () );
                sb.append ("[,")
                  .append (displayName ())
                  .append ("...]");
            }
            else {
                sb.append (displayName ());
            }
        }

        if ("always".equals(needsToHaveValue)) {
            sb.append (">");
        }
        else {
            sb.append ("]");
        }
        }

        if (required) {
            sb.append (">");
        }
        else {
            sb.append ("]");
        }

        return sb.toString ();
    }

    public String getDisplayName () {
        return this.displayName;
    }

    public void setDisplayName (String displayName) {
        this.displayName = displayName;
    }

    private String displayName () {
        // Look up displayName in the CLI Resource. If no displayName is set, return valueType
        ResourceBundle rb =
            ResourceBundle.getBundle ("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource");
        // A display name is a key into the CLI resource bundle. If it is unset, the raw valueType
        // is shown, and a key missing from the bundle throws MissingResourceException.
        if (displayName == null || "".equals (displayName)) {
            return valueType;
        }
        else {
            return rb.getString (displayName);
        }

    }
}
