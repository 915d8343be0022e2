/*
 * Drives the generic FroProxy for the DNS client FRO against a node's FroStandIn and follows one
 * FRO through create, set, get, a fault indication, an action, deletion and the end of its
 * process. A Subscriber MO type is registered with StandInMo so the node's create command builds
 * one; it is then registered for the FRO's indications and queues a line for each fault raised and
 * for each cease-all. The queue is read with a five-second poll, which returns null if nothing
 * arrives. The order matters: the FRO must exist before its id is given to the subscriber, and
 * fro-start at the end starts the service again after fro-stop.
 */
package se.elnolia.cello.maofro.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationSubscriber;
import se.elnolia.cello.iptransport.ipac_dnsclient_mi;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.node.FroStandIn;
import se.elnolia.cello.node.Node;
import se.elnolia.cello.node.StandInMo;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The generic proxy of the DNS client FRO as IpTransportMgr gets it, over real signal bytes to the
 * start's FRO stand-in; indications through MaoFroIndicationProxy and MaoFroIndicationHandlerImpl;
 * a FRO->MAO create request answered by the router.
 */
public class MaoFroGenericProxyTest {
    private static final String SERVICE = "IPAC_DNSCLIENTMI_SERVICE_NAME";
    private static final String MO = "ManagedElement=1,DnsSubscriber=1";

    private final Node node = new Node();

    /** An MO subscribed for the indications of its FRO id; it queues what reaches it. */
    public static class Subscriber extends StandInMo implements MaoFroIndicationSubscriber {
        /**
         * Static, so the test can set it after the node's create command has built the instance;
         * every Subscriber reports this same id.
         */
        static int froId;
        /**
         * One line per fault raised or cease-all received, in arrival order.
         */
        final BlockingQueue<String> got = new LinkedBlockingQueue<String>();

        public Subscriber(ManagedObject parent, String type, String name, Coordinator c) throws Exception {
            super(parent, type, name, c);
        }

        public int getFroId(Coordinator c) {
            return froId;
        }

        /**
         * additionalText is read through the default tag dictionary; if reading fails, the
         * exception text is queued instead, so the test's comparison shows that text rather than a
         * null from the poll.
         */
        public void alarmRaised(MaoFroGenericFaultInd ind, String service) {
            try {
                got.add("fault " + ind.getSpecificProblem() + " "
                    + ind.getParameters(TagNameDictionaries.getDefault()).get("additionalText") + " " + service);
            } catch (Exception e) {
                got.add(e.toString());
            }
        }

        /**
         * The other kinds of indication are ignored.
         */
        public void alarmRaised(MaoFroGenericMomDefinedFaultInd ind, String service) {
        }

        public void alarmCeased(MaoFroGenericFaultCeasedInd ind) {
        }

        public void alarmCeased(MaoFroGenericMomDefinedFaultCeaseInd ind) {
        }

        public void ceaseAllAlarms(String service) {
            got.add("cease all " + service);
        }

        public void eventRaised(MaoFroGenericEventInd ind) {
        }

        public void eventRaised(MaoFroGenericMomDefinedEventInd ind) {
        }

        public void parameterChanged(MaoFroGenericParameterChdInd ind) {
        }
    }

    @Test
    public void requestsIndicationAndFroGone() throws Exception {
        FroProxy proxy = FroProxyFactoryImpl.getProxy(ipac_dnsclient_mi.class, "DnsClient");
        // The proxy subscribes to the service before its first request; the id used from here on
        // is the one create answers with.
        proxy.subscribeService();
        int froId = proxy.create(null, new ArrayList(List.of(new StringParameter("defDomainName", "a.example"))))
            .getFroId();
        proxy.setAttribute(null, froId, new StringParameter("defDomainName", "b.example"));
        // dnsServerIpv4Address: nobody set it, the FRO leaves it out
        assertEquals("{defDomainName=defDomainName = \"b.example\"}",
            proxy.getAttributes(null, froId, List.of("defDomainName", "dnsServerIpv4Address")).toString());

        // Registering the type first lets the node's create command build a Subscriber for
        // DnsSubscriber=1.
        StandInMo.register("DnsSubscriber", Subscriber.class);
        node.execute("create " + MO);
        Subscriber mo = (Subscriber) MoRepository.instance().lookup(MO);
        Subscriber.froId = froId;
        MaoFroIndicationHandlerFactoryImpl.instance().create(ipac_dnsclient_mi.class).registerForNotifications(null, mo,
            froId);
        // The fro command sets additionalText on the FRO behind the MO and echoes the service, id
        // and value.
        assertEquals(SERVICE + " froId " + froId + ": additionalText = \"disk full\"",
            node.execute("fro " + MO + " additionalText=\"disk full\""));
        // The queued line carries specific problem 7, the additionalText set above and the service
        // name.
        node.execute("indicate " + MO + " fault 7");
        assertEquals("fault 7 additionalText = \"disk full\" " + SERVICE, mo.got.poll(5, TimeUnit.SECONDS));
        // The action's confirm holds the FRO's attributes, now including additionalText.
        assertEquals("{additionalText=additionalText = \"disk full\"}", proxy.actionWithCfm(null, froId, 1, null)
            .toString());
        assertEquals(2, FroStandIn.requestMao(0x40C));
        proxy.delete(null, froId, null);
        // A second delete of the same id fails with the FRO's error text and result 1.
        try {
            proxy.delete(null, froId, null);
            fail();
        } catch (FroRequestFailedException e) {
            assertEquals("DnsClient, " + SERVICE + ", " + MaoFroGenericDeleteReq.class.getName()
                + ", Error text: no FRO with froId " + froId + ", result 1", e.getMessage());
        }

        // the FRO ends while the session still stands (its name is unregistered only by fro-stop)
        OseNameServer.lookup(SERVICE).kill();
        // Once the process is killed, requests fail with FroNotAccessibleException naming the
        // terminated receiver, not with FroRequestFailedException.
        try {
            proxy.getAttributes(null, froId);
            fail();
        } catch (FroNotAccessibleException e) {
            assertEquals("DnsClient, Receiver process terminated, " + SERVICE, e.getMessage());
        }
        // Stopping the service reaches the subscriber as a cease-all for that service; fro-start
        // then starts it again.
        assertEquals("stopped " + SERVICE, node.execute("fro-stop " + SERVICE));
        assertEquals("cease all " + SERVICE, mo.got.poll(5, TimeUnit.SECONDS));
        assertEquals("started " + SERVICE, node.execute("fro-start " + SERVICE));
    }
}
