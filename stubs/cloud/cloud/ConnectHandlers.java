/*
 * Cloud stand-in endpoints of the connect area: resources read by resource id, with the gateway
 * behind them acting on what was written (CameraHandlers keeps the written values): writing
 * 4.200.85 = "1" opens the gateway's Matter commissioning window, after which 13.202.85 reads "1"
 * and 4.200.700 holds the window's share codes (QR payload and manual code, computed from a fresh
 * setup PIN and discriminator); writing 13.300.85 = a linked ecosystem removes it from the list the
 * gateway reports in 13.201.700 ({"list": [...]}). A home's Matter certificates: the first request generates the
 * home's root CA and the app's intermediate CA (P-256, its key handed to the app), with the home's
 * fabric id and IPK; later lists answer the same ones. Gateways (added by tests with addGateway)
 * and their replacement: a new gateway takes over the sub-devices of an old one of its model, the
 * replacement reported done when next asked, the old gateway reset. Firmware (added by tests with
 * addFirmware): a device's firmware with a newer version is offered; an upgrade asked for advances by
 * half on each progress query and then ends, the device on the new version, or in failure for a
 * device marked to fail (later queries answer that end until another upgrade); a cancel stops it.
 * A device's detail answers such a gateway, else such a firmware device, else a camera a home holds.
 */
package cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.sdk.device.function.matter.utils.MatterParamsGenerateUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.openssl.jcajce.JcaPKCS8Generator;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import ppcs.device.StandInCamera;

public final class ConnectHandlers implements CloudServer.Area {
    /** The vendor id the stand-in gateway shares itself under. */
    private static final int GATEWAY_VENDOR_ID = 4447;

    @Override
    public void register(CloudServer server) {
        server.on("POST", "/app/v1.0/lumi/res/query/by/resourceId", request -> {
            JsonElement data = request.json().get("data");
            if (data == null || !data.isJsonArray()) return CloudServer.Reply.error(400, "data required");
            JsonArray out = new JsonArray();
            for (JsonElement item : data.getAsJsonArray()) {
                String did = item.getAsJsonObject().get("subjectId").getAsString();
                Map<String, String> values = CameraHandlers.resourcesOf(server, did);
                gatewayActs(values);
                for (JsonElement option : item.getAsJsonObject().getAsJsonArray("options")) {
                    String value = values.get(option.getAsString());
                    if (value == null) continue;
                    JsonObject r = new JsonObject();
                    r.addProperty("subjectId", did);
                    r.addProperty("resourceId", option.getAsString());
                    r.addProperty("value", value);
                    r.addProperty("timeStamp", System.currentTimeMillis());
                    out.add(r);
                }
            }
            return out;
        });
        server.on("POST", "/app/v1.0/lumi/res/subscribe", request -> "");
        registerGatewayReplacement(server);
        registerFirmware(server);
        server.on("GET", "/app/v1.0/lumi/user/cert/matter/home/list", request -> {
            JsonArray certs = certsOf(server).get(String.valueOf(request.param("positionId")));
            return certs == null ? new JsonArray() : certs;
        });
        server.on("POST", "/app/v1.0/lumi/user/cert/matter/home/gen-cac", request -> {
            JsonElement home = request.json().get("positionId");
            if (home == null) return CloudServer.Reply.error(400, "positionId required");
            return certsOf(server).computeIfAbsent(home.getAsString(), k -> generateHomeCerts());
        });
    }

    /** A gateway of the given model with its sub-devices; returns the stored entry. */
    public static JsonObject addGateway(CloudServer server, String did, String model, String name, boolean online,
            String... subDevices) {
        JsonObject g = new JsonObject();
        g.addProperty("did", did);
        g.addProperty("model", model);
        g.addProperty("deviceName", name);
        g.addProperty("positionName", "Living room");
        g.addProperty("state", online ? 1 : 0);
        g.addProperty("xcode", "");
        JsonArray subs = new JsonArray();
        for (String sub : subDevices) subs.add(sub);
        g.add("subDevices", subs);
        gatewaysOf(server).put(did, g);
        return g;
    }

    private static Map<String, JsonObject> gatewaysOf(CloudServer server) {
        return server.stateOf("connect.gateways", ConcurrentHashMap::new);
    }

    private static JsonObject detail(JsonObject gateway) {
        JsonObject d = gateway.deepCopy();
        d.remove("subDevices");
        return d;
    }

