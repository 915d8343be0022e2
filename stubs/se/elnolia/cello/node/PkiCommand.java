// The start's `pki CERT... TRUSTED [lastTry]` command (stand-in for another program on the node that
// calls the PKI client): reads the certificate files (DER or PEM), asks
// PkiClientMgr.getPkiClient().getRevocStatus and prints the result or the PkiClientException.
package se.elnolia.cello.node;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.elnolia.cello.pkimgmt.PkiClientException;
import se.elnolia.cello.pkimgmt.PkiClientMgr;
import se.elnolia.cello.transaction.Coordinator;

public class PkiCommand implements Command {
    public String run(Node node, Coordinator coordinator, String[] args) throws Exception {
        List<String> files = new ArrayList<String>(Arrays.asList(args));
        int lastTry = 1;
        if (files.get(files.size() - 1).matches("\\d+")) {
            lastTry = Integer.parseInt(files.remove(files.size() - 1));
        }
        X509Certificate[] certs = new X509Certificate[files.size() - 1];
        for (int i = 0; i < certs.length; i++) {
            certs[i] = read(files.get(i));
        }
        try {
            return "revocation status " + PkiClientMgr.getPkiClient().getRevocStatus(certs,
                read(files.get(certs.length)), lastTry);
        } catch (PkiClientException e) {
            return e.toString();
        }
    }

    private static X509Certificate read(String file) throws Exception {
        try (InputStream in = new FileInputStream(file)) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }
}
