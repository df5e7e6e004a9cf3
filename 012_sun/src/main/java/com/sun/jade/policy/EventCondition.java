package com.sun.jade.policy;

import com.sun.jade.event.NSMEvent;
import com.sun.jade.util.log.Report;

import java.util.Collection;
import java.util.Properties;
import java.util.Vector;

/**
 * The class represents the event conditions that may be contained in the 
 * Policy Management Service.  
 * 
 * It aids in the ability to process 
 * events based upon their content.  The content is defined by an event 
 * condition type.  This is a representation of specific event parameters
 * and must be one of the following:
 *
 *            EventType        (Event Type i.e. State, Statistic...)
 *            EventTopicLevels (Event Topic levels)
 *            EventTopicContains (Event Topic contains text)
 *            EventTopicEndsWith (Event Topic ends with text)
 *            EventSubject         (Event subject)
 *            DescriptionCode  (Event description code)
 */
public class EventCondition extends Condition{
    
/* Fields that defines the event conditions that can be evaluated.  */
    public static final String TYPE_COND = "EventType";

    public static final String TOPIC_LEVELS_COND = "EventTopicLevels";

    public static final String TOPIC_CONTAINS_COND = "EventTopicContains";
 
    public static final String TOPIC_ENDS_WITH_COND = "EventTopicEndsWith";

    public static final String SUBJECT_COND = "EventSubject";

    public static final String DESCRIPTION_CODE_COND = "DescriptionCode";
    
/* This is the event property that will be evaluated - i.e. TYPE_COND, 
   TOPIC_COND */
   private String eventConditionType;   

/* Comparator value (i.e. for TYPE_COND comparator would be 
   State, StateChange, or Statistic ).  */
   private String eventComparator;
   
/* This will be set to true if the collection of Elements the Event Condition 
   is used for evaluation will be checked.  Events will be a single Element */
   private boolean evaluateCollection = false;
   
    /**
     *  EventCondition class constructor.
     *
     *  @param name pass the name for this event condition.
     */
    public EventCondition(String name){
        // Builds a condition with no type or comparator; fromProperties must run before evaluate,
        // or evaluate throws IllegalStateException.
        super(name);
    }  

    /**
     *  EventCondition class constructor.
     *
     *  @param name pass the name for this event condition.
     *  @param type pass in the event type that is to be evaluated.  Valid 
     *              cond types are defined in the class description above.
     *  @param comparator pass in the value or substring to compare to event 
     *                    type value.
     *  @throws IllegalArgumentException if type or comparator is invalid
     */
    public EventCondition(String name, String type,
                          String comparator, boolean evaluateCollection){
        this(name);
        
        // The type is checked case-insensitively against the six *_COND names. A null type fails
        // here, so the trim() below never sees null.
        if (!validEventConditionType(type)) { 
            String errorMsg = conditionName+"condition must define a valid"+
                      " EventCondType.  <"+type+" > is not valid.";
            Report.error.log(errorMsg);
            throw new IllegalArgumentException(errorMsg);
         }
         
         // A null comparator is rejected. An empty or blank one is accepted and trims to an empty
         // string.
         if (comparator == null) {
                 String errorMsg = conditionName+"condition must define an"+
                                   " EventCondComparator.";
                 Report.error.log(errorMsg);
                 throw new IllegalArgumentException(errorMsg);
         }
         
         // Both values are trimmed, so surrounding whitespace in either never affects a match.
         eventConditionType = type.trim();
         eventComparator = comparator.trim(); 
         this.evaluateCollection = evaluateCollection;

    }

    /**
     * @see Condition#evaluate
     */
    public boolean evaluate(Collection beans,Context context) {
        
      // No bean contents are inspected. The result is just the evaluateCollection flag, so a
      // collection-level evaluation passes only when that flag is set.
      return evaluateCollection;
    }

