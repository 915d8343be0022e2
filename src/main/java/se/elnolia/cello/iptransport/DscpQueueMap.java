/*
 * Keeps a 64-entry table that assigns each DSCP index 0 to 63 to a queue number, stored as
 * DscpQueueStruct entries keyed by Integer index. The table comes from a built-in default, from a
 * Struct array or from an ArrayParameter, and each constructor rejects input that does not have
 * exactly 64 entries. Every constructor fills the map first and then fixes the Struct array and
 * ArrayParameter forms once. The accessors return those cached objects and numberOfQueues scans
 * the map.
 */
package se.elnolia.cello.iptransport;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;

/**
 * Holds a map regarding DSCP and Queue information regarding traffic prioritization. The DSCP value
 * is mapped to the Queue number. A default Queue number is set if no value is supplied
 * 
 */
public class DscpQueueMap {

    /**
     * Raw map from Integer index to DscpQueueStruct. Every key from 0 to 63 is filled during
     * construction, and the lookup loops below depend on that to avoid a null entry.
     */
    private Map dscpQueueMap = null;
    /**
     * Both derived forms are computed once at construction from the map and are then returned as
     * is.
     */
    private Struct[] moStructs = null;
    private ArrayParameter parameter = null;

    /**
     * Fixes both the required input length and the range of keys that every loop reads.
     */
    private static final int NUMBER_OF_ELEMENTS = 64;
    private static final int QUEUE_1 = 1;
    private static final int QUEUE_2 = 2;
    private static final int QUEUE_3 = 3;
    private static final int QUEUE_4 = 4;
    private static final int QUEUE_5 = 5;
    private static final int QUEUE_6 = 6;
    private static final int QUEUE_7 = 7;
    private static final int QUEUE_8 = 8;

    protected DscpQueueMap() throws MoAccessException {
        dscpQueueMap = new HashMap(NUMBER_OF_ELEMENTS);
        int queue = 0;
        for (int i = 0; i < NUMBER_OF_ELEMENTS; i++) {
            // Each listed index gets queue 1 to 4 and every other index falls to queue 5. For
            // example, index 24 maps to queue 2 and index 9 maps to queue 5.
            switch (i) {
                case 8:
                    queue = QUEUE_3;
                    dscpQueueMap.put(new Integer(i), new DscpQueueStruct(i, queue));
                    break;
                case 10:
                    queue = QUEUE_4;
                    dscpQueueMap.put(new Integer(i), new DscpQueueStruct(i, queue));
                    break;
                case 12:
                    queue = QUEUE_4;
                    dscpQueueMap.put(new Integer(i), new DscpQueueStruct(i, queue));
                    break;
                case 14:
                    queue = QUEUE_4;
                    dscpQueueMap.put(new Integer(i), new DscpQueueStruct(i, queue));
                    break;
                case 16:
                    queue = QUEUE_3;
                    dscpQueueMap.put(new Integer(i), new DscpQueueStruct(i, queue));
                    break;
                case 18:
                    queue = QUEUE_3;
                    dscpQueueMap.put(new Integer(i), new DscpQueueStruct(i, queue));
                    break;
                case 20:
                    queue = QUEUE_3;
                    dscpQueueMap.put(new Integer(i), new DscpQueueStruct(i, queue));
                    break;
                case 22:
                    queue = QUEUE_3;
                    dscpQueueMap.put(new Integer(i), new DscpQueueStruct(i, queue));
                    break;
                case 24:
                    queue = QUEUE_2;
                    dscpQueueMap.put(new Integer(i), new DscpQueueStruct(i, queue));
                    break;
                case 26:
                    queue = QUEUE_3;
                    dscpQueueMap.put(new Integer(i), new DscpQueueStruct(i, queue));
                    break;
                case 28:
                    queue = QUEUE_3;
                    dscpQueueMap.put(new Integer(i), new DscpQueueStruct(i, queue));
                    break;
                case 32:
                    queue = QUEUE_2;
                    dscpQueueMap.put(new Integer(i), new DscpQueueStruct(i, queue));
                    break;
                case 34:
                    queue = QUEUE_2;
                    dscpQueueMap.put(new Integer(i), new DscpQueueStruct(i, queue));
                    break;
                case 36:
                    queue = QUEUE_2;
                    dscpQueueMap.put(new Integer(i), new DscpQueueStruct(i, queue));
                    break;
                case 38:
                    queue = QUEUE_2;
                    dscpQueueMap.put(new Integer(i), new DscpQueueStruct(i, queue));
                    break;
                case 40:
                    queue = QUEUE_2;
                    dscpQueueMap.put(new Integer(i), new DscpQueueStruct(i, queue));
                    break;
                case 46:
                    queue = QUEUE_2;
                    dscpQueueMap.put(new Integer(i), new DscpQueueStruct(i, queue));
                    break;
                case 48:
                    queue = QUEUE_2;
                    dscpQueueMap.put(new Integer(i), new DscpQueueStruct(i, queue));
                    break;
                // Indices 51 and 54 are the only ones placed on queue 1.
                case 51:
                    queue = QUEUE_1;
                    dscpQueueMap.put(new Integer(i), new DscpQueueStruct(i, queue));
                    break;
                case 54:
                    queue = QUEUE_1;
                    dscpQueueMap.put(new Integer(i), new DscpQueueStruct(i, queue));
                    break;
                default:
                    queue = QUEUE_5;
                    dscpQueueMap.put(new Integer(i), new DscpQueueStruct(i, queue));
                    break;
            }
        }
        // Both helpers read only the map, so they must run after the loop has filled all 64 keys.
        parameter = createParameter();
        moStructs = createStructs();
    }

