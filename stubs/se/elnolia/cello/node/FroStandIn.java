// Stand-in for the node's device-side programs, the FROs (outside code). start() finds every tag
// bundle under se.elnolia.cello (a ListResourceBundle, simple class name in lower case, with a
// serviceName and a froType) and registers one OseProcess per serviceName in OseNameServer; it also
// sets up the platform's FRO->MAO request side (FroMaoGenericProxy on PortManager's port,
// FroMaoRequestQueue, FroMaoRequestThread, FroMaoRequestRouter over an empty
// FroMaoHandlerRegistryImpl). Each service process decodes the requests with the program's own
// classes (MaoFroGeneric*Req.receiveHeader, ParameterReceiver with the bundle's dictionary) and
// answers with the program's own confirm classes:
// - MaoFroInitiateServiceReq 0xB0021 -> MaoFroInitiateServiceCfm 0xB0022: CFM, the first wanted
//   protocol version, a new clientId; MaoFroNotifySubscribeReq2 0xB0024: its sender becomes the
//   port for the service's indications;
// - create: a new froId (one counter for all services), the parameters stored and confirmed; set: stored (a
//   member of a stored struct within it); a host's interface struct naming an address pool gets an address of it;
//   get: the stored values and the device-only values given with `fro` (all of them when no name
//   is asked); a device-only value that nobody gave is that of a program that has just started (see fresh);
//   delete: forgotten (result 1 if unknown; back again if the platform's delete rolls back, see keepOnRollback);
//   action with confirm: the device-only values of the FRO, an action that a bundle constant XXX_ADD_YYY or
//   XXX_REMOVE_YYY names changes the stored array (see configure); getPm: the device-only values and counters;
//   MaoFroGetCurrentPmReq 0xB00C5 -> MaoFroPmAgentInd (or MaoFroPm64AgentInd for values over 32 bits) with the
//   counters, 0 unless given with `fro` (the elements of an array counter tagged "index:firstTag,lastTag"
//   each under its own tag);
// - IpacAcMiProxy's own signals (create 0x110116 -> IpacAcMiCreateCfm, delete FroReqU32U32 0x110112 ->
//   IpacAcMiDeleteCfm, get 0x110114 -> IpacAcMiGetAttrCfm), see addressPool.
// Licence states stay in force: an attribute named licenseState* or *LicenseState is always answered
// 0 (not licensed) and `fro` refuses to set it. The pvAttribute, maoFroRequestId and
// fragmentedSignalIndicator parameters are not stored.
// Commands of the start:
//   fro LDN attr=value ...       device-only values of the MO's FRO (the FRO whose froId is the MO's
//                                getFroId, see froId, and whose bundle has the tag; else the PM bundle of the MO's
//                                type): states, texts, action results, PM counters (arrays [1,2]); not a value
//                                that the MO has set; stored only when every value is right.
//   indicate LDN KIND N          KIND fault|cease|event (FaultInd 0xB0070 / FaultCeasedInd 0xB0071 /
//                                EventInd 0xB0072 with specific problem or event N), momfault|momcease|
//                                momevent (0xB0080/0xB0081/0xB0082 with alarm or event id N), changed
//                                (ParameterChdInd 0xB0074 with administrativeState=N alone); the others carry
//                                the FRO's device-only values that have their common tag (additionalText, ...);
//                                sent to the service's subscribed port.
//   fro-stop SERVICE / fro-start SERVICE   the service's process ends and its name is unregistered /
//                                a new process registers the name again (the FRO data is kept).
//   fro-request FROTYPE          requestMao: a FroMaoGenericCreateReq 721041 sent to PortManager's port as a
//                                FRO does; prints the result of the router's confirm.
// indicate, fro-stop and fro-start end when the receivers have handled what they started.
package se.elnolia.cello.node;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;
import enea.ose.system.UnlinkedSignal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.stream.Stream;

import se.elnolia.cello.iptransport.fropxy.IpTransportSigNo;
import se.elnolia.cello.iptransport.fropxy.IpacAcMiCreateCfm;
import se.elnolia.cello.iptransport.fropxy.IpacAcMiDeleteCfm;
import se.elnolia.cello.iptransport.fropxy.IpacAcMiGetAttrCfm;
import se.elnolia.cello.iptransport.fropxy.IpacAcMiNetworkAddress;
import se.elnolia.cello.iptransport.fropxy.IpacAcMiProxy;
import se.elnolia.cello.maofro.framework.AggregateParameter;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.proxy.FroMaoGenericProxy;
import se.elnolia.cello.maofro.proxy.FroMaoHandlerRegistryImpl;
import se.elnolia.cello.maofro.proxy.FroMaoRequestQueue;
import se.elnolia.cello.maofro.proxy.FroMaoRequestRouter;
import se.elnolia.cello.maofro.proxy.FroMaoRequestThread;
import se.elnolia.cello.maofro.proxy.InvalidTagFormatException;
import se.elnolia.cello.maofro.proxy.KeyNotFoundException;
import se.elnolia.cello.maofro.proxy.MaoFroGenericActionCfm;
import se.elnolia.cello.maofro.proxy.MaoFroGenericActionReq;
import se.elnolia.cello.maofro.proxy.MaoFroGenericCfm;
import se.elnolia.cello.maofro.proxy.MaoFroGenericCreateCfm;
import se.elnolia.cello.maofro.proxy.MaoFroGenericCreateReq;
import se.elnolia.cello.maofro.proxy.MaoFroGenericDeleteCfm;
import se.elnolia.cello.maofro.proxy.MaoFroGenericDeleteReq;
import se.elnolia.cello.maofro.proxy.MaoFroGenericGetAttrCfm;
import se.elnolia.cello.maofro.proxy.MaoFroGenericGetAttrReq;
import se.elnolia.cello.maofro.proxy.MaoFroGenericGetPmCfm;
import se.elnolia.cello.maofro.proxy.MaoFroGenericGetPmReq;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedFaultCeaseInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedFaultInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericReq;
import se.elnolia.cello.maofro.proxy.MaoFroGenericSetAttrCfm;
import se.elnolia.cello.maofro.proxy.MaoFroGenericSetAttrReq;
import se.elnolia.cello.maofro.proxy.ParameterReceiver;
import se.elnolia.cello.maofro.proxy.ParameterSender;
import se.elnolia.cello.maofro.proxy.SignalSender;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.maofro.proxy.TagNameDictionaryException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.pmapp.fropxy.MaoFroPm64AgentInd;
import se.elnolia.cello.pmapp.fropxy.MaoFroPmAgentInd;
import se.elnolia.cello.pmapp.fropxy.PmDictionaries;
import se.elnolia.cello.session.MaoFroAttributeHelper;
import se.elnolia.cello.session.MaoFroAttributeStruct;
import se.elnolia.cello.session.MaoFroFormatConvert;
import se.elnolia.cello.session.MaoFroInitiateServiceCfm;
import se.elnolia.cello.session.SessionConstants;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;