    /** A camera's detail from its home's record (CameraHandlers), online while the camera itself is (StandInCamera). */
    private static JsonObject cameraDetail(JsonObject c) {
        JsonObject d = new JsonObject();
        d.add("did", c.get("deviceId"));
        d.add("model", c.get("deviceModel"));
        d.add("deviceName", c.get("deviceName"));
        d.add("positionId", c.get("positionId"));
        d.add("homeId", c.get("positionId"));
        d.addProperty("state", StandInCamera.get(CameraHandlers.p2pIdOf(c.get("deviceId").getAsString())).isOnline() ? 1 : 0);
        return d;
    }

    private static void registerGatewayReplacement(CloudServer server) {
        Map<String, JsonObject> replacements = server.stateOf("connect.replacements", ConcurrentHashMap::new);
        server.on("GET", "/app/v1.0/lumi/app/dev/query/detail", request -> {
            JsonArray out = new JsonArray();
            for (String did : String.valueOf(request.param("dids")).replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                JsonObject g = gatewaysOf(server).get(did);
                if (g != null) out.add(detail(g));
                JsonObject f = firmwareOf(server).get(did);
                if (g == null && f != null) out.add(firmwareDetail(f));
                JsonObject c = FaceHandlers.camera(server, did);
                if (g == null && f == null && c != null) out.add(cameraDetail(c));
            }
            return out;
        });
        server.on("GET", "/app/v1.0/lumi/dev/replace/gateway/selectbynew", request -> {
            JsonObject now = gatewaysOf(server).get(String.valueOf(request.param("did")));
            JsonArray out = new JsonArray();
            if (now == null) return CloudServer.Reply.error(404, "no such gateway");
            for (JsonObject g : gatewaysOf(server).values()) {
                if (g != now && g.get("model").equals(now.get("model"))) out.add(detail(g));
            }
            return out;
        });
        server.on("POST", "/app/v1.0/lumi/dev/gateway/replace", request -> {
            JsonObject body = request.json();
            JsonObject now = gatewaysOf(server).get(body.get("newDeviceId").getAsString());
            JsonObject old = gatewaysOf(server).get(body.get("oldDeviceId").getAsString());
            if (now == null || old == null || !now.get("model").equals(old.get("model"))) {
                return CloudServer.Reply.error(400, "gateways cannot replace each other");
            }
            now.getAsJsonArray("subDevices").addAll(old.getAsJsonArray("subDevices"));
            old.add("subDevices", new JsonArray());
            JsonObject result = new JsonObject();
            result.addProperty("code", "0");
            result.addProperty("newDid", now.get("did").getAsString());
            result.addProperty("oldDid", old.get("did").getAsString());
            result.addProperty("newDevName", now.get("deviceName").getAsString());
            result.addProperty("oldDevName", old.get("deviceName").getAsString());
            replacements.put(now.get("did").getAsString(), result);
            // 666: accepted, the app follows the replacement through async/result
            return CloudServer.Reply.error(666, "replacing");
        });
        server.on("GET", "/app/v1.0/lumi/dev/replace/gateway/async/result", request -> {
            String did = String.valueOf(request.param("deviceId"));
            JsonObject result = replacements.get(did);
            if (result != null) return result;
            JsonObject none = new JsonObject();
            none.addProperty("code", "-1");
            none.addProperty("newDid", did);
            none.addProperty("oldDid", "");
            none.addProperty("newDevName", "");
            none.addProperty("oldDevName", "");
            return none;
        });
        server.on("GET", "/app/v1.0/lumi/dev/replace/gateway/reset/result", request -> {
            JsonObject old = gatewaysOf(server).get(String.valueOf(request.param("deviceId")));
            JsonObject reset = new JsonObject();
            reset.addProperty("code", old != null && old.getAsJsonArray("subDevices").size() == 0 ? "0" : "1");
            return reset.toString();
        });
    }

    /**
     * A device's firmware: its current version and, where newer, the version offered (with its change
     * log and install time in seconds); failing makes its upgrades fail.
     */
    public static JsonObject addFirmware(CloudServer server, String did, String parentDid, String version,
            String newVersion, String updateLog, boolean failing) {
        JsonObject f = new JsonObject();
        f.addProperty("did", did);
        f.addProperty("parentDeviceId", parentDid);
        f.addProperty("firmwareVersion", version);
        f.addProperty("newVersion", newVersion);
        f.addProperty("updateLog", updateLog);
        f.addProperty("failing", failing);
        f.addProperty("progress", -1);
        firmwareOf(server).put(did, f);
        return f;
    }

