package rl.clbroker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Worker thread that turns queued PacketComponents into packets and hands them to the comm layer.
 * Producers call the synchronized build methods, which append to outgoingQueue and notify; run()
 * drains the queue in batches.
 */
public class PacketBuilder extends Thread {
    protected boolean isPaused = false;
    protected boolean canRun = true;
    protected Vector outgoingQueue;

    protected EventObject event;
    protected EventObject setevt;

    protected MultiBroker broker;
    protected RlDatabase rlDatabase;
    protected CommLayer commLayer;

    public PacketBuilder(MultiBroker broker, RlDatabase rlDatabase, CommLayer commLayer) {
        super("PacketBuilderThread");
        outgoingQueue = new Vector(8);
        this.broker = broker;
        this.rlDatabase = rlDatabase;
        this.commLayer = commLayer;
    }

    protected synchronized void setPause(boolean isPaused) {
        if (isPaused == this.isPaused) {
            return;
        }
        this.isPaused = isPaused;
        // Only resuming needs a wake-up; pausing is picked up by the wait loop in run() on its
        // next check.
        if (!isPaused) {
            notify();
        }
    }

    protected synchronized void end() {
        canRun = false;
        // Interrupting breaks a pending wait() so the loop can see canRun is false and exit.
        interrupt();
    }


// This function grabs the property values for each component of 
// the only tagID
    protected synchronized void buildSet(Object initiator, TagID tag, EventObject evt) throws RlError {
        if (tag != null && !rlDatabase.checkTag(tag)) {
            throw new RlError(tag.toString() + " - not in database.");
        }

        // A tag with no binding for this initiator leaves beanProps null; the resulting exception
        // is routed to the handler and reaches the caller as an RlError.
        Hashtable temp = (Hashtable) rlDatabase.bindMap.get(tag);
        Vector beanProps = (Vector) temp.get(initiator);

        try {
            for (int i = 0; i < beanProps.size(); i++) {
                RlBeanProperty prop = (RlBeanProperty) beanProps.elementAt(i);
                // passing the object and passing null as parameter
                Object data = prop.getMethod.invoke(prop.bean, null);
                buildSet(initiator, tag, data, evt);
            }
        } catch (RlError e) {
            MultiBroker.exHandler.receiveUserClassesExceptions(1, e);
        } catch (Exception e) {
            // A failed getter ends the round: its gathered values are dropped and the caller is
            // told, so no later tag reopens the round and later sets are not refused.
            dataQueue.clear();
            markups.removeAllElements();
            MultiBroker.exHandler.receiveUserClassesExceptions(1, e);
            throw new RlError(tag + " - set failed: " + e);
        }
    }



    // This function grabs the property values and assembles listener's
    // tagIDs into a vector and sends it all as one packet
    protected synchronized void buildSet(Object initiator, EventObject evt) throws RlError {
        InitiatorContext initContext = (InitiatorContext) rlDatabase.initiatorMap.get(
                initiator);
        // Iterates over a copy so tag additions or removals during the nested calls cannot disturb
        // the loop.
        Vector tags = (Vector) initContext.tags.clone();
        
        for (int j = 0; j < tags.size(); j++) {
            TagID tag = (TagID) tags.elementAt(j);
            buildSet(initiator, tag, evt);
        }

    }
    Hashtable dataQueue = new Hashtable(8);
    Vector markups = new Vector(8,8);