    /**
     * The array must hold exactly 64 elements, and element i is stored under key i, so the array
     * position becomes the map key.
     */
    public DscpQueueMap(final Struct[] dscpMapArray) throws MoAccessException {
        if (dscpMapArray.length != NUMBER_OF_ELEMENTS) {
            throw new ValueOutOfRangeException("Missing element in dscpMapArray", "TrafficScheduler");
        }
        dscpQueueMap = new HashMap(NUMBER_OF_ELEMENTS);
        for (int i = 0; i < NUMBER_OF_ELEMENTS; i++) {
            dscpQueueMap.put(new Integer(i), new DscpQueueStruct(dscpMapArray[i]));
        }
        parameter = createParameter();
        moStructs = createStructs();
    }

    /**
     * A null argument raises ConfigurationMismatchException and a size other than 64 raises
     * ValueOutOfRangeException. Every element must be a StructParameter for the cast to succeed.
     */
    public DscpQueueMap(final ArrayParameter dscpMapArray) throws MoAccessException {
        if (dscpMapArray != null) {
            if (dscpMapArray.size() != NUMBER_OF_ELEMENTS) {
                throw new ValueOutOfRangeException("Missing element in dscpMapArray", "TrafficScheduler");
            }
            dscpQueueMap = new HashMap(NUMBER_OF_ELEMENTS);
            for (int i = 0; i < NUMBER_OF_ELEMENTS; i++) {
                StructParameter structParameter = (StructParameter) dscpMapArray.get(i);
                dscpQueueMap.put(new Integer(i), new DscpQueueStruct(structParameter));
            }
            moStructs = createStructs();
            // The caller's object is kept as the parameter instead of being rebuilt, so
            // toParameter returns that same instance.
            parameter = dscpMapArray;
        } else {
            throw new ConfigurationMismatchException("Cannot create DscpQueueMap with null parameter ",
                                                     "TrafficScheduler", "dscpMapArray");
        }
    }

    /**
     * Gathers the queue of every entry, sorts the values and returns the last one, which is the
     * highest queue number rather than a count of distinct queues. For the default table this
     * gives 5, and a table using only queues 1 and 5 also gives 5.
     */
    public int numberOfQueues() throws MoAccessException {
        int[] queues = new int[NUMBER_OF_ELEMENTS];
        int index = 0;
        Object queue = null;
        for (int i = 0; i < NUMBER_OF_ELEMENTS; i++) {
            queue = ((DscpQueueStruct) dscpQueueMap.get(new Integer(i))).getValue("queue");
            // The struct's "queue" value must be an Integer for this cast.
            queues[i] = ((Integer) queue).intValue();
        }
        Arrays.sort(queues);
        return queues[queues.length - 1];
    }

    /**
     * Elements are added in key order 0 to 63, so element i of the parameter describes index i.
     */
    private ArrayParameter createParameter() throws MoAccessException {
        ArrayParameter result = new ArrayParameter("dscpMapArray");
        for (int i = 0; i < NUMBER_OF_ELEMENTS; i++) {
            result.add(((DscpQueueStruct) dscpQueueMap.get(new Integer(i))).toParameter());
        }
        return result;
    }

    /**
     * The result keeps the same key order as createParameter.
     */
    private Struct[] createStructs() throws MoAccessException {
        Struct[] result = new StructImpl[NUMBER_OF_ELEMENTS];
        for (int i = 0; i < NUMBER_OF_ELEMENTS; i++) {
            result[i] = ((DscpQueueStruct) dscpQueueMap.get(new Integer(i))).toStruct();
        }
        return result;
    }

    /**
     * Returns the cached array itself, so every caller receives the same instance.
     */
    public Struct[] toStructs() throws MoAccessException {
        return moStructs;
    }

    public ArrayParameter toParameter() throws MoAccessException {
        return parameter;
    }
}
