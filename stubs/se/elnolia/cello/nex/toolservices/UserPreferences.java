// Stand-in for the element manager's tool services (outside code): the user's preferences, kept in memory.
package se.elnolia.cello.nex.toolservices;

import java.util.Properties;

public class UserPreferences {

    private final Properties preferences = new Properties();

    public void removePreference(String key) {
        preferences.remove(key);
    }
}
