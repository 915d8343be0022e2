/*
 * Implements a managed object for an IP terminal service that checks its references when they are
 * set and releases reservations when it is deleted. The plug-in unit reference is accepted only if
 * the unit has a GeneralProcessorUnitMo child. The primary and secondary IP access reference
 * validators share one routine that checks both values together, and a request variable makes that
 * check run once per set request. Deletion takes write access, releases each referenced object
 * that is Reservable, then deletes through the superclass and the MoData.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.equipment.GeneralProcessorUnitMo;
import se.elnolia.cello.equipment.PlugInUnitMoInternal;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class IpTermServMoImpl extends IpTermServMoGen implements Reservable {

    /**
     * Creates a IpTermServ Mo.
     * 
     */
    public IpTermServMoImpl(ManagedObject parent, AttrList attributeNameValues, String distinguishedName,
            Coordinator coordinator, InitialMaoContext maoContext, FroProxy proxy) throws MoAccessException {
        super(coordinator, parent, distinguishedName, proxy, maoContext, attributeNameValues);
    }

    /**
     * This constructor shall be used only by MoFactory to recover already
     * created and persisted MOs.
     * 
     * @throws MoNameAlreadyTakenException
     */
    public IpTermServMoImpl(MoData data, InitialMaoContext maoContext, FroProxy proxy) throws MoNameAlreadyTakenException {
        super(data, maoContext, proxy);
    }

    /**
     * The referenced plug-in unit must be a GPB board, i.e. have a
     * GeneralProcessorUnit child.
     */
    protected void validatePlugInUnitRef(ManagedObject plugInUnitRef, SetRequestContext request) throws MoAccessException {
        // instanceof is false for null, so a null reference is also rejected here with
        // WrongAttributeTypeException, before any child is examined.
        if (!(plugInUnitRef instanceof PlugInUnitMoInternal)) {
            throw new WrongAttributeTypeException("plugInUnitRef", "IpTermServ");
        }

        boolean found = false;
        MoIterator moItr = plugInUnitRef.getChildren();

        // A null iterator is treated like a unit with no children, so found stays false and
        // creation is refused.
        if (moItr != null) {
            while (moItr.hasMoreElements()) {
                // nextMo advances the iterator, and the loop stops at the first
                // GeneralProcessorUnitMo child, so the other children are not visited.
                if (moItr.nextMo() instanceof GeneralProcessorUnitMo) {
                    found = true;
                    break;
                }
            }
        }

        if (!found) {
            throw new MoCanNotBeCreatedException("IpTermServ MO can be created only on GPB board type.");
        }
    }

    /**
     * Both IP access validators run the same combined check, so whichever runs first in a request
     * validates the pair.
     */
    protected void validatePrimaryIpAccessRef(ManagedObject mo, SetRequestContext request) throws MoAccessException {
        handleValidateIpAccessRefs(request);
    }

    protected void validateSecondaryIpAccessRef(ManagedObject mo, SetRequestContext request) throws MoAccessException {
        handleValidateIpAccessRefs(request);
    }

    /**
     * Validates primaryIpAccessRef and secondaryIpAccessRef together, once per
     * request.
     * 
     * @param request
     *            the request
     * @throws MoAccessException
     *             MoAccess Exceptions
     */
    private void handleValidateIpAccessRefs(SetRequestContext request) throws MoAccessException {
        // The flag is set only after every check passes. If the first call throws, the flag stays
        // unset and a later validator call in the same request repeats the check.
        if (request.getVariable("HAS_HANDLED_ET_REFS") == null) {
            
            boolean primaryRequested = request.isIncludedInRequest("primaryIpAccessRef");
            boolean secondaryRequested = request.isIncludedInRequest("secondaryIpAccessRef");
            
            ManagedObject newPrimary = null;
            // A requested primary must be an IpAccessHostEtMo. Because instanceof rejects null,
            // the primary cannot be cleared through a request.
            if (primaryRequested) {
                newPrimary = (ManagedObject) request.getAttributeFromRequest("primaryIpAccessRef");                
                if (!(newPrimary instanceof IpAccessHostEtMo)) {
                    throw new WrongAttributeTypeException("primaryIpAccessRef", "IpTermServ");
                }
            } else {
                // If the primary is absent from the request, its current value is used so that the
                // duplicate test below still compares the real pair.
                newPrimary = getPrimaryIpAccessRef(request.getCoordinator());
            }

            ManagedObject newSecondary = null;
            if (secondaryRequested) {
                newSecondary = (ManagedObject) request.getAttributeFromRequest("secondaryIpAccessRef");
                
                // Unlike the primary, a requested secondary may be null, which clears it. Only a
                // non-null value is type-checked.
                if (newSecondary != null) {
                    if (!(newSecondary instanceof IpAccessHostEtMo)) {
                        throw new WrongAttributeTypeException("secondaryIpAccessRef", "IpTermServ");
                    }
                }
            } else {
                // An unrequested secondary is read from the stored reference attribute through the
                // request's coordinator.
                newSecondary = ((ReferenceAttribute)data.getAttribute("secondaryIpAccessRef")).getValue(request.getCoordinator());
            }

            // Identity comparison. For example, if the primary stays as A and the request sets the
            // secondary to A, the request is rejected. If both are null, the request passes
            // because the primary is null.
            if (newPrimary != null && newPrimary == newSecondary) {
                throw new IllegalAttributeValueException(
                        "secondaryIpAccessRef cannot be same as primaryIpAccessRef", "secondaryIpAccessRef", "IpTermServ");
            }
            request.setVariable("HAS_HANDLED_ET_REFS", Boolean.TRUE);
        }
    }

    public void delete(Coordinator coordinator) throws MoAccessException {

        // Write access is obtained first, so the references below are read and released inside the
        // delete transaction.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        ManagedObject plugInUnitRef = getPlugInUnitRef(coordinator);

        if (plugInUnitRef != null && plugInUnitRef instanceof Reservable) {
            ((Reservable) plugInUnitRef).release(this, coordinator);
        }

        // Release 'primaryIpAccessRef' attribute.
        ManagedObject primaryAccessRef = getPrimaryIpAccessRef(coordinator);
        if (primaryAccessRef != null && primaryAccessRef instanceof Reservable) {
            ((Reservable) primaryAccessRef).release(this, coordinator);
        }

        // Release 'secondaryIpAccessRef' attribute.
        ManagedObject secondaryAccessRef = getSecondaryIpAccessRef(coordinator);
        if (secondaryAccessRef != null && secondaryAccessRef instanceof Reservable) {
            ((Reservable) secondaryAccessRef).release(this, coordinator);
        }

        // Superclass deletion runs after this object's reservations are released, and the
        // persisted data is deleted last.
        super.delete(coordinator);

        data.delete(coordinator);
    }
}
