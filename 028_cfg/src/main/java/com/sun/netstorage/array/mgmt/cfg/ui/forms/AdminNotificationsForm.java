/*
 * Struts form bean whose three subscriber fields each hold a list of email addresses separated by
 * commas or semicolons. validate picks the field named by the action parameter, splits it with
 * parseSubscribers and checks each address, adding at most one error for that field. The
 * no-argument reset clears all five fields and is also run by the constructor.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.Validate;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class AdminNotificationsForm extends ActionForm {
    private String category, event;
    private String categorySubscribers;
    private String eventSubscribers;
    private String allSubscribers;

    /**
     * Starts with every field null through the no-argument reset, which is separate from the
     * Struts reset(mapping, request) overload.
     */
    public AdminNotificationsForm () {
        reset();
    }

    public void setCategory(String loc) {
        this.category = loc;
    }

    public String getCategory() {
        return this.category;
    }

    public void setEvent(String loc) {
        this.event = loc;
    }

    public String getEvent() {
        return this.event;
    }

    public void setCategorySubscribers(String subscribers) {
        this.categorySubscribers = subscribers;
    }

    public String getCategorySubscribers() {
        return categorySubscribers;
    }

    public void setEventSubscribers(String subscribers) {
        this.eventSubscribers = subscribers;
    }

    public String getEventSubscribers() {
        return eventSubscribers;
    }

    public void setAllSubscribers(String subscribers) {
        this.allSubscribers = subscribers;
    }

    public String getAllSubscribers() {
        return allSubscribers;
    }

    public void reset() {
        this.category= null;
        this.event= null;
        categorySubscribers = null;
        eventSubscribers = null;
        allSubscribers = null;
    }

    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();

        String action = request.getParameter("action");

        // Once an address fails, the loop breaks, so a list with several failing addresses still
        // yields a single error under that field.
        if ("addEventSubscriber".equals(action)){
            String[] emails = parseSubscribers(this.getEventSubscribers());

            for (int i = 0;i < emails.length;i++){
                if (Validate.emailAddress(emails[i]) == false){
                    errors.add("eventSubscribers",
                        new ActionError("admin.notifications.subscribers.error"));
                    break;
                }
            }
            return errors;

        } else if ("addCategorySubscriber".equals(action)){

            String[] emails = parseSubscribers(this.getCategorySubscribers());

            for (int i = 0;i < emails.length;i++){
                if (Validate.emailAddress(emails[i]) == false){
                    errors.add("categorySubscribers",
                        new ActionError("admin.notifications.subscribers.error"));
                    break;
                }
            }
            return errors;

        } else if ("addAllSubscriber".equals(action)){

            String[] emails = parseSubscribers(this.getAllSubscribers());

            for (int i = 0;i < emails.length;i++){
                if (Validate.emailAddress(emails[i]) == false){
                    errors.add("allSubscribers",
                        new ActionError("admin.notifications.subscribers.error"));
                    break;
                }
            }
            return errors;
        }

        // Any other action, including none, returns an empty error list, which Struts treats as
        // passing.
        return errors;
    }

    private String[] parseSubscribers(String subscribers){
        String[] rValue = null;

        try {

            StringTokenizer tokener = new StringTokenizer(subscribers,",;");

            rValue = new String[tokener.countTokens()];

            for (int i = 0;i < rValue.length;i++){
                rValue[i] = tokener.nextToken().trim();
            }
        } catch (Throwable t){
            rValue = new String[0];
        }

        return rValue;
    }
}