    /**
     *  @see Condition#evaluate
     */
    public boolean evaluate(NSMEvent event, Context context){
        // Stays false when eventConditionType matches none of the branches below.
        boolean conditionMet = false;
        
        // eventComparator is null only when the single-name constructor was used and
        // fromProperties has not run.
        if (eventComparator == null){
         String errMsg = "This "+conditionName+
                         " cannot be evaluated.  The fromProperties must"+
                         " be invoked first to set the "+
                         " event condition type and event condition comparator.";
         Report.error.log(errMsg);
         throw new IllegalStateException(errMsg);
        }
         
        // Type and comparator are compared ignoring case, so "state" matches an event type of
        // "State".
        if (TYPE_COND.equalsIgnoreCase(eventConditionType)){
         // Compare the event type                 
         if (eventComparator.equalsIgnoreCase(event.getType())){
          conditionMet = true;  
         }
            
        } else if (TOPIC_LEVELS_COND.equalsIgnoreCase(eventConditionType)){
                  // Get the number of levels in the event topic
        StringBuffer topicBuffer = new StringBuffer(
            event.getTopic() == null ? "" : event.getTopic());
        // The level count is the number of dots plus one, or 0 for an empty topic. For example,
        // "state.update.health.array.t3.system" has 5 dots and gives 6.
        int num = 0;
        if (topicBuffer.length() > 0)
                num = 1;
        for (int i=0; i<topicBuffer.length(); i++) {
              if (".".equals(String.valueOf(topicBuffer.charAt(i))))
                   num += 1;
            }               

        // The count is compared as text, so a comparator such as "06" or " 6" never matches 6.
        // Trimming in the setup removes only outer spaces.
        if (String.valueOf(num).equals(eventComparator))
            conditionMet = true;
        
 
        } else if (TOPIC_CONTAINS_COND.equalsIgnoreCase(eventConditionType)){
                  // Get the portion of the topic
          String topic = event.getTopic();

          // This is a case-insensitive substring test; a null topic never matches. An empty
          // comparator matches any non-null topic.
          if ((topic != null) &&
            (topic.toUpperCase().indexOf(eventComparator.toUpperCase())!=-1))
          conditionMet = true;

        } else if (TOPIC_ENDS_WITH_COND.equalsIgnoreCase(eventConditionType)){
            // Get the last topic name
            String topic = event.getTopic();

              // This is a case-insensitive suffix test; a null topic never matches.
              if ((topic != null) &&
                  (topic.toUpperCase().endsWith(eventComparator.toUpperCase())))
                  conditionMet = true;            
                  
        } else if(SUBJECT_COND.equalsIgnoreCase(eventConditionType)) {
        // A null subject never matches, because equalsIgnoreCase returns false for null.
        if (eventComparator.equalsIgnoreCase(event.getSubject()))
            conditionMet = true;
                    
        } else if (DESCRIPTION_CODE_COND.equalsIgnoreCase(eventConditionType)){
            // Compare the description code
        if (eventComparator.equalsIgnoreCase(event.getDescriptionCode()))
            conditionMet = true;
        }
                                                
        return conditionMet;
    }

    /**
     *  @see Condition#fromProperties
     */
    public void fromProperties(Properties props) {
      // Get the properties from the condition.  Validate the value of the
      // property or throw an IllegalArgumentException.  All EventCond
      // problems are missing atribute failurse, so use the
      // IllegalArgumentException and not the PropertiesPersistenceException.
      eventConditionType =
          props.getProperty("Condition."+conditionName.trim()+
                 ".EventCondType");
      
      // The property key is "Condition.<trimmed name>.EventCondType". A missing key yields null,
      // which fails validation.
      if (!validEventConditionType(eventConditionType)) {
         String errorMsg = conditionName+" condition must define a valid"+
                     " EventCondType.  <"+eventConditionType+" > is not valid.";
         Report.error.log(errorMsg);
         throw new IllegalArgumentException(errorMsg);
         }
         
         // Unlike the constructor, values read here are not trimmed, so stray spaces in the
         // properties take part in every comparison.
         eventComparator =
             props.getProperty("Condition."+conditionName.trim()+
             ".EventCondComparator");

         if (eventComparator == null){
             String errorMsg = conditionName+"condition must define an "+
                               " EventCondComparator.";
             Report.error.log(errorMsg);
             throw new IllegalArgumentException(errorMsg);
         }
         
         // A missing or non-"true" value (ignoring case) leaves evaluateCollection false.
         evaluateCollection = 
         Boolean.valueOf(props.getProperty("Condition."+conditionName.trim()+
                                              ".EvaluateCollection")).booleanValue();

    }    

