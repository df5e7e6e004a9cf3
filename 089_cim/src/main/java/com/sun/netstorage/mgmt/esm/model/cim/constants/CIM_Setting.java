/*
 * Describes the CIM_Setting class as tables of constants: its class name, parent, abstract and
 * terminal flags, one property (SettingID), and eight operations. Each operation interface holds
 * its name and return type, a Factory that builds argument maps for a call, and one nested
 * interface per argument with its type and direction flags. Each Factory builds its input map from
 * the NAME constants of the argument interfaces nested in the same operation, so renaming an
 * argument there also changes the map. Because the interface extends CIM_ManagedElement, any
 * same-named constant declared here hides the inherited one when reached through CIM_Setting.
 */
package com.sun.netstorage.mgmt.esm.model.cim.constants;

import com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.UnsignedInt32;

/**
 * This interface defines the properties of a Setting instance.
 */
public interface CIM_Setting extends CIM_ManagedElement {
  /**
   * String, boolean and long initialisers made of literals are compile-time constants, so Java
   * copies their values into the callers that use them; after changing one, recompile every class
   * that reads it.
   */
  String NAME = "CIM_Setting";
  String PARENT = "CIM_ManagedElement";
  /**
   * IS_ABSTRACT is true while IS_TERMINAL is false, and PARENT names the interface this one
   * extends, so the flags and PARENT must be kept in step with the extends clause by hand.
   */
  boolean IS_ABSTRACT = true;
  boolean IS_TERMINAL = false;
  String DESCRIPTION = "see javadoc for description text";

  // properties for Setting
  interface SettingID {
    /**
     * Inside an interface every field is implicitly public static final, and every member type is
     * implicitly public static, so SettingID.NAME can be read without any instance.
     */
    String NAME = "SettingID";
    Class TYPE = String.class;
    String DESCRIPTION = "see javadoc for description text";
    /**
     * A long literal, 256L, caps the property length; none of the shown code checks any value
     * against it.
     */
    long MAX_LENGTH = 256L;
    boolean IS_READABLE = true;
    boolean IS_REQUIRED = false;
    /**
     * The property is readable but not writable and not required.
     */
    boolean IS_WRITABLE = false;
  }
  // operations for Setting
  interface VerifyOKToApplyToMSE {
    /**
     * Every operation interface repeats the NAME, TYPE and DESCRIPTION trio that property
     * interfaces use, so code that reads these three fields can treat operations and properties
     * alike.
     */
    String NAME = "VerifyOKToApplyToMSE";
    /**
     * TYPE is a Class object rather than a compile-time constant, so unlike NAME it is not copied
     * into callers; it gives the return type as UnsignedInt32 from the javax.wbem library.
     */
    Class TYPE = UnsignedInt32.class;
    String DESCRIPTION = "see javadoc for description text";

    /**
     * The Factory is implicitly public and static because it is declared inside an interface, and
     * it holds no state; each method builds a new map with new, so every call returns a separate
     * instance.
     */
    class Factory {
      public static final CimArgumentMap createInputs() {
        // The order of this array is the order in which the names reach the CimArgumentMap
        // constructor; the same three names, in the same order, appear in the ApplyToMSE factory.
        String[] macros = new String[]{
          MSE.NAME, TimeToApply.NAME, MustBeCompletedBy.NAME};
        return new CimArgumentMap(macros);
      }

      /**
       * This operation declares no output-argument interface and passes 0 here, as do the other
       * three MSE operations; the four Collection operations declare CanNotApply and pass 1.
       */
      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(0);
      }
    } // end of class

    // input arguments for VerifyOKToApplyToMSE
    interface MSE {
      /**
       * MSE declares no TYPE constant, unlike TimeToApply and MustBeCompletedBy, so code that
       * reads TYPE from each argument interface will not compile against this one.
       */
      String NAME = "MSE";
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for VerifyOKToApplyToMSE
    interface TimeToApply {
      String NAME = "TimeToApply";
      /**
       * CIMDateTime comes from javax.wbem.cim; both date arguments share this type and are
       * optional inputs.
       */
      Class TYPE = CIMDateTime.class;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for VerifyOKToApplyToMSE
    interface MustBeCompletedBy {
      String NAME = "MustBeCompletedBy";
      Class TYPE = CIMDateTime.class;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
  } // end of interface
  // operations for Setting
  interface ApplyToMSE {
    /**
     * ApplyToMSE takes the same inputs as VerifyOKToApplyToMSE, yet its nested interfaces are
     * separate types; VerifyOKToApplyToMSE.MSE and ApplyToMSE.MSE are unrelated even though their
     * values match.
     */
    String NAME = "ApplyToMSE";
    Class TYPE = UnsignedInt32.class;
    String DESCRIPTION = "see javadoc for description text";

