/*
 * Wires up the IP transport managed-object types and later turns on their services. For each type,
 * init resolves a class by name, gets a FroProxy for that class and the type name from
 * FroProxyFactoryImpl, hands the proxy to a matching MO factory, registers the factory and keeps
 * the proxy in the shared proxies list. It then loads the alarm definitions and mappings and
 * starts performance-management proxies through a PmAppPortal. Later, start writes the revision,
 * registers the IP system data, subscribes the auto-config proxy and then subscribes every proxy
 * collected by init. start depends on init having run first; on an empty list its loop subscribes
 * nothing.
 */
package se.elnolia.cello.iptransport;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.iptransport.fropxy.IpacAcMiProxy;
import se.elnolia.cello.mao.MaRevisionWriter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.pmapp.PmAppPortal;
import se.elnolia.cello.pmapp.PmAppPortalImpl;

/**
 * Each resolved class is cached in a static field below, so all instances share the caches, while
 * each instance has its own proxies list.
 */
public class IpTransportMgr implements Mopplet {
    /**
     * Filled only by init, in registration order, and read only by start. It holds FroProxy
     * objects, which start's cast relies on. The raw Vector gives synchronized adds, but init and
     * start do not coordinate beyond that.
     */
    private Collection  proxies               = new Vector();

    /**
     * PM interface names. Each is passed to PmAppPortal.startProxy as a one-element array, paired
     * with the MO type name used for the same type's FroProxy in init. Names that no startProxy
     * call in init uses have no effect here.
     */
    private static final String   IF_PM_IPAC_ETHOST  = "se.elnolia.cello.iptransport.ipac_ethost";
    private static final String   IF_PM_IPCP_IPINTERFACE  = "se.elnolia.cello.iptransport.ipcp_ip_interface";
    private static final String   IF_PM_IPCP_GIGABITETHERNET  = "se.elnolia.cello.iptransport.ipcp_gigabit_eth";
    private static final String   IF_EXS_ETH_SWITCH_PORT  = "se.elnolia.cello.iptransport.exs_eth_switch_port";
    private static final String   IF_PM_IPCP_INTRNLETHPORT  = "se.elnolia.cello.iptransport.ipcp_internal_eth_port";
    private static final String   IF_EXS_SWITCH_PORT_STP  = "se.elnolia.cello.iptransport.exs_switch_port_stp";
    private static final String   IF_PM_EXS_SWITCH_STP  = "se.elnolia.cello.iptransport.exs_switch_stp";
    private static final String   PM_IP_MUX_NOT_APPLIED     = "se.elnolia.cello.iptransport.ipcp_ip_mux";
    private static final String	  IF_PM_IPI_QUEUE = "se.elnolia.cello.iptransport.ipi_tmqueue";
    private static final String   PM_IPI_IPV6INTERFACE      = "se.elnolia.cello.iptransport.ipi_ipv6_interface";
    private static final String   PM_IPI_DEFAULTROUTER      = "se.elnolia.cello.iptransport.ipi_defaultrouter";
    private static final String   IF_PM_IPI_ICMP            = "se.elnolia.cello.iptransport.ipi_icmp";
    private static final String   PM_IPI_DSCPGROUP          = "se.elnolia.cello.iptransport.ipi_dscpgroup";
    private static final String   PM_IPA_TWAMPRESPONDER     = "se.elnolia.cello.iptransport.ipa_twampresponder";
    private static final String   PM_IPAC_DNSCLIENT         = "se.elnolia.cello.iptransport.ipac_dnsclient";
    private static final String   PM_IPI_IPFLOWMONITOR      = "se.elnolia.cello.iptransport.ipi_IpFlowMonPm";
    private static final String   PM_IPI_DNSRESOLVER        = "se.elnolia.cello.iptransport.ipi_dnsresolver";
    private static final String   PM_IPA_ETHOAMLOCALMEP       = "se.elnolia.cello.iptransport.ipa_ethoamlocalmep";


