// Stand-in for the Matter controller's platform part chip.platform.AndroidChipPlatform (JNI, not served): it only
// carries what the app hands in; nothing in the stand-in controller needs more.
package chip.platform;

public final class AndroidChipPlatform {
  public AndroidChipPlatform(AndroidBleManager ble, AndroidNfcCommissioningManager nfc,
      PreferencesKeyValueStoreManager kvm, PreferencesConfigurationManager cfg,
      NsdManagerServiceResolver resolver, NsdManagerServiceBrowser browser, ChipMdnsCallbackImpl chipMdnsCallback,
      DiagnosticDataProviderImpl dataProvider) {}
}
