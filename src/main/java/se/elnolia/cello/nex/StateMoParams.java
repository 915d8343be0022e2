/*
 * Holds five text settings that callers fill through the setters and read back through the
 * getters; nothing is checked or derived, so each field stays null until it is set.
 */
package se.elnolia.cello.nex;

/**
 * The configuration of one state shown for an MO class: when it is shown and with which icon.
 */
public class StateMoParams {

    private String moClass;
    private String toolTip;
    /**
     * Stored as the text given; this class neither parses nor evaluates it.
     */
    private String displayCondition;
    private String icon;
    private String iconJarFile;

    public String getMoClass() {
        return moClass;
    }

    public void setMoClass(String moClass) {
        this.moClass = moClass;
    }

    public String getToolTip() {
        return toolTip;
    }

    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }

    public String getDisplayCondition() {
        return displayCondition;
    }

    public void setDisplayCondition(String displayCondition) {
        this.displayCondition = displayCondition;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconJarFile() {
        return iconJarFile;
    }

    public void setIconJarFile(String iconJarFile) {
        this.iconJarFile = iconJarFile;
    }
}