    private static Map<String, JsonObject> firmwareOf(CloudServer server) {
        return server.stateOf("connect.firmware", ConcurrentHashMap::new);
    }

    private static JsonObject firmwareDetail(JsonObject f) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"did", "parentDeviceId", "firmwareVersion"}) d.add(k, f.get(k));
        return d;
    }

    private static boolean upgradable(JsonObject f) {
        return !f.get("newVersion").getAsString().equals(f.get("firmwareVersion").getAsString());
    }

    private static void registerFirmware(CloudServer server) {
        server.on("GET", "/app/v1.0/lumi/ota/query/firmware", request -> {
            JsonObject f = firmwareOf(server).get(String.valueOf(request.param("did")));
            JsonArray out = new JsonArray();
            if (f == null || !upgradable(f)) return out.toString();
            JsonObject next = new JsonObject();
            next.addProperty("firmwareVersion", f.get("newVersion").getAsString());
            next.addProperty("updateLog", f.get("updateLog").getAsString());
            next.addProperty("upgradeTakesTime", 60);
            JsonObject firmware = new JsonObject();
            firmware.addProperty("did", f.get("did").getAsString());
            firmware.addProperty("firmwareType", "main");
            firmware.addProperty("firmwareVersion", f.get("firmwareVersion").getAsString());
            firmware.add("upgradeFirmware", next);
            out.add(firmware);
            // the app reads these lists as JSON text
            return out.toString();
        });
        server.on("GET", "/app/v1.0/lumi/ota/query/upgrade/firmware/progress", request -> {
            JsonObject f = firmwareOf(server).get(String.valueOf(request.param("did")));
            if (f == null) return CloudServer.Reply.error(404, "no such device");
            JsonObject p = new JsonObject();
            p.addProperty("did", f.get("did").getAsString());
            p.addProperty("timeStamp", System.currentTimeMillis());
            synchronized (f) {
                int progress = f.get("progress").getAsInt();
                if (progress < 0) {
                    // the last upgrade's end, until another is asked for
                    String last = f.has("lastResult") ? f.get("lastResult").getAsString() : "unknow";
                    p.addProperty("result", last);
                    p.addProperty("progress", last.equals("unknow") ? 0 : 100);
                    if (last.equals("fail")) failure(p);
                } else if (progress < 100) {
                    progress += 50;
                    f.addProperty("progress", progress);
                    p.addProperty("result", "upgrade");
                    p.addProperty("progress", progress);
                } else if (f.get("failing").getAsBoolean()) {
                    f.addProperty("progress", -1);
                    f.addProperty("lastResult", "fail");
                    p.addProperty("result", "fail");
                    p.addProperty("progress", 100);
                    failure(p);
                } else {
                    f.addProperty("progress", -1);
                    f.addProperty("lastResult", "succ");
                    f.addProperty("firmwareVersion", f.get("newVersion").getAsString());
                    p.addProperty("result", "succ");
                    p.addProperty("progress", 100);
                }
            }
            // the same per part: this firmware is the device's main one
            JsonObject main = new JsonObject();
            main.addProperty("progress", String.valueOf(p.get("progress").getAsInt()));
            main.addProperty("result", p.get("result").getAsString());
            if (p.has("errorMsg")) {
                main.add("errorMsg", p.get("errorMsg"));
                main.add("errorCode", p.get("errorCode"));
            }
            JsonObject parts = new JsonObject();
            parts.add("main", main);
            p.add("partUpgradeProgress", parts);
            return p;
        });
        server.on("GET", "/app/v1.0/lumi/ota/upgrade/process/info", request -> {
            JsonObject f = firmwareOf(server).get(String.valueOf(request.param("did")));
            JsonArray busy = new JsonArray();
            if (f == null) return busy.toString();
            for (JsonObject other : firmwareOf(server).values()) {
                if (other.get("progress").getAsInt() >= 0 && other.get("parentDeviceId").equals(f.get("parentDeviceId"))) {
                    busy.add(other.get("did").getAsString());
                }
            }
            return busy.toString();
        });
        server.on("POST", "/app/v1.0/lumi/ota/upgrade/firmware", request -> {
            JsonArray refused = new JsonArray();
            JsonElement dids = request.json().get("dids");
            if (dids == null || !dids.isJsonArray()) return CloudServer.Reply.error(400, "dids required");
            for (JsonElement did : dids.getAsJsonArray()) {
                JsonObject f = did.isJsonNull() ? null : firmwareOf(server).get(did.getAsString());
                if (f == null) continue;
                if (!upgradable(f)) {
                    JsonObject no = new JsonObject();
                    no.addProperty("did", did.getAsString());
                    no.addProperty("code", 602);
                    no.addProperty("message", "already the latest version");
                    refused.add(no);
                } else if (f.get("progress").getAsInt() < 0) {
                    f.addProperty("progress", 0);
                    f.remove("lastResult");
                }
            }
            return refused.toString();
        });
        server.on("POST", "/app/v1.0/lumi/ota/upgrade/cancel", request -> {
            JsonElement dids = request.json().get("dids");
            if (dids == null || !dids.isJsonArray()) return CloudServer.Reply.error(400, "dids required");
            for (JsonElement did : dids.getAsJsonArray()) {
                JsonObject f = firmwareOf(server).get(did.getAsString());
                if (f != null) {
                    f.addProperty("progress", -1);
                    f.remove("lastResult");
                }
            }
            return "";
        });
    }

    private static void failure(JsonObject progress) {
        progress.addProperty("errorCode", 1302);
        progress.addProperty("errorMsg", "Firmware check failed on the device");
    }

    private static Map<String, JsonArray> certsOf(CloudServer server) {
        return server.stateOf("connect.matterCerts", ConcurrentHashMap::new);
    }

    /** The app's intermediate CA (certificate, key, fabric id, IPK), then the home's root CA. */
    private static JsonArray generateHomeCerts() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            KeyPair root = generator.generateKeyPair();
            KeyPair ica = generator.generateKeyPair();
            SecureRandom random = new SecureRandom();
            long fabricId = 1 + random.nextInt(Integer.MAX_VALUE);
            X500Name rootName = new X500Name("1.3.6.1.4.1.37244.1.4=CACACACA00000001");
            X500Name icaName = new X500Name("1.3.6.1.4.1.37244.1.3=CACACACA00000002");
            X509CertificateHolder rootCert = ca(rootName, rootName, root, root);
            X509CertificateHolder icaCert = ca(rootName, icaName, ica, root);
            byte[] ipk = new byte[16];
            random.nextBytes(ipk);
            JsonObject icaEntry = new JsonObject();
            icaEntry.addProperty("cert", pem(icaCert));
            icaEntry.addProperty("privateKey", pem(new JcaPKCS8Generator(ica.getPrivate(), null)));
            icaEntry.addProperty("fabricId", Long.toHexString(fabricId));
            icaEntry.addProperty("ipk", String.format("%032x", new BigInteger(1, ipk)));
            JsonObject rootEntry = new JsonObject();
            rootEntry.addProperty("cert", pem(rootCert));
            JsonArray out = new JsonArray();
            out.add(icaEntry);
            out.add(rootEntry);
            return out;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static X509CertificateHolder ca(X500Name issuer, X500Name subject, KeyPair subjectKeys, KeyPair issuerKeys)
            throws Exception {
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(issuer, BigInteger.valueOf(now),
                new Date(now - 86_400_000L), new Date(now + 3_650L * 86_400_000L), subject, subjectKeys.getPublic());
        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
        builder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
        return builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(issuerKeys.getPrivate()));
    }

    private static String pem(Object o) throws Exception {
        StringWriter out = new StringWriter();
        try (JcaPEMWriter writer = new JcaPEMWriter(out)) {
            writer.writeObject(o);
        }
        return out.toString();
    }

    /** What the gateway does with the values written to it since the last look. */
    private static void gatewayActs(Map<String, String> values) {
        if ("1".equals(values.remove("4.200.85"))) {
            long pin = MatterParamsGenerateUtils.INSTANCE.generateSetupPinCode();
            int discriminator = MatterParamsGenerateUtils.INSTANCE.generateDiscriminator();
            kotlin.Pair<String, String> codes =
                    MatterParamsGenerateUtils.INSTANCE.generateShareCode(pin, discriminator, GATEWAY_VENDOR_ID, 1);
            JSONObject share = new JSONObject();
            share.put("onboarding_payload", codes.getFirst());
            share.put("manual_pairing_code", codes.getSecond());
            values.put("4.200.700", share.toJSONString());
            values.put("13.202.85", "1");
        }
        String removed = values.remove("13.300.85");
        if (removed != null && values.containsKey("13.201.700")) {
            JSONObject gone = JSON.parseObject(removed);
            JSONObject linked = JSON.parseObject(values.get("13.201.700"));
            linked.getJSONArray("list").removeIf(o -> ((JSONObject) o).getString("fabric").equals(gone.getString("fabric")));
            values.put("13.201.700", linked.toJSONString());
        }
    }
}