    // This is the main function which builds the packets
    // for set as we get a Set request from listener
    protected synchronized void buildSet(Object initiator, TagID tag, Object data, EventObject evt) throws RlError {

        if (tag != null && !rlDatabase.checkTag(tag)) {
            throw new RlError(tag.toString() + " - not in database.");
        }
        // A new set may not start while dataQueue still holds values for a different event; a null
        // event is refused only while an event-driven set is pending.
        if (evt == null) {
            if (setevt != null && !dataQueue.isEmpty()) {
                throw new RlError("Set already in progress");
            }
        } else if (evt != setevt && !dataQueue.isEmpty()) {
                throw new RlError("Set already in progress");
        }
        // Compares with the string "null", not null; this path sends a single-tag set at once
        // without gathering the initiator's other tags.
        if (initiator.equals("null")) {
            dataQueue.put(tag, data);
            Vector v = new Vector(1);
            v.addElement(tag);
            buildSet(initiator,v,(Hashtable)dataQueue.clone());
            dataQueue.clear();
            markups.removeAllElements();
        } else {
            InitiatorContext context = (InitiatorContext) rlDatabase.initiatorMap.get(
                    initiator);
            /* At the first call to this function find out the aggregate of 
            *  the components by an initiator and store them as markups. Whenever
            *  a call comes with the same initiator, remove that tag if present in 
            *  markups. Repeat this until markups becomes empty.
            */
            if (markups.isEmpty()) {
                // Markups is filled only at the start of a gathering round, so it holds the tags
                // still awaited for this initiator.
                markups = (Vector) context.tags.clone();
            }
            // A foreign tag aborts the whole round, discarding values already gathered.
            if (!context.tags.contains(tag)) {
                dataQueue.clear();
                markups.removeAllElements();
                throw new RlError(tag.toString() + " not initiated by given initiator.");
            }
            markups.removeElement(tag);
            dataQueue.put(tag,data);
            // The packet goes out only once every tag of the initiator has supplied a value; the
            // queued map is a clone because dataQueue is cleared right after.
            if (markups.isEmpty()) {
                buildSet(initiator, (Vector) context.tags.clone(),(Hashtable)dataQueue.clone());
                dataQueue.clear();
            }
        }
        setevt = evt;
    }

    protected synchronized void buildGet(Object initiator, EventObject evt) {
        // Repeated calls for the same event object queue only one get; a null event always queues
        // one.
        if (evt == null || evt != event) {
            build(initiator, null, 5);
        }
        event = evt;
    }

    protected synchronized void buildGet(Object initiator, TagID tag, EventObject evt) throws RlError {
        if (tag != null && !rlDatabase.checkTag(tag)) {
            throw new RlError(tag.toString() + " - not in database.");
        }
        if (initiator.equals("null")) {
            Vector v = new Vector(2);
            v.addElement(tag);
            build(initiator, v, 5);
        } else if (evt == null || evt != event) {
            build(initiator, null, 5);
        }
        event = evt;
    }

    protected synchronized void build(Object initiator, Vector tags, int type) {
        // Type 5 marks a get; run() dispatches on this value.
        outgoingQueue.addElement(new PacketComponents(initiator, tags, type));
        notify();
    }

    protected synchronized void buildSet(Object initiator, Vector tags, Hashtable tagData) {

        // Type 9 marks a set; run() dispatches on this value.
        outgoingQueue.addElement(new PacketComponents(initiator, tags, tagData, 9));
        notify();
    }


    /* The context object consists of a vector of ContextNodes. Each
    context node consists of two strings, names and values. The names are
    accessed by using the nameObj and nameMethod members of ContextNode.
    The values are accessed by using valueObj and valueMethod members of
    ContextNode.
     */
    protected String buildPacketContext(InitiatorContext initContext) {

        StringBuffer packetContext = new StringBuffer();
        String namePortion;
        String valuePortion;
        ContextNode node;
        Vector v = initContext.contextNodes;
        for (int i = 0; i < v.size(); i++) {
            node = (ContextNode) v.elementAt(i);
            try {
                namePortion = (String) node.nameMethod.invoke(node.nameObj,
                        (Object[]) null);
                valuePortion = (String) node.valueMethod.invoke(node.valueObj,
                        (Object[]) null);
            } catch (Exception e) {
                MultiBroker.exHandler.receiveUserClassesExceptions(1, e);
                // A failing node is skipped; the separator is written only between pairs
                // actually appended, so a skip leaves no stray '&'.
                continue;
            }

            if (packetContext.length() > 0) {
                packetContext.append('&');
            }
            packetContext.append(namePortion);
            packetContext.append('=');
            packetContext.append(valuePortion);
            // Produces name=value pairs joined by '&', e.g. two nodes give "a=1&b=2".
        }
        return packetContext.toString();
    }

