package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ContextAwareMoFactory;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * IpTransport Factory Implementation
 * <p>
 * IpTransportHandler Package defines the capability of the basic IP transport
 * solution excluding the capabilities that are covered by Routing/IpRouting. An
 * irtual routing and forwarding (VRF) functionality can be handled at routing
 * node. If VRF is employed this also needs o be configured. Proxy-ARP handler
 * in AXE is used for exposing an IP address for devices within the sub-network,
 * which is not directly attached. If it is enabled, fictitious subnets can be
 * exposed. The target for ARP request can be added to proxy-ARP table,
 * alternatively to adding proxy-ARP handler as default target for requests that
 * are not found in proxy-ARP table. An additional function of pinghandler is to
 * monitor reachability towards any target for which the ARP handler has
 * resolved the ARP. A delivery port need to be specified to obtain in which
 * port the pinging is to be done. Ping handler is checked only when the
 * designated node is online and if it fails it initiates the alarm handler.
 * </p>
 */
public class IppmMoFactory implements ContextAwareMoFactory {

    protected InitialMaoContext initialMaoContext;

    protected FroProxy proxy = null;

    protected MaoFroIndicationHandler indicationHandler = null;

    /**
     * Creates a new MO instance and initializes the Attributes with the
     * AttributeN values
     * 
     * @param parent
     *            - an instance of a ManagedObject to which the newly created
     *            MO belongs
     * @param attrNameValues
     *            - a pointer to AttrList object containing constructor
     *            parameters to be used in the MO instance. An AttrList object
     *            container contains 0 or more pairs of the form (AttributeName,
     *            AttributeValue)
     * @param distinguishedName
     *            - a String containing <i>distinguishedName</i> of this MO
     * @param coordinator
     *            Transaction coordinator for this transaction
     * @return an instance of the newly created MO
     */
    public ManagedObject createMo(ManagedObject parent, AttrList attrNameValues, String distinguishedName,
            ManagedObject extraParams, Coordinator coordinator) throws MoAccessException {
        
        MoGenUtil.checkTransaction(coordinator);
        MoGenUtil.checkParent(parent, "IpSystem");
        if (parent instanceof IpSystemMo) {
            // This is a headless MO and is allowed only if there is no other
            // instance.
            MoGenUtil.checkNoOfSiblings(parent, "Ippm", 1);
        }

        MoGenUtil.checkIdentity("Ippm", distinguishedName);

        return new IppmMoImpl(parent, attrNameValues, distinguishedName, coordinator, initialMaoContext, proxy,
                indicationHandler);
    }

    /**
     * This method shall be used only by MoFactory to recreate already created
     * and persisted MOs.
     * 
     * @param data
     *            - Information of the MO model
     * @return a reference to the created instance
     * @throws MoNameAlreadyTakenException
     *             - If the distinguishedName of the object to be created is not
     *             unique
     */
    public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
        return new IppmMoImpl(data, initialMaoContext, proxy, indicationHandler);
    }

    /**
     * Gets the type-name for this mo instance
     * 
     * @return a String containing the typename for this MOFactory
     */
    public String getMoTypeName() {
        return "Ippm";
    }

    /**
     * Convenience method for registering this factory at the MoFactoryMgr
     */
    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    protected IppmMoFactory(FroProxy proxy) {
        this.proxy = proxy;
        this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipaIppmMiClass == null
                ? (ipaIppmMiClass = loadClass("se.elnolia.cello.iptransport.ipa_ippm_mi"))
                : ipaIppmMiClass);
    }

    public void setMaoContext(InitialMaoContext c) {
        this.initialMaoContext = c;

    }

    static Class ipaIppmMiClass; // cached lookup of ipa_ippm_mi

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
}