public class FroStandIn {
    private static final Map<String, Service> SERVICES = new TreeMap<String, Service>();
    private static final List<String> NOT_STORED = List.of("pvAttribute", "maoFroRequestId",
        "fragmentedSignalIndicator");
    private static final String[] KINDS = {"fault", "cease", "event", "changed", "momfault", "momcease",
        "momevent"};
    private static final int[] KIND_SIGNOS = {0xB0070, 0xB0071, 0xB0072, 0xB0074, 0xB0080, 0xB0081, 0xB0082};
    /** The kind of each value that only the device sets: the type of a MOM getter without a setter, by name. */
    private static final Map<String, Class> DEVICE_KINDS = new HashMap<String, Class>();
    private static int lastFroId = 0;
    private static int lastClientId = 0;

    /** A service of a tag bundle: its process, its subscribed port and its FROs by froId. */
    private static class Service {
        final String name;
        final Class bundleClass;
        final int froType;
        final boolean pm;
        final List<String> moTypes;
        final TagNameDictionary dictionary;
        final Map<Integer, Fro> fros = new TreeMap<Integer, Fro>();
        OseProcess process;
        OseProcess port;

        Service(ResourceBundle bundle) {
            name = bundle.getString("serviceName");
            bundleClass = bundle.getClass();
            froType = Integer.parseInt(bundle.getString("froType"), 16);
            pm = bundle.containsKey("moType");
            moTypes = pm ? List.of(bundle.getString("moType").split(",")) : List.of();
            dictionary = pm ? PmDictionaries.get(bundle) : TagNameDictionaries.get(bundle);
        }

        Fro fro(int froId) {
            return fros.computeIfAbsent(froId, id -> new Fro());
        }
    }

    /** One FRO: the values stored by create/set and the device-only values given with `fro`. */
    private static class Fro {
        final Map<String, Parameter> stored = new LinkedHashMap<String, Parameter>();
        final Map<String, Object> device = new LinkedHashMap<String, Object>();
    }

    /** Registers the services of all tag bundles and sets up the FRO->MAO request side. */
    public static synchronized void start() {
        for (Class bundleClass : classes("(.*/)?[a-z][^/$]*\\.class")) {
            if (!ListResourceBundle.class.isAssignableFrom(bundleClass)) {
                continue;
            }
            ResourceBundle bundle = ResourceBundle.getBundle(bundleClass.getName());
            if (bundle.containsKey("serviceName") && bundle.containsKey("froType")) {
                Service service = new Service(bundle);
                SERVICES.put(service.name, service);
                register(service);
            }
        }
        for (Class mom : classes(".*/mom/[^/$]*\\.class")) {
            for (Method get : mom.getMethods()) {
                String name = get.getName().substring(Math.min(3, get.getName().length()));
                if (get.getName().startsWith("get") && get.getParameterCount() == 1 && Stream.of(mom.getMethods())
                        .noneMatch(m -> m.getName().equals("set" + name))) {
                    DEVICE_KINDS.putIfAbsent(Character.toLowerCase(name.charAt(0)) + name.substring(1),
                        get.getReturnType());
                }
            }
        }
        FroMaoRequestQueue queue = new FroMaoRequestQueue(100,
            new FroMaoRequestRouter(new FroMaoHandlerRegistryImpl(), new SignalSender()));
        new FroMaoGenericProxy(PortManager.instance(), queue);
        Thread thread = new Thread(new FroMaoRequestThread(queue), "FroMaoRequestThread");
        thread.setDaemon(true);
        thread.start();
    }

