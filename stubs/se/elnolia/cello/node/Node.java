// The start, a stand-in for the node's Java platform (outside code): sets up the platform stand-ins
// (ManagedElement=1 and the singleton factories of ManagedElement and SystemFunctions), loads the
// entry classes, and runs command lines, each in its own transaction: create, set, get, delete, list,
// action, restart, quit, and the commands that other parts register.
package se.elnolia.cello.node;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.moframework.MoppletExtended;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.util.library.Lib;

public class Node {

    /** This program's entry classes, loaded when main gets none. */
    static final String[] ENTRY_CLASSES = {"se.elnolia.cello.iptransport.IpTransportMgr",
            "se.elnolia.cello.licensing.LicensingMgr", "se.elnolia.cello.managedelement.ManagedElementAueMopplet",
            "se.elnolia.cello.security.SecurityAueMopplet", "se.elnolia.cello.extethswitch.ExtEthSwitchAueMopplet",
            "se.elnolia.cello.cmaaue.precheck.PrecheckAueLoader",
            "se.elnolia.cello.mao.AlarmHandler$ConsistencyCheck"};

    private static final Map<String, Command> COMMANDS = new LinkedHashMap<String, Command>();

    static {
        register("create", (node, coordinator, args) -> node.create(coordinator, args));
        register("set", (node, coordinator, args) -> node.set(coordinator, args));
        register("get", (node, coordinator, args) -> node.get(coordinator, args));
        register("delete", (node, coordinator, args) -> {
            ManagedObject mo = node.lookup(args[0]);
            FroStandIn.keepOnRollback(coordinator);
            mo.delete(coordinator);
            // the platform refuses the delete of an MO whose children remain after its own delete
            if (MoRepository.instance().list().stream()
                    .anyMatch(child -> child.getLocalDistinguishedName().startsWith(args[0] + ","))) {
                throw new UndeletableMoException(mo);
            }
            return "deleted " + args[0];
        });
        register("list", (node, coordinator, args) -> node.list(args));
        register("action", (node, coordinator, args) -> node.action(coordinator, args));
        register("restart", (node, coordinator, args) -> node.restart());
        register("quit", (node, coordinator, args) -> "");
    }

    static {
        // commands and stand-ins of the other parts
        register("upgrade", new UpgradeCommand());
        register("step1", new Step1Command());
        register("pki", new PkiCommand());
        PkiService.start();
        FroStandIn.start();
        register("fro", FroStandIn::fro);
        register("indicate", FroStandIn::indicate);
        register("fro-stop", FroStandIn::stop);
        register("fro-start", FroStandIn::startService);
        register("fro-request", (node, coordinator, args) -> "result "
                + FroStandIn.requestMao(Integer.parseInt(args[0], 16)));
        register("inventory", new InventoryCommand());
        register("trigger", new TriggerCommand());
        LicenceServerStandIn.start();
        StandInMo.register("PlugInUnit", PlugInUnitStandIn.class);
        PlugInUnitStandIn.start();
        StandInMo.register("PiuDevice", PiuDeviceStandIn.class);
        StandInMo.register("GeneralProcessorUnit", GeneralProcessorUnitStandIn.class);
        StandInMo.register("LoadModule", LoadModuleStandIn.class);
        StandInMo.register("IpHostLink", IpHostLinkStandIn.class);
        StandInMo.register("EthernetLink", EthernetLinkStandIn.class);
        StandInMo.register("IpAtmLink", IpAtmLinkStandIn.class);
        StandInMo.register("EthernetSwitch", EthernetSwitchStandIn.class);
        se.elnolia.cello.equipment.ProgramMoFactoryBase.start();
    }