    class Factory {
      public static final CimArgumentMap createInputs() {
        // MSE, TimeToApply and MustBeCompletedBy resolve to the interfaces nested in ApplyToMSE by
        // ordinary scoping, so copying this Factory into another operation rebinds the names to
        // that operation's nested interfaces.
        String[] macros = new String[]{
          MSE.NAME, TimeToApply.NAME, MustBeCompletedBy.NAME};
        return new CimArgumentMap(macros);
      }

      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(0);
      }
    } // end of class

    // input arguments for ApplyToMSE
    interface MSE {
      String NAME = "MSE";
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for ApplyToMSE
    interface TimeToApply {
      String NAME = "TimeToApply";
      Class TYPE = CIMDateTime.class;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for ApplyToMSE
    interface MustBeCompletedBy {
      String NAME = "MustBeCompletedBy";
      Class TYPE = CIMDateTime.class;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
  } // end of interface
  // operations for Setting
  interface VerifyOKToApplyToCollection {
    String NAME = "VerifyOKToApplyToCollection";
    Class TYPE = UnsignedInt32.class;
    String DESCRIPTION = "see javadoc for description text";

    /**
     * Same pattern as the MSE factories, but the first name is Collection.NAME, not MSE.NAME.
     */
    class Factory {
      public static final CimArgumentMap createInputs() {
        String[] macros = new String[]{
          Collection.NAME, TimeToApply.NAME, MustBeCompletedBy.NAME};
        return new CimArgumentMap(macros);
      }

      /**
       * Only the operations that declare the CanNotApply output pass 1 here.
       */
      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(1);
      }
    } // end of class

    // input arguments for VerifyOKToApplyToCollection
    interface Collection {
      /**
       * Collection, like MSE, declares no TYPE constant.
       */
      String NAME = "Collection";
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for VerifyOKToApplyToCollection
    interface TimeToApply {
      String NAME = "TimeToApply";
      Class TYPE = CIMDateTime.class;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for VerifyOKToApplyToCollection
    interface MustBeCompletedBy {
      String NAME = "MustBeCompletedBy";
      Class TYPE = CIMDateTime.class;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }

    // output arguments for VerifyOKToApplyToCollection
    interface CanNotApply {
      /**
       * CanNotApply is the only argument in this file with IS_INPUT false and IS_OUTPUT true;
       * createInputs never lists it, so it never appears in an input map.
       */
      String NAME = "CanNotApply";
      Class TYPE = String.class;
      /**
       * IS_ARRAY marks the argument as an array whose elements are of TYPE, here String; scalar
       * arguments omit the flag rather than set it false.
       */
      boolean IS_ARRAY = true;
      boolean IS_INPUT = false;
      boolean IS_OUTPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_REQUIRED = false;
    }
  } // end of interface
  // operations for Setting
  interface ApplyToCollection {
    /**
     * ApplyToCollection adds ContinueOnError to the inputs of VerifyOKToApplyToCollection; the
     * verify operation has no such argument.
     */
    String NAME = "ApplyToCollection";
    Class TYPE = UnsignedInt32.class;
    String DESCRIPTION = "see javadoc for description text";

    class Factory {
      public static final CimArgumentMap createInputs() {
        // ContinueOnError sits between TimeToApply and MustBeCompletedBy, so the input order here
        // is not simply the verify order with a name added at the end: Collection, TimeToApply,
        // ContinueOnError, MustBeCompletedBy.
        String[] macros = new String[]{Collection.NAME, TimeToApply.NAME,
                                     ContinueOnError.NAME, MustBeCompletedBy.NAME};
        return new CimArgumentMap(macros);
      }

