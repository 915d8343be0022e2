package se.elnolia.cello.nex.viewservices.utils;

/**
 * An MO that cannot be deleted.
 */
public class MoDeleteException extends Exception {

    private static final long serialVersionUID = 1L;

    private final String ldn;

    public MoDeleteException(String message, String ldn) {
        super(message);
        this.ldn = ldn;
    }

    /**
     * @return The LDN of the MO that cannot be deleted.
     */
    public String getLdn() {
        return ldn;
    }
}
