/*
 * Adds validation callbacks for the RpsProfile managed object on top of its generated base class.
 * onCreate puts an isCreate flag in the request context. getValueFromRequestOrMo reads that flag:
 * while the object is being created, an attribute missing from the request falls back to 3 instead
 * of being read from the MO. validateDefaultRouterPingInterval range-checks the interval, then
 * uses that helper to compare it with maxWaitForPingReply.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This MO extends the MO generated class. The callbacks defined in the
 * generated class can be overridden.
 */
public class RpsProfileMoImpl extends RpsProfileMoGen implements FroInfo, RpsProfileMo, Reservable {
    // CONSTRUCTOR
    public RpsProfileMoImpl(ManagedObject myParent, AttrList attrList, String myName, Coordinator coordinator,
            InitialMaoContext initMaoContext, FroProxy proxy) throws MoAccessException {
        super(coordinator, myParent, myName, proxy, initMaoContext, attrList);
    }

    // CONSTRUCTOR
    public RpsProfileMoImpl(MoData data, InitialMaoContext initMaoContext, FroProxy proxy) throws MoNameAlreadyTakenException {
        super(data, initMaoContext, proxy);
    }

    @Override
    public void onCreate(SetRequestContext context) throws MoAccessException {
        // The flag is stored as the Boolean.TRUE instance because getValueFromRequestOrMo compares
        // it by reference with !=.
        context.setVariable("isCreate", Boolean.TRUE);
    }

    /**
     * Returns the attribute value from the request if present, otherwise from
     * the MO, or 3 while the MO is being created.
     */
    private Object getValueFromRequestOrMo(String attrName, SetRequestContext context) throws MoAccessException {
        Object value = (Object) 3;
        if (context.isIncludedInRequest(attrName)) {
            value = context.getAttributeFromRequest(attrName);
        } else if (context.getVariable("isCreate") != Boolean.TRUE) {
            // Reached on updates, or whenever the create flag is absent, so the stored MO value is
            // used.
            value = getAttribute(attrName, null);
        }
        return value;
    }

    @Override
    protected void validateDefaultRouterPingInterval(int defaultRouterPingInterval_value, SetRequestContext context)
            throws MoAccessException {

        // Rejects values outside 3 to 100, so 2 or 101 fail before the cross-attribute check.
        MoGenUtil.checkIntegerAttribute("defaultRouterPingInterval", defaultRouterPingInterval_value, new int[] { 3 },
                new int[] { 100 }, "RpsProfile");
        // The comparison runs only when the interval itself is being set, so a request that
        // changes only maxWaitForPingReply is not checked here.
        if (context.isIncludedInRequest("defaultRouterPingInterval")) {
            int maxWaitForPingReply_value = (Integer) getValueFromRequestOrMo("maxWaitForPingReply", context);
            // Equal values pass: an interval of 5 with a wait of 5 is accepted, but 4 with 5
            // throws.
            if (defaultRouterPingInterval_value < maxWaitForPingReply_value) {
                throw new IllegalAttributeValueException("defaultRouterPingInterval" + ":"
                        + defaultRouterPingInterval_value + " must be greater than or equal to "
                        + "maxWaitForPingReply" + ":" + maxWaitForPingReply_value, "RpsProfile");
            }
        }

    }

}