    /**
     * Most blocks repeat one pattern. A ternary checks a static Class cache and, when it is null,
     * assigns classForName's result to it, so a second init reuses the cached class. Then
     * getProxy(class, typeName), factory construction with the proxy, registerFactory, and
     * proxies.add. If a class cannot be found, classForName throws NoClassDefFoundError and init
     * stops there. Factories registered before that point stay registered, and nothing after it is
     * set up.
     */
    public void init() {
        // Force registration of FRO

        FroProxy proxy = null;

        // IpSystem is registered without a FroProxy. start later calls registerData through the
        // same IpSystemMoImpl.instance() accessor.
        IpSystemMoFactory.instance().registerFactory();
        // Called for its effect only; the returned instance is not kept.
        IpSystemMoImpl.instance();

        // Auto config gets no proxy here and is not put in proxies. Its proxy is fetched and
        // subscribed separately in start through IpacAcMiProxy.
        IpAccessAutoConfigMoFactory.instance().registerFactory();

        // IpAccessHostGpb
        proxy = FroProxyFactoryImpl.getProxy(ipadmGpbHostMiClass == null
                ? ipadmGpbHostMiClass = classForName("se.elnolia.cello.iptransport.ipadm_gpbhostmi")
                : ipadmGpbHostMiClass, "IpAccessHostGpb");
        // The factory is registered before its proxy joins the list. That is harmless, since no
        // proxy is subscribed until start.
        new IpAccessHostGpbMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        // DnsResolver
        proxy = FroProxyFactoryImpl.getProxy(ipiDnsResolverMiClass == null
                ? ipiDnsResolverMiClass = classForName("se.elnolia.cello.iptransport.ipi_dnsresolver_mi")
                : ipiDnsResolverMiClass, "DnsResolver");
        new DnsResolverMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        // IpAccessHostSpb
        proxy = FroProxyFactoryImpl.getProxy(ipadmSpbHostMiClass == null
                ? ipadmSpbHostMiClass = classForName("se.elnolia.cello.iptransport.ipadm_spbhostmi")
                : ipadmSpbHostMiClass, "IpAccessHostSpb");
        new IpAccessHostSpbMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        // IpAccessHostEt
        proxy = FroProxyFactoryImpl.getProxy(ipacMfgHostMiClass == null
                ? ipacMfgHostMiClass = classForName("se.elnolia.cello.iptransport.ipac_mfghost_mi")
                : ipacMfgHostMiClass, "IpAccessHostEt");
        new IpAccessHostEtMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        //IpInterface
        proxy = FroProxyFactoryImpl.getProxy(ipiIpInterfaceMiClass == null
                ? ipiIpInterfaceMiClass = classForName("se.elnolia.cello.iptransport.ipi_ip_interface_mi")
                : ipiIpInterfaceMiClass, "IpInterface");
        new IpInterfaceMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        //GigaBitEthernet
        proxy = FroProxyFactoryImpl.getProxy(ipcpGigabitEthLhMiClass == null
                ? ipcpGigabitEthLhMiClass = classForName("se.elnolia.cello.iptransport.ipcp_gigabit_eth_lh_mi")
                : ipcpGigabitEthLhMiClass, "GigaBitEthernet");
        new GigaBitEthernetMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        //FastEthernet
        FroProxy proxyDh = FroProxyFactoryImpl.getProxy(ipcpFastEthDhClass==null
                ?ipcpFastEthDhClass= classForName("se.elnolia.cello.iptransport.ipcp_fast_eth_dh")
                : ipcpFastEthDhClass, "FastEthernet");
        FroProxy proxyLh = FroProxyFactoryImpl.getProxy(ipcpFastEthLhClass==null
                ?ipcpFastEthLhClass= classForName("se.elnolia.cello.iptransport.ipcp_fast_eth_lh")
                : ipcpFastEthLhClass, "FastEthernet");
        new FastEthernetMoFactory(proxyDh,proxyLh).registerFactory();

        // Both FastEthernet proxies are listed, so start subscribes each of them, in this order.
        proxies.add(proxyDh);
        proxies.add(proxyLh);

        //Ip_syncref
        proxy= FroProxyFactoryImpl.getProxy(ipsyncrefMiClass==null
                ?ipsyncrefMiClass= classForName("se.elnolia.cello.iptransport.ipsyncref_mi")
                :ipsyncrefMiClass,"IpSyncRef");
        new IpSyncRefMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        //IpInterfaceGroup
        proxy = FroProxyFactoryImpl.getProxy(ipinterfacegroupMiClass==null
                ?ipinterfacegroupMiClass= classForName("se.elnolia.cello.iptransport.ipinterfacegroup_mi")
                :ipinterfacegroupMiClass, "IpInterfaceGroup");
        new IpInterfaceGroupMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        //ExchangeTerminalIp
        proxy = FroProxyFactoryImpl.getProxy(ipcpEtipBhClass==null
                ?ipcpEtipBhClass = classForName("se.elnolia.cello.iptransport.ipcp_etip_bh")
                :ipcpEtipBhClass, "ExchangeTerminalIp");
        new ExchangeTerminalIpMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        //InternalEthernetPort
        proxy = FroProxyFactoryImpl.getProxy(ipcpInternalEthPortLhClass==null
                ?ipcpInternalEthPortLhClass = classForName("se.elnolia.cello.iptransport.ipcp_internal_eth_port_lh")
                :ipcpInternalEthPortLhClass, "InternalEthernetPort");
        new InternalEthernetPortMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        //Acl
        proxy = FroProxyFactoryImpl.getProxy(ipiAclImClass==null
                ?ipiAclImClass=classForName("se.elnolia.cello.iptransport.ipi_acl_im")
                :ipiAclImClass,"AccessControlList");
        new AccessControlListMoFactory(proxy).registerFactory();
        proxies.add(proxy);


        //Ip Program
        proxy=FroProxyFactoryImpl.getProxy(ipcpEtipBhPgmClass==null
                ?ipcpEtipBhPgmClass = classForName("se.elnolia.cello.iptransport.ipcp_etip_bh_pgm")
                :ipcpEtipBhPgmClass,"Program");
        new ProgramMoIpTrspFactory(proxy);
        // The Program proxy is collected like the others, so start subscribes it as well.
        proxies.add(proxy);

        //IpAccessSctp(IpSctp)
        proxy= FroProxyFactoryImpl.getProxy(ipacIpAccessSctpMiClass==null
                ?ipacIpAccessSctpMiClass = classForName("se.elnolia.cello.iptransport.ipac_ip_access_sctp_mi")
                :ipacIpAccessSctpMiClass,"IpAccessSctp");
        new IpAccessSctpMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        //IpMux
        proxy= FroProxyFactoryImpl.getProxy(ipMuxMiClass==null
                ?ipMuxMiClass = classForName("se.elnolia.cello.iptransport.ip_mux_mi")
                :ipMuxMiClass,"IpMux");
        new IpMuxMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        //Ipv6Interface
        proxy= FroProxyFactoryImpl.getProxy(ipv6InterfaceMiClass==null
                ?ipv6InterfaceMiClass = classForName("se.elnolia.cello.iptransport.ipv6_interface_mi")
                :ipv6InterfaceMiClass,"Ipv6Interface");
        new Ipv6InterfaceMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        //Icmp
    FroProxy icmpProxy = FroProxyFactoryImpl.getProxy(ipiIcmpMiClass == null
            ? ipiIcmpMiClass = classForName("se.elnolia.cello.iptransport.ipi_icmp_mi")
            : ipiIcmpMiClass,"Icmp");
    // The Icmp factory is kept in a local because the Ipv6 factory receives it, so this block has
    // to stay before the Ipv6 block.
    IcmpMoFactory icmpFactory = new IcmpMoFactory(icmpProxy);
    proxies.add(icmpProxy);
    // Here registration comes after the proxy is added. Either order works, because subscription
    // waits for start.
    icmpFactory.registerFactory();

        //Ipv6
        proxy= FroProxyFactoryImpl.getProxy(ipv6MiClass==null
                ?ipv6MiClass= classForName("se.elnolia.cello.iptransport.ipv6_mi")
                :ipv6MiClass,"Ipv6");
        // The Ipv6 factory receives both its own proxy and the Icmp factory created above.
        new Ipv6MoFactory(proxy,icmpFactory).registerFactory();
        proxies.add(proxy);

        //TrafficManagement
        proxy= FroProxyFactoryImpl.getProxy(ipiTmMiClass==null
                ?ipiTmMiClass= classForName("se.elnolia.cello.iptransport.ipi_tm_mi")
                :ipiTmMiClass,"TrafficManagement");
        new TrafficManagementMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        //TrafficScheduler
        proxy= FroProxyFactoryImpl.getProxy(ipiTsMiClass==null
                ?ipiTsMiClass = classForName("se.elnolia.cello.iptransport.ipi_ts_mi")
                :ipiTsMiClass,"TrafficScheduler");
        new TrafficSchedulerMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        //TrafficManagementQueue
        proxy= FroProxyFactoryImpl.getProxy(ipiTqMiClass==null
                ? ipiTqMiClass= classForName("se.elnolia.cello.iptransport.ipi_tq_mi")
                :ipiTqMiClass,"TrafficManagementQueue");
        new TrafficManagementQueueMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        //DscpGroup
        proxy= FroProxyFactoryImpl.getProxy(ipiDscpgroupMiClass == null
                ?ipiDscpgroupMiClass = classForName("se.elnolia.cello.iptransport.ipi_dscpgroup_mi")
                : ipiDscpgroupMiClass,"DscpGroup");
        new DscpGroupMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        //Ippm
        proxy= FroProxyFactoryImpl.getProxy(ipaIppmMiClass==null
                ?ipaIppmMiClass= classForName("se.elnolia.cello.iptransport.ipa_ippm_mi")
                : ipaIppmMiClass,"Ippm");
        new IppmMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        //TwampResponder
        proxy= FroProxyFactoryImpl.getProxy(ipaTwampresponderMiClass==null
                ?ipaTwampresponderMiClass= classForName("se.elnolia.cello.iptransport.ipa_twampresponder_mi")
                :ipaTwampresponderMiClass,"TwampResponder");
        new TwampResponderMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        //RpsProfile
        proxy= FroProxyFactoryImpl.getProxy(ipiRpsprofileMiClass==null
                ?ipiRpsprofileMiClass= classForName("se.elnolia.cello.iptransport.ipi_rpsprofile_mi")
                :ipiRpsprofileMiClass,"RpsProfile");
        new RpsProfileMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        //PathSupervision
        proxy= FroProxyFactoryImpl.getProxy(ipiPathsupervisionMiClass==null
                ?ipiPathsupervisionMiClass= classForName("se.elnolia.cello.iptransport.ipi_pathsupervision_mi")
                :ipiPathsupervisionMiClass,"PathSupervision");
        new PathSupervisionMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        //IpTermServ
    FroProxy ipTermServProxy = FroProxyFactoryImpl.getProxy(ipacIptermservMiClass == null
            ? ipacIptermservMiClass = classForName("se.elnolia.cello.iptransport.ipac_iptermserv_mi")
            : ipacIptermservMiClass,"IpTermServ");

        // Same steps as the common pattern, but the factory is held in a local and registered
        // after its proxy is listed.
        IpTermServMoFactory ipTermServFactory = new IpTermServMoFactory(ipTermServProxy);
        proxies.add(ipTermServProxy);
        ipTermServFactory.registerFactory();

        //DefaultRouter
    FroProxy defaultRouterProxy = FroProxyFactoryImpl.getProxy(ipiDefaultrouterMiClass == null
            ? ipiDefaultrouterMiClass = classForName("se.elnolia.cello.iptransport.ipi_defaultrouter_mi")
            : ipiDefaultrouterMiClass,"DefaultRouter");

        // Follows the same local-variable ordering as the IpTermServ block.
        DefaultRouterMoFactory defaultRouterFactory = new DefaultRouterMoFactory(defaultRouterProxy);
        proxies.add(defaultRouterProxy);
        defaultRouterFactory.registerFactory();

        //MulticastListener
        proxy= FroProxyFactoryImpl.getProxy(ipiMulticastlistenerMiClass==null
                ?ipiMulticastlistenerMiClass= classForName("se.elnolia.cello.iptransport.ipi_multicastlistener_mi")
                : ipiMulticastlistenerMiClass,"MulticastListener");
        new MulticastListenerMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        //DnsClient
        proxy= FroProxyFactoryImpl.getProxy(ipacDnsclientMiClass==null
                ? ipacDnsclientMiClass = classForName("se.elnolia.cello.iptransport.ipac_dnsclient_mi")
                : ipacDnsclientMiClass,"DnsClient");
        new DnsClientMoFactory(proxy).registerFactory();
        proxies.add(proxy);

        // IP Flow Monitor
        proxy = FroProxyFactoryImpl.getProxy(ipiIpflowmonMiClass == null
                ? ipiIpflowmonMiClass = classForName("se.elnolia.cello.iptransport.ipi_ipflowmon_mi")
                : ipiIpflowmonMiClass,"IpFlowMonitor");
        new IpFlowMonitorMoFactory(proxy).registerFactory();
        proxies.add(proxy);

    //IpLicensing
    proxy = FroProxyFactoryImpl.getProxy(ipiIplicensingMiClass == null
        ? ipiIplicensingMiClass = classForName("se.elnolia.cello.iptransport.ipi_iplicensing_mi")
        : ipiIplicensingMiClass,"IpLicensing");
    // Same pattern as the other types. The cache field ipiIplicensingMiClass is filled on the
    // first call.
    new IpLicensingMoFactory(proxy).registerFactory();
    proxies.add(proxy);

    // EthernetOamLocalMep
    proxy = FroProxyFactoryImpl.getProxy(ipaEthoamlocalmepMiClass==null
        ? ipaEthoamlocalmepMiClass = classForName("se.elnolia.cello.iptransport.ipa_ethoamlocalmep_mi")
        : ipaEthoamlocalmepMiClass,"EthernetOamLocalMep");
    // EthernetOamLocalMep also gets a PM proxy at the end of init. EthernetOamRemoteMep,
    // registered next, does not.
    new EthernetOamLocalMepMoFactory(proxy).registerFactory();
    proxies.add(proxy);

    // EthernetOamRemoteMep
    proxy = FroProxyFactoryImpl.getProxy(ipaEthoamremotemepMiClass==null
        ? ipaEthoamremotemepMiClass = classForName("se.elnolia.cello.iptransport.ipa_ethoamremotemep_mi")
        : ipaEthoamremotemepMiClass,"EthernetOamRemoteMep");
    new EthernetOamRemoteMepMoFactory(proxy).registerFactory();
    proxies.add(proxy);

        //Register alarm definitions
        GeneratedAlarmDefinitions.init(AlarmManager.getDefinitionRepository());

        // Runs only after GeneratedAlarmDefinitions has loaded the definitions into AlarmManager's
        // repository.
        FroAlarmMappings.initiate();

        // A new portal is created on each call to init. It is used only for the startProxy calls
        // below and is not kept in a field.
        PmAppPortal pmAppPortal = PmAppPortalImpl.create();

        // Each call names an MO type, matching a type name given to getProxy above, and lists its
        // PM interface names. Every call here passes exactly one name.
        pmAppPortal.startProxy("IpAccessHostEt", new String[] {IF_PM_IPAC_ETHOST});
        pmAppPortal.startProxy("IpInterface", new String[] {IF_PM_IPCP_IPINTERFACE});
        pmAppPortal.startProxy("GigaBitEthernet", new String[] {IF_PM_IPCP_GIGABITETHERNET});
        pmAppPortal.startProxy("InternalEthernetPort", new String[] {IF_PM_IPCP_INTRNLETHPORT});
        pmAppPortal.startProxy("IpAccessHostEt", new String[] {IF_PM_IPAC_ETHOST});
        // PM_IP_MUX_NOT_APPLIED is used as it stands, as the PM interface name for IpMux.
        pmAppPortal.startProxy("IpMux", new String[] {PM_IP_MUX_NOT_APPLIED});
        pmAppPortal.startProxy("TrafficManagementQueue", new String[] {IF_PM_IPI_QUEUE});
        pmAppPortal.startProxy("IpMux", new String[] {PM_IP_MUX_NOT_APPLIED});
        pmAppPortal.startProxy("Ipv6Interface", new String[] {PM_IPI_IPV6INTERFACE});
        pmAppPortal.startProxy("DefaultRouter", new String[] {PM_IPI_DEFAULTROUTER});
        pmAppPortal.startProxy("Icmp", new String[] {IF_PM_IPI_ICMP});
        pmAppPortal.startProxy("DscpGroup", new String[] {PM_IPI_DSCPGROUP});
        pmAppPortal.startProxy("TwampResponder", new String[] {PM_IPA_TWAMPRESPONDER});
        pmAppPortal.startProxy("DnsClient", new String[] {PM_IPAC_DNSCLIENT});
        pmAppPortal.startProxy("IpFlowMonitor", new String[] {PM_IPI_IPFLOWMONITOR});
        pmAppPortal.startProxy("DnsResolver", new String[] {PM_IPI_DNSRESOLVER});
        // Last PM proxy. Adding a type means adding a constant above and a matching call here.
        pmAppPortal.startProxy("EthernetOamLocalMep", new String[] {PM_IPA_ETHOAMLOCALMEP});
    }

