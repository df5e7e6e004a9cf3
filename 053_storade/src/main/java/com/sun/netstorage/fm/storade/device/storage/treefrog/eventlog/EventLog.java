package com.sun.netstorage.fm.storade.device.storage.treefrog.eventlog;

import com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;
import com.sun.netstorage.fm.storade.resource.message.LogMessage;
import com.sun.netstorage.fm.storade.resource.message.MessageList;
import com.sun.netstorage.fm.storade.resource.message.MessageProvider;

import zaltevo.versioned.symbol.ComponentLocation;
import zaltevo.versioned.symbol.EventCategory;
import zaltevo.versioned.symbol.MelEntry;
import zaltevo.versioned.symbol.MelEntryList;
import zaltevo.versioned.symbol.MelExtent;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads controller MEL entries and turns the ones listed by DecodeMEL into LogMessages, using the
 * MEL sequence number as the marker.
 */
public class EventLog implements MessageProvider
{

    /**
     * Caps one read to the newest 8191 entries; older ones are skipped.
     */
    private static final long MAX_ENTRIES=8191;

    // Member variable to track the state of reading the MEL
    private long lastEntry;
    private String array;

    static Logger logger = Logger.getLogger("com.sun.netstorage.fm.storade."
            + "device.storage.treefrog.eventlog");

    public EventLog()
    {
    }

    /**
     * Any failure yields an empty message array; the marker returned is then the parsed input, or
     * the MEL end if reading got that far.
     */
    public MessageList getNewMessages(String marker,Properties device)
    {
        SYMbolAPIClientV1 client=null;
        LogMessage[] msgArray= new LogMessage[0];

        try{
            client=SYMbolConnection.getOpenConnection(device);
            array=device.getProperty("ip");
            long index= convertMarker(marker);
            // Set before reading so a failure still hands back the caller's marker, or -1 if it
            // did not parse.
            lastEntry=index;
            MelEntry[] melEntries=getMELEntries(client,index);
            msgArray=createMessageArray(melEntries,device);
        }
        catch(Exception e){}
        finally{
            // Close the client connection.
            SYMbolConnection.closeClient(client);
        }
        MessageList messages= new MessageList(msgArray,Long.toString(lastEntry));
        return messages;
    }

    public MessageList getAllMessages(Properties device)
    {
        // Marker 0 reads from the start of the MEL, subject to the 8191 cap.
        return getNewMessages("0",device);
    }

    //dummy method, the MEL is not cleared
    public void clearMessages(Properties device){
    }

    /**
     * Returns "0" if the connection or extent call fails.
     */
    public String getCurrentMarker(Properties device)
    {
        SYMbolAPIClientV1 client=null;
        String marker="0";

        try{
            client=SYMbolConnection.getOpenConnection(device);
            MelExtent melIndex= client.getMelExtent();
            long index=melIndex.getEndingSeqNum();
            try{
                marker=Long.toString(index);
            }catch(Exception e){}
        }
        catch(Exception e){}
        finally{
            // Close the client connection.
            SYMbolConnection.closeClient(client);
        }
        return marker;
    }

    //reads mel entries from last, max upto 8191 entries returned
    //in 64 entry chunks and returns a MelEntry[] of all the entries retrieved
    //if last entry is the highest marker in the MEL then a empty MelEntry[]
    //will be returned. If last is greater than the highest entry marker the
    //MEL is read from the beginning.

