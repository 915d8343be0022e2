// Stand-in for the element manager's tool services (outside code): a tool of the client, a name and the
// configuration file it is started with.
package se.elnolia.cello.nex.toolservices;

public class Tool {

    private String name;
    private String configFile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConfigFile() {
        return configFile;
    }

    public void setConfigFile(String configFile) {
        this.configFile = configFile;
    }
}
