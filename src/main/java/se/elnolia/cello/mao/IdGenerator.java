package se.elnolia.cello.mao;

/**
 * A class for generating IDs. The IDs are built up by a millisecond timestamp
 * plus an increasing number. This also means that we will have an 
 * ascending sequence of ids.
 * 
 */
public class IdGenerator {
    /** Counter to make each ID unique in its millisecond */
    private static long counter = 0;

    /**
     * Provides the next id in ascending order
     *
     * @return A string representation of the next id in ascending order
     */
    public synchronized static String getNext() {
        StringBuffer buffer = new StringBuffer();
        //Adding the current time in milliseconds since 1970
        buffer.append(String.valueOf(System.currentTimeMillis()));
        //Adding and incrementing the counter for unique purposes
        buffer.append(String.valueOf(counter++));
        return buffer.toString();
    }

}
