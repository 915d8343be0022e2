package se.elnolia.cello.nex;

import java.util.Collection;
import java.util.List;

import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.nex.viewservices.ViewI;

/**
 * The window of the element manager client, as the view services use it.
 */
public interface UI {

    /**
     * Shows a message to the user.
     * 
     * @param fatal true if the client cannot go on.
     */
    void setMessage(String title, String message, Throwable cause, boolean fatal);

    void setMessage(String title, String message, boolean fatal);

    void setMessage(String message, Throwable cause, boolean fatal);

    void setStatusMessage(String status);

    /**
     * Asks the user a question.
     * 
     * @return true if the user answered with <code>yesText</code>.
     */
    boolean getConfirmationToProceed(String title, String question, String yesText, String noText);

    void updateViewNames(Collection<String> viewNames);

    /**
     * Shows a view.
     */
    void setView(ViewI view);

    void enableForwardView(boolean enable);

    void enableBackwardView(boolean enable);

    /**
     * Lets the user choose the top MO of a view.
     * 
     * @return The chosen MO, or null if the user chose none.
     */
    Mo askForTopMo(List<Mo> candidates);
}
