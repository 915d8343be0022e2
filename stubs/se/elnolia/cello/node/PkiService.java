// Stand-in for the node's PKI management service (outside code, the CPPSEC PKIJI server): an
// OseProcess registered as "CPPSEC_PKIMGMT_SERVICE_NAME" (unless the system property pki.service is
// "off"). It answers InitiateService 0x18B94 {sigRev, 3 wanted versions, service type} with 0x18B95
// {sigRev, version 6, enrollState 0} if one wanted version is 6, else with the reject 0x18B9D {sigRev,
// 101 invalid protocol version, highest version 6}; NotifySubscribe 0x18B96 with 0x18B97 {0},
// TerminateService 0x18B9A with 0x18B9B, and
// GetRevocStatus 0x18B98 {lastTry, n, n x (length, DER), length, DER of the trusted certificate}
// with 0x18B99 {result, length, message}: 2 if a certificate is not signed by the trusted one,
// 3 without a CRL file in the system property pki.crl (or with one not signed by the trusted
// certificate or unreadable), 1 if the CRL lists a certificate, else 0.
package se.elnolia.cello.node;

import enea.ose.io.SignalInputStream;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;
import enea.ose.system.UnlinkedSignal;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;

import se.elnolia.cello.pkimgmt.proxy.CppPkijiInitiateServiceRej;
import se.elnolia.cello.support.sigutil.OseNameServer;

public class PkiService {
    public static final String SERVICE_NAME = "CPPSEC_PKIMGMT_SERVICE_NAME";
    public static final String CRL_PROPERTY = "pki.crl";
    private static final int PROTOCOL_VERSION = 6;

    public static void start() {
        if (!"off".equals(System.getProperty("pki.service"))) {
            OseNameServer.register(SERVICE_NAME, new OseProcess(SERVICE_NAME, PkiService::answer));
        }
    }

    private static Signal answer(int sigNo, byte[] data, OseProcess sender) throws Exception {
        SignalInputStream in = new SignalInputStream(new ByteArrayInputStream(data));
        switch (sigNo) {
        case 0x18B94:
            return initiateService(in);
        case 0x18B96:
            return new Reply(0x18B97, null, 0);
        case 0x18B9A:
            return new Reply(0x18B9B, null);
        case 0x18B98:
            return revocStatus(in);
        default:
            return null;
        }
    }

    /** Confirms a session that wants PROTOCOL_VERSION, else rejects it. */
    private static Signal initiateService(SignalInputStream in) throws IOException {
        int sigRev = (int) in.readU32();
        boolean wanted = false;
        for (int i = 0; i < 3; i++) {
            wanted |= in.readU32() == PROTOCOL_VERSION;
        }
        return wanted ? new Reply(0x18B95, null, sigRev, PROTOCOL_VERSION, 0) : new Reject(sigRev);
    }

    private static Reply revocStatus(SignalInputStream in) throws IOException, GeneralSecurityException {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        in.readU32();
        X509Certificate[] certs = new X509Certificate[(int) in.readU32()];
        for (int i = 0; i < certs.length; i++) {
            certs[i] = certificate(factory, in);
        }
        X509Certificate trusted = certificate(factory, in);
        for (X509Certificate cert : certs) {
            if (!signedBy(cert, trusted)) {
                return new Reply(0x18B99, cert.getSubjectX500Principal() + " not signed by the trusted certificate", 2);
            }
        }
        String file = System.getProperty(CRL_PROPERTY);
        if (file == null) {
            return new Reply(0x18B99, "no CRL", 3);
        }
        X509CRL crl;
        try (InputStream crlIn = new FileInputStream(file)) {
            crl = (X509CRL) factory.generateCRL(crlIn);
        } catch (IOException | GeneralSecurityException e) {
            return new Reply(0x18B99, "CRL " + file + " unreadable: " + e.getMessage(), 3);
        }
        if (!signedBy(crl, trusted)) {
            return new Reply(0x18B99, "CRL " + file + " not signed by the trusted certificate", 3);
        }
        for (X509Certificate cert : certs) {
            if (crl.isRevoked(cert)) {
                return new Reply(0x18B99, cert.getSubjectX500Principal() + " revoked", 1);
            }
        }
        return new Reply(0x18B99, "", 0);
    }

    private static X509Certificate certificate(CertificateFactory factory, SignalInputStream in)
            throws IOException, GeneralSecurityException {
        byte[] der = new byte[(int) in.readU32()];
        for (int i = 0; i < der.length; i++) {
            der[i] = (byte) in.readU8();
        }
        return (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(der));
    }

    private static boolean signedBy(Object signed, X509Certificate trusted) {
        try {
            if (signed instanceof X509CRL) {
                ((X509CRL) signed).verify(trusted.getPublicKey());
            } else {
                ((X509Certificate) signed).verify(trusted.getPublicKey());
            }
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    /** The reject; the receiver builds it (no-argument constructor) as the project's class reads it. */
    private static class Reject extends CppPkijiInitiateServiceRej {
        private int sigRev;

        Reject() {
        }

        Reject(int sigRev) {
            this.sigRev = sigRev;
        }

        protected void initSend() {
            try {
                getSignalOutputStream().writeU32(sigRev);
                getSignalOutputStream().writeU32(101);
                getSignalOutputStream().writeU32(PROTOCOL_VERSION);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A reply: U32 values, then, with a text, its length and its bytes ended by 0. */
    private static class Reply extends UnlinkedSignal {
        private final String text;
        private final int[] values;

        Reply(int sigNo, String text, int... values) {
            super(sigNo);
            this.text = text;
            this.values = values;
        }

        protected void initSend() {
            try {
                for (int value : values) {
                    getSignalOutputStream().writeU32(value);
                }
                if (text != null) {
                    byte[] bytes = (text + "\0").getBytes("ISO-8859-1");
                    getSignalOutputStream().writeU32(bytes.length);
                    getSignalOutputStream().writeS8Array(bytes);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