    /**
     * Order matters here. The revision is written first, then IpSystem data is registered, then
     * auto config subscribes, and only then does the loop subscribe every proxy collected by init.
     */
    public void start() {
        MaRevisionWriter.writeRevision(this);

        // Call the registration after all application data plugins has been
        // created
        IpSystemMoImpl.instance().registerData();

        // Enable Auto Config
        IpacAcMiProxy.instance(ipacAcmiClass == null
                ? ipacAcmiClass = classForName("se.elnolia.cello.iptransport.ipac_acmi")
                : ipacAcmiClass,"IpAccessAutoConfig").subscribeService();

        // Walks the list in insertion order, so proxies subscribe in the order init created them;
        // for example, Icmp comes before Ipv6. If one subscribeService throws, the proxies after
        // it are not subscribed.
        for(Iterator iter =proxies.iterator();iter.hasNext();){
            // The cast holds because init only ever adds FroProxy objects.
            FroProxy proxy=(FroProxy)iter.next();
            proxy.subscribeService();
        }
    }

    // Loads a class by name, turning a missing class into a NoClassDefFoundError
    static Class classForName(String name) {
        // Class.forName with only a name loads through the class loader of IpTransportMgr and
        // initializes the class. Repeated lookups through that loader return the same Class
        // object, so the caches never change once they are set.
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // NoClassDefFoundError is an Error, so the many callers in init and start need no
            // throws clause or catch. initCause keeps the ClassNotFoundException, which names the
            // missing class, as the cause of the new error, which has no message of its own.
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }

