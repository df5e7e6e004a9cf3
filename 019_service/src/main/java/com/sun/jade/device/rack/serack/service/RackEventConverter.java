package com.sun.jade.device.rack.serack.service;

import com.sun.jade.cim.bean.CIM_LogicalDevice;
import com.sun.jade.cim.bean.StorEdgeRack_AdminDomain;
import com.sun.jade.cim.bean.StorEdgeRack_SCSIController;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.device.protocol.agent.AgentEvent;
import com.sun.jade.device.protocol.agent.AgentEventConverter;
import com.sun.jade.device.protocol.agent.ConversionHelper;
import com.sun.jade.device.util.DeviceClass;
import com.sun.jade.device.util.DeviceReport;
import com.sun.jade.message.MessageCode;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class converts the AgentEvent to various events and CIMBeans depending on
 * the content of the AgentEvent. In each case an instance of the class 
 * RackEventTranslator is instantiated to parse the fragment of the AgentEvent
 * that contains the rack config fragment.
 *
 */
public class RackEventConverter extends AgentEventConverter {

  /**
   * Constants used for identifying the kind of sub instance to populate.
   */
  private static final int PACKAGE = 1;
  private static final int FRU = 2;
  private static final int LOCATION = 3;
  private static final int ENDPOINT = 4;

  /**
   * Translates the AgentEvent, and generates CIMBeans and new events based
   * on the type of the AgentEvent. There are four types of AgentEvents that
   * can be translated: State Change, Component Addition, Component Removal, 
   * Communication State Change.
   *      
   * @param event The AgentEvent to be converted.
   * @param source the source of the event.
   * @param sourceType the source type passed on to posted alerts.
   */
  public static void translateEvent(AgentEvent event, 
                                      String source, String sourceType) {
    
    String mgmtLevel = event.getManagementLevel();

    // Only rack level events are converted.
    if (!"DS".equals(mgmtLevel)) {
      Report.debug.log("Skipping conversion, not a rack level event: "
                       + mgmtLevel);
      return;
    }
    
    // Get the event type.  In the case of derived events, we
    // get the original event type.
    String eventType = event.getEventType();
    // Derived events are dispatched on their original event's type, so a derived event goes to the
    // same converter as its source.
    if (event.isDerived()) {
        eventType = event.getOriginalEvent().getEventType();
    }

    if ("StateChange".equals(eventType)) {
      convertStateChangeEvent(event, source, sourceType);
    } 
    else if ("ComponentAddition".equals(eventType)) {
      convertComponentAdditionEvent(event, source);
    } 
    else if ("ComponentRemoval".equals(eventType)) {
      convertComponentRemovalEvent(event, source);
    } 
    else if ("CommunicationStateChange".equals(eventType)) {
      convertCommunicationStateChangeEvent(event, source, sourceType);
    } 
    else if ("DiagnosisStatus".equals(eventType)) {
      // We don't currently process Diagnosis Status events
      Report.debug.log("Unhandled event type: " + eventType 
                       + " from " + source);
    } 
    else {
      Report.debug.log("Event " + event.getEventID() + " from " 
                       + source + " is of an unknown type: " + eventType);
    }
  }

