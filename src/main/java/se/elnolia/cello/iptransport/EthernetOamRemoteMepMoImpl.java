/*
 * Adds creation and validation rules to the generated remote MEP managed object. During creation,
 * the inherited constructor calls onCreate before sending the create request, and this class uses
 * it to pass the parent local MEP's FRO id as localMepFroId. The inherited 1 to 8191 range check
 * on mepIdentifier is extended with a uniqueness check against sibling objects and the parent's
 * own mepIdentifier, and it runs both at creation and in setAttributes.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Class which implements rules for EthernetOamRemoteMep objects
 */
public class EthernetOamRemoteMepMoImpl extends EthernetOamRemoteMepMoGen {

    public EthernetOamRemoteMepMoImpl(ManagedObject parent, AttrList list, String name, Coordinator coord, InitialMaoContext ctx, FroProxy froProxy, MaoFroIndicationHandler indHandler)
        throws MoAccessException {
        super(coord, parent, name, froProxy, ctx, list, indHandler);
    }

    public EthernetOamRemoteMepMoImpl(MoData mo, InitialMaoContext ctx, FroProxy froProxy, MaoFroIndicationHandler indHandler)
        throws MoNameAlreadyTakenException {
        super(mo, ctx, froProxy, indHandler);
    }

    /**
    * @param ctxImpl is the request context
    */
    protected void onCreate(SetRequestContext ctxImpl) throws MoAccessException {
        Coordinator coord = ctxImpl.getCoordinator();

        int froId = 0;

        //fro id of the parent local MEP
        EthernetOamLocalMepMoImpl parent = (EthernetOamLocalMepMoImpl) this.getParent();
        // The cast requires the parent to be an EthernetOamLocalMepMoImpl; any other parent type
        // fails here with a ClassCastException.
        froId = parent.getFroId(coord);

        //pass the parent's fro id with the create request
        ctxImpl.addParameter(this.froProxy, new SignedIntParameter("localMepFroId", froId));

    }

    @Override
    protected void validateMepIdentifier(int newMepIdentifier, SetRequestContext ctx) throws MoAccessException
    {
        super.validateMepIdentifier(newMepIdentifier, ctx);
        // Uniqueness is checked only after the range check passes, so out-of-range values never
        // reach the sibling reads.
        checkMepIdentifierUnique(newMepIdentifier, ctx.getCoordinator(), this);
    }

    private void checkMepIdentifierUnique(int mepIdentifier, Coordinator coord, ManagedObject mo) throws MoAccessException
    {
        ManagedObject parent = null;

        parent = mo.getParent();
        MoIterator moIter = parent.getChildren();
        // Read once before the loop because every sibling is compared against the same parent
        // value.
        int parentMepIdentifier = (Integer) parent.getAttribute("mepIdentifier", coord);
        while (moIter.hasMoreElements()) {
            ManagedObject remoteMepMo = moIter.nextMo();
            // This object is skipped, so writing its current mepIdentifier back to it is not
            // rejected as a duplicate.
            if (remoteMepMo != mo) {
                int ret = (Integer) remoteMepMo.getAttribute("mepIdentifier", coord);
                // For example, if a sibling already holds 10, a new value of 10 is rejected with
                // WrongAttributeTypeException.
                if (mepIdentifier == ret) {
                    throw new WrongAttributeTypeException("mepIdentifier", "EthernetOamRemoteMep");
                }
            }
            if (mepIdentifier == parentMepIdentifier) {
                throw new WrongAttributeTypeException("mepIdentifier", "EthernetOamRemoteMep");
            }
        }
    }
}
