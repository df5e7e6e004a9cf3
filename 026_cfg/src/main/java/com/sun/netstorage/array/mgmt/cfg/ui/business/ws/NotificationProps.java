/*
 * Renders notification subscriptions for a locale as list lines, in a shape chosen by which
 * constructor filled the fields. The shapes are: every category with its subscribers; the
 * subscribers of all notifications alone; or a category, optionally narrowed to one of its events,
 * followed by the subscribers of all notifications. toString checks categories first, then
 * category, then event. join flattens each subscriber array into one comma-separated value.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.logger.EventCategoryInfo;
import com.sun.netstorage.array.mgmt.logger.EventInfo;

import java.util.Locale;

/**
 * Who is notified of what, as the notification command lists it: every category with its
 * subscribers, the subscribers of all notifications, one category, or one event of a category;
 * the subscribers of all notifications are shown with a category or an event.
 */
public class NotificationProps implements LocaleAware {

    private EventCategoryInfo[] categories;
    private EventCategoryInfo category;
    private EventInfo event;
    private String[] allSubscribers;

    public NotificationProps(EventCategoryInfo[] categories) {
        this.categories = categories;
    }

    public NotificationProps(String[] allSubscribers) {
        this.allSubscribers = allSubscribers;
    }

    public NotificationProps(EventCategoryInfo category, String[] allSubscribers) {
        this.category = category;
        this.allSubscribers = allSubscribers;
    }

    public NotificationProps(EventCategoryInfo category, EventInfo event, String[] allSubscribers) {
        this.category = category;
        this.event = event;
        this.allSubscribers = allSubscribers;
    }

    public String toString(Locale locale) {
        ListFormatter lf = new ListFormatter(
            "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale, 2);
        if (categories != null) {
            for (int i = 0; i < categories.length; i++) {
                // The category's own text is passed as the line key here, not a fixed resource
                // key. The method returns right after this loop, so this shape has no
                // all-subscribers line.
                lf.addLine(categories[i].getCategory(), join(categories[i].getSubscribers()));
            }
            return lf.getList();
        }
        if (category != null) {
            lf.addLine("notification.category", category.getCategory());
            // An event is only looked at inside a category. When an event is present, its
            // subscribers replace the category's.
            if (event != null) {
                lf.addLine("notification.event", event.getId());
                lf.addLine("notification.subscribers", join(event.getSubscribers()));
            } else {
                lf.addLine("notification.subscribers", join(category.getSubscribers()));
            }
        }
        // Reached in every shape except the category array. With the String[]-only constructor,
        // this is the only line written.
        lf.addLine("notification.all", join(allSubscribers));
        return lf.getList();
    }

    private static String join(String[] names) {
        StringBuffer sb = new StringBuffer();
        // A null array gives an empty string instead of failing. For example, {"a", "b"} gives "a,
        // b".
        for (int i = 0; names != null && i < names.length; i++) {
            sb.append(i == 0 ? "" : ", ").append(names[i]);
        }
        return sb.toString();
    }
}
