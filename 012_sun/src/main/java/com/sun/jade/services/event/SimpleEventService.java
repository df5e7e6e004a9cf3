/*
 * An in-memory topic-based event service. Subscribers are kept in lists keyed by subscription
 * topic, and a second map records for each subscriber whether it subscribed privately (TRUE) or
 * publicly (FALSE). post stamps the event with the current time in milliseconds and gathers
 * subscribers whose topic matches: "." matches every event; otherwise the match is exact or on a
 * dotted prefix. Each gathered subscriber gets a clone of the event, except that public
 * subscribers skip topics starting with ".private.". Both maps are plain HashMaps used without
 * synchronization.
 */
package com.sun.jade.services.event;

import com.sun.jade.event.NSMEvent;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SimpleEventService implements EventService {
   private HashMap subscribers = new HashMap();
   /**
    * The mode is kept per subscriber, not per topic, so the latest subscribe call sets it for all
    * of that subscriber's topics.
    */
   private HashMap modes = new HashMap();
   public void subscribeIt(AbstractEventSubscriber sub, String topic) {
      // topic level subscription.
      List li = (List)subscribers.get(topic);
      if(li == null) {
         li = new ArrayList();
         subscribers.put(topic,li);
      }
      // Adding the same subscriber to a topic twice leaves two entries, so it is notified twice
      // and needs two unsubscribe calls, since List.remove drops one occurrence.
      li.add(sub);
   }

   public void subscribe(AbstractEventSubscriber sub, String topic) {
      subscribeIt(sub, topic);

      modes.put(sub, Boolean.TRUE); // PRIVATE
   }
   public void subscribePublic(AbstractEventSubscriber sub, String topic) {

      subscribeIt(sub, topic);

      modes.put(sub, Boolean.FALSE);// PUBLIC
   }
   public void unsubscribe(AbstractEventSubscriber sub, String topic) {
      List li = (List)subscribers.get(topic);
      if(li == null) {
         return;
      }
      li.remove(sub);

      // The mode is cleared only once the subscriber is listed under no topic.
      for(Iterator iter = subscribers.values().iterator(); iter.hasNext();) {
         if(((List)iter.next()).contains(sub)) {
            return;
         }
      }
      modes.remove(sub);
   }
   public void post(AbstractEvent e) {
      String topic = e.getTopic();

      // Add the postSequenceNumber
      e.setPostSequenceNumber(System.currentTimeMillis()+"");

      for(Iterator iter = getSubscribers(topic).iterator(); iter.hasNext();) {
         AbstractEventSubscriber subscriber = (AbstractEventSubscriber)iter.next();
         // Public subscribers do not receive events on private topics.
         Boolean mode = (Boolean)modes.get(subscriber);

         // A subscriber with no mode entry, such as one added through subscribeIt alone, is
         // treated as private and receives every matching topic.
         if (mode != null && !mode.booleanValue()) {
         	if (e.getTopic() != null && e.getTopic().startsWith(".private.")) {
				continue;
         	}
         }
         try {
            // The event must be an NSMEvent for this cast. Any failure here is logged for this
            // subscriber alone, and delivery to the rest goes on.
            subscriber.notify(((NSMEvent)e).cloneEvent());
         } catch (Throwable t) {
           Report.error.log("Notify error.", t);
         }
      }
   }
   /**
    * A subscriber listed under several matching topics appears once for each. For example, one
    * registered under "." and under "a.b" is notified twice for "a.b.c".
    */
   private List getSubscribers(String topic) {
      Set st = subscribers.keySet();
      Iterator iter = st.iterator();
      List li = new ArrayList();
      for(; iter.hasNext();) {
         String pattern = (String)iter.next();
         if(match(topic, pattern)) {
            List subs = (List)subscribers.get(pattern);
            for(Iterator subIter = subs.iterator(); subIter.hasNext();) {
               AbstractEventSubscriber sub = (AbstractEventSubscriber)subIter.next();
               li.add(sub);
            }
         }
      }
      return li;
   }
   private boolean match(String _topic, String _subscription_topic) {
      // always match "." - standard for all events
      if (_subscription_topic.equals(".")) return true;
      // See if this is an exact match
      if (_topic.equals(_subscription_topic)) return true;
      // Go backwards
      String t = _topic;
      // Drops one trailing dotted segment per pass: for topic "a.b.c" and subscription "a" it
      // tries "a.b" and then "a", which matches. A subscription longer than the topic never
      // matches.
      do {
        //Is there a . string?
        if (t.indexOf(".") == -1) return false;
        t = t.substring(0,t.lastIndexOf("."));
        if (t.equals(_subscription_topic)) return true;
      } while (true);
   }
}