  private static String convertStateChangeEvent(AgentEvent event, 
                                                String source, 
                                                String sourceType) {
    String objectPath = null;

    RackEventTranslator translator = 
      new RackEventTranslator(source, event.getPayload());

    String elementID = determineElementID(event, translator);
    
    if (elementID != null) {
      CIMBean bean = null;
      CIMBean originalBean = null;

      String category = ConversionHelper.getElementCategory(elementID);
      int index = ConversionHelper.getElementIndex(elementID);
      String elementName = category;

      // For FRUs, elementName becomes the FRU type so that the event topic and the alert topic use
      // the same name.
      if ("fru".equals(category)) {
        // The category for frus is 'fru' but we need to use
        // fruName in the topic and alert code so both the
        // alerts and events are consistent.
        elementName = translator.getFruType(index);
      } 

      bean = createBean(translator, elementName, index); 

      if (bean != null) {
        objectPath = bean.getCIMObjectPath().toString();
        // The stored copy has to be read before the new bean is stored, so the state change event
        // can carry both the old and the new bean.
        originalBean = PersistenceHelper.retrieveBean(bean);
	PersistenceHelper.storeBean(bean);

        postStateChangeEvent(event,
                             event.getTopic() + ".array.serack." + elementName,
                             originalBean, bean);

        boolean isHealed = isHealed(event);

        // A healed state is posted as an alert clear even when the event itself is not actionable.
        if (event.isActionable(true) || isHealed) {
          convertStateChangeAlert(event, source, objectPath, 
                                  elementName, isHealed, sourceType);
        }
      } else {
        Report.error.log("Unable to create a bean for " + elementID);
      }

      // Go through the payload and store the rest of the beans.
      updateBeans(event, translator, elementID);
    } else {
      String originalCaption = null;
      if (event.isDerived()) {
        originalCaption = event.getOriginalEvent().getCaption();
      }
      Report.error.log("Could not determine an element ID for event " 
        + event.getEventID() + " from " + source + " Caption = "
        + event.getCaption() + " Original Caption = " + originalCaption
        + " The reverse lookup for a component key into the"
        + " report fragment is failing, or the report"
        + " fragment is missing from this event.");
    }

    return objectPath;
  }

  private static void convertStateChangeAlert(AgentEvent event,
                                              String source,
                                              String objectPath, 
                                              String elementName,
                                              boolean isHealed, 
                                              String sourceType) {
    String fruPkgMap = null;
    String action = "create";

    if (isHealed) {
      action = "clear";
      // When clearing, clearAlert's return is sent as a second alert element; null means no open
      // alert exists, so nothing is posted.
      fruPkgMap = AgentEventConverter.clearAlert(objectPath);
      if (fruPkgMap == null) {
	// There was no open alert so nothing to clear.
	return;
      }
    }

    String[] elements = null;
    if (fruPkgMap != null) {
       elements = new String[2];
       elements[0] = event.getEventID();
       elements[1] = fruPkgMap;
    } else {
       elements = new String[1];
       elements[0] = event.getEventID();
    }

    StringBuffer topic = new StringBuffer();

    // This builds ".alert.<action>.device.array.serack.<elementName>", e.g.
    // ".alert.clear.device.array.serack.powerUnit".
    topic.append(".");
    topic.append("alert");
    topic.append(".");
    topic.append(action);
    topic.append(".");
    topic.append("device");
    topic.append(".");
    topic.append("array");
    topic.append(".");
    topic.append("serack");
    topic.append(".");
    topic.append(elementName);

    Report.debug.log("ConvertSA22","About to call postStateChangeAlert, topic = "
                     +	topic.toString());

    postStateChangeAlert(event, topic.toString(), objectPath,
                         new MessageCode("event.storage.serack.event", 7),
                         elements, sourceType);
  }

  private static void convertComponentAdditionEvent(AgentEvent event, 
                                                    String source) {
    ArrayList c = (ArrayList) generateBeans(event, source);
    if (c != null) {
      // The beans are stored before the AdminDomain is dropped, so the AdminDomain is persisted
      // but never posted with the addition event.
      CIMBean[] beans = (CIMBean[])c.toArray(new CIMBean[1]);
      PersistenceHelper.storeBeans(beans);

      // Don't send the AdminDomain bean.
      for (int i = 0; i < c.size(); i++) {
        if (c.get(i) instanceof StorEdgeRack_AdminDomain) {
          // Removing by index inside a forward loop shifts the next element into slot i, which is
          // then skipped; this only works while AdminDomain beans are never adjacent in the list.
          c.remove(i);
        }
      }
      
      // The array is rebuilt after the removals so the posted beans match the pruned list; on an
      // empty list toArray returns an empty array.
      beans = (CIMBean[])c.toArray(new CIMBean[0]);
      StringBuffer buffer = new StringBuffer();

      if (event.isDerived()) {
        buffer.append(event.getOriginalEvent().getTopic());
      } else {
        buffer.append(event.getTopic());
      }

      buffer.append(".array.serack." + determineCategory(event, source));

      MessageCode msgCode = 
        new MessageCode("event.storage.serack.insert", 1);

      postComponentAdditionEvent(event, buffer.toString(),
                                 msgCode, beans);
    } else {
      Report.debug.log("ConvertSA22", "Unable to generate CIMBeans for "
                       + "a component add event.");
    }
  }

