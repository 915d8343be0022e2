package se.elnolia.cello.pkimgmt.proxy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import enea.ose.system.OseProcess;

/**
 * The revocation status confirmation as the PKI proxy receives it.
 */
public class CppPkijiGetRevocStatusCfmTest {

    @Test
    public void unreadableConfirmationIsNotOk() {
        CppPkijiGetRevocStatusCfm cfm = (CppPkijiGetRevocStatusCfm) OseProcess.decode(CppPkijiGetRevocStatusCfm.class,
            new byte[0], null);
        assertEquals(106, cfm.getResult());
    }
}
