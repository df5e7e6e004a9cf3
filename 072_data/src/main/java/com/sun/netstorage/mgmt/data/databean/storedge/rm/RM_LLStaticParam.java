package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;

/**
 * DataBean which is a table to save static parameter names and values
 * @see com.sun.netstorage.mgmt.data.databean.DataBean
 * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLStaticParam_BASE
 */
public class RM_LLStaticParam extends com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLStaticParam_BASE
{
   /**
    * Constructs a new instance with the provided <CODE>Delphi</CODE> for persistence.
    *
    * @param delphi Delphi object used for persistence and retrievel.
    */
   public RM_LLStaticParam(Delphi delphi)
   {
      // The superclass constructor runs first, so the key names and bean version are already set
      // when tracing starts.
      super(delphi);
      try
      {
         // The entry and exit trace calls are kept in try/finally so the exit is always recorded,
         // even if the entry call throws.
         tracer.entering(this);
      }
      finally
      {
         tracer.exiting(this);
      }
   }


   /**
    * Constructs a new instance with the provided <CODE>className</CODE> and <CODE>Delphi</CODE> for persistence store.
    * <p>The <CODE>className</CODE> field is use to support subtyping.
    *
    * @param className The specific class name of the instance to create.
    * @param delphi Delphi object used for persistence and retrievel.
    */
   protected RM_LLStaticParam(String className, Delphi delphi)
   {
      super(className, delphi);
   }

   /**
    * Gets the name value pair 
    *
    * @param me <CODE>ManagedElement</CODE>, not used
    * @return the parameter name and value
    * @throws DelphiException delphi excepton
    */
   public String getNVPair(ManagedElement me) throws DelphiException
   {
       // The ManagedElement argument is ignored. This overload only gives callers that pass an
       // element the same result as the no-argument form.
       return this.getNVPair();
   }

   /**
    * Gets the name value pair 
    *
    * @return the parameter name and value
    * @throws DelphiException delphi excepton
    */
   public String getNVPair() throws DelphiException
   {
       try
       {
           tracer.entering(this);
           // Either part may be null and is then written as "null". For example, name "depth" with
           // an unset value gives "depth=null".
           String name = getParameterName();
           String value = getParameterValue();
           // No escaping is done, so a name or value that contains "=" makes the pair ambiguous to
           // split.
           return name + "=" + value;
       }
       finally
       {
           tracer.exiting(this);
       }
   }

   /**
    * The messageString field.
    */
   private String messageStr;

}
