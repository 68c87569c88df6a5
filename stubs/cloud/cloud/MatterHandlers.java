/*
 * Cloud stand-in endpoints of Matter commissioning: node ids handed out per home (a counter, as hex),
 * and the registry of product attestation authorities (PAA) the app checks a device's chain against:
 * an authority approved by a test (approvePaa) is answered by its subject and key id, as the
 * registry's PKI query names them; any other is not found.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.StringReader;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.openssl.PEMParser;

public final class MatterHandlers implements CloudServer.Area {
    @Override
    public void register(CloudServer server) {
        AtomicLong nextNode = server.stateOf("matter.nodes", () -> new AtomicLong(0x100));
        server.on("GET", "/app/v1.0/lumi/user/cert/matter/home/gen-nodeid", request -> {
            if (request.param("positionId") == null) return CloudServer.Reply.error(400, "positionId required");
            String size = request.param("size");
            JsonArray ids = new JsonArray();
            for (int i = 0; i < (size == null ? 1 : Math.max(1, Integer.parseInt(size))); i++) {
                ids.add(Long.toHexString(nextNode.getAndIncrement()).toUpperCase());
            }
            JsonObject out = new JsonObject();
            out.add("nodeIds", ids);
            return out;
        });
        server.on("GET", "/app/v1.0/lumi/app/dcl/pki/certificates/{subject}/{subjectId}", request -> {
            JsonObject paa = authorities(server).get(request.param("subject") + "|" + request.param("subjectId"));
            return paa == null ? CloudServer.Reply.raw(404, "{\"code\":5,\"message\":\"not found\"}", "application/json")
                    : CloudServer.Reply.raw(200, paa.toString(), "application/json");
        });
    }

    /** Approves an authority (its certificate as PEM) in the registry. */
    public static void approvePaa(CloudServer server, String pem) throws Exception {
        X509CertificateHolder cert;
        try (PEMParser parser = new PEMParser(new StringReader(pem))) {
            cert = (X509CertificateHolder) parser.readObject();
        }
        String subject = Base64.getEncoder().encodeToString(cert.getSubject().getEncoded());
        byte[] id = SubjectKeyIdentifier.fromExtensions(cert.getExtensions()).getKeyIdentifier();
        StringBuilder keyId = new StringBuilder();
        for (byte b : id) keyId.append(keyId.length() == 0 ? "" : ":").append(String.format("%02X", b));
        JsonObject c = new JsonObject();
        c.addProperty("pemCert", pem);
        c.addProperty("subject", subject);
        c.addProperty("subjectKeyId", keyId.toString());
        c.addProperty("isRoot", true);
        JsonArray certs = new JsonArray();
        certs.add(c);
        JsonObject approved = new JsonObject();
        approved.addProperty("subject", subject);
        approved.addProperty("subjectKeyId", keyId.toString());
        approved.add("certs", certs);
        JsonObject out = new JsonObject();
        out.add("approvedCertificates", approved);
        authorities(server).put(subject + "|" + keyId, out);
    }

    private static Map<String, JsonObject> authorities(CloudServer server) {
        return server.stateOf("matter.paa", ConcurrentHashMap::new);
    }
}