    /** The classes under se.elnolia.cello whose path below it matches the pattern. */
    private static List<Class> classes(String pattern) {
        List<Class> classes = new ArrayList<Class>();
        try {
            for (URL url : Collections.list(FroStandIn.class.getClassLoader().getResources("se/elnolia/cello"))) {
                URI uri = url.toURI();
                Path root = uri.getScheme().equals("jar")
                    ? FileSystems.newFileSystem(uri, Map.of()).getPath("se/elnolia/cello") : Paths.get(uri);
                try (Stream<Path> files = Files.walk(root)) {
                    files.map(f -> root.relativize(f).toString().replace('\\', '/'))
                        .filter(f -> f.matches(pattern))
                        .map(f -> "se.elnolia.cello." + f.substring(0, f.length() - 6).replace('/', '.'))
                        .map(FroStandIn::load).filter(c -> c != null).forEach(classes::add);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("classes not found", e);
        }
        return classes;
    }

    private static Class load(String className) {
        try {
            return Class.forName(className, false, FroStandIn.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    private static void register(Service service) {
        service.process = new OseProcess(service.name, (sigNo, data, sender) -> answer(service, sigNo, data, sender));
        OseNameServer.register(service.name, service.process);
    }

    /** For the platform's delete of an MO: the FROs that it deletes are there again if its transaction rolls back. */
    public static synchronized void keepOnRollback(Coordinator coordinator) throws InactiveTransactionException {
        Map<Service, Map<Integer, Fro>> before = new HashMap<Service, Map<Integer, Fro>>();
        SERVICES.values().forEach(s -> before.put(s, new TreeMap<Integer, Fro>(s.fros)));
        coordinator.registerResource(new Resource() {
            public boolean prepare() {
                return true;
            }

            public void commit() {
            }

            public void rollback() {
                synchronized (FroStandIn.class) {
                    before.forEach((s, fros) -> fros.forEach(s.fros::putIfAbsent));
                }
            }
        });
    }

    /** `fro-stop SERVICE`, done when the name server's observers have been told */
    public static String stop(Node node, Coordinator coordinator, String[] args) throws Exception {
        Service service = service(args[0]);
        synchronized (FroStandIn.class) {
            OseNameServer.unregister(service.name);
            service.process.kill();
            service.port = null;
        }
        OseNameServer.awaitObservers();
        return "stopped " + service.name;
    }

    /** `fro-start SERVICE`, done when the observers have been told and the new process has answered them */
    public static String startService(Node node, Coordinator coordinator, String[] args) throws Exception {
        Service service = service(args[0]);
        synchronized (FroStandIn.class) {
            if (service.process.isAlive()) {
                return service.name + " runs already";
            }
            register(service);
        }
        OseNameServer.awaitObservers();
        service.process.awaitIdle(SignalHelper.getTimeOut());
        return "started " + service.name;
    }

    /** `fro LDN attr=value ...` */
    public static String fro(Node node, Coordinator coordinator, String[] args) throws Exception {
        ManagedObject mo = mo(args[0]);
        int froId = froId(mo, coordinator);
        StringBuilder output = new StringBuilder();
        List<Runnable> puts = new ArrayList<Runnable>();
        for (int i = 1; i < args.length; i++) {
            String name = args[i].substring(0, args[i].indexOf('='));
            if (isLicenceState(name)) {
                throw new IllegalArgumentException(name + " is the node's licence verdict, no FRO value");
            }
            Object value = node.parseValue(args[i].substring(name.length() + 1));
            synchronized (FroStandIn.class) {
                Service service = serviceOf(mo, froId, name);
                if (service.fro(froId).stored.containsKey(name)) {
                    throw new IllegalArgumentException(name + " is set by the MO, no FRO value");
                }
                if (service.pm) {
                    Stream.of(values(value)).forEach(v -> Long.parseLong(String.valueOf(v)));
                }
                output.append(output.length() > 0 ? "\n" : "").append(service.name).append(" froId ").append(froId)
                    .append(": ").append(toParameter(service.dictionary, name, value));
                puts.add(() -> service.fro(froId).device.put(name, value));
            }
        }
        // only a command that has not failed stores its values
        synchronized (FroStandIn.class) {
            puts.forEach(Runnable::run);
        }
        return output.toString();
    }

    /** `indicate LDN fault|cease|event|changed|momfault|momcease|momevent N` */
    public static String indicate(Node node, Coordinator coordinator, String[] args) throws Exception {
        ManagedObject mo = mo(args[0]);
        int froId = froId(mo, coordinator);
        int kind = List.of(KINDS).indexOf(args[1]);
        if (kind < 0) {
            throw new IllegalArgumentException("unknown indication " + args[1] + ", known: " + List.of(KINDS));
        }
        int number = Integer.parseInt(args[2]);
        Service service = null;
        Collection<Parameter> parameters = new ArrayList<Parameter>();
        synchronized (FroStandIn.class) {
            for (Service s : SERVICES.values()) {
                if (!s.pm && s.fros.containsKey(froId)) {
                    service = s;
                }
            }
            if (service == null || service.port == null) {
                throw new IllegalStateException(service == null ? "no FRO with froId " + froId
                    : service.name + " has no subscribed port");
            }
            if (args[1].equals("changed")) {
                parameters.add(new SignedIntParameter("administrativeState", number));
            } else {
                for (Map.Entry<String, Object> e : service.fros.get(froId).device.entrySet()) {
                    if (commonTag(service.dictionary, e.getKey())) {
                        parameters.add(toParameter(service.dictionary, e.getKey(), e.getValue()));
                    }
                }
            }
        }
        Signal signal;
        if (args[1].equals("momfault")) {
            MaoFroGenericMomDefinedFaultInd ind = new MaoFroGenericMomDefinedFaultInd(froId, service.froType, number, true);
            ind.parameters = parameters;
            ind.dictionary = service.dictionary;
            signal = ind;
        } else if (args[1].equals("momcease")) {
            MaoFroGenericMomDefinedFaultCeaseInd ind = new MaoFroGenericMomDefinedFaultCeaseInd(froId, service.froType,
                number);
            ind.parameters = parameters;
            ind.dictionary = service.dictionary;
            signal = ind;
        } else {
            int[] header = args[1].equals("changed") ? new int[] {froId, service.froType}
                : args[1].equals("fault") ? new int[] {froId, service.froType, number, 1}
                : new int[] {froId, service.froType, number};
            signal = new Out(KIND_SIGNOS[kind], header, new ParameterSender(parameters, service.dictionary));
        }
        SignalHelper.sendWithSender(service.port, service.process, signal);
        service.port.awaitIdle(SignalHelper.getTimeOut());
        return "sent " + args[1] + " 0x" + Integer.toHexString(KIND_SIGNOS[kind]) + " " + number + " for froId " + froId
            + " of " + service.name;
    }

    /** @return whether the name has the same tag in the service's dictionary as in the common tags the MOs read */
    private static boolean commonTag(TagNameDictionary dictionary, String name) {
        try {
            return dictionary.lookupTag(name) == TagNameDictionaries.getDefault().lookupTag(name);
        } catch (KeyNotFoundException | InvalidTagFormatException e) {
            return false;
        }
    }

    /** Sends a FroMaoGenericCreateReq of the FRO type to PortManager's port; returns the confirm's result. */
    public static int requestMao(int froType) {
        Signal cfm = SignalHelper.sendAndReceive(PortManager.instance().getOseProcess(),
            new Out(721041, new int[] {froType, 1, 0}, null), MaoCreateCfm.class);
        if (cfm == null) {
            throw new IllegalStateException("no FroMaoGenericCreateCfm");
        }
        return ((MaoCreateCfm) cfm).result;
    }

    private static Service service(String name) {
        Service service = SERVICES.get(name);
        if (service == null) {
            throw new IllegalArgumentException("unknown service " + name + ", known: " + SERVICES.keySet());
        }
        return service;
    }

    private static ManagedObject mo(String ldn) throws MoNotFoundException {
        ManagedObject mo = MoRepository.instance().lookup(ldn);
        if (mo == null) {
            throw new MoNotFoundException(ldn);
        }
        return mo;
    }

    /**
     * The MO's FRO id: of an MO with two FROs, its local-side one (getLhFroId: states, counters, indications),
     * a Program's getProgramFroId, else from its getFroId(Coordinator).
     */
    private static int froId(ManagedObject mo, Coordinator coordinator) throws Exception {
        for (String name : new String[] {"getLhFroId", "getProgramFroId", "getFroId"}) {
            try {
                Method getFroId = mo.getClass().getMethod(name, Coordinator.class);
                getFroId.setAccessible(true);
                return ((Number) getFroId.invoke(mo, coordinator)).intValue();
            } catch (NoSuchMethodException e) {
                // the MO has no FRO id of this name
            }
        }
        throw new IllegalArgumentException(mo.getLocalDistinguishedName() + " has no FRO id");
    }

    /** The service of the MO's FRO whose bundle has the tag: a created FRO, else the PM bundle of its type. */
    private static Service serviceOf(ManagedObject mo, int froId, String name) {
        Service pm = null;
        for (Service s : SERVICES.values()) {
            if (!hasTag(s.dictionary, name)) {
                continue;
            }
            if (!s.pm && s.fros.containsKey(froId)) {
                return s;
            }
            if (s.pm && s.moTypes.contains(mo.getType())) {
                pm = s;
            }
        }
        if (pm == null) {
            throw new IllegalArgumentException("no FRO with froId " + froId + " and a tag " + name + " for "
                + mo.getLocalDistinguishedName());
        }
        return pm;
    }

    private static boolean hasTag(TagNameDictionary dictionary, String name) {
        try {
            dictionary.lookupTag(name);
            return true;
        } catch (TagNameDictionaryException e) {
            return false;
        }
    }

    private static boolean isLicenceState(String name) {
        return name.startsWith("licenseState") || name.endsWith("LicenseState");
    }

    /** A value given with `fro` as a parameter: an integer or boolean as S32, an array, a struct, else a string. */
    private static Parameter toParameter(TagNameDictionary dictionary, String name, Object value) throws Exception {
        if (value instanceof Integer) {
            return new SignedIntParameter(name, (Integer) value);
        }
        if (value instanceof Boolean) {
            return new SignedIntParameter(name, (Boolean) value);
        }
        if (value instanceof Object[]) {
            String member = hasTag(dictionary, name + "_member") ? name + "_member" : name;
            return fill(new ArrayParameter(name), dictionary, member, (Object[]) value, null);
        }
        if (value instanceof Struct) {
            Struct struct = (Struct) value;
            Object[] fields = new Object[struct.size()];
            for (int i = 0; i < fields.length; i++) {
                fields[i] = struct.getValue(struct.getNames()[i]);
            }
            return fill(new StructParameter(name), dictionary, null, fields, struct.getNames());
        }
        return new StringParameter(name, value instanceof ManagedObject
            ? ((ManagedObject) value).getLocalDistinguishedName() : String.valueOf(value));
    }

    private static Parameter fill(AggregateParameter aggregate, TagNameDictionary dictionary, String member,
            Object[] values, String[] names) throws Exception {
        for (int i = 0; i < values.length; i++) {
            aggregate.add(toParameter(dictionary, names == null ? member : names[i], values[i]));
        }
        return aggregate;
    }

    /** The reply of the service to one signal, or null. */
    private static synchronized Signal answer(Service service, int sigNo, byte[] data, OseProcess sender)
            throws Exception {
        SignalInputStream in = new SignalInputStream(new ByteArrayInputStream(data));
        MessageLog.trace(5, FroStandIn.class, service.name + " got 0x" + Integer.toHexString(sigNo));
        switch (sigNo) {
        case 0xB0021:
            return initiate(in);
        case 0xB0024:
            service.port = sender;
            return null;
        case 0xB00C5:
            return currentPm(service, in);
        case 0xB0061: case 0xB0063: case 0xB0065: case 0xB0067: case 0xB0073: case 0xB0075: case 0xB0077:
            return generic(service, sigNo, in);
        case IpTransportSigNo.IPAC_ACMI3_CREATE_ACFRO_REQ:
        case IpTransportSigNo.IPAC_ACMI_DELETE_ACFRO_REQ:
        case IpTransportSigNo.IPAC_ACMI_GET_ACFRO_ATTRIBUTE_REQ:
            return addressPool(service, sigNo, in);
        default:
            MessageLog.traceError(FroStandIn.class, service.name + " does not know signal 0x" + Integer.toHexString(sigNo));
            return null;
        }
    }

    /** Session initiation: CFM with the first wanted protocol version and a new client id. */
    private static Signal initiate(SignalInputStream in) throws IOException {
        int signalRevision = (int) in.readU32();
        in.readU32();
        in.readU32();
        String firstWanted = "";
        for (long n = in.readU32(); n > 0; n--) {
            int tag = (int) in.readU32();
            int type = in.readU16();
            in.readU16();
            int value = (int) in.readU32();
            String text = type == MaoFroAttributeStruct.MAOFRO_STRING
                ? MaoFroFormatConvert.intArray2String(in.readU8Array(value)) : null;
            if (tag == SessionConstants.MAOFRO_INIT_PV_FIRSTWANTED) {
                firstWanted = text;
            }
        }
        return new MaoFroInitiateServiceCfm(signalRevision, SessionConstants.MAOFRO_INIT_SERVICE_CFM, 2,
            new MaoFroAttributeStruct[] {
                MaoFroAttributeHelper.makeStringAttr(SessionConstants.MAOFRO_INIT_PV_PREFERRED, firstWanted),
                MaoFroAttributeHelper.makeIntAttr(SessionConstants.MAOFRO_INIT_CLIENT_ID,
                    MaoFroAttributeStruct.MAOFRO_U32TYPE, ++lastClientId)});
    }

    /** The generic requests: header and parameters read with the program's request classes. */
    private static Signal generic(Service service, int sigNo, SignalInputStream in) throws Exception {
        TagNameDictionary dictionary = service.dictionary;
        MaoFroGenericReq req = sigNo == 0xB0061 ? new MaoFroGenericCreateReq(null, null, dictionary)
            : sigNo == 0xB0063 ? new MaoFroGenericDeleteReq(null, null, dictionary)
            : sigNo == 0xB0065 ? new MaoFroGenericGetAttrReq(null, null, dictionary)
            : sigNo == 0xB0067 ? new MaoFroGenericSetAttrReq(null, null, dictionary, null)
            : sigNo == 0xB0075 ? new MaoFroGenericGetPmReq(null, null, dictionary)
            : new MaoFroGenericActionReq(null, null, 0, dictionary, null);
        req.receiveHeader(in);
        int actionType = sigNo == 0xB0073 || sigNo == 0xB0077 ? (int) in.readU32() : 0;
        ParameterReceiver receiver = new ParameterReceiver();
        receiver.receiveParameters(in);
        Map<String, Parameter> parameters;
        try {
            parameters = receiver.decodeParameters(service.dictionary);
        } catch (TagNameDictionaryException e) {
            return confirm(sigNo, req, 1, List.of(new StringParameter("errorText", e.toString())));
        }
        NOT_STORED.forEach(parameters::remove);
        int froId = req.getDestination().getFroId();
        if (sigNo == 0xB0061) {
            froId = ++lastFroId;
            service.fro(froId).stored.putAll(parameters);
            autoConfigure(service.fro(froId).stored);
            MaoFroGenericCreateCfm cfm = (MaoFroGenericCreateCfm) confirm(sigNo, req, 0,
                service.fro(froId).stored.values());
            cfm.setFroId(froId);
            return cfm;
        }
        if (sigNo == 0xB0063) {
            if (service.fros.remove(froId) == null) {
                return confirm(sigNo, req, 1, List.of(new StringParameter("errorText", "no FRO with froId " + froId)));
            }
            return confirm(sigNo, req, 0, List.of());
        }
        Fro fro = service.fro(froId);
        List<Parameter> values = new ArrayList<Parameter>();
        for (Map.Entry<String, Object> e : (sigNo == 0xB0075 ? counters(service, fro) : fro.device).entrySet()) {
            values.add(toParameter(service.dictionary, e.getKey(), e.getValue()));
        }
        switch (sigNo) {
        case 0xB0067:
            for (Parameter parameter : parameters.values()) {
                store(fro.stored, parameter);
            }
            autoConfigure(fro.stored);
            return confirm(sigNo, req, 0, List.of());
        case 0xB0073:
            MessageLog.trace(5, FroStandIn.class, service.name + " action " + actionType + " on " + froId);
            return null;
        case 0xB0075:
            return confirm(sigNo, req, values.isEmpty() ? 100 : 0, values);
        case 0xB0077:
            return confirm(sigNo, req, configure(service, fro, actionType, parameters), values);
        default:
            return confirm(sigNo, req, 0, get(service, fro, values, parameters.keySet()));
        }
    }

    /**
     * An action that changes the device's configuration, one that a constant XXX_ADD_YYY or XXX_REMOVE_YYY of the
     * tag bundle names (ACL_ADD_ENTRY 101): its struct is added at its index, or the element at its index removed,
     * in the stored array of xxxYyy elements (aclEntries). @return the result: 0, or 1 for an index past the end
     */
    private static int configure(Service service, Fro fro, int actionType, Map<String, Parameter> parameters)
            throws Exception {
        for (Field field : service.bundleClass.getFields()) {
            String[] words = field.getName().split("_");
            String element = words[0] + words[words.length - 1];
            if (words.length != 3 || !words[1].matches("ADD|REMOVE") || field.getInt(null) != actionType) {
                continue;
            }
            for (Parameter array : new ArrayList<Parameter>(fro.stored.values())) {
                if (array instanceof ArrayParameter
                        && array.getName().regionMatches(true, 0, element, 0, element.length() - 1)) {
                    List<Parameter> elements = new ArrayList<Parameter>();
                    ((ArrayParameter) array).iterator().forEachRemaining(e -> elements.add((Parameter) e));
                    int index = parameters.values().stream().filter(p -> p instanceof SignedIntParameter)
                        .mapToInt(p -> ((SignedIntParameter) p).getValue()).findFirst().orElse(-1);
                    boolean add = words[1].equals("ADD");
                    if (index < 0 || index > elements.size() - (add ? 0 : 1)) {
                        return 1;
                    }
                    if (add) {
                        elements.add(index, parameters.values().stream().filter(p -> p instanceof StructParameter)
                            .findFirst().get());
                    } else {
                        elements.remove(index);
                    }
                    ArrayParameter changed = new ArrayParameter(array.getName());
                    for (Parameter e : elements) {
                        changed.add(e);
                    }
                    fro.stored.put(array.getName(), changed);
                }
            }
        }
        return 0;
    }

    /** Stores the parameter; a member of a stored struct (ipAddress1 of interface1) is set in that struct. */
    private static void store(Map<String, Parameter> stored, Parameter parameter) throws Exception {
        for (Parameter struct : stored.values()) {
            if (struct instanceof StructParameter && ((StructParameter) struct).get(parameter.getName()) != null) {
                stored.put(struct.getName(), withMember((StructParameter) struct, struct.getName(), parameter));
                return;
            }
        }
        stored.put(parameter.getName(), parameter);
    }

    /** @return a copy of the struct under the name, with the member of the parameter's name (if any) replaced by it */
    private static StructParameter withMember(StructParameter struct, String name, Parameter member) throws Exception {
        StructParameter copy = new StructParameter(name);
        for (Iterator members = struct.iterator(); members.hasNext();) {
            Parameter old = (Parameter) members.next();
            copy.add(member != null && old.getName().equals(member.getName()) ? member : old);
        }
        return copy;
    }

    /**
     * A host's interface struct {autoConfigFroId, ipAddressN, dhFroId} naming an address pool without an address
     * ("" or 0.0.0.0) gets the pool's lowest address that no FRO holds ("" when none is left), as the host FRO
     * asks the pool for one.
     */
    private static void autoConfigure(Map<String, Parameter> stored) throws Exception {
        for (Parameter p : new ArrayList<Parameter>(stored.values())) {
            int pool = poolOf(p);
            if (pool != 0 && List.of("", "0.0.0.0").contains(address(p))) {
                Fro range = SERVICES.values().stream().map(s -> s.fros.get(pool))
                    .filter(f -> f != null && f.stored.containsKey("minIpAddress")).findFirst().orElse(null);
                List<String> held = held(pool);
                String address = "";
                for (long a = range == null ? 1 : ipv4(((StringParameter) range.stored.get("minIpAddress")).getValue());
                        address.isEmpty() && range != null
                        && a <= ipv4(((StringParameter) range.stored.get("maxIpAddress")).getValue()); a++) {
                    String text = (a >> 24) + "." + (a >> 16 & 255) + "." + (a >> 8 & 255) + "." + (a & 255);
                    address = held.contains(text) ? "" : text;
                }
                String member = p.getName().replace("interface", "ipAddress");
                stored.put(p.getName(), withMember((StructParameter) p, p.getName(),
                    new StringParameter(member, address, 15)));
            }
        }
    }

    /** @return the pool FRO id of a host's interface struct, 0 for none or another parameter */
    private static int poolOf(Parameter p) {
        Parameter pool = p instanceof StructParameter ? ((StructParameter) p).get("autoConfigFroId") : null;
        return pool == null ? 0 : ((SignedIntParameter) pool).getValue();
    }

    private static String address(Parameter struct) {
        return ((StringParameter) ((StructParameter) struct).get(struct.getName().replace("interface", "ipAddress")))
            .getValue();
    }

    /** @return the addresses of the pool that the hosts' interface structs hold */
    private static List<String> held(int pool) {
        List<String> addresses = new ArrayList<String>();
        for (Service service : SERVICES.values()) {
            for (Fro fro : service.fros.values()) {
                fro.stored.values().stream().filter(p -> poolOf(p) == pool).forEach(p -> addresses.add(address(p)));
            }
        }
        return addresses;
    }

    /**
     * The asked values (all when none is asked): licence states 0, stored values, device-only values given with
     * `fro`, and those of a device program that has just started for the others (see fresh).
     */
    private static List<Parameter> get(Service service, Fro fro, List<Parameter> device, Collection<String> asked)
            throws Exception {
        Map<String, Parameter> values = new LinkedHashMap<String, Parameter>();
        device.forEach(p -> values.put(p.getName(), p));
        values.putAll(fro.stored);
        for (Iterator keys = service.dictionary.keys(); keys.hasNext();) {
            String name = (String) keys.next();
            Parameter fresh = isLicenceState(name) ? new SignedIntParameter(name, 0)
                : values.containsKey(name) ? null : fresh(service, fro, name);
            if (fresh != null) {
                values.put(name, fresh);
            }
        }
        if (!asked.isEmpty()) {
            values.keySet().retainAll(asked);
        }
        return new ArrayList<Parameter>(values.values());
    }

    /**
     * The value of a device program that has just started, for a name that nobody gave: an active one
     * (activeLocation) is the configured one (location); else by the kind of the project's MOM getter of that name
     * without a setter: a number, state or flag 0, text empty, a sequence empty, a struct of the bundle's members
     * (name_member) each 0. Null for another name.
     */
    private static Parameter fresh(Service service, Fro fro, String name) throws Exception {
        Parameter configured = fro.stored.get(name.matches("active[A-Z].*")
            ? Character.toLowerCase(name.charAt(6)) + name.substring(7) : "");
        if (configured instanceof StructParameter) {
            return withMember((StructParameter) configured, name, null);
        }
        Class kind = DEVICE_KINDS.getOrDefault(name, Object.class);
        if (kind.isPrimitive()) {
            return new SignedIntParameter(name, 0);
        }
        if (kind == String.class) {
            return new StringParameter(name, "");
        }
        if (kind.isArray()) {
            return new ArrayParameter(name);
        }
        if (kind != Struct.class) {
            return null;
        }
        StructParameter struct = new StructParameter(name);
        for (Iterator keys = service.dictionary.keys(); keys.hasNext();) {
            String member = (String) keys.next();
            if (member.startsWith(name + "_")) {
                struct.add(new SignedIntParameter(member, 0));
            }
        }
        return struct;
    }

    private static MaoFroGenericCfm confirm(int sigNo, MaoFroGenericReq req, int result, Collection parameters) {
        MaoFroGenericCfm cfm = sigNo == 0xB0061 ? new MaoFroGenericCreateCfm()
            : sigNo == 0xB0063 ? new MaoFroGenericDeleteCfm()
            : sigNo == 0xB0065 ? new MaoFroGenericGetAttrCfm()
            : sigNo == 0xB0067 ? new MaoFroGenericSetAttrCfm()
            : sigNo == 0xB0075 ? new MaoFroGenericGetPmCfm() : new MaoFroGenericActionCfm();
        cfm.setTransactionId(req.getTransactionId());
        cfm.setResult(result);
        cfm.dictionary = req.getDictionary();
        cfm.parameters = new ArrayList(parameters);
        return cfm;
    }

    /**
     * IpacAcMiProxy's own signals: create {transactionId, ipVersion, min[40], max[40]} (IPv4 text, result 9
     * unless min <= max), delete and get attributes {transactionId, froId} (result 3 for an unknown froId);
     * the pool's addresses are counted from its range, unused unless a host's interface struct holds them.
     */
    private static Signal addressPool(Service service, int sigNo, SignalInputStream in) throws Exception {
        int transactionId = (int) in.readU32();
        if (sigNo == IpTransportSigNo.IPAC_ACMI3_CREATE_ACFRO_REQ) {
            int ipVersion = (int) in.readU32();
            String min = MaoFroFormatConvert.intArray2String(in.readU8Array(IpacAcMiNetworkAddress.IPAC_ACMI_ADDRESS_LENGTH));
            String max = MaoFroFormatConvert.intArray2String(in.readU8Array(IpacAcMiNetworkAddress.IPAC_ACMI_ADDRESS_LENGTH));
            if (ipv4(min) < 0 || ipv4(max) < ipv4(min)) {
                return new PoolCreateCfm(transactionId, 0, IpacAcMiProxy.IPAC_ACMI_IPADDRESS_FORMAT_ERROR);
            }
            int froId = ++lastFroId;
            Fro fro = service.fro(froId);
            fro.stored.put("ipVersion", new SignedIntParameter("ipVersion", ipVersion));
            fro.stored.put("minIpAddress", new StringParameter("minIpAddress", min));
            fro.stored.put("maxIpAddress", new StringParameter("maxIpAddress", max));
            return new PoolCreateCfm(transactionId, froId, IpacAcMiProxy.IPAC_ACMI_OK);
        }
        int froId = (int) in.readU32();
        Fro fro = service.fros.get(froId);
        int result = fro == null ? IpacAcMiProxy.IPAC_ACMI_INVALID_ACFRO_ID : IpacAcMiProxy.IPAC_ACMI_OK;
        if (sigNo == IpTransportSigNo.IPAC_ACMI_DELETE_ACFRO_REQ) {
            service.fros.remove(froId);
            return new PoolDeleteCfm(transactionId, froId, result);
        }
        PoolAttrCfm cfm = new PoolAttrCfm();
        cfm.fields = new int[] {transactionId, froId, result, 0};
        cfm.range = new String[] {"", ""};
        if (fro != null) {
            cfm.fields[3] = ((SignedIntParameter) fro.stored.get("ipVersion")).getValue();
            cfm.range = new String[] {((StringParameter) fro.stored.get("minIpAddress")).getValue(),
                ((StringParameter) fro.stored.get("maxIpAddress")).getValue()};
            cfm.count = (int) (ipv4(cfm.range[1]) - ipv4(cfm.range[0]) + 1);
            cfm.unused = cfm.count - held(froId).size();
        }
        return cfm;
    }

    /** @return the IPv4 address as a number, -1 if the text is none */
    private static long ipv4(String text) {
        String[] parts = text.split("\\.", -1);
        long address = parts.length == 4 ? 0 : -1;
        for (int i = 0; i < parts.length && address >= 0; i++) {
            address = parts[i].matches("\\d{1,3}") && Integer.parseInt(parts[i]) < 256
                ? address * 256 + Integer.parseInt(parts[i]) : -1;
        }
        return address;
    }

    /** MaoFroGetCurrentPmReq {clientId, froType, n, n x {froType, froId}} -> the counters of each FRO. */
    private static Signal currentPm(Service service, SignalInputStream in) throws Exception {
        int clientId = (int) in.readU32();
        in.readU32();
        Map<Integer, Map<String, Object>> fros = new LinkedHashMap<Integer, Map<String, Object>>();
        for (long n = in.readU32(); n > 0; n--) {
            in.readU32();
            int froId = (int) in.readU32();
            fros.put(froId, counters(service, service.fro(froId)));
        }
        boolean wide = fros.values().stream().flatMap(d -> d.values().stream()).flatMap(v -> Stream.of(values(v)))
            .anyMatch(v -> Long.parseLong(String.valueOf(v)) > 0xFFFFFFFFL);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(clientId);
        out.writeInt(fros.size());
        for (Map.Entry<Integer, Map<String, Object>> fro : fros.entrySet()) {
            out.writeInt(service.froType);
            out.writeInt(fro.getKey());
            Map<Integer, Object[]> counters = new LinkedHashMap<Integer, Object[]>();
            for (Map.Entry<String, Object> counter : fro.getValue().entrySet()) {
                Object[] values = values(counter.getValue());
                // an array counter "index:firstTag,lastTag": each element under its own tag
                boolean elements = service.dictionary.lookupValue(counter.getKey()).contains(":");
                for (int j = 0; j < (elements ? values.length : 1); j++) {
                    counters.put(service.dictionary.lookupTag(counter.getKey()) + j,
                        elements ? new Object[] {values[j]} : values);
                }
            }
            out.writeInt(counters.size());
            for (Map.Entry<Integer, Object[]> counter : counters.entrySet()) {
                out.writeInt(counter.getKey());
                out.writeInt(counter.getValue().length);
                for (Object value : counter.getValue()) {
                    long number = Long.parseLong(String.valueOf(value));
                    if (wide) {
                        out.writeLong(number);
                    } else {
                        out.writeInt((int) number);
                    }
                }
            }
        }
        if (wide) {
            Pm64Out pm = new Pm64Out();
            pm.bytes = bytes.toByteArray();
            return pm;
        }
        PmOut pm = new PmOut();
        pm.bytes = bytes.toByteArray();
        return pm;
    }

    /**
     * The FRO's device-only values with its counters (pm*): a fresh counter is 0, an array counter
     * "index:firstTag,lastTag" as many zeros as it has tags.
     */
    private static Map<String, Object> counters(Service service, Fro fro) throws Exception {
        Map<String, Object> counters = new LinkedHashMap<String, Object>();
        for (Iterator keys = service.dictionary.keys(); keys.hasNext();) {
            String name = (String) keys.next();
            String[] range = service.dictionary.lookupValue(name).split("[:,]");
            if (name.startsWith("pm")) {
                counters.put(name, range.length < 3 ? (Object) 0 : Collections.nCopies(
                    Integer.parseInt(range[2]) - Integer.parseInt(range[1]) + 1, 0).toArray());
            }
        }
        counters.putAll(fro.device);
        return counters;
    }

    private static Object[] values(Object value) {
        return value instanceof Object[] ? (Object[]) value : new Object[] {value};
    }

    private static void write(SignalOutputStream out, byte[] bytes) {
        try {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A signal of U32 header fields and, with a sender, parameters. */
    private static class Out extends UnlinkedSignal {
        private final int[] header;
        private final ParameterSender parameters;

        Out(int sigNo, int[] header, ParameterSender parameters) {
            super(sigNo);
            this.header = header;
            this.parameters = parameters;
        }

        protected void initSend() {
            try {
                getSignalOutputStream().writeS32Array(header);
                if (parameters != null) {
                    parameters.writeParameters(getSignalOutputStream());
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The PM agent indication: {clientId, n, n x {froType, froId, m, m x {tag, k, k U32 values}}}. */
    private static class PmOut extends MaoFroPmAgentInd {
        byte[] bytes;

        public void initSend() {
            write(getSignalOutputStream(), bytes);
        }
    }

    /** The same with 64-bit values. */
    private static class Pm64Out extends MaoFroPm64AgentInd {
        byte[] bytes;

        public void initSend() {
            write(getSignalOutputStream(), bytes);
        }
    }

    /** IpacAcMiCreateCfm {transactionId, froId, result}. */
    private static class PoolCreateCfm extends IpacAcMiCreateCfm {
        PoolCreateCfm(int transactionId, int froId, int result) {
            this.transactionId = transactionId;
            this.froId = froId;
            this.result = result;
        }
    }

    /** IpacAcMiDeleteCfm {transactionId, froId, result}. */
    private static class PoolDeleteCfm extends IpacAcMiDeleteCfm {
        PoolDeleteCfm(int transactionId, int froId, int result) {
            this.transactionId = transactionId;
            this.froId = froId;
            this.result = result;
        }
    }

    /** IpacAcMiGetAttrCfm {transactionId, froId, result, ipVersion, min[40], max[40], unused, total}. */
    private static class PoolAttrCfm extends IpacAcMiGetAttrCfm {
        int[] fields;
        String[] range;
        int count;
        int unused;

        public void initSend() {
            try {
                getSignalOutputStream().writeS32Array(fields);
                for (String address : range) {
                    getSignalOutputStream().writeU8Array(MaoFroFormatConvert.string2intArray(address,
                        IpacAcMiNetworkAddress.IPAC_ACMI_ADDRESS_LENGTH));
                }
                getSignalOutputStream().writeS32Array(new int[] {unused, count});
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The router's FroMaoGenericCreateCfm {requestId, result, parameters}. */
    private static class MaoCreateCfm extends UnlinkedSignal {
        int result;

        MaoCreateCfm() {
            super(721042);
        }

        protected void initReceive() {
            try {
                getSignalInputStream().readU32();
                result = (int) getSignalInputStream().readU32();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