    protected String buildSNMPTable(String table, Vector tags) {
        // Blank or single-space table names mean no SNMP table option.
        if (table == null || table.equals("") || table.equals(" ")) {
            return null;
        }

        StringBuffer buffer = new StringBuffer(table);
        // Appends each tag id after the table name, e.g. table "t" with ids 3 and 7 gives "t,3,7".
        for (int i = 0; i < tags.size(); i++) {
            buffer.append(',');
            TagID tag = (TagID) tags.elementAt(i);
            buffer.append(tag.id);
        }
        return buffer.toString();
    }

    protected void buildOptions(PacketComponents component, byte[] options,
            Vector optionChunks) throws IOException,
            RlError {

        if (component.initiator == null) {
            return;
        }

        InitiatorContext initContext = (InitiatorContext) rlDatabase.initiatorMap.get(
                component.initiator);
        if (initContext == null) {
            return;
        }
        // use the initiator's tags unless specific tags were given
        Vector tags;
        if (component.tags == null) {
            tags = initContext.tags;
        } else {
            tags = component.tags;
        }

        // context options
        String packetContext = buildPacketContext(initContext);
        if (packetContext != null && !packetContext.equals("")) {
            // Flag bits in the first option byte: 0x80 context, 0x20 range, 0x10 SNMP table; each
            // set bit has a matching chunk in optionChunks, added in this same order.
            options[0] |= 0x80;
            optionChunks.addElement(
                    new OCP.Chunk(
                    new OCP.ContextOption(packetContext)));
        }
        //range property
        Range range = initContext.range;
        if (range != null) {
            options[0] |= 0x20;
            optionChunks.addElement(new OCP.Chunk(
                    new OCP.IterationOption(range.begin,
                    range.end)));
        }
        //SNMP table
        String table = buildSNMPTable(initContext.SNMPTable, tags);
        if (table != null) {
            options[0] |= 0x10;
            optionChunks.addElement(
                    new OCP.Chunk(
                    new OCP.SNMPTableOption(table)));
        }
    }

    protected byte[] assemblePacket(Vector optionChunks, OCP.Chunk[] requestChunks) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        OCP.Chunk[] chunks = new OCP.Chunk[optionChunks.size()];
        optionChunks.copyInto(chunks);

        byte[] dom;

        for (int i = 0; i < optionChunks.size(); i++) {
            dom = chunks[i].toBytes();
            bout.write(dom);

        }
        for (int i = 0; i < requestChunks.length; i++) {
            if (requestChunks[i] == null) {
                continue;
            }
            bout.write(requestChunks[i].toBytes());

        }

