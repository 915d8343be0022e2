package se.elnolia.cello.nex.viewservices.model;

import java.util.Properties;

import se.elnolia.cello.nex.toolservices.ToolServicesI;

/**
 * A task offered on the MOs of a view element: an MO action, a command or an element manager tool.
 */
public class Task {

    private final int type;
    private final String name;
    private final String command;
    private final Properties arguments;

    /**
     * @param command The action, the command text or the tool's key.
     */
    public Task(int type, String name, String command, Properties arguments, ToolServicesI toolServices) {
        this(type, name, command, false, arguments, toolServices);
    }

    /**
     * @param isResource true if the tool is one of the node's resources.
     */
    public Task(int type, String name, String command, boolean isResource, Properties arguments,
            ToolServicesI toolServices) {
        this.type = type;
        this.name = name;
        this.command = command;
        this.arguments = arguments;
    }

    /**
     * @return 0 an action, 1 a command or 2 a tool.
     */
    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCommand() {
        return command;
    }

    public Properties getArguments() {
        return arguments;
    }
}
