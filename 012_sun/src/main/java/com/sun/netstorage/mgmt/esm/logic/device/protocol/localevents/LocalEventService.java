package com.sun.netstorage.mgmt.esm.logic.device.protocol.localevents;

import com.sun.netstorage.mgmt.component.trace.StackTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.mellenor.project.component.TraceFacility;

/**
 * The event service is designed to manage local events that allows communications
 * between components. To register for events under a particular topic,
 * call subscribe method of this class. If, at any point in the future you wish
 * to unsubscribe for events under this topic, simply call <code>unsubscribe</code>
 * method of this class. The subscriber will receive an event when another component
 * call <code>post</code> method of this class with a <code>LocalEvent</code> instance
 * If a subscribed topic is ".", all events will be passed on to the subscriber.
 *
 * The following outlines the general usage
 * <pre>
 * <code>// instantiate and insttall a LocalEventSubsriber
 * private LocalEventSubscriber getSubscriber() {
 *  if (subscriber == null) {
 *   subscriber = new raclientEventSubscriber();
 *   raclientEventService.subscribe(subscriber, "raclient.");
 *  }
 *  return subscriber;
 * }
 *
 * // construct a LocalEvent
 * private static LocalEvent getEvent() {
 *		LocalEvent event = null;
 *		LocalEvent.Destination dest = new LocalEvent.Destination();
 *
 *		dest.topic = "raclient." + serviceTag;
 *		dest.setEventID(componentName);
 *		event = new LocalEventImpl(dest);
 *
 *		return event;
 *	}
 * // a sample subscriber
 * private class raclientEventSubscriber implements LocalEventSubscriber {
 *		public raclientEventSubscriber() {
 *		}
 *
 *		public void notify(LocalEvent event) {
 *			// do something useful here
 *		}
 *	}
 * // post an event
 * public RMOnfoImpl(String instanceID, AgentInfo agentInfo) {
 *   this.componentName = "raclient." + instanceID + ".RMInfoImpl";
 *   ...
 *   raclientEventService.post(getEvent());
 * }
 * </code>
 * </pre>
 *
 */

public class LocalEventService {
	/**
	 * Maps a topic string to the List of subscribers registered under it. Registering the same
	 * subscriber twice under one topic makes it get each event twice.
	 */
	private HashMap subscribers = new HashMap();
	private TraceFacility.TraceOut outTrace;
	/**
	 * Shared instance returned by getInstance. The public constructor still lets callers build
	 * separate services with their own subscribers.
	 */
	private static LocalEventService instance = new LocalEventService();

	/**
	 * Create an instance of this class.
	 */
	public LocalEventService () {
		// Uses STDTrace when no TraceFacility singleton is available.
		TraceFacility traceFacility = TraceFacility.Singleton.get();
		if (traceFacility != null) {
			outTrace = traceFacility.getTracer(LocalEventService.class.getPackage());
		} else {
			outTrace = new STDTrace();
		}
	}

	/**
	 * Return a singleton instance of this class
	 */
	public static LocalEventService getInstance() {
		return instance;
	}

	/**
	 * Associates a new subscriber with the the given topic
	 *
	 * @param subscriber the new subscriber to register with event service
	 * @param topic the topic the subscriber subscribes to the event service
	 *
	 */
	public void subscribe(LocalEventSubscriber subscriber, String topic) {
		Object subscriberList = subscribers.get(topic);
		if (subscriberList == null) {
			subscriberList = new ArrayList();
			subscribers.put(topic, subscriberList);
		}
		((List)subscriberList).add(subscriber);
	}

	/**
	 * Unsubscribes an existing subscriber from posting events for
	 * the given topic
	 *
	 * @param subscriber the subscriber to unsubscribe from event service
	 * @param topic the topic the subscriber unsubscribes from the event service
	 *
	 */
	public void unsubscribe(LocalEventSubscriber subscriber, String topic) {
        // An unknown topic is a no-op. List.remove drops only the first occurrence, and an emptied
        // list stays in the map.
        Object subscriberList = subscribers.get(topic);
		if (subscriberList == null) {
			return;
		}
		((List)subscriberList).remove(subscriber);
	}

	/**
	 * Posts an event to this event service.
	 *
	 * @param event the event to post
	 */
	public void post(LocalEvent event) {
		String topic = event.getTopic();
		// The sequence number is the post time in milliseconds, as text. Two posts in the same
		// millisecond get the same value.
		event.setSequenceNumber(System.currentTimeMillis() + "");
		// Notification runs over a fresh list, so a subscriber that subscribes or unsubscribes
		// inside notify does not change the list being iterated.
		List subscribers = getSubscribers(topic);
		for (Iterator iter = subscribers.iterator(); iter.hasNext();) {
			LocalEventSubscriber tmpSubscriber = (LocalEventSubscriber)iter.next();
			// Throwable is caught so one failing subscriber cannot stop delivery to the rest. The
			// failure is only traced, at FINEST, when tracing is on.
			try {
				tmpSubscriber.notify(event);
			} catch (Throwable e) {
			    if (outTrace.on())
			        outTrace.trace(Level.FINEST, "Notify error\n" + StackTrace.asString(e));
			}
		}
	}

	/**
	 * A subscriber registered under several matching topics appears once per topic. Order follows
	 * HashMap key order, not registration order.
	 */
	private List getSubscribers (String topic) {
		Iterator iter = subscribers.keySet().iterator();
		List targetSub = new ArrayList();

		while (iter.hasNext()) {
			String curTopic = (String)iter.next();
			if (!match(topic, curTopic)) {
				continue;
			}
            List tmpSubs = (List)subscribers.get(curTopic);
			for (Iterator iter2 = tmpSubs.iterator(); iter2.hasNext();) {
				LocalEventSubscriber curSub = (LocalEventSubscriber)iter2.next();
				targetSub.add(curSub);
			}
		}
		return targetSub;
	}

	/*
	 * Compares two topics.
	 */
	private boolean match (String left, String right) {
		if (right.equals(".")) {  // if the subscribed topic is '.', all events will be posted to it
			return true;
		}
		String curTopic = left;
		if (curTopic.equals(right)) {
			return true;
		}
		while (true) {
			if (curTopic.indexOf(".") == -1) {
				return false;
			}
			curTopic =
				curTopic.substring(
					0,
					curTopic.lastIndexOf("."));
			if (curTopic.equals(right) || (curTopic + ".").equals(right))
				return true;
		}
	}

	private class STDTrace implements TraceFacility.TraceOut {
		private boolean on;

		private STDTrace() {
			on = true;
			// Tracing is on only when the system property standalone.trace is set to a non-empty
			// value.
			if (System.getProperty("standalone.trace", "").equals("")) {
				on = false;
			}
		}

		public boolean on() {
			return on;
		}

		public void trace(String s) {
			System.out.println(s);
		}

		public void trace(Level level, String s) {
			System.out.println(level + "   " + s);
		}

		public void trace(Level level, String s, String s1, String s2) {
			System.out.println(level + "   " + s + s1 + s2);
		}
	}

}
