package com.sun.jade.policy;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.event.EventGenerator;
import com.sun.jade.event.ModificationEventData;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.message.MessageCode;
import com.sun.jade.util.locale.LocalizedString;

import java.rmi.RemoteException;
import java.util.Properties;

import javax.wbem.cim.CIMObjectPath;

/** This class is the information for the FilterActions.  It contains a
 * references to the MF device that was modified, the PolicyGroup object that
 * indicates what exactly needs to be done, and the query which was matched by
 * the event associated with this action.
 *
 */
public class FilterActionInfo {

    private MF mf;  // This is the mf device that was added or modified
    private PolicyGroup pg; // This is the policy group that contains the action
    private String query;// This is the query that was matched by the action
    private String topic; // THis is the topic 
    public static final String sccs_id = "@(#)FilterActionInfo.java	1.3 05/08/03 SMI";

    /** This is the contructor for the object, and sets all of the information
     * needed for processing the FilterAction.  This creates an object that is
     * the required information to process the filters.  
     * @mf The mf device that was modified
     * @pg The policy group that was matched
     * @query The query that was match
     * @topic It is the topic that contains query and mf.
     */
    public FilterActionInfo(MF mf, PolicyGroup pg, String query, String topic) {
	this.mf = mf;
	this.pg = pg;
	this.query = query;
	this.topic = topic;
    }
    
    /** This method returns the PolicyGroup for the policy group that matched
     * the event.  The policy group  is used to indicate what actions need to
     * be taken against the mf device.
     * fai.getPolicyGroup().perform(fai.getDevice(), context).  A
     * parameterized <tt>Context</tt> can be used.  
     * @return The policy group that was matched
     */
    public PolicyGroup getPolicyGroup() {
	return pg;
    }

    /** This method returns the mf device that the event is affecting.
     * @return The mf device that the event is affecting
     */ 
    public MF getDevice() {
	return mf;
    }

    /** This method returns the query that was matched by the event.
     * @return The query that was matched by the event
     */
    public String getQuery() {
	return query;
    }

    /** This method returns the topic for the matched event.
     * @return The topic for the matched event
     */
    public String getTopic() {
	return topic;
    }

  /** This method generates a  statechangeevent of the FilterAction affects the mf device
   * @old_bean The bean before the update
   * @bean The bean that was updated
   * @mc The message code that supplies the event properties and message
   * @objects The arguments for the localized message
   */
  public void sendStateChangeEvent(CIMBean old_bean,CIMBean bean, MessageCode mc, Object[] objects) {
    // The naming path of the updated bean becomes the event's path, and bean must be non-null.
    CIMObjectPath namingPath = bean.getCIMObjectPath();
    long time = System.currentTimeMillis();
    String subject = null;  
    int severity = 0;  
    String type = "StateChangeEvent";
    String modificationType = "UNKNOWN";
    String topic = getTopic();

    if(mc != null) {
      String mCode = mc.getMessageCode();
      Properties mp =  mc.getMessageProperties();
      
      // Determine severity...
      String severityString = mp.getProperty("severity");
      if(severityString != null){
        try {
          // A numeric severity is used as given. Otherwise a known name is mapped: major=5,
          // minor=3, warn=2, info=1. Any other name leaves severity at 0.
          severity = Integer.parseInt(severityString);
        }catch(Exception e) {
          if("major".equals(severityString))
            severity = 5;
          else if("minor".equals(severityString))
            severity = 3;
          else if("warn".equals(severityString))
            severity = 2;
          else if("info".equals(severityString))
            severity = 1;
        }
      }
      
      String typeString = mp.getProperty("type");
      if(typeString != null)
        type = typeString;
      
      // A "topic" message property replaces the topic that this info object carries.
      String newSubjectString = mp.getProperty("topic");
      if(newSubjectString != null)
        topic = newSubjectString;
      
      String mTypeString = mp.getProperty("modificationType");
      if(mTypeString != null)
        modificationType = mTypeString;
      
    } else {
      // call was made by existing policies...
    }

    MF device = getDevice();
    
    // If the device lookup fails remotely, the device id stays empty and the event is still
    // generated.
    String mfmid = "";
    
    try {
      mfmid = device.getClassName() + ":" +device.getName();
    }catch (RemoteException e){
      //do nothing
    }
    
    LocalizedString ls = (mc != null) ? mc.getLocalizedStringMessage(objects) : null;
    

    EventGenerator.generateEvent(
      new ModificationEventData(severity, mfmid, namingPath.toString(),
          topic, type, null, ls, modificationType, old_bean, bean));
  }

}