    public MelEntry[] getMELEntries(SYMbolAPIClientV1 client, long last)
    {
        ArrayList allEntries=new ArrayList();
        MelEntry[] melEntries=new MelEntry[0];

        try{
            MelExtent melIndex= client.getMelExtent();
            long start=melIndex.getStartingSeqNum();
            long end=melIndex.getEndingSeqNum();

            // A negative marker (unparseable input) makes start equal end, so nothing is read.
            if(last<0){
                start=end;
            }
            else if (last>end){
                //the MEL has likely been reset
                //so read from the beginning
                start=0;
            }
            else if(last>start){
                // A marker at or below start leaves start as the MEL's own first entry.
                start=last;
            }
            // Example: start 0, end 10000 gives start 1809, so 8191 entries are requested.
            if(end-start>MAX_ENTRIES){
                start=end-MAX_ENTRIES;
            }

            long totalRemaining=end-start;
            long totalRead=0;

            while(totalRemaining>0)
            {
                // Advances by entries actually returned, so a short chunk is re-requested from
                // where it stopped.
                long currentReadStart=start + totalRead;
                melIndex.setStartingSeqNum(currentReadStart);

                //read at most 64 entries at a time
                long currentReadEnd=end;
                if(totalRemaining>64)
                    currentReadEnd=currentReadStart+64-1;
                melIndex.setEndingSeqNum(currentReadEnd);

                MelEntryList melList= client.getMelEntries(melIndex);
                MelEntry[] events = melList.getEvents();

                //add the fetched entries to list
                for(int x=0;x<events.length;x++){
                     allEntries.add(events[x]);
                }

                //update total read, total remaining
                totalRead+=events.length;
                totalRemaining-=events.length;

                //break from loop if nothing was read
                if(events.length==0){
                    // Logged only when the configured level allows FINE.
                    if(logger.isLoggable(Level.FINE)){
                        logger.fine("Unable to read MEL entries from "+array +" ...Skipping\n"
                        +"The attempt was to read from entry "+start+" to entry "+end+"\n"
                        +"No error is returned from SYMbol in this case.");
                    }
                    break;
                }
            }
            // Set even when the loop broke early, so skipped entries are not retried.
            lastEntry=end;
         }
         catch(Exception e){}

         //convert arraylist to array
         melEntries= new MelEntry[allEntries.size()];
         allEntries.toArray(melEntries);
         return melEntries;
    }

    //private helper method
    //Accepts MelEntry array, returns a LogMessage array
    private LogMessage[] createMessageArray(MelEntry[] entries,Properties device)
    {
        HashMap targetEvents=DecodeMEL.getTargetMap();
        ArrayList messages=new ArrayList();
        try{
            for(int x=0;x<entries.length;x++)
            {
              try{
                MelEntry event=entries[x];
                int eventCode=event.getEventType();

                // Map contains "Event types of interest" as keys
                if(targetEvents.containsKey(new Integer(eventCode))) {
                    int priority=event.getPriority().getValue();
                    int type=event.getComponentType().getValue();;
                    String typeName=DecodeMEL.getTypeName(type);
                    Utility.convertDate(event.getTimeStamp());
                    String location="";
                    if(event.getLocationValid()){
                        ComponentLocation componentLoc=event.getComponentLocation();

                        // The trailing comma separates location from the description text.
                        location=DecodeMEL.getComponentLocation(type,componentLoc)+",";
                    }
                    String ced = (String) targetEvents.get(new Integer(eventCode));
                    String description=location+" "+ced;
                    // Example: event type 0x280d gives "0x280D".
                    String errorCode="0x"+Integer.toHexString(eventCode).toUpperCase();
                    int severity= deriveSeverity(priority,event.getCategory());
                    LogMessage msg= new LogMessage(errorCode,severity,device.getProperty("key"),
                                                   typeName,Utility.getDate(event.getTimeStamp()),description);
                    messages.add(msg);
                }
              }
              catch(Exception e){}
            }
        }
        catch(Exception e){}

        //convert arraylist to array
        LogMessage[] logMessages= new LogMessage[messages.size()];
        messages.toArray(logMessages);
        return logMessages;
    }

    /*
     *  Output severity levels:
     *    5 (ERROR / FATAL)
     *    4 (ERROR)
     *    3 (WARNING)
     */
    private int deriveSeverity (int priority, EventCategory category)
    {
    	// Priority 1 is always the highest severity regardless of category.
    	if (priority == 1)
    	{
    		return 5;
    	}
    	else
    	{
            int severity;
    	    switch (category.getValue())
	      	{
	      		case 1:
	      			severity = 3;		// WARNING
	      			break;
	      		case 2:
	      			severity = 3;		// WARNING
	      			break;
	      		case 3:
	      			severity = 4;		// ERROR
	      			break;
	      		case 4:
	      			severity = 5;		// ERROR / FATAL
	      			break;
	      		case 5:
	      			severity = 4;		// ERROR
	      			break;
	      		case 6:
	      			severity = 5;		// ERROR / FATAL
	      			break;
	      		case 7:
	      			severity = 4;		// ERROR
	      			break;
	            // Unknown categories default to the highest severity.
	            default:
	            	severity = 5; 		// ERROR / FATAL
	      	}
            return severity;
    	}
    }

    //convert marker, cover any exceptions, return -1 in that case
    private long convertMarker(String marker)
    {
        long position=-1;
        try{
            position=Long.parseLong(marker);
        }
        catch(Exception e){}
        return position;
    }
}