  private static void convertComponentRemovalEvent(AgentEvent event, 
                                                   String source) {
    Collection c = generateBeans(event, source);
    if (c != null) {
      // If the collection is empty, toArray returns the one-element array with a null entry, which
      // the instanceof check below passes over.
      CIMBean[] beans = (CIMBean[])c.toArray(new CIMBean[1]);

      // Store the LogicalDevice beans so their status is updated.
      for (int i = 0; i < beans.length; i++) {
        if (beans[i] instanceof CIM_LogicalDevice) {
	  PersistenceHelper.storeBean(beans[i]);
	}
      } 

      StringBuffer buffer = new StringBuffer();
      
      if (event.isDerived()) {
        buffer.append(event.getOriginalEvent().getTopic());
      } else {
        buffer.append(event.getTopic());
      }

      buffer.append(".array.serack." + determineCategory(event, source));

      MessageCode msgCode = 
        new MessageCode("event.storage.serack.removal", 1);

      postComponentRemovalEvent(event, buffer.toString(), msgCode, beans);
    }
  }

  private static void convertCommunicationStateChangeEvent(AgentEvent event,
                                                           String source,
                                                           String sourceType) {
    RackEventTranslator translator = 
      new RackEventTranslator(source, event.getPayload());

    String elementID = determineElementID(event, translator);

    /*
     * Find the LogicalDevice associated with the SCSIController
     * (determined by elementID), post a state change event for it
     * and create or clear its alert.
     */

    AgentEvent original = event.getOriginalEvent();
    if (original != null) { 
      // The return value is discarded, so this call has no visible effect here.
      original.getEventDevice();
    }

    if (elementID != null) {
      String category = ConversionHelper.getElementCategory(elementID);
      int index = ConversionHelper.getElementIndex(elementID);
      CIMBean bean = createBean(translator, category, index);

      if (bean != null) {
        Class jstaclass;
        try {
	  // The class is loaded by name so it can be passed as the association type to
	  // getAssociatedBeans.
	  jstaclass = 
	    Class.forName("com.sun.jade.cim.bean.StorEdgeRack_PhysicalPackage");
	} catch (ClassNotFoundException cnfe) {
          Report.error.log("Could not find "
			   + "com.sun.jade.cim.bean.StorEdgeRack_PhysicalPackage");
	  // This should never happen
	  return;
	}

	Collection physicalPackages = 
	  PersistenceHelper.getAssociatedBeans(jstaclass, bean);
	CIMBean logicalDeviceBean = null;
	if (physicalPackages != null && physicalPackages.size() > 0) { 
          Iterator ppi = physicalPackages.iterator();
          while (ppi.hasNext()) {
	    // The loop reuses bean, so if no SCSIController is found, bean ends up as the last
	    // associated package, not the bean created from the element ID.
	    bean = (CIMBean)ppi.next();
	    if (bean instanceof StorEdgeRack_SCSIController) {
	      // If we find the StorEdgeRack_SCSIController we break here
	      // at which point bean contains the StorEdgeRack_SCSIController.
	      break;
	    }
	  }

	  Collection associatedBeans = 
	    PersistenceHelper.getAllAssociatedBeans(bean);

	  if (associatedBeans != null && associatedBeans.size() > 0) {
	    Iterator i = associatedBeans.iterator();
	    while (i.hasNext()) {
	      logicalDeviceBean = (CIMBean)i.next();
	      if (logicalDeviceBean instanceof CIM_LogicalDevice) {
		// If we find LogicalDevice we break here
		// at which point logicalDeviceBean contains 
		// the LogicalDevice.
		break;
	      } 
	    }

	    // The loop leaves the last bean in logicalDeviceBean even when none matched, so the type
	    // is checked again before it is used.
	    if (logicalDeviceBean instanceof CIM_LogicalDevice) {
	      String objectPath = 
	        logicalDeviceBean.getCIMObjectPath().toString();
	  
	      String componentType = translator.getComponentType(elementID);

	      postStateChangeEvent(event, 
				   new StringBuffer()
				   .append(".state.update.device.array.serack.")
				   .append(componentType).toString(),
				   logicalDeviceBean, logicalDeviceBean);

	      // An actionable communication event always raises an alert (never a clear); otherwise
	      // any open alert on the logical device is cleared.
	      if (event.isActionable()) {
	        convertStateChangeAlert(event, source, objectPath, 
				        category, false, sourceType);
	      } else {
	        AgentEventConverter.clearAlert(objectPath);
	      }
	    }
          } else {
	    Report.error.log("No associated beans were found for \n"
			     + bean.toBeanXML()); 
	  }
        } else {
	  Report.error.log("No PhysicalPackages were found for \n"
			   + bean.toBeanXML());
	} 
      }
    }

    // We also need to update other beans in the payload
    // because their status may have changed.
    updateBeans(event, translator, "none");
  }

