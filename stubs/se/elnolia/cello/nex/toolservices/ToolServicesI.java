// Stand-in for the element manager's tool services (outside code): what the hosting tool gives the client.
package se.elnolia.cello.nex.toolservices;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.security.launcher.LauncherInterface;

public interface ToolServicesI {

    NodeServices getNodeServices() throws StartFailureException;

    LauncherInterface getLauncher();

    UserPreferences getUserPreferences();

    String getHostName();
}
