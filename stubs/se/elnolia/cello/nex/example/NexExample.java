// Stand-in for the element manager window that hosts the client (outside code): a text UI. It reads a
// configuration file, takes a folder as the node's web server (cello/emas/viewlist.xml and the view jars) and an
// MO tree file as the node's MOs, caches view jars under user.home/launchercache, and reads commands, one a line:
//   config | set KEY VALUE | views | model VIEW | start VIEW [LDN] | import FILE | remove VIEW | delete LDN[;LDN...]
//   | mos | quit
// A VIEW or FILE with blanks is written in double quotes. Questions to the user are answered on the next line.
package se.elnolia.cello.nex.example;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.neal.cm.CmService;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.nex.ParameterHandler;
import se.elnolia.cello.nex.StateMoParams;
import se.elnolia.cello.nex.UI;
import se.elnolia.cello.nex.toolservices.Tool;
import se.elnolia.cello.nex.toolservices.ToolServicesI;
import se.elnolia.cello.nex.toolservices.UserPreferences;
import se.elnolia.cello.nex.viewservices.ViewI;
import se.elnolia.cello.nex.viewservices.ViewServices;
import se.elnolia.cello.nex.viewservices.ViewServicesI;
import se.elnolia.cello.nex.viewservices.ViewType;
import se.elnolia.cello.nex.viewservices.model.ChPaAttrData;
import se.elnolia.cello.nex.viewservices.model.Query;
import se.elnolia.cello.nex.viewservices.model.Relation;
import se.elnolia.cello.nex.viewservices.model.Task;
import se.elnolia.cello.nex.viewservices.model.ViewElementDataI;
import se.elnolia.cello.nex.viewservices.model.ViewModelI;
import se.elnolia.security.launcher.Launcher;
import se.elnolia.security.launcher.LauncherInterface;

public class NexExample implements UI, ToolServicesI {

    private static final Pattern ARGUMENT = Pattern.compile("\"([^\"]*)\"|(\\S+)");

    private final ParameterHandler config;
    private final NodeServices nodeServices;
    private final Launcher launcher;
    private final UserPreferences preferences = new UserPreferences();
    private final String hostName;
    private final BufferedReader in;
    private final PrintStream out;
    private boolean backward;
    private boolean forward;

    public NexExample(File configFile, File webServer, File moTree, BufferedReader in, PrintStream out)
            throws IOException {
        Properties props = new Properties();
        try (InputStream stream = new FileInputStream(configFile)) {
            props.load(stream);
        }
        URL root = new URL("file:" + webServer.getAbsolutePath());
        config = new ParameterHandler(props, root, new URL(root + ParameterHandler.VIEWLIST_XML_FILE));
        nodeServices = new NodeServices(new CmService(moTree));
        launcher = new Launcher(new File(System.getProperty("user.home"), "launchercache"));
        hostName = props.getProperty(ParameterHandler.HOST_KEY, webServer.getPath());
        this.in = in;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        new NexExample(new File(args[0]), new File(args[1]), new File(args[2]), in, System.out).run();
    }

    /**
     * Reads and runs commands until quit or the end of the input; then lets the view services store what they keep.
     */
    public void run() throws IOException, InterruptedException {
        ViewServicesI views = new ViewServices(this, config);
        views.setUI(this);
        for (String line = in.readLine(); null != line && !line.trim().equals("quit"); line = in.readLine()) {
            List<String> args = new ArrayList<String>();
            Matcher m = ARGUMENT.matcher(line);
            while (m.find()) {
                args.add(null != m.group(1) ? m.group(1) : m.group(2));
            }
            if (args.isEmpty()) {
                continue;
            }
            out.println("> " + line.trim());
            String command = args.get(0);
            String arg = args.size() > 1 ? args.get(1) : null;
            if (command.equals("config")) {
                printConfiguration();
            } else if (command.equals("set")) {
                config.getProperties().setProperty(arg, args.get(2));
            } else if (command.equals("views")) {
                updateViewNames(views.getAvailableViewNames());
            } else if (command.equals("model")) {
                ViewModelI model = views.getViewModel(arg, ViewType.UNKNOWN);
                if (null != model) {
                    out.println("model of " + arg + ": " + model.getDescription() + ", expand level "
                            + model.getExpandLevel() + ", table " + model.getAttributeNames());
                    printElement(model, model.getTopViewElementData(), "  ");
                } else {
                    setMessage("The selected view cannot be opened", "Model can not be created", false);
                }
            } else if (command.equals("start")) {
                out.println("started: " + views.startView(arg, args.size() > 2 ? args.get(2) : null));
            } else if (command.equals("import")) {
                views.importView(new File(arg));
            } else if (command.equals("remove")) {
                views.removeImportedView(arg);
            } else if (command.equals("delete")) {
                views.deleteMos(arg);
                for (Thread t : Thread.getAllStackTraces().keySet()) {
                    if (t.getName().equals("DeleteMoExrcutor")) {
                        t.join();
                    }
                }
            } else if (command.equals("mos")) {
                Mo root = nodeServices.getNode().getCmService().getMo("ManagedElement=1");
                out.println(root + " " + root.getAttributes());
                for (Mo mo : root.getChildren(null, "", -1, null)) {
                    out.println(mo + " " + mo.getAttributes());
                }
            } else {
                out.println("unknown command: " + command);
            }
        }
        views.prepareClose();
    }