  // This function is used to create and store the
  // beans that aren't handled as a part of the main event.
  private static void updateBeans(AgentEvent event, 
				  RackEventTranslator translator, 
				  String mainElement) {

    Vector oElements = translator.getElements();

    if (oElements != null) 
    {
      for (int i = 0; i < oElements.size(); i++) {
	String currentElement =  (String) oElements.get(i);
	// The main element was already stored by the caller, so it is skipped here to avoid storing it
	// twice.
	if (!mainElement.equals(currentElement)) {
	  String curType = ConversionHelper.getElementCategory(currentElement);
	  int curIndex = ConversionHelper.getElementIndex(currentElement);
          CIMBean bean = createBean(translator, curType, curIndex);
	  Report.debug.log("Creating other beans in payload, Bean = " + bean);
        
	  if (bean != null) {
           
	    PersistenceHelper.storeBean(bean);
	  }

	}
      }
    }
  }
  
  private static String determineElementID(AgentEvent event,
                                           RackEventTranslator translator) {
    String component = event.getComponent();
    String elementID = null;
    // Lun and fcPort components already name their element; every other subject needs a reverse
    // lookup in the payload.
    String subject = ConversionHelper.getCaptionComponent(component, 1);

    if (subject.equalsIgnoreCase("lun")) {
      elementID = component;
    } else if (subject.equalsIgnoreCase("fcPort")) {
      elementID = component;
    } else {
      // Slot and FRU and Communication state change events don't contain the
      // elementID (they contain the slot number).
      // Because of this strangeness we have to look at the caption to determine
      // which instance of instrumentation data to look at.

      AgentEvent originalEvent = event.getOriginalEvent();
      if (originalEvent == null) {
        // For debugging purposes: We should always have an original event
        // at this point.
        Report.error.log("Received a slot event, but no original"
                         + " event is specified.");
        return null;
      }
      String partString = originalEvent.getEventDevice();
      String typeString = originalEvent.getEventType();

      String matchVal = null;
      String matchProp = null;
      // For communication events the component itself is returned as the element ID, without
      // searching the payload.
      if ("CommunicationStateChange".equals(typeString)) {
	Report.debug.log("ConvertSA22", "Communication event elementID is "
			 + component);
	return component;
      } else if ("t3".equalsIgnoreCase(partString)
                       || "DSP".equalsIgnoreCase(partString)
                       || "6020".equalsIgnoreCase(partString)
                       || "6120".equalsIgnoreCase(partString)) {
        // This is a FRU state change event. So the matchProp is
        // fruId and the matchVal is the index from the caption.
        // NOTE: this is assuming that the device and the subject
        // of the CAPTION are the same thing in the case of t3
        // StateChange events. It is not safe to assume this in
        // the case of the ports, but we're using the nodeId there.
        String caption = originalEvent.getCaption();
        String captionID = ConversionHelper.getCaptionIndex(caption);
        // A caption with no index cannot be matched to a FRU, so no element ID is returned.
        if (captionID == null) {
          Report.debug.log("Received a " + partString + " event that "
                           + "identified " + caption + " as the caption");
          return null;
        } 
        matchVal = captionID;
        matchProp = "fruId";
      } else {
        // This must be some type of a slot StateChange event.
        // The matchProp is fruSlot and the matchVal is the slot id,
        // or for ports the matchProp is nodeId.
        String caption = originalEvent.getCaption();
	if ("port".equals(ConversionHelper.getCaptionSubject(caption))) { 
	  String nodePath = originalEvent.getTarget();
	  String nodeString = ConversionHelper.getCaptionIndex(caption);
	  // A port is matched on nodeId, built as target + ":" + caption index, e.g. a target "t" and
	  // index "2" give "t:2".
	  matchVal = nodePath + ":" + nodeString;
	  matchProp = "nodeId";
        } else {
	  String s =
            Integer.toString(ConversionHelper.getSlotIndex(event.getCaption()));
	  matchVal = s;
	  matchProp = "fruSlot";
        }
      }
      // Get the current elements in the event.
      Vector oElements = translator.getElements();

      Report.debug.log("ConvertSA22", "Searching instrumentation data for a key "
		       + "named: " + matchProp
                       + " that equals: " + matchVal);
      // Loop through all elements to see if we have a
      // matchProp property that equals matchVal.
      for (int i = 0; i < oElements.size(); i++) {
        String oElementID = (String) oElements.get(i);

        String oprop = 
          translator.getPropertyValue(oElementID, matchProp);

        if (oprop != null && oprop.equals(matchVal)) {
          // It does, so return the element id for that index.
          return (String) oElements.get(i);
        }
      }
    }
    return elementID;
  }