    /**
     * Class caches, one per MO type. Each stays null until its first lookup and then stays set for
     * the lifetime of the class. Every lookup is a check-then-assign with no synchronization.
     */
    static Class ipadmGpbHostMiClass;
    static Class ipiDnsResolverMiClass;
    static Class ipadmSpbHostMiClass;
    static Class ipacMfgHostMiClass;
    static Class ipiIpInterfaceMiClass;
    static Class ipcpGigabitEthLhMiClass;
    /**
     * The two FastEthernet caches are set together in init and feed the two proxies passed to
     * FastEthernetMoFactory.
     */
    static Class ipcpFastEthDhClass;
    static Class ipcpFastEthLhClass;
    static Class ipsyncrefMiClass;
    static Class ipinterfacegroupMiClass;
    static Class ipcpEtipBhClass;
    static Class ipcpInternalEthPortLhClass;
    static Class ipiAclImClass;

    /**
     * Feeds the Program proxy in init.
     */
    static Class ipcpEtipBhPgmClass;
    static Class ipacIpAccessSctpMiClass;
    static Class ipMuxMiClass;
    static Class ipv6InterfaceMiClass;
    /**
     * Resolved before ipv6MiClass, because the Icmp block runs ahead of Ipv6 in init.
     */
    static Class ipiIcmpMiClass;
    static Class ipv6MiClass;
    static Class ipiTmMiClass;
    static Class ipiTsMiClass;
    static Class ipiTqMiClass;
    static Class ipiDscpgroupMiClass;
    static Class ipaIppmMiClass;
    static Class ipaTwampresponderMiClass;
    static Class ipiRpsprofileMiClass;
    static Class ipiPathsupervisionMiClass;
    static Class ipacIptermservMiClass;
    static Class ipiDefaultrouterMiClass;
    static Class ipiMulticastlistenerMiClass;
    static Class ipacDnsclientMiClass;
    static Class ipiIpflowmonMiClass;
    static Class ipiIplicensingMiClass;
    static Class ipaEthoamlocalmepMiClass;
    static Class ipaEthoamremotemepMiClass;
    /**
     * The only cache filled in start rather than in init. It backs the auto-config proxy.
     */
    static Class ipacAcmiClass;
}