    /**
     * Determine whether or not the eventConType is one of the valid
     * event types.  
     * @param eventConType pass in the event type to validate.
     * @return true if valid, otherwise it is false
     */
    private boolean validEventConditionType(String eventConType) 
        throws IllegalArgumentException {

    boolean valid = false;
    
    // The check is case-insensitive; null matches none of the names and gives false.
    if (TYPE_COND.equalsIgnoreCase(eventConType) ||
        TOPIC_LEVELS_COND.equalsIgnoreCase(eventConType) ||
        TOPIC_CONTAINS_COND.equalsIgnoreCase(eventConType) ||
        TOPIC_ENDS_WITH_COND.equalsIgnoreCase(eventConType) ||
        SUBJECT_COND.equalsIgnoreCase(eventConType) ||
        DESCRIPTION_CODE_COND.equalsIgnoreCase(eventConType)){
      valid = true;               

    }
    return valid;
    }

    /**
       Testing of the EventCondition Class.  A few things must be done to
       test this class:
       - define one of each type of event and set its properties
       - build the event to test
       - create one of each type of event condition with a comparator that
         matches the event just created
       - evaluate 
       - create one of each type of event condition with a comparator that
         does not match the event just created
       - evaluate          
     */
    public static void main(String[] args) {

  System.out.println("\nEventCondition Unit Test Start\n");
  
  try{
      // create an event for testing
      NSMEvent testEvent = new NSMEvent();
      // This topic has six dot-separated levels, which cond2 expects.
      testEvent.setTopic("state.update.health.array.t3.system");
      testEvent.setType("State");
      testEvent.setSubject("My T3");
      testEvent.setDescriptionCode("Code 1234");
     
      // Create one of each type of event condition that matches the 
      // testEvent property
      EventCondition cond1 = new EventCondition("TestEventTypeCond",
          EventCondition.TYPE_COND, "State", false);
      EventCondition cond2 = new EventCondition("TestEventTopicLevelCond", 
         EventCondition.TOPIC_LEVELS_COND, "6", false);
      EventCondition cond3 = new EventCondition("TestEventTopicContainCond", 
          EventCondition.TOPIC_CONTAINS_COND, "t3", false);
      EventCondition cond4 = new EventCondition("TestEventTopicEndsCond",
          EventCondition.TOPIC_ENDS_WITH_COND, "system", false);
      EventCondition cond5 = new EventCondition("TestEventSubjectCond", 
          EventCondition.SUBJECT_COND, 
          "My T3", false);
      EventCondition cond6 = 
         new EventCondition("TestEventDescCodeCond",
                        EventCondition.DESCRIPTION_CODE_COND, "Code 1234", false);                 
      // Add the individual conditions to a Vector for convenience as we need 
      // to test all of the conditions.
      Vector accumulatedConds = new Vector();
      accumulatedConds.addElement(cond1);
      accumulatedConds.addElement(cond2);
      accumulatedConds.addElement(cond3);
      accumulatedConds.addElement(cond4);
      accumulatedConds.addElement(cond5);
      accumulatedConds.addElement(cond6);
      
      for (int i=0; i<accumulatedConds.size();i++){
         Context context = new Context();
         EventCondition testCondition = (EventCondition)accumulatedConds.elementAt(i);
         
         if(testCondition.evaluate(testEvent, context)){
            System.out.println(testCondition.getConditionName()+" PASSED");
         } else {
            System.out.println(testCondition.getConditionName()+" FAILED");  
         }
      }

      // Create test properties that will set up an EventCondition that should
      // not match any of the attributes.  These should fail to pass.
      Properties props = new Properties();

      // Each negative case is built through fromProperties, so the property path is exercised as
      // well as the constructor path.
      EventCondition cond7 = new EventCondition("TestEventTypeCond2");
      props.setProperty("Condition.TestEventTypeCond2.EventCondType",
                     EventCondition.TYPE_COND);
      props.setProperty("Condition.TestEventTypeCond2.EventCondComparator",
                     "NotTheType");
      props.setProperty("Condition.TestEventTypeCond2.EvaluateCollection","false");                     
      cond7.fromProperties(props);
      
      // Clearing between conditions keeps each condition reading only its own keys, although each
      // key is already prefixed by the condition name.
      props.clear();
      EventCondition cond8 = new EventCondition("TestEventTopicLevelCond2");
      props.setProperty("Condition.TestEventTopicLevelCond2.EventCondType",
                      EventCondition.TOPIC_LEVELS_COND);
      props.setProperty("Condition.TestEventTopicLevelCond2.EventCondComparator",
                        "2");
      props.setProperty("Condition.TestEventTopicLevelCond2.EvaluateCollection","false");                        
      cond8.fromProperties(props);
      
      props.clear();
      EventCondition cond9 = new EventCondition("TestEventTopicContainCond2");
      props.setProperty("Condition.TestEventTopicContainCond2.EventCondType",
                     EventCondition.TOPIC_CONTAINS_COND);
      props.setProperty("Condition.TestEventTopicContainCond2.EventCondComparator",
                     "NotPartOfTopic");
      props.setProperty("Condition.TestEventTopicContainCond2.EvaluateCollection","false");                     
      cond9.fromProperties(props);
      
      props.clear();
      EventCondition cond10 = new EventCondition("TestEventTopicEndsCond2");
      props.setProperty("Condition.TestEventTopicEndsCond2.EventCondType",
                     EventCondition.TOPIC_ENDS_WITH_COND);
      props.setProperty("Condition.TestEventTopicEndsCond2.EventCondComparator",
                        "NotTheEnding");
      props.setProperty("Condition.TestEventTopicEndsCond2.EvaluateCollection","false");                        
      cond10.fromProperties(props);
      
      props.clear();
      EventCondition cond11 = new EventCondition("TestEventSubjectCond2");
      props.setProperty("Condition.TestEventSubjectCond2.EventCondType",
                     EventCondition.SUBJECT_COND);
      props.setProperty("Condition.TestEventSubjectCond2.EventCondComparator",
                     "NotTheSubject");
      props.setProperty("Condition.TestEventSubjectCond2.EvaluateCollection","false");                     
      cond11.fromProperties(props);
      
      props.clear();
      EventCondition cond12 = new EventCondition("TestEventDescCodeCond2");
      props.setProperty("Condition.TestEventDescCodeCond2.EventCondType",
                     EventCondition.DESCRIPTION_CODE_COND);
      props.setProperty("Condition.TestEventDescCodeCond2.EventCondComparator",
                     "NotTheCode");
      props.setProperty("Condition.TestEventDescCodeCond2.EvaluateCollection","false");                     
      cond12.fromProperties(props);
      
      props.clear();
        // Clear accumulatedConds and add the individual conditions again for         convenience as we need to test all of the conditions.  We are reusing      accumulatedConds just as a convenience only.
        accumulatedConds.clear();
      accumulatedConds.addElement(cond7);
      accumulatedConds.addElement(cond8);
      accumulatedConds.addElement(cond9);
      accumulatedConds.addElement(cond10);
      accumulatedConds.addElement(cond11);
      accumulatedConds.addElement(cond12);
      
      for (int i=0; i<accumulatedConds.size(); i++){
         Context context = new Context();
         EventCondition testCondition = 
             (EventCondition)accumulatedConds.elementAt(i);
         
         // In this second loop a non-match is the expected result, so PASSED is printed when
         // evaluate returns false.
         if(!testCondition.evaluate(testEvent, context)){
            System.out.println(testCondition.getConditionName()+" PASSED");
         } else {
            System.out.println(testCondition.getConditionName()+" FAILED");  
         }
      }
      

   }catch (Exception e){
       System.out.println("Exception caught while unit testing.");
       e.printStackTrace();    
   }
   System.out.println("\nEventCondition Unit Test End\n");
    }
}