  private static Collection generateBeans(AgentEvent event, String source) {

    Collection retval = null;

    RackEventTranslator translator = 
      new RackEventTranslator(source, event.getPayload());

    DeviceClass report = new DeviceClass();
    report.setClassName("report");
    report.setProperty("ReturnCode", "OK");

    DeviceClass model = report.newSubInstance();
    
    model.setClassName("model");
    model.setProperty("schema", "CIM2.5");
    model.setProperty("view", "system");
    model.setProperty("type", "rack");
    model.setProperty("prefix", "StorEdgeRack");
    model.setProperty("package", "com.sun.jade.cim.bean");
    
    DeviceClass systemView = model.newSubInstance();
    systemView.setClassName("SystemView");
    
    String elementID = determineElementID(event, translator);

    // Without an element ID there is nothing to generate beans for.
    if (elementID == null) {
      return retval;
    }
    String category = ConversionHelper.getElementCategory(elementID);
    String subCategory = category;

    int index = ConversionHelper.getElementIndex(elementID);

    DeviceClass main = systemView.newSubInstance();

    populateDeviceClass(translator, main, category, index);
    // main was just created by newSubInstance, so the code relies on newSubInstance never
    // returning null.
    if (main != null) {
      // An fcPort gets a protocol endpoint, a lun gets no child, and every other category gets a
      // physical package with a FRU and a location beneath it.
      if (subCategory.equalsIgnoreCase("fcPort")) { 
        DeviceClass instance = main.newSubInstance();
	// Add the protocol endpoint.
        populateDeviceClass(translator, instance, category, index, ENDPOINT);
      } else if (!subCategory.equalsIgnoreCase("lun")) {
        // Add the physical package with its FRU and location.
        DeviceClass instance = main.newSubInstance();
        populateDeviceClass(translator, instance, category, index, PACKAGE);
        
        if (instance != null) {
	  populateDeviceClass(translator, instance.newSubInstance(), category, index, FRU);
	  populateDeviceClass(translator, instance.newSubInstance(), category, index, LOCATION);
        }
      }

      String reportString = report.toXML();
      DeviceReport bwrep = new DeviceReport(reportString);
      retval = bwrep.toBeans();
    }

    return retval;
  }

