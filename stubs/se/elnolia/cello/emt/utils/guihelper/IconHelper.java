// Stand-in for the element manager's GUI helpers (outside code): reads an icon image from a file.
package se.elnolia.cello.emt.utils.guihelper;

import java.awt.Image;
import java.awt.Toolkit;

public class IconHelper {

    /**
     * @return The image of the icon file, or null if no file is named.
     */
    public Image getIconImage(String iconFile) {
        return null == iconFile ? null : Toolkit.getDefaultToolkit().getImage(iconFile);
    }
}