    private void printConfiguration() {
        out.println("title: " + config.getTitle() + " (manager " + config.getManagerName() + ")");
        for (Tool tool : config.getTools()) {
            out.println("tool: " + tool.getName() + " " + tool.getConfigFile());
        }
        for (Tool tool : config.getAlarmTools()) {
            out.println("alarm tool: " + tool.getName() + " " + tool.getConfigFile());
        }
        for (Tool tool : config.getHyperTools()) {
            out.println("hyper tool: " + tool.getName() + " " + tool.getConfigFile());
        }
        for (StateMoParams state : config.getStateMoParams()) {
            out.println("state: " + state.getMoClass() + " when " + state.getDisplayCondition() + " icon "
                    + state.getIcon() + " in " + state.getIconJarFile() + " \"" + state.getToolTip() + "\"");
        }
        out.println("view list: " + config.getViewListURL() + ", CPP views visible: " + config.getCppViewsVisibility());
    }

    private void printElement(ViewModelI model, ViewElementDataI data, String indent) {
        for (Query query : data.getQueries()) {
            out.println(indent + "filter " + query.getMoClass() + " [" + query.getSearchExpression() + "] scope "
                    + query.getSearchScope() + (null == query.getSearchRoot() ? "" : " below " + query.getSearchRoot()));
        }
        for (Task task : data.getTasks()) {
            out.println(indent + "task " + task.getType() + " " + task.getName() + ": " + task.getCommand() + " "
                    + task.getArguments());
        }
        for (ChPaAttrData attr : data.getChildParentAttributes()) {
            out.println(indent + "child attribute " + attr.childAttribute + ", parent attribute "
                    + attr.parentAttribute + ", class " + attr.moClass);
        }
        for (Relation relation : model.getSubRelations(data)) {
            ViewElementDataI sub = relation.getData();
            out.println(indent + relation.getType() + " " + sub.getNode().getNodeName()
                    + (null == sub.getMoClass() ? "" : " class " + sub.getMoClass())
                    + (null == sub.getShortName() ? "" : " \"" + sub.getShortName() + "\" (" + sub.getDescription() + ")")
                    + (null == sub.getReferencingAttribute() ? "" : " via " + sub.getReferencingAttribute()));
            printElement(model, sub, indent + "  ");
        }
    }

    private String answer() {
        try {
            String line = in.readLine();
            out.println("< " + line);
            return null == line ? "" : line.trim();
        } catch (IOException e) {
            return "";
        }
    }

    // ------ UI

    public void setMessage(String title, String message, Throwable cause, boolean fatal) {
        out.println("MESSAGE" + (fatal ? " (fatal)" : "") + ": " + title + ": " + message
                + (null == cause ? "" : "\n  cause: " + cause));
    }

    public void setMessage(String title, String message, boolean fatal) {
        setMessage(title, message, null, fatal);
    }

    public void setMessage(String message, Throwable cause, boolean fatal) {
        setMessage(message, "", cause, fatal);
    }

    public void setStatusMessage(String status) {
        if (status.length() > 0) {
            out.println("status: " + status);
        }
    }

    public boolean getConfirmationToProceed(String title, String question, String yesText, String noText) {
        out.println("QUESTION: " + title + ": " + question + " [" + yesText + "/" + noText + "]");
        return answer().equalsIgnoreCase(yesText);
    }

    public void updateViewNames(Collection<String> viewNames) {
        for (String name : viewNames) {
            out.println("view: \"" + name + "\"");
        }
    }

    public void setView(ViewI view) {
        out.println("VIEW \"" + view.getName() + "\", top MO " + view.getTopElement().getMo() + (backward ? ", back" : "")
                + (forward ? ", forward" : ""));
    }

    public void enableForwardView(boolean enable) {
        forward = enable;
    }

    public void enableBackwardView(boolean enable) {
        backward = enable;
    }

    public Mo askForTopMo(List<Mo> candidates) {
        out.println("CHOOSE the top MO (number):");
        for (int i = 0; i < candidates.size(); i++) {
            out.println("  " + (i + 1) + " " + candidates.get(i));
        }
        String choice = answer();
        return choice.matches("\\d+") && Integer.parseInt(choice) > 0 && Integer.parseInt(choice) <= candidates.size()
                ? candidates.get(Integer.parseInt(choice) - 1) : null;
    }

    // ------ ToolServicesI

    public NodeServices getNodeServices() {
        return nodeServices;
    }

    public LauncherInterface getLauncher() {
        return launcher;
    }

    public UserPreferences getUserPreferences() {
        return preferences;
    }

    public String getHostName() {
        return hostName;
    }
}
