package com.sun.jade.policy;

/**
 * Interface for evaluating statistics.
 * The implementing class will have to be caching XXXStatusEventData objects.
 */
public interface StatisticEvaluator {

    public void init();

    /**
     * Add xxxStatusEventData object from an NSMEvent.  Assuming here that
     * member variables are simple in nature.
     */
    public void add(String className, String memberName);

    /**
     * Interpret the m_currentValue and m_previousValue against the relationship.
     */
    public boolean evaluate(String relationship);

    public String getPreviousValue();

    public String getCurrentValue();
    
    public String getDelta();
}
