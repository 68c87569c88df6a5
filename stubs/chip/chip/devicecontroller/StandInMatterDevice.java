// A Matter device on this machine, standing in for a real one (a device is not rebuilt; the Matter
// controller is JNI and not served). It is found by its discriminator (BLE) or port (IP) and setup PIN, takes a node
// id when commissioned, answers attribute reads from its own table, and runs an OTA requestor's
// steps against the provider the controller registered (query image, block transfer, apply). Its
// attestation chain is its own: a device attestation certificate (DAC) issued by a product
// attestation intermediate (PAI), issued by its vendor's authority (PAA), all P-256 made here.
package chip.devicecontroller;

import chip.devicecontroller.model.AttributeState;
import chip.devicecontroller.model.ClusterState;
import chip.devicecontroller.model.EndpointState;
import chip.devicecontroller.model.NodeState;
import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;
import java.util.Date;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class StandInMatterDevice {
  static final long BASIC_INFORMATION = 0x28;
  static final long DESCRIPTOR = 0x1D;
  static final long OTA_REQUESTOR = 0x2A;
  static final long NETWORK_COMMISSIONING = 0x31;

  private static final List<StandInMatterDevice> DEVICES = new CopyOnWriteArrayList<>();
  private static final AtomicLong POINTERS = new AtomicLong(0x5000);

  public final int vendorId;
  public final int productId;
  public final int discriminator;
  public final long setupPinCode;
  final long pointer = POINTERS.incrementAndGet();
  /** The port it announces for commissioning over IP (_matterc._udp). */
  public final int port = 5540 + (int) (pointer % 1000);
  private final Map<Integer, Map<Long, Map<Long, Object>>> attributes = new ConcurrentHashMap<>();
  volatile long nodeId = -1;
  volatile boolean commissioned;
  /** The bytes the last OTA transfer delivered to this device. */
  public volatile byte[] receivedImage;
  /** Its attestation certificates (DER) and its vendor's authority (PEM), which a registry of authorities approves. */
  final byte[] dac;
  final byte[] pai;
  public final String paaPem;

  public StandInMatterDevice(int vendorId, int productId, int discriminator, long setupPinCode, String productName) {
    this.vendorId = vendorId;
    this.productId = productId;
    this.discriminator = discriminator;
    this.setupPinCode = setupPinCode;
    try {
      KeyPair paa = keyPair();
      KeyPair paiKeys = keyPair();
      // the authority's name as Base64 of its DER travels as one path segment: a name whose
      // encoding has no '/' is taken
      X500Name paaName;
      int n = 0;
      do {
        paaName = new X500Name("CN=Matter PAA " + Integer.toHexString(vendorId) + (n++ == 0 ? "" : " " + n));
      } while (Base64.getEncoder().encodeToString(paaName.getEncoded()).contains("/"));
      X509CertificateHolder paaCert = certificate(paaName, paaName, paa.getPublic(), paa.getPublic(), paa.getPrivate(), true);
      X500Name paiName = new X500Name("CN=Matter PAI " + Integer.toHexString(vendorId));
      pai = certificate(paaName, paiName, paiKeys.getPublic(), paa.getPublic(), paa.getPrivate(), true).getEncoded();
      dac = certificate(paiName, new X500Name("CN=Matter DAC " + Integer.toHexString(productId)), keyPair().getPublic(),
          paiKeys.getPublic(), paiKeys.getPrivate(), false).getEncoded();
      StringWriter pem = new StringWriter();
      try (JcaPEMWriter writer = new JcaPEMWriter(pem)) {
        writer.writeObject(paaCert);
      }
      paaPem = pem.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    put(0, BASIC_INFORMATION, 2, vendorId);
    put(0, BASIC_INFORMATION, 3, productName);
    put(0, BASIC_INFORMATION, 4, productId);
    put(0, BASIC_INFORMATION, 9, 1L);
    put(0, OTA_REQUESTOR, 2, 1);
    put(0, NETWORK_COMMISSIONING, 0xFFFC, 1L);
    put(0, NETWORK_COMMISSIONING, 1, new ArrayList<>(Arrays.asList(
        new ChipStructs.NetworkCommissioningClusterNetworkInfoStruct(new byte[0], true))));
  }

  private static KeyPair keyPair() throws Exception {
    KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
    generator.initialize(new ECGenParameterSpec("secp256r1"));
    return generator.generateKeyPair();
  }

  private static X509CertificateHolder certificate(X500Name issuer, X500Name subject, PublicKey key, PublicKey issuerKey,
      PrivateKey signer, boolean ca) throws Exception {
    JcaX509ExtensionUtils utils = new JcaX509ExtensionUtils();
    long now = System.currentTimeMillis();
    return new JcaX509v3CertificateBuilder(issuer, BigInteger.valueOf(now), new Date(now - 60_000L),
        new Date(now + 3650L * 86_400_000L), subject, key)
        .addExtension(Extension.basicConstraints, true, new BasicConstraints(ca))
        .addExtension(Extension.subjectKeyIdentifier, false, utils.createSubjectKeyIdentifier(key))
        .addExtension(Extension.authorityKeyIdentifier, false, utils.createAuthorityKeyIdentifier(issuerKey))
        .build(new JcaContentSignerBuilder("SHA256withECDSA").build(signer));
  }

  /** Sets one attribute of this device; returns the device for chaining. */
  public StandInMatterDevice put(int endpoint, long cluster, long attribute, Object value) {
    attributes.computeIfAbsent(endpoint, e -> new ConcurrentHashMap<>())
        .computeIfAbsent(cluster, c -> new ConcurrentHashMap<>())
        .put(attribute, value);
    return this;
  }

  public Object get(int endpoint, long cluster, long attribute) {
    Map<Long, Map<Long, Object>> clusters = attributes.get(endpoint);
    Map<Long, Object> attrs = clusters == null ? null : clusters.get(cluster);
    return attrs == null ? null : attrs.get(attribute);
  }

  public long getNodeId() {
    return nodeId;
  }

  public boolean isCommissioned() {
    return commissioned;
  }

  /** The device starts advertising itself for commissioning on this machine. */
  public StandInMatterDevice advertise() {
    DEVICES.add(this);
    return this;
  }

  public void remove() {
    DEVICES.remove(this);
  }

  static StandInMatterDevice advertised(int discriminator, long setupPinCode) {
    for (StandInMatterDevice d : DEVICES) {
      if (!d.commissioned && d.discriminator == discriminator && d.setupPinCode == setupPinCode) return d;
    }
    return null;
  }

  static StandInMatterDevice listening(int port, long setupPinCode) {
    for (StandInMatterDevice d : DEVICES) {
      if (!d.commissioned && d.port == port && d.setupPinCode == setupPinCode) return d;
    }
    return null;
  }

  static StandInMatterDevice byPointer(long pointer) {
    for (StandInMatterDevice d : DEVICES) if (d.pointer == pointer) return d;
    return null;
  }

  static StandInMatterDevice byNode(long nodeId) {
    for (StandInMatterDevice d : DEVICES) if (d.nodeId == nodeId && d.nodeId != -1) return d;
    return null;
  }

  /** Fills a report with the value of each path; a path the device does not have is left out. */
  NodeState report(List<chip.devicecontroller.model.ChipAttributePath> paths) {
    NodeState state = new NodeState();
    for (chip.devicecontroller.model.ChipAttributePath p : paths) {
      int ep = (int) p.getEndpointId().getId();
      long cl = p.getClusterId().getId();
      long at = p.getAttributeId().getId();
      Object value = get(ep, cl, at);
      if (value == null) continue;
      EndpointState es = state.getEndpointStates().computeIfAbsent(ep, e -> new EndpointState());
      ClusterState cs = es.getClusterStates().computeIfAbsent(cl, c -> new ClusterState());
      cs.getAttributeStates().put(at, new AttributeState(value));
    }
    return state;
  }

  /** The OTA requestor's steps after a provider was announced to it, on the device's own thread. */
  void runOtaRequestor(OTAProviderDelegate provider) {
    new Thread(() -> {
      long current = ((Number) get(0, BASIC_INFORMATION, 9)).longValue();
      put(0, OTA_REQUESTOR, 2, 2); // querying
      OTAProviderDelegate.QueryImageResponse query =
          provider.handleQueryImage(vendorId, productId, current, 1, "XX", true, null);
      if (query == null || query.status != OTAProviderDelegate.QueryImageResponseStatusEnum.UpdateAvailable) {
        put(0, OTA_REQUESTOR, 2, 1); // idle
        return;
      }
      put(0, OTA_REQUESTOR, 2, 4); // downloading
      provider.handleBDXTransferSessionBegin(nodeId, query.imageURI, 0);
      ByteArrayOutputStream image = new ByteArrayOutputStream();
      long block = 0;
      while (true) {
        OTAProviderDelegate.BDXData data = provider.handleBDXQuery(nodeId, 1024, block++, 0);
        if (data.data != null) image.write(data.data, 0, data.data.length);
        if (data.isEOF || data.data == null) break;
      }
      receivedImage = image.toByteArray();
      provider.handleBDXTransferSessionEnd(0, nodeId);
      put(0, OTA_REQUESTOR, 2, 5); // applying
      OTAProviderDelegate.ApplyUpdateResponse apply =
          provider.handleApplyUpdateRequest(nodeId, query.softwareVersion);
      if (apply.action == OTAProviderDelegate.ApplyUpdateActionEnum.Proceed) {
        put(0, BASIC_INFORMATION, 9, query.softwareVersion);
        provider.handleNotifyUpdateApplied(nodeId);
      }
      put(0, OTA_REQUESTOR, 2, 1);
    }, "matter-device-ota").start();
  }
}
