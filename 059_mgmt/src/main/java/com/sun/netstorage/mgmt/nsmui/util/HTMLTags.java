package com.sun.netstorage.mgmt.nsmui.util;

import com.sun.netstorage.mgmt.service.util.Localization;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public final class HTMLTags
    implements AlignmentConstants
{
    static final String BUNDLE = "com.sun.netstorage.mgmt.nsmui.util.GlobalTags";

    private static final String PAGE_NUMBER = "pageNum";
    private static final int PAGE_NUMBER_DEFAULT = -222;
    private static final String SORT_COLUMN = "sortBy";
    private static final String FIRST_ROW = "tableIndex";
    private static final int FIRST_ROW_DEFAULT = 0;
    private static final String PAGE_SIZE = "tableSize";
    private static final int PAGE_SIZE_DEFAULT = 25;
    private static final int MAX_ACTION_BUTTONS = 3;

    private static final String CANCEL = "cancel";

    public static final String ALARM_NONE = "";
    public static final String ALARM_MINOR = "minor";
    public static final String ALARM_MAJOR = "major";
    public static final String ALARM_CRITICAL = "critical";
    public static final String ALARM_DOWN = "down";

    public static final String GO_BUTTON = "tablePagingGo";

    public static final String ACTIONS_MENU = "actionsMenu";
    public static final String MESSAGE_INFO = "infoMessages";
    public static final String MESSAGE_WARNING = "warningMessages";
    public static final String MESSAGE_ERROR = "errorMessages";
    static final String MESSAGE_EXCEPTION = "exceptionMessages";
    private static final String TIMESTAMPS = "timestamps";
    static final String PROFILING = "profiling";
    private static final String CRUMB_URL = "crumb.url.";
    private static final String CRUMB_TEXT = "crumb.text.";

    public static final String CONTENT_FORM = "contentForm";
    public static final String WRAP_OFF = "off";
    public static final String WRAP_VIRTUAL = "virtual";
    public static final String WRAP_PHYSICAL = "physical";

    public static String getCustomTag( String bundle, String nameId )
    {
        return Localization.getString( bundle, nameId );
    } // getCustomTag( 2 )

    public static String[] getCustomTags( String bundle, String[] nameIds )
    {
        return new String[] { "TODO - Remind Dana to implement getCustomTags()" };
    } // getCustomTags()

    public static String getSectionHeaderStartTag( String title )
    {
        return getTag( "sectionHeaderStart", title );
    } // getSectionHeaderStartTag()

    public static String getSectionHeaderEndTag()
    {
        return getTag( "sectionHeaderEnd" );
    } // getSectionHeaderEndTag()

    public static String getBreadCrumbTag( String pageId )
    {
        return "deprecated crumb for " + pageId;
    } // getBreadCrumbTag( 1 )

    public static String getExtendedBreadCrumbTag( HttpServletRequest request, String pageId, String finalText )
    {
        HttpSession session = request.getSession();
        StringBuffer buffer = new StringBuffer();

        String[] pageIds = NSMPages.getPageCrumbList( pageId );
        String crumbSeparator = getTag( "crumbSeparator" );
        for ( int i = 0; i < pageIds.length; i++ )
        {
            buffer.append( getTag( "crumbLink", new String[] {
                getBreadCrumbURL( session, pageIds[ i ] ),
                getBreadCrumbText( session, pageIds[ i ] )
            }));
            buffer.append( crumbSeparator );
        }

        buffer.append( finalText );
        if ( pageIds.length == 0 )
        {
            buffer.append( crumbSeparator );
        }

        return getTag( "crumb", buffer.toString() );
    } // getExtendedBreadCrumbTag( 3 )

    public static String getBreadCrumbTag( HttpServletRequest request, String pageId )
    {
        return getBreadCrumbTag( request, pageId, null );
    } // getBreadCrumbTag( 2 )

    public static String getBreadCrumbTag( HttpServletRequest request, String pageId, String title )
    {
        return getBreadCrumbTag( request, pageId, title,
            escapeURLCharacters( createURL( request.getRequestURI(), request.getQueryString() )));
    } // getBreadCrumbTag( 3 )

    /**
     *  Percent-encodes the characters of a request URL that may not appear
     *  literally in a URL or inside an HTML attribute value.
     */
    private static String escapeURLCharacters( String url )
    {
        StringBuffer buffer = new StringBuffer( url.length() );
        for ( int i = 0; i < url.length(); i++ )
        {
            char next = url.charAt( i );
            if ( next <= ' ' || next == 127 || next == '"' || next == '\'' ||
                 next == '<' || next == '>' || next == '\\' || next == '`' )
            {
                String hex = Integer.toHexString( next ).toUpperCase();
                buffer.append( '%' );
                if ( hex.length() < 2 )
                {
                    buffer.append( '0' );
                }
                buffer.append( hex );
            }
            else
            {
                buffer.append( next );
            }
        }
        return buffer.toString();
    } // escapeURLCharacters()

    public static String getBreadCrumbTag( HttpServletRequest request, String pageId, String title, String url )
    {
        // Set the data for this breadcrumb to allow labels/URLs to be
        // overriden or modified while the page is running
        HttpSession session = request.getSession();
        setBreadCrumbData( session, pageId, url, title );
        StringBuffer buffer = new StringBuffer();
        String[] pageIds = NSMPages.getPageCrumbList( pageId );
        String crumbSeparator = getTag( "crumbSeparator" );

        // Include links for all but the last breadcrumb
        int i = 0;
        for ( ; i < pageIds.length - 1; i++ )
        {
            buffer.append( getTag( "crumbLink", new String[] {
                getBreadCrumbURL( session, pageIds[ i ] ),
                getBreadCrumbText( session, pageIds[ i ] )
            }));
            buffer.append( crumbSeparator );
        }
        // Non-linked text for the last breadcrumb
        buffer.append( getBreadCrumbText( session, pageIds[ i ] ));

        if ( pageIds.length == 1 )
        {
            buffer.append( crumbSeparator );
        }

        return getTag( "crumb", buffer.toString() );
    } // getBreadCrumbTag( 4 )

    /**
     *  Sets the label and/or URL for a breadcrumb for the specified page.
     *  When passed a null value, this method removes the custom breadcrumb
     *  data, so the default text/label for the breadcrumb is used.
     *  Mostly for internal use by getBreadCrumbTag().
     *
     *  @param session The session containing this user's state for the application.
     *  @param pageId The ID of the page whose breadcrumb is being modified.
     *  @param url The custom URL for this page's breadcrumb, or null to revert
     *             to the default URL.
     *  @param title The custom link text for this page's breadcrumb, or null to revert
     *             to the default title.
     */
    public static void setBreadCrumbData( HttpSession session, String pageId, String url, String title )
    {
        if ( url != null )
        {
            session.setAttribute( CRUMB_URL + pageId, url );
        }
        else
        {
            session.removeAttribute( CRUMB_URL + pageId );
        }
        if ( title != null )
        {
            session.setAttribute( CRUMB_TEXT + pageId, title );
        }
        else
        {
            session.removeAttribute( CRUMB_TEXT + pageId );
        }
    } // setBreadCrumbData()

    /**
     *  Returns the URL currently used for the specified breadcrumb.  This method
     *  is normally called by getBreadCrumbTag(), but you can use this method
     *  if you need to do extra processing on breadcrumb URLs before creating
     *  the displayed breadcrumb HTML tags.
     *
     *  @param session The session containing this user's state for the application.
     *  @param pageId The ID of the page whose breadcrumb is being rendered.
     */
    public static String getBreadCrumbURL( HttpSession session, String pageId )
    {
        String url = null;
        try
        {
            url = (String) session.getAttribute( CRUMB_URL + pageId );
        }
        catch ( ClassCastException bad_cast_exception ) {}
        if ( url == null )
        {
            url = NSMPages.getPageURL( pageId );
        }
        return url;
    } // getBreadCrumbURL()

    private static String getBreadCrumbText( HttpSession session, String pageId )
    {
        String text = null;
        try
        {
            text = (String) session.getAttribute( CRUMB_TEXT + pageId );
        }
        catch ( ClassCastException bad_cast_exception ) {}
        if ( text == null )
        {
            text = NSMPages.getPageCrumbName( pageId );
        }
        return text;
    } // getBreadCrumbText()

    public static String getLinkTag( String url, String label )
    {
        StringBuffer buffer = new StringBuffer( "<a href=\"" );
        buffer.append( url );
        buffer.append( "\">" );
        buffer.append( label );
        buffer.append( "</a>" );
        return buffer.toString();
    } // getLinkTag()

    public static String getLinkMiniButtonTag( String url, String label )
    {
        return getTag( "miniButton", new String[] { url, label } );
    } // getLinkMiniButtonTag()

    public static String getLinkButtonTag( String url, String label )
    {
        return getTag( "textButton", new String[] { url, label } );
    } // getLinkButtonTag()

    public static String getLinkTargetButtonTag( String  url, String  label, String  target )
    {
        return getLinkButtonTag( url + "\" target=\"" + target, label );
    } // getLinkTargetButtonTag()

    public static String getDisabledMiniButtonTag( String label )
    {
        return getTag( "disabledMiniButton", label );
    } // getDisabledMiniButtonTag()

    public static String getDisabledButtonTag( String label )
    {
        return getTag( "disabledTextButton", label );
    } // getDisabledButtonTag()

    public static String getFormSubmitter( HttpServletRequest request )
    {
        String submitter = request.getParameter( "submitcontrol" );
        if ( ACTIONS_MENU.equals( submitter ))
        {
            submitter = request.getParameter( ACTIONS_MENU );
        }
        return submitter;
    } // getFormSubmitter()

    /** Creates a button that performs a javascript history.go(-1) when clicked */
    public static String getCancelButtonTag()
    {
        return getCancelButtonTag( 1 );
    } // getCancelButtonTag( 0 )

    /** Creates a button that performs a javascript history.go(-n) when clicked */
    public static String getCancelButtonTag( int historyPages )
    {
        return getBackButtonTag( null, historyPages );
    } // getCancelButtonTag( 1 )

    public static String getCancelButtonTag( HttpServletRequest request, String pageId )
    {
        return getLinkButtonTag( getBreadCrumbURL( request.getSession(), pageId ),
            getTag( CANCEL ));
    } // getCancelButtonTag( 2 )

    public static String getBackButtonTag( String label, int historyPages )
    {
        return getLinkButtonTag( "javascript:history.go(-" + historyPages + ")",
            ( label != null )? label : getTag( CANCEL ));
    } // getBackButtonTag( 2 )

    public static String getSubmitMiniButtonTag( String controlName, String label )
    {
        return getLinkMiniButtonTag( getTag( "submitHREF",
            new String[] { "'" + controlName + "'", trimTags( label ) }),
            label );
    } // getSubmitMiniButtonTag()

    public static String getSubmitButtonTag( String controlName, String label )
    {
        return getLinkButtonTag( getTag( "submitHREF",
            new String[] { "'" + controlName + "'", trimTags( label ) }),
            label );
    } // getSubmitButtonTag()

    public static String getResetButtonTag( String label )
    {
        return getLinkButtonTag( getTag( "resetHREF" ), label );
    } // getResetButtonTag()

    public static String getSelectionButtonsTag( String table )
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append( getTag( "selectionScript" ));
        buffer.append( getTag( "selectionButtons", table ));
        return buffer.toString();
    } // getSelectionButtonsTag()

    public static String getInputFieldTag( String name, String value, int size, int maxLength )
    {
        return getInputTag( "text", name, value, size, maxLength, false );
    } // getInputFieldTag()

    public static String getInputPasswordTag( String name, String value, int size, int maxLength )
    {
        return getInputTag( "password", name, value, size, maxLength, false );
    } // getInputPasswordTag()

    public static String getInputCheckboxTag( String name, String value, boolean isChecked )
    {
        return getInputTag( "checkbox", name, value, 0, 0, isChecked );
    } // getInputCheckboxTag()

    public static String getInputRadioButtonTag( String name, String value, boolean isChecked )
    {
        return getInputTag( "radio", name, value, 0, 0, isChecked );
    } // getInputRadioButtonTag()

    private static String getInputTag( String type, String name,
        String value, int size, int maxLength, boolean isChecked )
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append( "<input type=\"" ).append( type ).append( '\"' );
        if ( name != null )
        {
            buffer.append( " name=\"" ).append( name ).append( '\"' );
        }
        if ( value != null )
        {
            buffer.append( " value=\"" ).append( value ).append( '\"' );
        }
        if ( size > 0 )
        {
            buffer.append( " size=\"" ).append( size ).append( '\"' );
        }
        if ( maxLength > 0 )
        {
            buffer.append( " maxlength=\"" ).append( maxLength ).append( '\"' );
        }
        if ( isChecked )
        {
            buffer.append( " checked" );
        }
        buffer.append( '>' );
        return buffer.toString();
    } // getInputTag()

    public static String getTextAreaTag( String name, String value, int rows, int columns, String wrap )
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append( "<textarea" );
        if ( name != null )
        {
            buffer.append( " name=\"" ).append( name ).append( '\"' );
        }
        if ( rows > 0 )
        {
            buffer.append( " rows=\"" ).append( rows ).append( '\"' );
        }
        if ( columns > 0 )
        {
            buffer.append( " cols=\"" ).append( columns ).append( '\"' );
        }
        if ( wrap != null )
        {
            buffer.append( " wrap=\"" ).append( wrap ).append( '\"' );
        }
        buffer.append( ">" );
        if ( value != null )
        {
            buffer.append( value );
        }
        buffer.append( "</textarea>\n" );
        return buffer.toString();
    } // getTextAreaTag()

    public static String getLabeledInputFieldTag( String label, String name,
        String value, int size, int maxLength )
    {
        return getTag( "labeledInputField", new String[] {
            label, getInputFieldTag( name, value, size, maxLength )
        });
    } // getLabeledInputFieldTag()

    public static String getInfoBoxTag( String messageText )
    {
        return getInlineAlertTag( MESSAGE_INFO, messageText, null );
    } // getInfoBoxTag()

    public static String getWarningBoxTag( String messageText )
    {
        return getInlineAlertTag( MESSAGE_WARNING, messageText, null );
    } // getWarningBoxTag()

    public static String getErrorBoxTag( String messageText )
    {
        return getInlineAlertTag( MESSAGE_ERROR, messageText, null );
    } // getErrorBoxTag()

    public static String getInlineAlertTag( String type, String summary, String detail )
    {
        if ( type == null ||
           (!type.equals( MESSAGE_INFO ) &&
            !type.equals( MESSAGE_WARNING ) &&
            !type.equals( MESSAGE_ERROR)))
        {
            type = MESSAGE_INFO;
        }

        if ( detail == null )
        {
            return getTag( "messageBox", new String[] {
                getTag( type + ".color" ),
                getTag( type + ".image" ),
                summary
            });
        }
        else
        {
            return getTag( "messageBox.detail", new String[] {
                getTag( type + ".color" ),
                getTag( type + ".detail.image" ),
                summary,
                detail
            });
        }
    } // getInlineAlertTag()

    public static String getExceptionBoxTag( HttpServletRequest request, String pageId,
        Throwable exception )
    {
        if ( exception == null )
        {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        String message = ( exception.getMessage() != null ) ? exception.getMessage() : exception.toString();
        buffer.append( message );
        if ( !message.endsWith( "." ))
        {
            buffer.append( "." );
        }

        // Remember the stack traces associated with this error, so they can
        // be included on subsequent error pages until the user returns to a
        // normal page
        String exceptionText = "/nsm/exception?page=" + pageId;

        if ( request != null )
        {
            // Erase any/all exception message from the user's session
            removePendingMessages( request, MESSAGE_EXCEPTION );
            Throwable present = exception;
            while ( present != null )
            {
                // Collect the message and stack trace for an exception into a single buffer
                StringBuffer exceptionBuffer = new StringBuffer();
                exceptionBuffer.append( getTag( "exceptionMessage", present.getMessage() ));
                exceptionBuffer.append( "\n<blockquote><pre>" );
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                present.printStackTrace( new PrintStream( byteStream ));
                exceptionBuffer.append( byteStream.toString() );
                System.err.println( byteStream.toString() );
                exceptionBuffer.append( "</pre></blockquote>" );

                // Add the current exception to the session, to render after the error page loads.
                addPendingMessage( request, MESSAGE_EXCEPTION, exceptionBuffer.toString());

                // Extract the root cause for the current error, if any
                if ( present instanceof com.sun.netstorage.mgmt.java.lang.Exception )
                {
                    // The NSM packages have a getCause() method
                    present = ((com.sun.netstorage.mgmt.java.lang.Exception) present ).getCause();
                }
                else if ( present instanceof ServletException )
                {
                    // The servlet package has a getRootCause() method
                    present = ((ServletException) present ).getRootCause();
                }
                else if ( present instanceof RemoteException )
                {
                    // The RMI package has a detail field
                    present = ((RemoteException) present ).detail;
                }
                else
                {
                    present = null;
                }
            }
        }

        return getInlineAlertTag( MESSAGE_ERROR, getTag( "exceptionSummary" ),
            getTag( "exceptionDetail", new String[] {
                buffer.toString(),
                exceptionText
            }));
    } // getExceptionBoxTag()

    /**
     *  Adds an message string to the pending messages associated with a user's
     *  session.  Callers can later use getPendingMessagesTag() to remove and render
     *  all such messages at once
     *
     *  @param request The current servlet request (from which the session will be extracted)
     *  @param messageType Determines whether the message is an info/warning/error message
     *  @param message The message to render later on a JSP page
     */
    public static void addPendingMessage( HttpServletRequest request, String messageType, String message )
    {
        if ( message == null )
        {
            return;
        }

        // This is not very efficient, but we don't expect many of these anyway
        String[] previousMessages = getPendingMessages( request, messageType );
        String[] allMessages = new String[ previousMessages.length + 1 ];
        System.arraycopy( previousMessages, 0, allMessages, 0, previousMessages.length );
        allMessages[ previousMessages.length ] = message;
        request.getSession().setAttribute( messageType, allMessages );
    } // addPendingMessage()

    /**
     *  Removes all pending messages of a specific type for a user's session.
     *
     *  @param request The current servlet request (from which the session will be extracted)
     *  @param messageType Determines whether the message is an info/warning/error message
     */
    public static String[] removePendingMessages( HttpServletRequest request, String messageType )
    {
        String[] messages = getPendingMessages( request, messageType );
        request.getSession().removeAttribute( messageType );
        return messages;
    } // removePendingMessages()

    /**
     *  Retrieves all pending messages of a specific type for a user's session.
     *
     *  @param request The current servlet request (from which the session will be extracted)
     *  @param messageType Determines whether the message is an info/warning/error message
     */
    public static String[] getPendingMessages( HttpServletRequest request, String messageType )
    {
        // Workaround for strongly-typed arrays - must initialize any local instance
        // with a correctly typed object to access the correct getClass() method
        String[] fakeStrings = new String[] {};
        Object object = request.getSession().getAttribute( messageType );
        if ( object != null && fakeStrings.getClass().isAssignableFrom( object.getClass() ))
        {
            return (String[]) object;
        }

        // Return an empty array rather than a null value
        return new String[] {};
    } // getPendingMessages()

    /**
     *  Creates a series of JSP info/warning/error boxes for any current message prompts
     *  in a user's session.
     *
     *  @param request The current servlet request (from which the session will be extracted)
     */
    public static String getPendingMessagesTag( HttpServletRequest request )
    {
        // Note: Order is important!  Reporting errors first, and informational
        // messages last
        StringBuffer buffer = new StringBuffer();
        String[] errorMessages = removePendingMessages( request, MESSAGE_ERROR );
        for ( int i = 0; i < errorMessages.length; i++ )
        {
            buffer.append( getErrorBoxTag( errorMessages[ i ] ));
        }
        String[] warningMessages = removePendingMessages( request, MESSAGE_WARNING );
        for ( int i = 0; i < warningMessages.length; i++ )
        {
            buffer.append( getWarningBoxTag( warningMessages[ i ] ));
        }
        String[] infoMessages = removePendingMessages( request, MESSAGE_INFO );
        for ( int i = 0; i < infoMessages.length; i++ )
        {
            buffer.append( getInfoBoxTag( infoMessages[ i ] ));
        }

        return buffer.toString();
    } // getPendingMessagesTag()

    private static boolean isProfilingOn( HttpServletRequest request )
    {
        return ( request.getParameter( PROFILING ) != null ||
            "true".equals( request.getSession().getAttribute( PROFILING )));
    } // isProfilingOn()

    /**
     *  Record a timestamp (i.e. the current time and a short message describing
     *  the code execution at this point).  Use getTimestampTags() to render all
     *  timestamps recorded for the current page by calling this method at several
     *  key points during page execution.
     *
     *  @param request The request associated with the current JSP page.
     *  @param message A short description stored with the timestamp.
     */
    public static void addTimestamp( HttpServletRequest request, String message )
    {
        // Only create “heavyweight” timestamps for debugging or profiling
        if ( !isProfilingOn( request ))
        {
            return;
        }

        // This is not very efficient, but we don't expect many of these anyway
        Timestamp[] previousStamps = getTimestamps( request );
        Timestamp[] allStamps = new Timestamp[ previousStamps.length + 1 ];
        System.arraycopy( previousStamps, 0, allStamps, 0, previousStamps.length );
        allStamps[ previousStamps.length ] = new Timestamp( message );
        request.setAttribute( TIMESTAMPS, allStamps );
    } // addTimestamp()

    /**
     *  Retrieves all recorded timestamps for the current request.
     *
     *  @param request The current servlet request holding the timestamps.
     */
    public static Timestamp[] getTimestamps( HttpServletRequest request )
    {
        // Only create “heavyweight” timestamps for debugging or profiling
        if ( !isProfilingOn( request ))
        {
            return null;
        }

        // Workaround for strongly-typed arrays - must initialize any local instance
        // with a correctly typed object to access the correct getClass() method
        Timestamp[] fakeStamps = new Timestamp[] {};
        Object object = request.getAttribute( TIMESTAMPS );
        if ( object != null && fakeStamps.getClass().isAssignableFrom( object.getClass() ))
        {
            return (Timestamp[]) object;
        }

        // Return an empty array rather than a null value
        return new Timestamp[] {};
    } // getTimestamps()

    /**
     *  Erase all recorded timestamps from the current request.
     *
     *  @param request The current servlet request holding the timestamps.
     */
    public static Timestamp[] removeTimestamps( HttpServletRequest request )
    {
        // Only create “heavyweight” timestamps for debugging or profiling
        if ( !isProfilingOn( request ))
        {
            return null;
        }

        Timestamp[] stamps = getTimestamps( request );
        request.removeAttribute( TIMESTAMPS );
        return stamps;
    } // removeTimestamps()

    /**
     *  Returns a blob of HTML that lists all currently collected execution
     *  timestamps for a given page, and resets those timestamps as a side effect.
     *  For performance testing only.
     *
     *  @param request The request associated with the current JSP page.
     */
    public static String getTimestampTags( HttpServletRequest request )
    {
        // Only create “heavyweight” timestamps for debugging or profiling
        if ( !isProfilingOn( request ))
        {
            return "";
        }

        Timestamp[] stamps = removeTimestamps( request );
        StringBuffer buffer = new StringBuffer();
        buffer.append( "<br><table>\n" );
        long previousTime = 0;

        // Last sub-task time will be the difference from the last marker to this point
        Timestamp noMoreStamps = new Timestamp( "end" );
        for ( int i = 0; i <= stamps.length ; i++ )
        {
            Timestamp stamp = ( i < stamps.length ) ? stamps[ i ] : noMoreStamps;

            // One table row per timestamp
            buffer.append( "<tr><td align=right><font size=" ).append( "-1" );
            buffer.append( " color=" ).append( "red" );
            buffer.append( ">" );
            if ( previousTime == 0 )
            {
                buffer.append( "Profiling: " ).append( DateFormat.getTimeInstance().format( new Date( stamp.time )));
            }
            else
            {
                buffer.append( stamp.time - previousTime ).append( " ms" );
            }
            buffer.append( " </font></td>" );
            buffer.append( "<td align=left><font size=" ).append( "-1" );
            buffer.append( " color=" ).append( "red" );
            buffer.append( "> " ).append( stamp.message ).append( "</font></td></tr>\n" );
            previousTime = stamp.time;
        }
        if ( stamps.length > 0 )
        {
            buffer.append( "<tr><td align=right><font size=" ).append( "-1" );
            buffer.append( " color=" ).append( "red" );
            buffer.append( ">" ).append( "Total = " );
            buffer.append( noMoreStamps.time - stamps[ 0 ].time ).append( " ms </font></td></tr>" );
        }
        buffer.append( "</table></font>" );
        return buffer.toString();
    } // getTimestampTags()

    public static String getStatusImageTag( String status )
    {
        return getAlarmImageTag( statusToAlarm( status ));
    } // getStatusImageTag()

    public static String getAlarmImageTag( String alarm )
    {
        if ( alarm == null )
        {
            return "";
        }

        String tag = getTag( "alarmIcon." + alarm );
        if (( tag != null) && !tag.equals( "alarmIcon." + alarm ))
        {
            return tag;
        }

        return "";
    } // getAlarmImageTag()

    public static String getAlarmTitle( String alarm )
    {
        if ( alarm == null )
        {
            return "";
        }

        String title = getTag( "alarmTitle." + alarm );
        if (( title != null) && !title.equals( "alarmTitle." + alarm ))
        {
            return title;
        }

        return "";
    } // getAlarmTitle()


    public static String statusToAlarm( String status )
    {
        if ( status == null )
        {
            return "";
        }

        // Keep only the letters of the status text, in lower case
        StringBuffer buffer = new StringBuffer();
        for ( int i = 0; i < status.length(); i++ )
        {
            char next = Character.toLowerCase( status.charAt( i ));
            if ( next >= 'a' && next <= 'z' )
            {
                buffer.append( next );
            }
        }

        // Map common status values to the NSM alarm severity levels
        String statusSigma = buffer.toString();
        if ( statusSigma.equals( "error" ) || statusSigma.equals( "nonrecover" ))
        {
            return ALARM_DOWN;
        }
        else if ( statusSigma.equals( "lostcomm" ))
        {
            return ALARM_CRITICAL;
        }
        else if ( statusSigma.equals( "degraded" ) || statusSigma.equals( "predfail" ) ||
                  statusSigma.equals( "nocontact" ))
        {
            return ALARM_MAJOR;
        }
        else if ( statusSigma.equals( "stressed" ) || statusSigma.equals( "stopped" ) ||
                  statusSigma.equals( "stopping" ) || statusSigma.equals( "starting" ) ||
                  statusSigma.equals( "service" ))
        {
            return ALARM_MINOR;
        }

        // Unknown status - no alarm
        return "";
    } // statusToAlarm()

    public static String getImageTag( String bundle, String id )
    {
        String url = Localization.getString( bundle, id + ".url" );
        if ( url.endsWith( ".url" ))
        {
            return getImageTag( "", 0, 0, id );
        }
        int width = 0;
        int height = 0;
        try
        {
            width = Integer.parseInt( Localization.getString( bundle, id + ".width" ));
            height = Integer.parseInt( Localization.getString( bundle, id + ".height" ));
        }
        catch ( NumberFormatException exception )
        {
            // Use default dimensions if no reasonable sized specified
        }

        String text = Localization.getString( bundle, id + ".text" );
        if ( text.endsWith( ".text" ))
        {
            text = null;
        }

        return getImageTag( url, width, height, text );
    } // getImageTag()

    private static String getImageTag( String url, int width, int height, String alt )
    {
        StringBuffer buffer = new StringBuffer( "<img src=\"" );
        buffer.append( url ).append( '\"' );

        // Dimensions are only written when both are given
        if ( width > 0 && height > 0 )
        {
            buffer.append( " width=\"" ).append( width ).append( "\" height=\"" ).append( height ).append( '\"' );
        }

        if ( alt != null )
        {
            buffer.append( " alt=\"" ).append( alt ).append( '\"' );
        }
        buffer.append( '>' );
        return buffer.toString();
    } // getImageTag()

    public static String getListTag( String[] items, boolean isOrdered )
    {
        StringBuffer buffer = new StringBuffer( isOrdered ? "<ol>" : "<ul>" );
        if ( items != null )
        {
            for ( int i = 0; i < items.length; i++ )
            {
                // Create a new, indented line for each bullet
                buffer.append( "\n  <li>" ).append( items[ i ] );
            }
        }
        buffer.append( isOrdered ? "\n</ol>\n" : "\n</ul>\n" );
        return buffer.toString();
    } // getListTag()

    public static String getTableTitleTag( String title )
    {
        return getTag( "tableTitle", title );
    } // getTableTitleTag( 1 )

    public static String getTableTitleTag( String title, int firstRow, int totalRows, int pageSize )
    {
        // This implementation doesn't currently handle totalRows of ~Integer.MAX_VALUE properly!
        if ( firstRow == 0 && totalRows <= pageSize && pageSize <= PAGE_SIZE_DEFAULT )
        {
            return getTableTitleTag( title );
        }
        return getTag( "tableTitle", getTag( "tablePagingTitle", new String[]
        {
            title,
            Integer.toString( firstRow + 1 ),
            Integer.toString( Math.min( firstRow + pageSize, totalRows )),
            Integer.toString( totalRows )}));
    } // getTableTitleTag( 4 )

    public static String toNonBreakingString( String tableHeaderString )
    {
        int tagDepth = 0;
        StringBuffer buffer = new StringBuffer();
        StringTokenizer spaceTokens = new StringTokenizer( tableHeaderString, " <>", true );
        while ( spaceTokens.hasMoreTokens() )
        {
            // Replace spaces outside of HTML tags with non-breaking spaces
            String token = spaceTokens.nextToken();
            if ( "<".equals( token ))
            {
                ++tagDepth;
            }
            else if ( ">".equals( token ))
            {
                tagDepth = Math.max( tagDepth - 1, 0 );
            }
            else if ( " ".equals( token ) && tagDepth == 0 )
            {
                token = "&nbsp;";
            }
            buffer.append( token );
        }

        return buffer.toString();
    } // toNonBreakingString()

    public static String getTableTag( String url, TableColumn columns[], String rows[][],
        int sortColumn, int firstRow, int totalRows, int pageSize )
    {
        StringBuffer buffer = new StringBuffer();

        buffer.append( "<table><tr><td>" );
        buffer.append( getTag( "tableStart" ));

        if ( columns != null )
        {
            int columnCount = columns.length;
            boolean hasSort = false;
            // Print out the header row (column titles)
            buffer.append( getTag( "tableHeaderRow" ));
            for ( int i = 0; i < columnCount; i++ )
            {
                buffer.append( getTag( "tableHeader", new String[] {
                    toNonBreakingString( columns[ i ].title ), columns[ i ].alignment }));
                if ( columns[ i ].sortable )
                {
                    hasSort = true;
                }
            }
            buffer.append( "</tr>" );

            // Second row is just sort order arrows for each sortable column
            if ( hasSort && ( rows != null && rows.length > 1 ))
            {
                buffer.append( getTag( "tableSortRow" ));
                for ( int i = 0; i < columnCount; i++ )
                {
                    if ( columns[ i ].sortable )
                    {
                        int sortValue = i + 1;
                        buffer.append( getTag( "tableSort", new String[] {
                            columns[ i ].alignment,
                            // Ascending sort as selected - regular icon, disabled icon, HREF URL
                            (( sortColumn == sortValue ) ?
                                getTag( "sortAscendSelect" ) :
                                getTag( "sortAscend", getTableURL( url, sortValue, firstRow, pageSize ))),
                            // Descending sort as selected - regular icon, disabled icon, HREF URL
                            (( sortColumn == -sortValue ) ?
                                getTag( "sortDescendSelect" ) :
                                getTag( "sortDescend", getTableURL( url, -sortValue, firstRow, pageSize ))),
                        }));
                    }
                    else
                    {
                        buffer.append( getTag( "tableSortEmpty" ));
                    }
                }
                buffer.append( "</tr>" );
            }
        }

        // Add each row of data to the table
        if ( rows != null && rows.length > 0 )
        {
            String dataRow = getTag( "tableDataRow" );

            // Column count should match columns header above
            int columnCount = ( columns != null ) ? columns.length : ( rows[ 0 ] != null ) ? rows[ 0 ].length : 1;
            String dataDivider = getTag( "tableDataRowDivider", Integer.toString( columnCount ));
            for ( int i = 0; i < rows.length; i++ )
            {
                // Extra divider between rows, after the first
                if ( i > 0 )
                {
                    buffer.append( dataDivider );
                }
                buffer.append( dataRow );

                int j = 0;
                for ( ; j < rows[ i ].length; ++j )
                {
                    String alignment = "\"left\"";
                    if ( columns != null && j < columns.length )
                    {
                        alignment = columns[ j ].alignment;
                    }
                    String itemText = rows[ i ][ j ];
                    if ( itemText == null )
                    {
                        itemText = "&nbsp;";
                    }
                    else
                    {
                        String trimmedItem = trimTags( itemText ).trim();
                        if ( trimmedItem.length() == 0 || trimmedItem.equals( "null" ))
                        {
                            String lowerCaseItem = itemText.toLowerCase();

                            // If we use form controls, String.length() of fields or menu selection is zero, but
                            // trimTags() should be empty.  Don't convert those to nbsp for text label.
                            if (( lowerCaseItem.indexOf( "<img" ) == -1 ) &&
                                ( lowerCaseItem.indexOf( "<input" ) == -1 ) &&
                                ( lowerCaseItem.indexOf( "<select" ) == -1 ) &&
                                ( lowerCaseItem.indexOf( "<textarea" ) == -1 ))
                            {
                                itemText += "&nbsp;";
                            }
                        }
                    }
                    buffer.append( getTag( "tableData", new String[] { itemText, alignment } ));
                }

                // Fill out short rows with empty table data cells, if needed
                for ( ; j < columnCount; ++j )
                {
                    buffer.append( "<td>&nbsp;</td>" );
                }

                buffer.append( "</tr>\n" );
            }
        }
        else if ( columns != null && columns.length > 0 )
        {
            // For empty tables, just say so
            buffer.append( getTag( "tableEmptyRow", Integer.toString( columns.length )));
        }

        // Close the table, then add the paging controls below it
        buffer.append( getTag( "tableEnd" ));

        buffer.append( "</td></tr><tr><td align=center>" );

        // Set default table size if none is specified, before page list calculated
        if ( pageSize < 1 )
        {
            pageSize = PAGE_SIZE_DEFAULT;
        }

        int currentPage = ( firstRow == FIRST_ROW_DEFAULT ) ? 0 : (( firstRow - 1 ) / pageSize ) + 1;
        boolean allRows = false;
        if ( firstRow == 0 && totalRows == pageSize )
        {
            allRows = true;
            pageSize = PAGE_SIZE_DEFAULT;
        }
        int numPages = currentPage + (int) Math.ceil(( totalRows - firstRow ) / (double) pageSize );

        if ( numPages > 1 )
        {

            // Table containing all next/previous/showall links
            // Hidden fields to add sort order to any row number requests
            buffer.append( "<input type=hidden name=" ).append( SORT_COLUMN );
            buffer.append( " value=" ).append( sortColumn ).append( ">\n" );

            // Hidden field for start index = first page on return
            buffer.append( "<input type=hidden name=" ).append( FIRST_ROW );
            buffer.append( " value=" ).append( firstRow ).append( ">\n" );

            // Hidden field for page size (e.g., "Show all" button)
            buffer.append( "<input type=hidden name=" ).append( PAGE_SIZE );
            buffer.append( " value=" ).append( pageSize ).append( ">\n" );

            // Main table links for next/prev/first page/last/show all
            buffer.append( getTag( "tablePaging", new String[] {
                // Jump to first page link (URL and disabled, depending on sort)
                (( currentPage == 0 ) ? getTag( "firstPageDisabled" ) : getTag( "firstPage", getTableURL( url, sortColumn, 0, pageSize ))),
                // Jump to previous page link (URL and disabled, depending on sort)
                (( currentPage == 0 ) ? getTag( "prevPageDisabled" ) : getTag( "prevPage", getTableURL( url, sortColumn, Math.max( firstRow - pageSize, 0 ), pageSize ))),
                // Text box for current page number
                Integer.toString( currentPage + 1 ),
                // Total number of pages
                Integer.toString( numPages ),
                // Go button to jump to page specified in text box
                getSubmitMiniButtonTag( GO_BUTTON, getTag( GO_BUTTON )),
                // Jump to the next page link (URL and disabled, depending on sort)
                (( currentPage + 1 >= numPages || allRows ) ? getTag( "nextPageDisabled" ) : getTag( "nextPage", getTableURL( url, sortColumn, firstRow + pageSize, pageSize ))),
                // Jump to the last page link (URL and disabled, depending on sort)
                (( currentPage + 1 >= numPages || allRows ) ? getTag( "lastPageDisabled" ) : getTag( "lastPage", getTableURL( url, sortColumn, firstRow + pageSize * ( numPages - ( currentPage + 1 )), pageSize ))),
                // Link or text for displaying all rows on one page
                (( allRows ) ? getDisabledMiniButtonTag( getTag( "tablePagingShowAllRows" )) :
                    getLinkMiniButtonTag( getTableURL( url, sortColumn, 0, totalRows ), getTag( "tablePagingShowAllRows" ))),
                // # characters requred for the maximum number of pages
                Integer.toString( Integer.toString( numPages ).length())

            }));
        }

        buffer.append( "</td></tr></table>" );
        return buffer.toString();
    } // getTableTag()

    public static String getTableURL( String url, int sortColumn, int firstRow, int pageSize )
    {
        return modifyURLParameter( modifyURLParameter( modifyURLParameter( url, SORT_COLUMN,
            Integer.toString( sortColumn )), FIRST_ROW, Integer.toString( firstRow )), PAGE_SIZE,
            Integer.toString( pageSize ));
    } // getTableURL()

    public static TableInfo getTableInfo( HttpServletRequest request, int defaultSort, int totalRows )
    {
        // totalRows is 0 when they don't know, so set it to largest possible number as a default
        if ( totalRows == 0 )
        {
            totalRows = Integer.MAX_VALUE;
        }

        // First, determine sort column - URL parameter if present, default otherwise
        int sortColumn = stringToInt( request.getParameter( SORT_COLUMN ), defaultSort );
        if ( sortColumn == TableInfo.NO_SORT_COLUMN )
        {
            sortColumn = defaultSort;
        }

        // Next, find the first row of the table to display
        int firstRow = stringToInt( request.getParameter( FIRST_ROW ), FIRST_ROW_DEFAULT );
        if ( firstRow <= 0 || firstRow > totalRows )
        {
            firstRow = FIRST_ROW_DEFAULT;
        }

        // Lastly, determine maximum amount of records to display per page
        int pageSize = stringToInt( request.getParameter( PAGE_SIZE ), PAGE_SIZE_DEFAULT );
        if ( pageSize <= 0 )
        {
            pageSize = PAGE_SIZE_DEFAULT;
        }

        // If the user pushed the Go button on a previous table page, skip to the row number
        if ( GO_BUTTON.equals( getFormSubmitter( request )))
        {
            int pageNumber = stringToInt( request.getParameter( PAGE_NUMBER ), PAGE_NUMBER_DEFAULT );
            if ( PAGE_NUMBER_DEFAULT != pageNumber )
            {
                firstRow = ( pageNumber - 1 ) * pageSize + ( firstRow % pageSize );

                // If the new row number is out of range, just show the first row
                if ( firstRow < 0 || firstRow >= totalRows )
                {
                    firstRow = 0;
                }
            }
        }

        return new TableInfo( sortColumn, firstRow, pageSize );
    } // getTableInfo()

    public static final class TableInfo
    {
        public static final int NO_SORT_COLUMN = 0;

        public final int sortColumn;
        public final int firstRow;
        public final int pageSize;

        TableInfo( int sortColumn, int firstRow, int pageSize )
        {
            this.firstRow = firstRow;
            this.pageSize = pageSize;
            this.sortColumn = sortColumn;
        } // TableInfo() constructor
    } // inner class TableInfo

    public static int getTableSortColumn( HttpServletRequest request, int defaultSort )
    {
        return stringToInt( request.getParameter( SORT_COLUMN ), defaultSort );
    } // getTableSortColumn()

    public static String getContentStartTags( String startURL )
    {
        // Remove the table-formatting values from the passed URL, if necessary
        String startLink = modifyURLParameter(
            modifyURLParameter(
                modifyURLParameter(
                    startURL,
                    SORT_COLUMN, null ),
                FIRST_ROW, null ),
            PAGE_SIZE, null );

        // Vanilla core content area includes spaces for status messages
        return getTag( "contentStart", new String[] {
            startLink,
            getTag( "formScripts" )
        });
    } // getContentStartTags()

    public static String getContentSubSectionTags( String title )
    {
        return getTag("contentSeparator", title);
    }

    public static String getContentSubSectionTags( String title, int heightPercent )
    {
        return getTag( "contentSeparatorWithSpace", new String[] {
            title, Integer.toString( heightPercent )
        });
    } // getContentSubSectionTags()

    public static String getContentEndTags()
    {
        return getTag( "contentEnd" );
    } // getContentEndTags()

    public static String getMenuTag( String bundle, String menuName,
        String[] menuItems, String selectedItem )
    {
        return getMenuTag( bundle, menuName, menuItems, selectedItem, false );
    } // getMenuTag()

    public static String getActionButtonsTag( String bundle, String name, String[] actions )
    {
        return getActionButtonsTag( bundle, name, actions, null );
    } // getActionButtonsTag( 3 )

    public static String getActionButtonsTag( String bundle, String name, String[] actions,
        boolean[] enabled )
    {
        StringBuffer buffer = new StringBuffer();

        // Start the list of per-table options
        buffer.append( Localization.getString( BUNDLE, "actionTagsStart" ));

        // Add an button for each available action, up to the maximum number of buttons
        int i = ( actions.length <= MAX_ACTION_BUTTONS ) ? actions.length : MAX_ACTION_BUTTONS - 1;
        for ( int firstButtonLoop = 0; firstButtonLoop < i; firstButtonLoop++ )
        {
            boolean isOptionDisabled = (( enabled != null ) && ( firstButtonLoop < enabled.length ) && !enabled[ firstButtonLoop ] );

            // Without a bundle, the action name itself is the label
            String menuItem = ( bundle == null ) ? actions[ firstButtonLoop ] : Localization.getString( bundle, actions[ firstButtonLoop ] );
            buffer.append( Localization.getString( BUNDLE, "actionItem",
                (( isOptionDisabled ) ?
                    getDisabledMiniButtonTag( menuItem ) :
                    getSubmitMiniButtonTag( actions[ firstButtonLoop ], menuItem ))));
        }

        // Leftover actions are collapsed into a menu in place of the last button
        if ( i < actions.length )
        {
            String[] menuActions = new String[ actions.length - i + 1];
            menuActions[ 0 ] = ( bundle == null ) ? name : Localization.getString( bundle, name );
            System.arraycopy( actions, i, menuActions, 1, actions.length - i );
            buffer.append( Localization.getString( BUNDLE, "actionItem", getSubmitMenuTag( bundle, ACTIONS_MENU, menuActions, name )));
        }
        buffer.append( Localization.getString( BUNDLE, "actionTagsEnd" ));
        return buffer.toString();
    } // getActionButtonsTag( 4 )

    public static String getPageActionsTag( String bundle, String name, String[] actions )
    {
        if ( actions.length == 1 )
        {
            // Without a bundle, the action name itself is the label
            String button = ( bundle == null ) ? actions[ 0 ] : Localization.getString( bundle, actions[ 0 ] );
            return getSubmitButtonTag( actions[ 0 ], button );
        }
        else
        {
            String[] menuActions = new String[ actions.length + 1 ];
            menuActions[ 0 ] = ( bundle == null ) ? name : Localization.getString( bundle, name );
            System.arraycopy( actions, 0, menuActions, 1, actions.length );
            return getSubmitMenuTag( bundle, ACTIONS_MENU, menuActions, name );
        }
    } // getPageActionsTag()

    public static String getActionButtonsTag( String bundle, String name, String[] actions, boolean dummy )
    {
        return getActionButtonsTag( bundle, name, actions );
    } // getActionButtonsTag()

    public static String getSubmitMenuTag( String bundle, String menuName,
        String[] menuItems, String selectedItem )
    {
        return getMenuTag( bundle, menuName, menuItems, selectedItem, true );
    } // getSubmitMenuTag()

    public static String getMenuTag( String bundle, String menuName, String[] menuItems,
        String selectedItem, boolean autoSubmit )
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append( "<select name=\"" ).append( menuName ).append( '\"' );
        if ( autoSubmit )
        {
            // On change, record this menu as the submitting control and submit the form
            buffer.append(" onChange=\"document.contentForm.submitcontrol.value = '").append(menuName).append("';");
            buffer.append( " document.contentForm.submit();\"" );
        }
        buffer.append( ">\n" );

        for ( int i = 0; i < menuItems.length; ++i )
        {
            String nextItem = ( menuItems[ i ] != null ) ? menuItems[ i ] : "";
            buffer.append( "  <option value=\"" ).append( nextItem );
            if ( nextItem.equals( selectedItem ) && nextItem.length() > 0 )
            {
                buffer.append( "\" selected>" );
            }
            else
            {
                buffer.append( "\">" );
            }

            // Without a bundle, the option itself is the label
            if ( nextItem.length() != 0 && bundle != null )
            {
                buffer.append( Localization.getString( bundle, nextItem ));
            }
            else
            {
                buffer.append( nextItem );
            }
            buffer.append( "</option>\n" );
        }

        // Close the menu option list and finish the select item tag
        buffer.append( "</select>\n" );

        return buffer.toString();
    } // getMenuTag()


    /**
     *  Create a complete URL string from a base URL and parameter string.
     */
    public static String createURL( String baseURL, String parameters )
    {
        StringBuffer buffer = new StringBuffer( baseURL );
        if ( parameters != null )
        {
            buffer.append( '?' ).append( parameters );
        }
        return buffer.toString();
    } // createURL()

    /**
     *  Add/replace name/value pairs in a URL.  All existing occurrences of the
     *  parameter name are removed before the new value is appended.
     *
     *  @param baseURL The string where parameter=name values will be inserted
     *  @param parameterName The string name (key) being added/replaced in the URL
     *  @param parameterValue The string value to be added for the key.  If null,
     *                  the current key/value pair will be removed.
     */
    public static String modifyURLParameter( String baseURL, String parameterName, String parameterValue )
    {
        if ( baseURL == null || parameterName == null )
        {
            return baseURL;
        }

        StringTokenizer tokens = new StringTokenizer( baseURL, "?&" );
        String parameters = tokens.nextToken();
        StringBuffer buffer = new StringBuffer();
        while ( tokens.hasMoreTokens())
        {
            String token = tokens.nextToken();

            // Copy all non-matching parameters - skip every parameter with the matching name
            if ( token.startsWith( parameterName + "=" ))
            {
                // Don't add matches - will be finished after loop termination
                continue;
            }
            buffer.append( '&' ).append( token );
        }
        if ( parameterValue != null )
        {
            buffer.append( '&' ).append( parameterName ).append( '=' ).append( URLEncoder.encode( parameterValue ));
        }
        return ( buffer.length() == 0 ) ? parameters : createURL( parameters, buffer.substring( 1 ) );
    } // modifyURLParameter()

    public static String getSubmitFormJavascriptTag()
    {
        return getTag( "formScripts" );
    } // getSubmitFormJavascriptTag()

    public static String getLaunchApplicationTag( String parameters, String applicationName )
    {
        // Window names must be valid Javascript identifiers
        String windowName = String.valueOf( Math.abs( applicationName.hashCode()));
        StringBuffer buffer = new StringBuffer();

        buffer.append( "<script language='JavaScript'>\n" );
        buffer.append( "<!--\n" );

        // Open the launch page in a window named after the application
        buffer.append( "window1=window.open( '" );
        buffer.append( NSMPages.getPageURL( NSMPages.LAUNCH_PAGE ));
        buffer.append( "?" ).append( parameters );
        buffer.append( "', '" ).append( windowName ).append( "' );" );
        buffer.append( '\n' );

        buffer.append( "//-->\n" );
        buffer.append( "</script>\n" );
        return buffer.toString();
    } // getLaunchApplicationTag()

    private static String getTag( String id )
    {
        return Localization.getString( BUNDLE, id );
    } // getTag( String )

    private static String getTag( String id, Object argument )
    {
        return Localization.getString( BUNDLE, id, argument );
    } // getTag( String, Object )

    private static String getTag( String id, Object[] arguments )
    {
        return Localization.getString( BUNDLE, id, arguments );
    } // getTag( String, Object[] )

    public static int stringToInt( String possibleInteger, int defaultInteger )
    {
        // Fall back to the default for missing or malformed numbers
        try
        {
            return Integer.parseInt( possibleInteger );
        }
        catch ( Exception numberException )
        {
            return defaultInteger;
        }
    } // stringToInt()

    /**
     *  Returns the portions of the passed string that are <EM>not</EM> contained within
     *  HTML tags (i.e., the rendered text, in an extremely simplified rendering model).
     *  The string "&lt;i&gt;Hello World!&lt;/i&gt;" (<EM>Hello World!</EM> in standard
     *  italic font) returns "Hello World!" ( standard text).  The string "Sometimes you need
     *  to &lt;b&gt;stress&lt;/b&gt; text!" returns "Sometimes you need to stress text!", etc.
     *  This is useful for generating string length checks, sort keys, etc. on
     *  attributes with embedded text-formatting tags.
     *
     *  @param s The rendered string with possible interlaced HTML formatting tags.
     *  @return The concatenated non-HTML portions of the input string.
     */
    public static String trimTags( String s )
    {
        if ( s == null )
        {
            return "";
        }

        // The string tokenizer has the initialized delimiters passed as new tokens
        StringTokenizer tokens = new StringTokenizer( s, "<>", true );
        int tagDepth = 0;

        // Collect the string sans any HTML formatting tag values
        StringBuffer visibleText = new StringBuffer();
        String token;
        while ( tokens.hasMoreTokens())
        {
            token = tokens.nextToken();
            if ( "<".equals( token ))
            {
                ++tagDepth;
            }
            else if ( ">".equals( token ))
            {
                // Don't let any mismatched tags make teh tag depth go negative
                tagDepth = Math.max( tagDepth - 1, 0 );
            }
            else if ( tagDepth == 0 )
            {
                visibleText.append( token );
            }
        }

        return visibleText.toString();
    } // trimTags()

    public static final class Timestamp
    {
        public final String message;
        public final long time;

        private Timestamp( String message )
        {
            this.message = message;
            this.time = System.currentTimeMillis();
        } // Timestamp() constructor
    } // inner class Timestamp

} // class HTMLTags