  private static void populateDeviceClass(RackEventTranslator translator, 
                                          DeviceClass parent, 
                                          String category, 
                                          int index) {
    if (category == null) {
       return;   
    }

    // The caption category for FRUs is "fru"; the concrete FRU type for that index picks the
    // translator update to call.
    if ("fru".equals(category)) {
      category = translator.getFruType(index);
    }

    if ("sp".equals(category)) {
	    translator.updateServiceProcessor(parent, category, index);
    } else if ("ve".equals(category)) {
            translator.updateVirtualizationEngine(parent, category, index);
    } else if ("powerUnit".equals(category)) {
      translator.updatePowerSupply(parent, category, index);
    } else if ("diskDrive".equals(category)) {
      translator.updateDiskDrive(parent, category, index);
    } else if ("loopCard".equals(category)) {
      translator.updateLoopController(parent, category, index);
    } else if ("controllerCard".equals(category)) {
      translator.updateSCSIController(parent, category, index);
    } else if ("midplane".equals(category)) {
      translator.updateMidplaneDevice(parent, category, index);
    } else if ("switch".equals(category)) {
      translator.updateSwitch(parent, category, index);
    } else if ("fcPort".equals(category)) {
      translator.updateFibrePort(parent, index);
    } else if ("lun".equals(category)) {
      translator.updateVolume(parent, index);
    } else if ("slice".equals(category)) {
      translator.updateLogicalDisk(parent, index, category);
    } else if ("slot".equals(category)) {
	    translator.updateSlot(parent, index);
    } else if ("info".equals(category)) {
      translator.updateAdminDomain(parent);
    } else if (category.startsWith("SRC")) { 
      translator.updateStorageResourceController(parent, category, index);
    } else if (category.startsWith("SFC")) { 
      translator.updateSwitchFabricController(parent, category, index);
    } else if (category.startsWith("SIO")) { 
      translator.updateStorageIOController(parent, category, index);
    } else if (category.startsWith("MIC")) { 
      translator.updateManagementInterfaceController(parent, category, index);
    } else if (category.startsWith("psu")) { 
      translator.updatePowerSupply(parent, category, index);
    } else if (category.startsWith("volume")) { 
      translator.updateLogicalDisk(parent, index, category);
    } else { 
        Report.debug.log("Unknown component type: " + category);
    }
  }  

  /**
    * Populates the device class with the physical package, FRU, location
    * or protocol endpoint data, depending on the given type.
    */
  private static void populateDeviceClass(RackEventTranslator translator, 
                                          DeviceClass parent, 
                                          String category,
					  int index, 
                                          int type) {
    // This has the same "fru" to FRU type mapping as the other overload, so the sub-instances
    // share the main element's category.
    if ("fru".equals(category)) {
      category = translator.getFruType(index);
    }

    switch (type) {
      case PACKAGE:
        translator.updatePhysicalPackage(parent, category, index, null);
        break;
      case FRU: 
        translator.updateFRU(parent, category, index);
        break;
      case LOCATION: 
        translator.updateLocation(parent, category, index);
        break;
      case ENDPOINT:
        translator.updateProtocolEndpoint(parent, index);
        break;
      default:
        Report.debug.log("Unknown component category: " + type);
    }
  }

  private static CIMBean createBean(RackEventTranslator translator, 
                                    String category, int index) {

    DeviceClass report = new DeviceClass();
    populateDeviceClass(translator, report, category, index);

    CIMBean retval = null;

    if (report != null) {
      // An unknown category leaves the DeviceClass empty; what toBean yields in that case decides
      // whether callers see null.
      retval = report.toBean();
    }

    return retval; 
  }

  private static String determineCategory(AgentEvent event,
                                          String source) {
    RackEventTranslator translator = 
      new RackEventTranslator(source, event.getPayload());

    return determineCategory(event, translator);
  }

  private static String determineCategory(AgentEvent event,
					  RackEventTranslator translator) {
    String category = null;
    String elementID = determineElementID(event, translator);
    
    if (elementID != null) {
      int index = ConversionHelper.getElementIndex(elementID);
      category = ConversionHelper.getElementCategory(elementID);
    
      // The category is mapped to the concrete FRU type or slot component type so the topic suffix
      // matches the one used for state change events.
      if ("fru".equals(category)) {
        category = translator.getFruType(index);
      } else if ("slot".equals(category)) {
        category = translator.getComponentType(elementID);
      }
    }
    return category;
  }

  private static boolean isHealed(AgentEvent event) {
    boolean isHealed = false;

    if (event.isDerived()) {
      // A rise in state value from prior to current is taken as healed; for derived events, the
      // original event's states are compared.
      if (event.getOriginalEvent().getCurrentState() > 
	  event.getOriginalEvent().getPriorState()) {
	isHealed = true;
      }
    } else {
      if (event.getCurrentState() > event.getPriorState()) {
	isHealed = true;
      }
    }

    return isHealed;
  }

  /**
   * The test class for this object.
   */
  public static class Test extends UnitTest {
    
    public Test() {
      super();
    }
    
    public void test() {
      System.out.println("Testing RackEventConverter");
    }
  }
   
              
}