      public static final CimArgumentMap createOutputs() {
        // Same value as the verify Collection factory, matching its one declared output,
        // CanNotApply.
        return new CimArgumentMap(1);
      }
    } // end of class

    // input arguments for ApplyToCollection
    interface Collection {
      String NAME = "Collection";
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for ApplyToCollection
    interface TimeToApply {
      String NAME = "TimeToApply";
      Class TYPE = CIMDateTime.class;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for ApplyToCollection
    interface ContinueOnError {
      /**
       * TYPE is the boxed Boolean class, not boolean.class, and the argument is optional.
       */
      String NAME = "ContinueOnError";
      Class TYPE = Boolean.class;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for ApplyToCollection
    interface MustBeCompletedBy {
      String NAME = "MustBeCompletedBy";
      Class TYPE = CIMDateTime.class;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }

    // output arguments for ApplyToCollection
    interface CanNotApply {
      String NAME = "CanNotApply";
      Class TYPE = String.class;
      boolean IS_ARRAY = true;
      boolean IS_INPUT = false;
      boolean IS_OUTPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_REQUIRED = false;
    }
  } // end of interface
  // operations for Setting
  interface VerifyOKToApplyIncrementalChangeToMSE {
    /**
     * The incremental operations add PropertiesToApply to the inputs of their non-incremental
     * counterparts; the MSE variant's return type and output value match VerifyOKToApplyToMSE.
     */
    String NAME = "VerifyOKToApplyIncrementalChangeToMSE";
    Class TYPE = UnsignedInt32.class;
    String DESCRIPTION = "see javadoc for description text";

    class Factory {
      public static final CimArgumentMap createInputs() {
        // PropertiesToApply comes last, after the three inputs that VerifyOKToApplyToMSE also
        // uses.
        String[] macros = new String[]{
          MSE.NAME, TimeToApply.NAME, MustBeCompletedBy.NAME, PropertiesToApply.NAME};
        return new CimArgumentMap(macros);
      }

      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(0);
      }
    } // end of class

    // input arguments for VerifyOKToApplyIncrementalChangeToMSE
    interface MSE {
      String NAME = "MSE";
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for VerifyOKToApplyIncrementalChangeToMSE
    interface TimeToApply {
      String NAME = "TimeToApply";
      Class TYPE = CIMDateTime.class;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for VerifyOKToApplyIncrementalChangeToMSE
    interface MustBeCompletedBy {
      String NAME = "MustBeCompletedBy";
      Class TYPE = CIMDateTime.class;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for VerifyOKToApplyIncrementalChangeToMSE
    interface PropertiesToApply {
      /**
       * A String array argument flagged as an optional input.
       */
      String NAME = "PropertiesToApply";
      Class TYPE = String.class;
      boolean IS_ARRAY = true;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
  } // end of interface
  // operations for Setting
  interface ApplyIncrementalChangeToMSE {
    /**
     * Inputs and outputs match VerifyOKToApplyIncrementalChangeToMSE; only NAME separates the two
     * sets of constants.
     */
    String NAME = "ApplyIncrementalChangeToMSE";
    Class TYPE = UnsignedInt32.class;
    String DESCRIPTION = "see javadoc for description text";

    class Factory {
      public static final CimArgumentMap createInputs() {
        String[] macros = new String[]{
          MSE.NAME, TimeToApply.NAME, MustBeCompletedBy.NAME, PropertiesToApply.NAME};
        return new CimArgumentMap(macros);
      }

      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(0);
      }
    } // end of class

    // input arguments for ApplyIncrementalChangeToMSE
    interface MSE {
      String NAME = "MSE";
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for ApplyIncrementalChangeToMSE
    interface TimeToApply {
      String NAME = "TimeToApply";
      Class TYPE = CIMDateTime.class;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for ApplyIncrementalChangeToMSE
    interface MustBeCompletedBy {
      String NAME = "MustBeCompletedBy";
      Class TYPE = CIMDateTime.class;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for ApplyIncrementalChangeToMSE
    interface PropertiesToApply {
      String NAME = "PropertiesToApply";
      Class TYPE = String.class;
      boolean IS_ARRAY = true;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
  } // end of interface
  // operations for Setting
  interface VerifyOKToApplyIncrementalChangeToCollection {
    /**
     * Combines the Collection inputs with PropertiesToApply and keeps the CanNotApply output.
     */
    String NAME = "VerifyOKToApplyIncrementalChangeToCollection";
    Class TYPE = UnsignedInt32.class;
    String DESCRIPTION = "see javadoc for description text";

