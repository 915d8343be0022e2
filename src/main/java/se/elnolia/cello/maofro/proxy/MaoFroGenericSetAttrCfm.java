package se.elnolia.cello.maofro.proxy;

/**
 * <code>MaoFroGenericSetAttrCfm</code> is a class representing the set attribute confirmation.
 * This signal is the reply to MaoFroGenericSetAttrReq.
 * <p>
 *
 */
public class MaoFroGenericSetAttrCfm extends MaoFroGenericCfm
{
    private static final int SIGNO = 721000;

    /**
     * Constructs a <code>MaoFroGenericSetAttrCfm</code> and sets the signal number field.
     *
     * 
     * @see MaoFroGenericSignal#MaoFroGenericSignal(int)
     */
    public MaoFroGenericSetAttrCfm()
    {
        super(SIGNO);
    }
}
