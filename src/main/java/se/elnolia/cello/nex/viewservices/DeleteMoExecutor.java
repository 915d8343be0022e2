/*
 * Logs the list of MOs to delete, has the deletor delete them, then shows a status message naming
 * the host from the tool services.
 */
package se.elnolia.cello.nex.viewservices;

import se.elnolia.cello.nex.NexLog;
import se.elnolia.cello.nex.UI;
import se.elnolia.cello.nex.toolservices.ToolServicesI;
import se.elnolia.cello.nex.viewservices.utils.MoDeletor;

/**
 * Deletes the MOs of a checked deletor, apart from the thread of the window.
 */
public class DeleteMoExecutor implements Runnable {

	private final MoDeletor myMoDeletor;
	private final ToolServicesI myToolServices;
	private final UI myUI;

	public DeleteMoExecutor(MoDeletor moDeletor, ToolServicesI toolServices, UI ui) {
		myMoDeletor = moDeletor;
		myToolServices = toolServices;
		myUI = ui;
	}

	public void run() {
		NexLog.logger().info("Deleting:\n" + myMoDeletor.getDeletedMosList());
		// The list is logged before this call, so it is recorded even if deletion throws; the
		// status message is then skipped.
		myMoDeletor.delete();
		myUI.setStatusMessage("MO(s) deleted on the node " + myToolServices.getHostName());
	}
}