    class Factory {
      public static final CimArgumentMap createInputs() {
        String[] macros = new String[]{
          Collection.NAME, TimeToApply.NAME, MustBeCompletedBy.NAME, PropertiesToApply.NAME};
        return new CimArgumentMap(macros);
      }

      public static final CimArgumentMap createOutputs() {
        // 1, as in every operation here that declares CanNotApply.
        return new CimArgumentMap(1);
      }
    } // end of class

    // input arguments for VerifyOKToApplyIncrementalChangeToCollection
    interface Collection {
      String NAME = "Collection";
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for VerifyOKToApplyIncrementalChangeToCollection
    interface TimeToApply {
      String NAME = "TimeToApply";
      Class TYPE = CIMDateTime.class;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for VerifyOKToApplyIncrementalChangeToCollection
    interface MustBeCompletedBy {
      String NAME = "MustBeCompletedBy";
      Class TYPE = CIMDateTime.class;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for VerifyOKToApplyIncrementalChangeToCollection
    interface PropertiesToApply {
      String NAME = "PropertiesToApply";
      Class TYPE = String.class;
      boolean IS_ARRAY = true;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }

    // output arguments for VerifyOKToApplyIncrementalChangeToCollection
    interface CanNotApply {
      String NAME = "CanNotApply";
      Class TYPE = String.class;
      boolean IS_ARRAY = true;
      boolean IS_INPUT = false;
      boolean IS_OUTPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_REQUIRED = false;
    }
  } // end of interface
  // operations for Setting
  interface ApplyIncrementalChangeToCollection {
    /**
     * The widest operation, with five inputs: the ApplyToCollection inputs plus PropertiesToApply.
     */
    String NAME = "ApplyIncrementalChangeToCollection";
    Class TYPE = UnsignedInt32.class;
    String DESCRIPTION = "see javadoc for description text";

    class Factory {
      public static final CimArgumentMap createInputs() {
        // The order extends the ApplyToCollection order by putting PropertiesToApply last:
        // Collection, TimeToApply, ContinueOnError, MustBeCompletedBy, PropertiesToApply.
        String[] macros = new String[]{Collection.NAME, TimeToApply.NAME,
                                     ContinueOnError.NAME, MustBeCompletedBy.NAME,
                                     PropertiesToApply.NAME};
        return new CimArgumentMap(macros);
      }

      public static final CimArgumentMap createOutputs() {
        // Same value as ApplyToCollection, which also declares only CanNotApply as output.
        return new CimArgumentMap(1);
      }
    } // end of class

    // input arguments for ApplyIncrementalChangeToCollection
    interface Collection {
      String NAME = "Collection";
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for ApplyIncrementalChangeToCollection
    interface TimeToApply {
      String NAME = "TimeToApply";
      Class TYPE = CIMDateTime.class;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for ApplyIncrementalChangeToCollection
    interface ContinueOnError {
      String NAME = "ContinueOnError";
      Class TYPE = Boolean.class;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for ApplyIncrementalChangeToCollection
    interface MustBeCompletedBy {
      String NAME = "MustBeCompletedBy";
      Class TYPE = CIMDateTime.class;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }
    // input arguments for ApplyIncrementalChangeToCollection
    interface PropertiesToApply {
      String NAME = "PropertiesToApply";
      Class TYPE = String.class;
      boolean IS_ARRAY = true;
      boolean IS_INPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_OUTPUT = false;
      boolean IS_REQUIRED = false;
    }

    // output arguments for ApplyIncrementalChangeToCollection
    interface CanNotApply {
      /**
       * Its values match every other CanNotApply in the file, but each one is a separate type
       * nested in its own operation.
       */
      String NAME = "CanNotApply";
      Class TYPE = String.class;
      boolean IS_ARRAY = true;
      boolean IS_INPUT = false;
      boolean IS_OUTPUT = true;
      String DESCRIPTION = "see javadoc for description text";
      boolean IS_REQUIRED = false;
    }
  } // end of interface
// end of interface for class
}
