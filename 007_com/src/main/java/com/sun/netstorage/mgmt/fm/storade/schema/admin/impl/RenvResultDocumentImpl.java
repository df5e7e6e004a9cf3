/*
 * Wraps an XML document whose expected top-level child is a RenvResult element. It also defines
 * the nested types that read and write that element's alarmSummary, COUNTRIES and ENV children,
 * and the ordered list of VALUE children inside ENV. Each accessor synchronizes on the object's
 * monitor, checks that the object is still attached, and then finds a child in the underlying
 * store by its unqualified QName. Single-child getters return null when the child is missing,
 * single-child setters add the child on first use and then copy the value into it, and addNew
 * methods always append. The ENV list methods address VALUE children by zero-based position and
 * throw IndexOutOfBoundsException for a position that has no element.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.Countries;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.RenvResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * A document containing one RenvResult(@).
 *
 * This is a complex type.
 */
public class RenvResultDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl
        implements com.sun.netstorage.mgmt.fm.storade.schema.admin.RenvResultDocument
{

  /**
   * The empty namespace URI limits matches to an unqualified, case-sensitive "RenvResult" element.
   */
  private static final QName RENVRESULT_QNAME = new QName("", "RenvResult");

  public RenvResultDocumentImpl(SchemaType sType)
  {
    super(sType);
  }



  /**
   * Gets the "RenvResult" element
   */
  public RenvResult getRenvResult()
  {
    synchronized (monitor())
    {
      check_orphaned();
      RenvResult target = null;
      // Only the first RenvResult child is considered, so duplicates from addNewRenvResult go
      // unseen.
      target = (RenvResult) get_store().find_element_user(RENVRESULT_QNAME, 0);
      if (target == null)
      {
        return null;
      }
      return (RenvResult) target;
    }
  }

  /**
   * Sets the "RenvResult" element
   */
  public void setRenvResult(RenvResult renvResult)
  {
    synchronized (monitor())
    {
      check_orphaned();
      RenvResult target = null;
      target = (RenvResult) get_store().find_element_user(RENVRESULT_QNAME, 0);
      if (target == null)
      {
        // This creates the element only when it is missing, so repeated set calls keep a single
        // RenvResult.
        target = (RenvResult) get_store().add_element_user(RENVRESULT_QNAME);
      }
      // set copies the caller's RenvResult contents into the stored element.
      target.set(renvResult);
    }
  }

  /**
   * Appends and returns a new empty "RenvResult" element
   */
  public RenvResult addNewRenvResult()
  {
    synchronized (monitor())
    {
      check_orphaned();
      RenvResult target = null;
      // Appends with no existence check, so a second call produces a second RenvResult child.
      target = (RenvResult) get_store().add_element_user(RENVRESULT_QNAME);
      return target;
    }
  }

  /**
   * An XML RenvResult(@).
   *
   * This is a complex type.
   */
  public static class RenvResultImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl
          implements RenvResultDocument.RenvResult
  {

    /**
     * Three unqualified child names, matched case-sensitively: "alarmSummary" is mixed case, while
     * "COUNTRIES" and "ENV" are upper case.
     */
    private static final QName ALARMSUMMARY_QNAME = new QName("", "alarmSummary");
    private static final QName COUNTRIES_QNAME = new QName("", "COUNTRIES");
    private static final QName ENV_QNAME = new QName("", "ENV");

    public RenvResultImpl(SchemaType sType)
    {
      super(sType);
    }



    /**
     * Gets the "alarmSummary" element
     */
    public AlarmSummary getAlarmSummary()
    {
      synchronized (monitor())
      {
        check_orphaned();
        AlarmSummary target = null;
        // A missing alarmSummary is returned as null, so callers must check for it before use.
        target = (AlarmSummary) get_store().find_element_user(ALARMSUMMARY_QNAME, 0);
        if (target == null)
        {
          return null;
        }
        return (AlarmSummary) target;
      }
    }

    /**
     * Sets the "alarmSummary" element
     */
    public void setAlarmSummary(AlarmSummary alarmSummary)
    {
      synchronized (monitor())
      {
        check_orphaned();
        AlarmSummary target = null;
        target = (AlarmSummary) get_store().find_element_user(ALARMSUMMARY_QNAME, 0);
        if (target == null)
        {
          // The first setAlarmSummary adds the child, and later ones overwrite it in place.
          target = (AlarmSummary) get_store().add_element_user(ALARMSUMMARY_QNAME);
        }
        target.set(alarmSummary);
      }
    }

    /**
     * Appends and returns a new empty "alarmSummary" element
     */
    public AlarmSummary addNewAlarmSummary()
    {
      synchronized (monitor())
      {
        check_orphaned();
        AlarmSummary target = null;
        // This always appends, so mixing it with setAlarmSummary can leave two alarmSummary
        // elements.
        target = (AlarmSummary) get_store().add_element_user(ALARMSUMMARY_QNAME);
        return target;
      }
    }

    /**
     * Gets the "COUNTRIES" element
     */
    public Countries getCOUNTRIES()
    {
      synchronized (monitor())
      {
        check_orphaned();
        Countries target = null;
        // The COUNTRIES child is a Countries value, which holds its own VALUE list, and this
        // returns the first such child or null.
        target = (Countries) get_store().find_element_user(COUNTRIES_QNAME, 0);
        if (target == null)
        {
          return null;
        }
        return (Countries) target;
      }
    }

    /**
     * Sets the "COUNTRIES" element
     */
    public void setCOUNTRIES(Countries countries)
    {
      synchronized (monitor())
      {
        check_orphaned();
        Countries target = null;
        target = (Countries) get_store().find_element_user(COUNTRIES_QNAME, 0);
        if (target == null)
        {
          // Added only when absent, so the COUNTRIES child stays unique under setCOUNTRIES.
          target = (Countries) get_store().add_element_user(COUNTRIES_QNAME);
        }
        // Copies the given Countries, including its VALUE children, into the stored element.
        target.set(countries);
      }
    }

    /**
     * Appends and returns a new empty "COUNTRIES" element
     */
    public Countries addNewCOUNTRIES()
    {
      synchronized (monitor())
      {
        check_orphaned();
        Countries target = null;
        // Appends a fresh, empty COUNTRIES child whether or not one already exists.
        target = (Countries) get_store().add_element_user(COUNTRIES_QNAME);
        return target;
      }
    }

    /**
     * Gets the "ENV" element
     */
    public RenvResultDocument.RenvResult.ENV getENV()
    {
      synchronized (monitor())
      {
        check_orphaned();
        RenvResultDocument.RenvResult.ENV target = null;
        // ENV is a nested type whose children are VALUE elements, and the first ENV child is
        // returned, or null when there is none.
        target = (RenvResultDocument.RenvResult.ENV) get_store().find_element_user(ENV_QNAME, 0);
        if (target == null)
        {
          return null;
        }
        return (RenvResultDocument.RenvResult.ENV) target;
      }
    }

    /**
     * Sets the "ENV" element
     */
    public void setENV(RenvResultDocument.RenvResult.ENV env)
    {
      synchronized (monitor())
      {
        check_orphaned();
        RenvResultDocument.RenvResult.ENV target = null;
        target = (RenvResultDocument.RenvResult.ENV) get_store().find_element_user(ENV_QNAME, 0);
        if (target == null)
        {
          // Creating ENV here lets setENV work on a RenvResult that has no ENV yet.
          target = (RenvResultDocument.RenvResult.ENV) get_store().add_element_user(ENV_QNAME);
        }
        // The given ENV's contents, including its VALUE list, are copied into the stored ENV.
        target.set(env);
      }
    }

    /**
     * Appends and returns a new empty "ENV" element
     */
    public RenvResultDocument.RenvResult.ENV addNewENV()
    {
      synchronized (monitor())
      {
        check_orphaned();
        RenvResultDocument.RenvResult.ENV target = null;
        // An extra ENV is appended every time; getENV only ever returns the first one.
        target = (RenvResultDocument.RenvResult.ENV) get_store().add_element_user(ENV_QNAME);
        return target;
      }
    }

    /**
     * An XML ENV(@).
     *
     * This is a complex type.
     */
    public static class ENVImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl
            implements RenvResultDocument.RenvResult.ENV
    {

      /**
       * VALUE children are matched by unqualified, case-sensitive name, and their document order
       * defines the list indices.
       */
      private static final QName VALUE_QNAME = new QName("", "VALUE");

      public ENVImpl(SchemaType sType)
      {
        super(sType);
      }



      /**
       * Gets array of all "VALUE" elements
       */
      public Value[] getVALUEArray()
      {
        synchronized (monitor())
        {
          check_orphaned();
          java.util.List targetList = new java.util.ArrayList();
          // Collects every VALUE child in document order into the list; none gives an empty array
          // rather than null.
          get_store().find_all_element_users(VALUE_QNAME, targetList);
          // The array is sized from the list so toArray fills it exactly, for example 3 VALUE
          // children give a length-3 Value array.
          Value[] result = new Value[targetList.size()];
          targetList.toArray(result);
          return result;
        }
      }

      /**
       * Gets ith "VALUE" element
       */
      public Value getVALUEArray(int i)
      {
        synchronized (monitor())
        {
          check_orphaned();
          Value target = null;
          // The lookup returns null for an index past the last element, for example index 2 when
          // only 2 VALUE children exist.
          target = (Value) get_store().find_element_user(VALUE_QNAME, i);
          if (target == null)
          {
            // A missing index is reported as an exception rather than null, unlike the
            // single-element getters.
            throw new IndexOutOfBoundsException();
          }
          return (Value) target;
        }
      }

      /**
       * Returns number of "VALUE" element
       */
      public int sizeOfVALUEArray()
      {
        synchronized (monitor())
        {
          check_orphaned();
          // The count reflects the current children, so it changes after insertNewVALUE,
          // addNewVALUE or removeVALUE.
          return get_store().count_elements(VALUE_QNAME);
        }
      }

      /**
       * Sets array of all "VALUE" element
       */
      public void setVALUEArray(Value[] vALUEArray)
      {
        synchronized (monitor())
        {
          check_orphaned();
          // arraySetterHelper makes the VALUE children match the given array, so the array's
          // length becomes the new list size.
          arraySetterHelper(vALUEArray, VALUE_QNAME);
        }
      }

      /**
       * Sets ith "VALUE" element
       */
      public void setVALUEArray(int i, Value vALUE)
      {
        synchronized (monitor())
        {
          check_orphaned();
          Value target = null;
          // Only an existing position can be set: with 3 VALUE children, i must be 0, 1 or 2.
          target = (Value) get_store().find_element_user(VALUE_QNAME, i);
          if (target == null)
          {
            // Because this throws instead of appending, new positions must be created with
            // addNewVALUE or insertNewVALUE.
            throw new IndexOutOfBoundsException();
          }
          // Copies the given Value into the existing element at position i.
          target.set(vALUE);
        }
      }

      /**
       * Inserts and returns a new empty value (as xml) as the ith "VALUE" element
       */
      public Value insertNewVALUE(int i)
      {
        synchronized (monitor())
        {
          check_orphaned();
          Value target = null;
          // The new empty VALUE takes position i and the existing ones shift up, so
          // insertNewVALUE(0) on [a, b] gives [new, a, b].
          target = (Value) get_store().insert_element_user(VALUE_QNAME, i);
          return target;
        }
      }

      /**
       * Appends and returns a new empty value (as xml) as the last "VALUE" element
       */
      public Value addNewVALUE()
      {
        synchronized (monitor())
        {
          check_orphaned();
          Value target = null;
          // Appends after the last VALUE, so the new element's index equals the size before the
          // call.
          target = (Value) get_store().add_element_user(VALUE_QNAME);
          return target;
        }
      }

      /**
       * Removes the ith "VALUE" element
       */
      public void removeVALUE(int i)
      {
        synchronized (monitor())
        {
          check_orphaned();
          // Removing position i shifts later elements down by one, for example removeVALUE(0) on
          // [a, b, c] leaves [b, c].
          get_store().remove_element(VALUE_QNAME, i);
        }
      }
    }
  }
}
