package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import java.util.Locale;

/**
 * OptionModel
 */
public interface OptionModel extends OptionBase {
    /**
     * getShortName Method
     * @return java.lang.String The short name.
     */
    String getShortName();

      /**
       * getLongName Method
       * @return java.lang.String The long name.
       */
    String getLongName();

      /**
       * getDesc Method
       * @param locale Locale to use
       * @return java.lang.String The option description.
       */
    String getDesc(Locale locale);

      /**
       * isShortName Method
       * @param shortName Short name
       * @return boolean true if the name matches the short name.
       */
    boolean isShortName(String shortName);

      /**
       * isLongName Method
       * @param longName Long name
       * @return boolean true if the name matches the long name.
       */
    boolean isLongName(String longName);

      /**
       * isBoolean Method
       * @return boolean true if the option takes no value.
       */
    boolean isBoolean();

      /**
       * isSingleValue Method
       * @return boolean true if the option takes a single value.
       */
    boolean isSingleValue();

      /**
       * isMultipleValue Method
       * @return boolean true if the option takes multiple values.
       */
    boolean isMultipleValue();

    /**
     * Returns an option instance according to this
     * option model.
     * @return The newly constructed option instance.
     */
    OptionInstance getOptionInstance();
}