    public Node(String... entryClasses) {
        new StandInFactory("ManagedElement=1").registerFactory();
        new StandInFactory("ManagedElement=1,SystemFunctions=1").registerFactory();
        ((SingletonMoFactory) MoFactoryMgr.instance().lookup("ManagedElement")).getMo();
        List<Object> entries = new ArrayList<Object>();
        for (String name : entryClasses) {
            try {
                entries.add(Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                System.out.println("skipped " + name + ": not in the build");
            } catch (ReflectiveOperationException e) {
                System.out.println("skipped " + name + ": " + e);
            }
        }
        for (Object entry : entries) {
            call(entry, "init");
        }
        for (Object entry : entries) {
            if (entry instanceof Mopplet) {
                call(entry, "start");
            }
        }
        for (Object entry : entries) {
            if (entry instanceof MoppletExtended) {
                call(entry, "finish");
            }
        }
    }

    public static void main(String[] args) throws IOException {
        Node node = new Node(args.length == 0 ? ENTRY_CLASSES : args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            String output = node.execute(line);
            if (!output.isEmpty()) {
                System.out.println(output);
            }
        }
    }

    public static void register(String word, Command command) {
        COMMANDS.put(word, command);
    }

    /** Runs one command line in its own transaction; on failure rolls back and tells the exception. */
    public String execute(String line) {
        List<String> words = split(line, ' ');
        if (words.isEmpty()) {
            return "";
        }
        Command command = COMMANDS.get(words.get(0));
        if (command == null) {
            return "unknown command " + words.get(0) + ", known: " + COMMANDS.keySet();
        }
        Control control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
        try {
            String output = command.run(this, control.getCoordinator(),
                    words.subList(1, words.size()).toArray(new String[0]));
            control.getTerminator().commit();
            return output;
        } catch (Exception e) {
            control.getTerminator().rollback();
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            return cause.getClass().getSimpleName() + ": " + cause.getMessage();
        }
    }

    /** @return the value that the text stands for, in the syntax of DESIGN.md */
    public Object parseValue(String text) {
        if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1);
        }
        if (MoRepository.instance().lookup(text) != null) {
            return MoRepository.instance().lookup(text);
        }
        if (text.equals("true") || text.equals("false")) {
            return Boolean.valueOf(text);
        }
        if (text.matches("-?\\d{1,9}")) {
            return Integer.valueOf(text);
        }
        if (text.matches("-?\\d{10,18}")) {
            return Long.valueOf(text);
        }
        if (text.startsWith("[") && text.endsWith("]")) {
            List<Object> elements = new ArrayList<Object>();
            List<String> parts = split(text.substring(1, text.length() - 1), ',');
            for (int i = 0, end; i < parts.size(); i = end) {
                // an LDN holds commas: the longest run of parts that names an MO is one element
                for (end = parts.size(); end > i + 1
                        && MoRepository.instance().lookup(String.join(",", parts.subList(i, end))) == null; end--) {
                }
                elements.add(parseValue(String.join(",", parts.subList(i, end))));
            }
            if (elements.stream().anyMatch(Long.class::isInstance)
                    && elements.stream().allMatch(e -> e instanceof Integer || e instanceof Long)) {
                return elements.stream().map(e -> ((Number) e).longValue()).toArray(Long[]::new);
            }
            for (Class type : new Class[] {String.class, Integer.class, Boolean.class, ManagedObject.class,
                    Struct.class}) {
                if (!elements.isEmpty() && elements.stream().allMatch(type::isInstance)) {
                    return elements.toArray((Object[]) Array.newInstance(type, 0));
                }
            }
            return elements.toArray();
        }
        if (text.startsWith("{") && text.endsWith("}")) {
            List<String> fields = split(text.substring(1, text.length() - 1), ',');
            String[] names = new String[fields.size()];
            Object[] values = new Object[fields.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = fields.get(i).substring(0, fields.get(i).indexOf('='));
                values[i] = parseValue(fields.get(i).substring(names[i].length() + 1));
            }
            return new StructImpl(names, values);
        }
        return text;
    }

    /** @return the parts of the text between separators outside quotes, brackets and braces */
    private static List<String> split(String text, char separator) {
        List<String> parts = new ArrayList<String>();
        StringBuilder part = new StringBuilder();
        int depth = 0;
        boolean quoted = false;
        for (char c : (text + separator).toCharArray()) {
            if (c == separator && depth == 0 && !quoted) {
                if (part.toString().trim().length() > 0) {
                    parts.add(part.toString().trim());
                }
                part.setLength(0);
                continue;
            }
            quoted ^= c == '"';
            depth += quoted ? 0 : (c == '[' || c == '{' ? 1 : c == ']' || c == '}' ? -1 : 0);
            part.append(c);
        }
        return parts;
    }

    private ManagedObject lookup(String ldn) throws MoNotFoundException {
        ManagedObject mo = MoRepository.instance().lookup(ldn);
        if (mo == null) {
            throw new MoNotFoundException(ldn);
        }
        return mo;
    }

    private AttrListImpl attributes(String[] args) {
        AttrListImpl attributes = new AttrListImpl();
        for (int i = 1; i < args.length; i++) {
            int equals = args[i].indexOf('=');
            Object value = parseValue(args[i].substring(equals + 1));
            // the platform hands a sequence of integers to an MO as int[]
            attributes.addElement(args[i].substring(0, equals), value instanceof Integer[]
                    ? Arrays.stream((Integer[]) value).mapToInt(Integer::intValue).toArray() : value);
        }
        return attributes;
    }

    private String create(Coordinator coordinator, String[] args) throws Exception {
        String ldn = args[0];
        int comma = ldn.lastIndexOf(',');
        ManagedObject parent = lookup(comma < 0 ? "" : ldn.substring(0, comma));
        String rdn = ldn.substring(comma + 1);
        String type = rdn.substring(0, rdn.indexOf('='));
        String name = rdn.substring(type.length() + 1);
        AttrList attributes = attributes(args);
        MoFactory factory = MoFactoryMgr.instance().lookup(type);
        ManagedObject mo = factory != null ? factory.createMo(parent, attributes, name, null, coordinator)
                : StandInMo.create(parent, type, name, attributes, coordinator);
        if (mo == null) {
            throw new MoCanNotBeCreatedException(type, "no factory for this MO type");
        }
        return "created " + mo.getLocalDistinguishedName();
    }

    private String set(Coordinator coordinator, String[] args) throws MoAccessException {
        AttrListImpl attributes = attributes(args);
        String[] names = new String[attributes.size()];
        Object[] values = new Object[attributes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = attributes.getName(i);
            values[i] = attributes.getValue(i);
        }
        lookup(args[0]).setAttributes(names, values, coordinator);
        return "set " + args[0];
    }

    /**
     * Without attribute names: a stand-in's map; for another MO, the attributes that its
     * se.elnolia.cello.*.mom interfaces have getters for.
     */
    private String get(Coordinator coordinator, String[] args) throws MoAccessException {
        ManagedObject mo = lookup(args[0]);
        List<String> names = new ArrayList<String>(Arrays.asList(args).subList(1, args.length));
        if (names.isEmpty() && mo instanceof StandInMo) {
            names.addAll(((StandInMo) mo).getAttributeMap().keySet());
        } else if (names.isEmpty()) {
            names.addAll(momAttributes(mo.getClass()).keySet());
        }
        StringBuilder output = new StringBuilder(mo.getLocalDistinguishedName());
        for (String name : names) {
            output.append("\n  ").append(name).append('=');
            try {
                output.append(Lib.toString(mo.getAttribute(name, coordinator)));
            } catch (MoAccessException e) {
                output.append(e.getClass().getSimpleName()).append(": ").append(e.getMessage());
            }
        }
        return output.toString();
    }

    /** @return the attributes that the class's se.elnolia.cello.*.mom interfaces have getters for */
    private static Map<String, Method> momAttributes(Class type) {
        Map<String, Method> attributes = new TreeMap<String, Method>();
        for (; type != null; type = type.getSuperclass()) {
            for (Class momInterface : type.getInterfaces()) {
                Package pkg = momInterface.getPackage();
                if (pkg.getName().startsWith("se.elnolia.cello.") && pkg.getName().endsWith(".mom")) {
                    for (Method method : momInterface.getMethods()) {
                        if (method.getName().matches("get[A-Z].*") && method.getParameterCount() == 1
                                && method.getParameterTypes()[0] == Coordinator.class) {
                            attributes.put(Character.toLowerCase(method.getName().charAt(3))
                                    + method.getName().substring(4), method);
                        }
                    }
                }
                attributes.putAll(momAttributes(momInterface));
            }
        }
        return attributes;
    }

    private String list(String[] args) {
        StringBuilder output = new StringBuilder();
        for (ManagedObject mo : MoRepository.instance().list()) {
            String ldn = mo.getLocalDistinguishedName();
            if (args.length == 0 || ldn.equals(args[0]) || ldn.startsWith(args[0] + ",")) {
                output.append(output.length() > 0 ? "\n" : "").append(ldn);
            }
        }
        return output.toString();
    }

    /** Calls the MO's actionName(args..., Coordinator), the parsed arguments converted to its parameter types. */
    private String action(Coordinator coordinator, String[] args) throws Exception {
        ManagedObject mo = lookup(args[0]);
        String name = "action" + Character.toUpperCase(args[1].charAt(0)) + args[1].substring(1);
        for (Method method : mo.getClass().getMethods()) {
            Class[] types = method.getParameterTypes();
            if (method.getName().equals(name) && types.length == args.length - 1
                    && types[types.length - 1] == Coordinator.class) {
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length - 1; i++) {
                    values[i] = convert(parseValue(args[i + 2]), types[i]);
                }
                values[types.length - 1] = coordinator;
                Object result = method.invoke(mo, values);
                return method.getReturnType() == void.class ? "done " + args[1] : Lib.toString(result);
            }
        }
        throw new NoSuchMethodException(name + " with " + (args.length - 2) + " arguments on " + args[0]);
    }

    /** @return the parsed value as the type (numbers widened or narrowed, sequences as typed arrays) */
    private static Object convert(Object value, Class type) {
        if (value instanceof Integer && (type == long.class || type == Long.class)) {
            return ((Integer) value).longValue();
        }
        if (value instanceof Integer && (type == short.class || type == Short.class)) {
            return ((Integer) value).shortValue();
        }
        if (value instanceof Integer && (type == byte.class || type == Byte.class)) {
            return ((Integer) value).byteValue();
        }
        if (type == String.class && !(value instanceof String)) {
            return Lib.toString(value);
        }
        if (type.isArray() && value instanceof Object[]) {
            Object array = Array.newInstance(type.getComponentType(), ((Object[]) value).length);
            for (int i = 0; i < Array.getLength(array); i++) {
                Array.set(array, i, convert(((Object[]) value)[i], type.getComponentType()));
            }
            return array;
        }
        return value;
    }

    /** Re-creates every MO of a registered factory from its MoData through the factory's recoverMo. */
    private String restart() throws MoNameAlreadyTakenException {
        for (ManagedObject mo : MoRepository.instance().list()) {
            if (!(mo instanceof StandInMo)) {
                MoRepository.instance().remove(mo, null);
            }
        }
        StringBuilder output = new StringBuilder();
        for (MoData data : MoData.getStored()) {
            MoFactory factory = MoFactoryMgr.instance().lookup(data.getType());
            String ldn = data.getLocalDistinguishedName();
            output.append(output.length() > 0 ? "\n" : "");
            if (factory == null) {
                output.append("not recovered ").append(ldn).append(": no factory");
                continue;
            }
            ManagedObject mo = factory.recoverMo(data);
            if (mo != null && MoRepository.instance().lookup(ldn) == null) {
                MoRepository.instance().add(mo, null);
            }
            output.append("recovered ").append(ldn);
        }
        return output.append(output.length() > 0 ? "\n" : "").append("restarted").toString();
    }

    /** Calls the entry object's method without arguments, telling a failure in one line. */
    private static void call(Object entry, String method) {
        try {
            entry.getClass().getMethod(method).invoke(entry);
        } catch (InvocationTargetException e) {
            System.out.println(entry.getClass().getName() + "." + method + " failed: " + e.getCause());
        } catch (ReflectiveOperationException e) {
            System.out.println(entry.getClass().getName() + "." + method + " failed: " + e);
        }
    }

    /** The factory of a singleton stand-in MO (ManagedElement=1, its SystemFunctions=1). */
    private static class StandInFactory implements SingletonMoFactory {

        private final String ldn;

        StandInFactory(String ldn) {
            this.ldn = ldn;
        }

        public ManagedObject createMo(ManagedObject parent, AttrList attributes, String name,
                ManagedObject dependencies, Coordinator coordinator) throws MoAccessException {
            throw new MoCanNotBeCreatedException(getMoTypeName());
        }

        public ManagedObject recoverMo(MoData data) {
            return getMo();
        }

        public String getMoTypeName() {
            return ldn.substring(ldn.lastIndexOf(',') + 1, ldn.lastIndexOf('='));
        }

        public synchronized ManagedObject getMo() {
            ManagedObject mo = MoRepository.instance().lookup(ldn);
            try {
                if (mo == null) {
                    int comma = ldn.lastIndexOf(',');
                    mo = new StandInMo(comma < 0 ? null : ((SingletonMoFactory) MoFactoryMgr.instance()
                            .lookup("ManagedElement")).getMo(), getMoTypeName(), "1", null);
                }
            } catch (MoNameAlreadyTakenException e) {
                throw new IllegalStateException(e);
            }
            return mo;
        }
    }
}
