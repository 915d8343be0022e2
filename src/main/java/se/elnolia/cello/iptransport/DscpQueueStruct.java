/*
 * Keeps one dscp-to-queue mapping in two forms, an MO Struct and a FRO StructParameter, and builds
 * whichever form the constructor was not given. Building from a Struct or from two ints checks the
 * member types where needed and checks the ranges, dscp 0 to 63 and queue 1 to 8. Building from a
 * parameter only converts it. The accessors return the stored forms without further work.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.MaoFroStructWrapper;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

/**
 * Holds a dscp value and the queue it is mapped to, both as an MO struct and as a FRO parameter.
 * 
 */
public class DscpQueueStruct {

    private int dscp = 0;
    private int queue = 0;
    private Struct moStruct = null;
    private StructParameter parameter = null;

    /**
     * Member order the wrapper uses to lay out the parameter, so dscp comes first and queue
     * second.
     */
    private static final String[] MEMBER_ORDER = { "dscp", "queue" };
    private static final int NUMBER_OF_MEMBERS = 2;
    private static final int DSCP_MIN = 0;
    private static final int DSCP_MAX = 63;
    private static final int QUEUE_MIN = 1;
    private static final int QUEUE_MAX = 8;

    public DscpQueueStruct(final Struct struct) throws MoAccessException {
        // The size check runs before any member is read. A struct with three members fails here
        // even if it has valid dscp and queue members.
        if (struct.size() != NUMBER_OF_MEMBERS) {
            throw new ValueOutOfRangeException("Missing member in dscpMapArray", "TrafficScheduler");
        }

        if (struct.getValue("dscp") instanceof Integer) {
            dscp = ((Integer) struct.getValue("dscp")).intValue();
        } else {
            throw new WrongAttributeTypeException("dscp", "TrafficScheduler");
        }

        if (struct.getValue("queue") instanceof Integer) {
            queue = ((Integer) struct.getValue("queue")).intValue();
            // The given struct itself is kept as the MO form, so later toStruct calls return that
            // same object.
            moStruct = struct;
            // Ranges are checked before the parameter is built, so an out-of-range value such as
            // dscp 64 or queue 0 throws and no parameter is made.
            validateRanges();
            parameter = new MaoFroStructWrapper(moStruct, "dscpMapStruct", MEMBER_ORDER).toParameter();
        } else {
            throw new WrongAttributeTypeException("queue", "TrafficScheduler");
        }
    }

    public DscpQueueStruct(final int dscp, final int queue) throws MoAccessException {
        this.dscp = dscp;
        this.queue = queue;
        validateRanges();
        String[] memberNames = new String[] { "dscp", "queue" };
        Object[] memberValues = new Object[NUMBER_OF_MEMBERS];
        // Values follow the memberNames order, so index 0 is dscp and index 1 is queue.
        memberValues[0] = new Integer(dscp);
        memberValues[1] = new Integer(queue);
        moStruct = new StructImpl(memberNames, memberValues);
        parameter = new MaoFroStructWrapper(moStruct, "dscpMapStruct", MEMBER_ORDER).toParameter();
    }

    /**
     * No type or range check runs here; the struct is derived from the parameter as given.
     */
    public DscpQueueStruct(final StructParameter parameter) throws MoAccessException {
        this.parameter = parameter;
        moStruct = new MaoFroStructWrapper(parameter).toStruct();
    }

    private void validateRanges() throws MoAccessException {
        MoAttributeValidator.checkIntegerAttribute("dscp", this.dscp, DSCP_MIN, DSCP_MAX, "TrafficScheduler");
        MoAttributeValidator.checkIntegerAttribute("queue", this.queue, QUEUE_MIN, QUEUE_MAX, "TrafficScheduler");
    }

    public Struct toStruct() throws MoAccessException {
        return moStruct;
    }

    public StructParameter toParameter() throws MoAccessException {
        return parameter;
    }

    /**
     * Reads through moStruct, so it answers the same way whichever constructor built the object.
     */
    protected Object getValue(final String attrName) throws MoAccessException {
        return moStruct.getValue(attrName);
    }

}
