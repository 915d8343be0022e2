/*
 * Drives one shared node running LicensingMgr through its command interface and checks the
 * Licensing MO as the licence server answers when no key file is installed. The node is built once
 * for the whole class, so every test works on the same MO, and a userLabel set in one test can be
 * seen by another; restartRecoversTheMo sets its own label before restarting. The get helper cuts
 * one attribute's text out of a get reply. The other tests compare whole replies of set, action,
 * create, delete, inventory and restart commands with exact strings.
 */
package se.elnolia.cello.licensing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.node.Node;

public class LicensingTest {

    private static final String LIC = "ManagedElement=1,SystemFunctions=1,Licensing=1";
    /**
     * Prefix shared by the refusals of the actions that go through the MO port; the SetUln refusal
     * comes from Fingerprint and is spelled out in full.
     */
    private static final String REFUSED = "FroRequestFailedException: Licensing, LicensingMoPortFro, ActionReq: ";
    private static final String NO_KEY_FILE = "no licence key file is installed or accepted on this node";

    private static Node node;

    @BeforeClass
    public static void startNode() {
        node = new Node("se.elnolia.cello.licensing.LicensingMgr");
    }

    /**
     * Splits the reply at the first newline, two spaces and "attribute=", and returns everything
     * after it, so the text runs to the end of the reply; with limit 2, later "=" signs stay in
     * the value, and if the attribute is absent, index 1 throws ArrayIndexOutOfBoundsException.
     */
    private static String get(String attribute) {
        return node.execute("get " + LIC + " " + attribute).split("\n  " + attribute + "=", 2)[1];
    }

    @Test
    public void attributesAsTheLicenceServerAnswers() {
        assertEquals("{expiryTime=,state=0,time=0}", get("emergencyStateInfo"));
        assertEquals("{expiryTime=,remainingTime=0,state=0}", get("integrationUnlockStateInfo"));
        assertEquals("", get("licenseFileUrl"));
        assertEquals("", get("licenseFileUrlIpv6"));
        assertEquals("FroRequestFailedException: Licensing, Licensing, GetAttrReq: OSA_LIC_GET_FINGER_PRINT_FAILED,"
                + " result 9", get("fingerprint"));
        // The stamp is checked only for its form: six digits, a dash and six digits.
        assertTrue(get("lastLicensingPiChange").matches("\\d{6}-\\d{6}"));
        // A successful set answers with "set " and the MO name only, and the stored label has lost
        // its quotes.
        assertEquals("set " + LIC, node.execute("set " + LIC + " userLabel=\"lic one\""));
        assertEquals("lic one", get("userLabel"));
    }

    @Test
    public void licenceOperationsRefusedByTheServer() {
        // Read before the refused actions, so the last check proves that none of them moved the
        // stamp.
        String piChange = get("lastLicensingPiChange");
        assertEquals(REFUSED + "OSA_LIC_LKF_INSTALL_ERROR; AdditionalInfo: " + NO_KEY_FILE + ", result 0",
                node.execute("action " + LIC + " UpdateLicenseKeyFile admin secret lkf /lkf/key.xml"));
        assertEquals(REFUSED + "OSA_LIC_WRONG_STATE, result 5", node.execute("action " + LIC + " SetEmergencyState"));
        assertEquals(REFUSED + "OSA_LIC_INTEGRATION_UNLOCK_FAILED; AdditionalInfo: " + NO_KEY_FILE + ", result 15",
                node.execute("action " + LIC + " SetIntegrationUnlockState"));
        assertEquals("FroRequestFailedException: Licensing, Fingerprint, ResultMsg: OSA_LIC_SET_FINGER_PRINT_FAILED,"
                + " result 11", node.execute("action " + LIC + " SetUln ULN-1"));
        assertEquals(piChange, get("lastLicensingPiChange"));
    }

    @Test
    public void inputTooLongRefusedByTheMo() {
        // A 21-character password here and a ULN of 257 'u' characters below, built by replacing
        // the NUL characters of a new char[257], are refused by the MO itself with
        // ValueOutOfRangeException.
        assertEquals("ValueOutOfRangeException: password, Licensing",
                node.execute("action " + LIC + " UpdateLicenseKeyFile admin 123456789012345678901 lkf /lkf"));
        assertEquals("ValueOutOfRangeException: Uln, Licensing",
                node.execute("action " + LIC + " SetUln " + new String(new char[257]).replace('\0', 'u')));
    }

    @Test
    public void productInventoryHoldsTheEmptyLicenceData() {
        assertEquals("swlt={id=,name=,info=,date=,version=}\ninstallationTime=\ninstallationSeqNumber=0"
                + "\ncapacityKeys=[]\nfeatureKeys=[]", node.execute("inventory"));
    }

    @Test
    public void restartRecoversTheMo() throws InterruptedException {
        node.execute("set " + LIC + " userLabel=kept");
        // The restart reply lists each recovered MO on its own line; the trailing newline keeps
        // Licensing=1 from matching a longer name such as Licensing=10.
        assertTrue(node.execute("restart").contains("recovered " + LIC + "\n"));
        // Joins each live thread named CmaLicPiChangeNotifierThread, so the work started by the
        // restart is done before attributes are read; with no such thread the loop does nothing.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("CmaLicPiChangeNotifierThread")) {
                thread.join();
            }
        }
        assertEquals("kept", get("userLabel"));
        assertTrue(get("lastLicensingPiChange").matches("\\d{6}-\\d{6}"));
    }

    @Test
    public void neitherCreatedNorDeletedByTheOperator() {
        // A second instance is refused at creation by type, and the existing one refuses deletion.
        assertEquals("MoCanNotBeCreatedException: Licensing",
                node.execute("create ManagedElement=1,SystemFunctions=1,Licensing=2"));
        assertEquals("UndeletableMoException: " + LIC, node.execute("delete " + LIC));
    }

    @Test
    public void passwordHiddenFromTheCommandLog() {
        // Fetches the live MO object from the repository to call its masking hook directly.
        LicensingMoImpl mo = (LicensingMoImpl) MoRepository.instance().lookup(LIC);
        // For updateLicenseKeyFile only the second parameter, the password, becomes five
        // asterisks; setUln hides nothing and the hook returns null rather than an array.
        assertArrayEquals(new Object[] {"admin", "*****", "host", "/lkf"}, mo.hideHazardousActionParameters(
                "updateLicenseKeyFile", new Object[] {"admin", "secret", "host", "/lkf"}));
        assertNull(mo.hideHazardousActionParameters("setUln", new Object[] {"ULN-1"}));
    }
}