        // append the null at the end
        bout.write(OCP.Chunk.kNull.toBytes());
        return bout.toByteArray();
    }

    public void run() {
        PacketComponents component;
        Vector vector;
        while (canRun) {
            try {
                synchronized (this) {
                    if (isPaused || outgoingQueue.isEmpty()) {
                        // The loop re-checks after every wake-up, so spurious or unrelated
                        // notifies do not let the thread proceed while paused or idle.
                        while (isPaused || outgoingQueue.isEmpty()) {
                            wait();
                        }
                    }
                }
            } catch (SecurityException e) {
                MultiBroker.exHandler.receiveBrowserExceptions(3, e);
            } catch (InterruptedException e) {
                if (canRun)
                    MultiBroker.exHandler.receiveThreadExceptions(0, e);
            }
            // The queue is copied and emptied in one step so producers can keep adding while this
            // batch is built.
            synchronized (outgoingQueue) {
                vector = (Vector) outgoingQueue.clone();
                outgoingQueue.removeAllElements();
            }

            // this is for processing packets that is stored in vector
            // to build and add the request to the queue

            while (!vector.isEmpty()) {
                component = (PacketComponents) vector.firstElement();
                vector.removeElementAt(0);
                try {
                    OCP.Chunk[] chunks;

                    // write an array of 4 bytes to hold the 4 bytes of options 
                    byte[] options = new byte[4];
                    Vector optionChunks = new Vector(8);
                    // packet options data begins here - obtain the options for this initiator
                    buildOptions(component, options, optionChunks);
                    if (component.tags == null && rlDatabase.initiatorMap.get(component.initiator) == null) {
                        throw new RlError("Initiator no longer registered - " + component.initiator);
                    }

                    // create the packet header
                    OCP.Header header = new OCP.Header(this.commLayer.connectionID, this.commLayer.sessionID++,
                            component.type,
                            options);


                    switch (component.type) {

                        case 5:
                            chunks = buildGetRequest(component);
                            break;

                        case 9:
                            chunks = buildSetRequest(component);
                            break;

                        default:
                            throw new RlError(
                                    "Unknown packet type - " + component.type);
                    }
                    // assemble the packet
                    byte[] packet = assemblePacket(optionChunks, chunks);
                    // send packet to broker at the lowest level
                    broker.commLayer.send(header,component, packet);


                } catch (SecurityException e) {
                    MultiBroker.exHandler.receiveBrowserExceptions(2,
                            e);
                } catch (IOException e) {
                    MultiBroker.exHandler.receiveIOExceptions(2, e);
                } catch (RlError e) {
                    MultiBroker.exHandler.receiveBrokerExceptions(1, e);
                }
            }
        }
    }

    protected OCP.Chunk[] buildGetRequest(PacketComponents component) {

        InitiatorContext initContext = (InitiatorContext) rlDatabase.initiatorMap.get(
                component.initiator);

        // use the initiator's tags unless specific tags were given
        Vector tags;
        if (component.tags == null) {
            tags = initContext.tags;
        } else {
            tags = component.tags;
        }

        int the_size = tags.size();
        OCP.Chunk[] chunks = new OCP.Chunk[the_size];
        // assemble packet
        for (int i = 0; i < the_size; i++) {
            OCP.Get.Request request = new OCP.Get().new Request(
                    (TagID) tags.elementAt(i));
            // Fill the chunk appropriately
            chunks[i] = new OCP.Chunk(request);
        }
        return chunks;
    }

    // Builds one set request chunk per tag
    protected OCP.Chunk[] buildSetRequest(PacketComponents component) {

        InitiatorContext initContext = (InitiatorContext) rlDatabase.initiatorMap.get(
                component.initiator);

        // use the initiator's tags unless specific tags were given
        Vector tags;
        if (component.tags == null) {
            tags = initContext.tags;
        } else {
            tags = component.tags;
        }

        int the_size = tags.size();
        OCP.Chunk[] chunks = new OCP.Chunk[the_size];
        Object[] objectTable = new Object[tags.size()];

        // assemble packet
        for (int i = 0; i < the_size; i++) {
            TagID tag = (TagID) tags.elementAt(i);
            MagicMarkup markup =
                    (MagicMarkup) rlDatabase.nameRefMap.get(tag.id);
            OCP.Set.Request request;
            Object javaObj;
            // An array value that holds one element is written for every tag; otherwise element i
            // is taken for tag i, so the array must be at least as long as the tag list.
            if (markup.isArray) {
                objectTable = (Object[]) component.tagDataMap.get(tag);
                try {
                    if (objectTable.length == 1) {
                        byte[] byteData = markup.write(objectTable[0]);
                        request = new OCP.Set().new Request(tag, byteData);
                        chunks[i] = new OCP.Chunk(request);
                    } else {
                        byte[] byteData = markup.write(objectTable[i]);
                        request =
                                new OCP.Set().new Request(tag, byteData);
                        chunks[i] = new OCP.Chunk(request);
                    }
                } catch (InvocationTargetException e) {
                    Broker.exHandler.receiveUserClassesExceptions(1, e);
                } catch (IllegalAccessException e) {
                    Broker.exHandler.receiveBrowserExceptions(2, e);
                }
            } else {
                javaObj =
                        component.tagDataMap.get(tag);
                try {
                    byte[] byteData = markup.write(javaObj);
                    request = new OCP.Set().new Request(tag, byteData);
                    chunks[i] = new OCP.Chunk(request);
                } catch (InvocationTargetException e) {
                    MultiBroker.exHandler.receiveUserClassesExceptions(1, e);
                } catch (IllegalAccessException e) {
                    MultiBroker.exHandler.receiveBrowserExceptions(2, e);
                }
            }
        }
        return chunks;
    }
}
