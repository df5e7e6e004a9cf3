package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import java.util.HashSet;

/**
 * This interface holds one option set.
 *
 */


public interface OptionsSetModel
{
   /**
    * Flag used for mandatory set option model identification.
    */
    int MANDATORY_SET = 1;
    /**
     * Flag used for optional set id identification.
     */
    int OPTIONAL_SET = 2;
    /**
     * Flag used for exclusive and mandatory set id identification.
     */
    int MANDATORY_EXCLUSIVE_SET = 3;
    /**
     * Flag used for exclusive and optional set id identification.
     */
    int OPTIONAL_EXCLUSIVE_SET = 4;
    /**
     * Flag used for dependent and optional set id identification.
     */
    int OPTIONAL_DEPENDENT_SET = 5;

    /**
     * This abstract method will add an option model into this set.
     *
     * @param optionModel The option model to add.
     */
    void addOptionModel(OptionModel optionModel);

    /**
     * Adds an exclusive subset of option models.
     */
    void addSubsetSlot();

    /**
     * Adds an option model to an exclusive subset slot.
     * @param argModel OptionModel to add to subset
     */
    void addSubsetOptionModel(OptionModel argModel);

      /**
       * This abstract method will return an instance of the option set with data from user inputs.
       *
       * @return OptionsSet The built option set.
       */

    OptionsSet buildOptionsSet();

      /**
       * getAllOptionModels Method
       * @return HashSet All option models of this set.
       */
    HashSet getAllOptionModels();
}
