/*
 * Checks the PKI client's revocation answers against real certificates. Once per class, a shell
 * runs openssl in the class's temporary folder to make the certificates and the CRL. The CRL
 * property is then pointed at crl.pem, and one Node is built that all tests share. Each test sends
 * a "pki" command with certificate paths and compares the trimmed reply. serviceNotRegistered
 * removes the PKI service and starts it again in its finally block, so tests that run after it
 * still find the service. sh and openssl must be on the PATH.
 */
package se.elnolia.cello.pkimgmt;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import se.elnolia.cello.node.Node;
import se.elnolia.cello.node.PkiService;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SubscriptionObserver;

/**
 * The PKI client's revocation check, asked with the start's `pki` command, on certificates and a
 * CRL that openssl makes: ca signs good and revoked (revoked is on ca's CRL).
 */
public class PkiClientTest {
    /**
     * k holds the key options shared by every request: an EC P-256 key, unencrypted. Each loop
     * item is "name:issuer", so for "revoked:ca", ${c%:*} gives revoked and ${c#*:} gives ca. The
     * small CA config and the empty index.txt let openssl ca revoke a certificate and then write
     * the CRL. set -e stops at the first failing command, so waitFor returns non-zero.
     */
    private static final String OPENSSL = "set -e; k='-newkey ec -pkeyopt ec_paramgen_curve:P-256 -nodes'\n"
        + "openssl req -x509 $k -keyout ca.key -out ca.pem -subj /CN=ca\n"
        + "for c in good:ca revoked:ca; do\n"
        + "  openssl req $k -keyout ${c%:*}.key -out ${c%:*}.csr -subj /CN=${c%:*}\n"
        + "  openssl x509 -req -in ${c%:*}.csr -CA ${c#*:}.pem -CAkey ${c#*:}.key -CAcreateserial -out ${c%:*}.pem\n"
        + "done\n"
        + "printf '[ca]\\ndefault_ca=d\\n[d]\\ndatabase=index.txt\\ndefault_md=sha256\\ndefault_crl_days=30\\n' > ca.cnf\n"
        + "touch index.txt\n"
        + "openssl ca -config ca.cnf -keyfile ca.key -cert ca.pem -revoke revoked.pem\n"
        + "openssl ca -config ca.cnf -keyfile ca.key -cert ca.pem -gencrl -out crl.pem\n";

    @ClassRule
    public static TemporaryFolder dir = new TemporaryFolder();

    private static Node node;

    @BeforeClass
    public static void makeCertificates() throws Exception {
        // The tool's output is merged into openssl.log; only the exit status is asserted.
        Process openssl = new ProcessBuilder("sh", "-c", OPENSSL).directory(dir.getRoot())
            .redirectErrorStream(true).redirectOutput(new File(dir.getRoot(), "openssl.log")).start();
        assertEquals(0, openssl.waitFor());
        // Set before the Node is built.
        System.setProperty(PkiService.CRL_PROPERTY, new File(dir.getRoot(), "crl.pem").getPath());
        node = new Node();
    }

    /**
     * Builds "pki" followed by the path of name.pem for each name, in the order given.
     */
    private static String pki(String... names) {
        StringBuilder line = new StringBuilder("pki");
        for (String name : names) {
            line.append(' ').append(new File(dir.getRoot(), name + ".pem"));
        }
        return node.execute(line.toString()).trim();
    }

    @Test
    public void goodCertificate() {
        assertEquals("revocation status 0", pki("good", "ca"));
    }

    @Test
    public void revokedCertificate() {
        assertEquals("revocation status 1", pki("good", "revoked", "ca"));
    }

    @Test
    public void emptyCertificateList() {
        assertEquals("PKIJI Error code: 3 (Invalid input parameters!)", pki("ca"));
    }

    /** The client retries 5 times, sleeping 15 s each: a clock thread cuts those sleeps short. */
    @Test
    public void serviceNotRegistered() throws Exception {
        // A successful call first, so that the failure below follows from removing the service.
        pki("good", "ca");
        final CountDownLatch removed = new CountDownLatch(1);
        // serviceRemoved counts the latch down, and await blocks until the name server reports the
        // removal, so the pki call below cannot race the unregistration.
        OseNameServer.addSubscriptionObserver(PkiService.SERVICE_NAME, new SubscriptionObserver() {
            public void serviceAdded(String name) {
            }

            public void serviceRemoved(String name) {
                removed.countDown();
            }
        });
        OseNameServer.lookup(PkiService.SERVICE_NAME).kill();
        OseNameServer.unregister(PkiService.SERVICE_NAME);
        removed.await();
        final Thread caller = Thread.currentThread();
        // Every 20 ms, this thread interrupts the caller whenever it is in any timed wait, not
        // only the client's sleeps. It ends when it is itself interrupted.
        Thread clock = new Thread(() -> {
            try {
                while (true) {
                    if (caller.getState() == Thread.State.TIMED_WAITING) {
                        caller.interrupt();
                    }
                    Thread.sleep(20);
                }
            } catch (InterruptedException e) {
                return;
            }
        });
        clock.start();
        try {
            assertEquals("PKIJI Error code: 10 (PKIJI not accessible!)", pki("good", "ca"));
        } finally {
            // The clock is stopped and joined before Thread.interrupted() clears any flag it set
            // late. Without that, the restart or a later test could be interrupted. Starting the
            // service again restores it for the other tests that share the node.
            clock.interrupt();
            clock.join();
            Thread.interrupted();
            PkiService.start();
        }
    }
}
