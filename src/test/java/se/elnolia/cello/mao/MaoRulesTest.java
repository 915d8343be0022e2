/*
 * Exercises the MO adaptation layer's helpers directly, without a node: request contexts that
 * gather and send FRO parameters, the attribute validator, reservation sequences, the
 * transactional FRO id map, PM counter parsing and host address checks. A java.lang.reflect.Proxy
 * implements FroProxy: it records each call's name and last argument in sent and answers create
 * with a FroData holding id 7, so a test can see what a context sent. Transactions come from the
 * TransactionServiceImpl singleton, and each test that opens one ends it with commit or rollback.
 */
package se.elnolia.cello.mao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import se.elnolia.cello.maofro.framework.FroData;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * The rules of the MO adaptation layer's request contexts, validator, reservations, FRO id map and
 * host addresses.
 */
public class MaoRulesTest {

    /**
     * One entry per recorded FroProxy call: the method name, a space, then the last argument as a
     * string.
     */
    private final List<String> sent = new ArrayList<String>();

    /** A FRO proxy that records the requests sent to it. */
    private final FroProxy proxy = (FroProxy) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {FroProxy.class}, (p, method, args) -> {
                // Object methods are answered here (hashCode 1, equals by identity, toString
                // "proxy"), so hashing, comparing or printing the proxy never adds an entry to
                // sent.
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("hashCode") ? 1 : method.getName().equals("equals") ? p == args[0] : "proxy";
                }
                sent.add(method.getName() + " " + args[args.length - 1]);
                // Only create returns data; every other call returns null.
                return method.getName().equals("create") ? new FroData(7, null) : null;
            });

    private static Control transaction() {
        // Each call opens a new transaction with its own coordinator and terminator.
        return TransactionServiceImpl.instance().getTransactionFactory().create(60);
    }

    @Test
    public void setRequestContextKeepsTheRequestAndSendsPerProxy() throws Exception {
        AttrListImpl attrs = new AttrListMoGenImpl(new String[] {"userLabel", "mtu"}, new Object[] {"a", 1500});
        // The context keeps its own view of the request: removing userLabel from attrs afterwards
        // does not hide it, and the lookup ignores case.
        SetRequestContextImpl create = new SetRequestContextImpl(attrs, null);
        attrs.removeElementAt(0);
        assertEquals("a", create.getAttributeFromRequest("USERLABEL"));
        // mtu is not in the allowed list, so it is refused.
        assertThrows(NoSuchAttributeException.class, () -> create.assertAllowedAttributes(new String[] {"userLabel"}, "X"));
        // replaceParameter swaps the value added for the same proxy, so the create request carries
        // only mtu = 1400.
        create.addParameter(proxy, new SignedIntParameter("mtu", 1500));
        create.replaceParameter(proxy, new SignedIntParameter("mtu", 1400));
        assertEquals(7, create.sendCreateRequest(proxy).getFroId());

        // mtu and MTU differ only in case but count as duplicates; sendSetRequest with no added
        // parameters records nothing, so sent holds only the create.
        SetRequestContextImpl set = new SetRequestContextImpl(new String[] {"mtu", "MTU"}, new Object[] {1, 2}, null);
        assertThrows(NoSuchAttributeException.class, () -> set.assertNoDuplicateAttributes("X"));
        set.sendSetRequest(proxy, 7);
        assertEquals("[create [mtu = 1400]]", sent.toString());
    }

    @Test
    public void validatorReadsRemovesAndRefuses() throws Exception {
        AttrListImpl attrs = new AttrListMoGenImpl(new String[] {"mtu", "userLabel", "ref", "extra"},
                new Object[] {1500, "x\ty", "not an MO", 1});
        // A present integer that lies within 576 and 2018 is returned and removed from the list,
        // as the next line checks.
        assertEquals(1500, MoAttributeValidator.checkAndGetIntegerAttribute("mtu", attrs, true, 0, 576, 2018, "X"));
        assertEquals(-1, attrs.indexOf("mtu"));
        // An absent optional attribute gives back its default, 4.
        assertEquals(4, MoAttributeValidator.checkAndGetIntegerAttribute("ping", attrs, false, 4, 3, 100, "X"));
        // ipAddress is missing but marked mandatory.
        assertThrows(AttrMissingAtCreateException.class,
                () -> MoAttributeValidator.checkAndGetStringAttribute("ipAddress", attrs, true, "0.0.0.0", "X"));
        // The userLabel value holds a tab and is refused with IllegalAttributeValueException.
        assertThrows(IllegalAttributeValueException.class,
                () -> MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrs, false, "", "X", 128, 0));
        // A plain string where an MO reference is expected is a type error.
        assertThrows(WrongAttributeTypeException.class,
                () -> MoAttributeValidator.checkAndGetReferenceAttribute("ref", attrs, true, "X"));
        // At least "extra" is still unread in the list, so the leftover check refuses it.
        assertThrows(NoSuchAttributeException.class, () -> MoAttributeValidator.checkOtherAttributes(attrs, "X"));
        // The bound arrays pair by index, giving ranges 0..2 and 8..9; 5 is in neither, so it is
        // out of range, whereas 0..8 and 2..9 would have held it.
        assertThrows(ValueOutOfRangeException.class, () -> MoAttributeValidator.checkAndGetIntegerAttribute("n",
                new AttrListMoGenImpl(new String[] {"n"}, new Object[] {5}), false, 0, new int[] {0, 8}, new int[] {2, 9}, "X"));
    }

    @Test
    public void reservationsAreKeptInTheTransaction() throws Exception {
        Control control = transaction();
        // Anonymous subclasses give the two reservers distinct classes.
        ManagedObject a = new ManagedObjectBase(null, "MaoTestA", "1", control.getCoordinator()) { };
        ManagedObject b = new ManagedObjectBase(null, "MaoTestB", "1", control.getCoordinator()) { };
        MoData data = new MoData("MaoTest=1", "MaoTest", true, control.getCoordinator());
        SequenceAttribute reservedBy = new SequenceAttribute("reservedBy", false);
        data.registerPersistentAttr(reservedBy);
        ReservableImpl.reserve(a, control.getCoordinator(), data, "reservedBy");
        ReservableImpl.reserve(b, control.getCoordinator(), data, "reservedBy");
        // Reserving with a a second time still counts as one reserver of a's class.
        ReservableImpl.reserve(a, control.getCoordinator(), data, "reservedBy");
        assertEquals(1, ReservableImpl.noOfReservers(reservedBy, a.getClass().getName(), null));
        ReservableImpl.release(a, control.getCoordinator(), data, "reservedBy");
        // After a releases, only b is left in the sequence.
        assertArrayEquals(new ManagedObject[] {b}, ReservableImpl.retrieveRefArrayFromSequence(reservedBy, null));
        control.getTerminator().rollback();
    }

    @Test
    public void froIdMapChangesArePendingUntilCommit() throws Exception {
        // put without a coordinator takes effect at once; put and remove with a coordinator stay
        // visible only to that transaction until it commits.
        TransactionalFroIdMap map = new TransactionalFroIdMap(new ConcurrentTransactionHandler());
        ManagedObject mo = new ManagedObjectBase(null, "MaoTestC", "1", null) { };
        map.put(1, mo);
        Control first = transaction();
        Control second = transaction();
        map.put(2, mo, first.getCoordinator());
        map.remove(1, first.getCoordinator());
        assertSame(mo, map.get(2, first.getCoordinator()));
        assertNull(map.get(1, first.getCoordinator()));
        // The second transaction does not see the first one's pending changes.
        assertNull(map.get(2, second.getCoordinator()));
        first.getTerminator().commit();
        // After the commit, the second transaction sees id 2 and no longer sees id 1.
        assertSame(mo, map.get(2, second.getCoordinator()));
        assertNull(map.get(1, second.getCoordinator()));
        map.put(3, mo, second.getCoordinator());
        // Rollback drops id 3, so a lookup with no transaction finds nothing.
        second.getTerminator().rollback();
        assertNull(map.get(3, null));
    }

    @Test
    public void pmCounterWithoutValueIsMinusOne() throws Exception {
        ManagedObject mo = new ManagedObjectBase(null, "MaoTestD", "1", null) { };
        // Only getPmAttrNameValue matters here: it answers with "name=values" text, and an empty
        // string for an unknown counter.
        PmRequestContext context = new PmRequestContextBase(mo, new HashMap(), null) {
            void resolveProxies(Map proxyMap) {
            }

            public void init() {
            }

            public String[] getCurrentPmRegister() {
                return null;
            }

            public String getPmAttrNameValue(String name) {
                return name.equals("a") ? "a=5 6" : name.equals("b") ? "b=" : "";
            }
        };
        // "a=5 6" parses into two longs.
        assertArrayEquals(new long[] {5, 6}, (long[]) context.getPmAttribute("a", PmRequestContext.LONG_ARRAY_PM_TYPE));
        // An empty value after "=" and a missing counter both give -1, typed as the PM type asks:
        // an int for INTEGER and a long for LONG.
        assertEquals(-1, context.getPmAttribute("b", PmRequestContext.INTEGER_PM_TYPE));
        assertEquals(-1L, context.getPmAttribute("c", PmRequestContext.LONG_PM_TYPE));
    }

    @Test
    public void hostAddressIsNeitherNetworkNorBroadcast() throws Exception {
        assertEquals("10.0.0.1", new HostIpAddress("10.0.0.1", 24).toString());
        assertEquals("0.0.0.0", new HostIpAddress("0.0.0.0", 24).toString());
        assertThrows(IpFormatException.class, () -> new HostIpAddress("10.0.0.0", 24));
        assertThrows(IpFormatException.class, () -> new HostIpAddress("10.0.0.255", 24));
        assertThrows(IpFormatException.class, () -> new HostIpAddress("10.0.0.1", 33));
    }
}
