/*
 * Maps a numeric Matter cluster id to a ClusterWrapper holding that id, a text label and the
 * matching ChipClusters class. obtainClusterWrapper walks one chain of equality tests and returns
 * on the first hit. Every listed id is distinct, so the order of tests changes only how many
 * comparisons run, not the result. An id with no branch still yields a wrapper, with an empty
 * label and the Identify cluster class, so the method never returns null. The class is a stateless
 * singleton and carries a deprecation marked for demo use.
 */
package com.drabevan.module.matter.constant;

import chip.devicecontroller.ChipClusters;

import org.jetbrains.annotations.NotNull;

@kotlin.Deprecated(message = "used for demo")
public final class ClusterFactory {

    /**
     * Built once in the static initializer. The JVM runs class initialization a single time even
     * when several threads touch the class first, so all callers share this one object;
     * obtainClusterWrapper reads no fields, so the sharing carries no state.
     */
    @NotNull
    public static final ClusterFactory INSTANCE;


    /**
     * it's just used for demo.
     */
    @NotNull
    public final ClusterWrapper obtainClusterWrapper(long clusterId) {
        // clusterId is a long, so the int literals here widen before comparison; a caller passing
        // an int such as 52 widens the same way and matches 0x34.
        if (clusterId == 0x34 /**52*/) {
            // Every call builds a new wrapper and nothing is cached, so two lookups of one id give
            // equal content but distinct objects.
            return new ClusterWrapper(0x34, "||SOFTWARE_DIAGNOSTICS_CLUSTER", ChipClusters.SoftwareDiagnosticsCluster.class);
        } else if (clusterId == 0x37 /**55*/) {
            // Some labels start with || and others do not. The prefix is stored as part of the
            // label, so any code comparing labels has to include it, e.g.
            // ||ETHERNET_NETWORK_DIAGNOSTICS_CLUSTER rather than the bare name.
            return new ClusterWrapper(0x37, "||ETHERNET_NETWORK_DIAGNOSTICS_CLUSTER", ChipClusters.EthernetNetworkDiagnosticsCluster.class);
        } else if (clusterId == 0x36 /**54*/) {
            return new ClusterWrapper(0x36, "||WIFI_NETWORK_DIAGNOSTICS_CLUSTER", ChipClusters.WiFiNetworkDiagnosticsCluster.class);
        } else if (clusterId == 0x3) {
            // 0x3 returns the same class as the fallback at the end but is labelled
            // ||IDENTIFY_CLUSTER, so only the label separates a real Identify lookup from an
            // unknown id.
            return new ClusterWrapper(0x3, "||IDENTIFY_CLUSTER", ChipClusters.IdentifyCluster.class);
        } else if (clusterId == 0x2f) {
            return new ClusterWrapper(0x2f, "POWER_SOURCE_CLUSTER", ChipClusters.PowerSourceCluster.class);
        } else if (clusterId == 0x2e) {
            return new ClusterWrapper(0x2e, "POWER_SOURCE_CONFIGURATION_CLUSTER", ChipClusters.PowerSourceConfigurationCluster.class);
        } else if (clusterId == 0x45) {
            return new ClusterWrapper(0x45, "BOOLEAN_STATE_CLUSTER", ChipClusters.BooleanStateCluster.class);
        } else if (clusterId == 0x25) {
            // Labels do not always match class names: 0x25 is ||ACTION_CLUSTER for ActionsCluster,
            // and 0x39 and 0x28 drop the Information part, so a class cannot be found from its
            // label by string rules.
            return new ClusterWrapper(0x25, "||ACTION_CLUSTER", ChipClusters.ActionsCluster.class);
        } else if (clusterId == 0x1d) {
            return new ClusterWrapper(0x1d, "||DESCRIPTOR_CLUSTER", ChipClusters.DescriptorCluster.class);
        } else if (clusterId == 0x39) {
            return new ClusterWrapper(0x39, "||BRIDGED_DEVICE_BASIC_CLUSTER", ChipClusters.BridgedDeviceBasicInformationCluster.class);
        } else if (clusterId == 0x4) {
            // Ids below 0x50 continue here in roughly ascending order, skipping those already
            // matched at the top of the chain.
            return new ClusterWrapper(0x4, "GROUP_CLUSTER", ChipClusters.GroupsCluster.class);
        } else if (clusterId == 0x6) {
            return new ClusterWrapper(0x6, "||ON_OFF_CLUSTER", ChipClusters.OnOffCluster.class);
        } else if (clusterId == 0x8) {
            return new ClusterWrapper(0x8, "LEVEL_CONTROL_CLUSTER", ChipClusters.LevelControlCluster.class);
        } else if (clusterId == 0x1e) {
            return new ClusterWrapper(0x1e, "BINDING_CLUSTER", ChipClusters.BindingCluster.class);
        } else if (clusterId == 0x1f) {
            return new ClusterWrapper(0x1f, "ACCESS_CONTROL_CLUSTER", ChipClusters.AccessControlCluster.class);
        } else if (clusterId == 0x28) {
            return new ClusterWrapper(0x28, "BASIC_CLUSTER", ChipClusters.BasicInformationCluster.class);
        } else if (clusterId == 0x29) {
            return new ClusterWrapper(0x29, "OTA_SOFTWARE_UPDATE_PROVIDER_CLUSTER", ChipClusters.OtaSoftwareUpdateProviderCluster.class);
        } else if (clusterId == 0x2a) {
            return new ClusterWrapper(0x2a, "OTA_SOFTWARE_UPDATE_REQUESTOR_CLUSTER", ChipClusters.OtaSoftwareUpdateRequestorCluster.class);
        } else if (clusterId == 0x2b) {
            return new ClusterWrapper(0x2b, "LOCALIZATION_CONFIGURATION_CLUSTER", ChipClusters.LocalizationConfigurationCluster.class);
        } else if (clusterId == 0x2c) {
            return new ClusterWrapper(0x2c, "TIME_FORMAT_LOCALIZATION_CLUSTER", ChipClusters.TimeFormatLocalizationCluster.class);
        } else if (clusterId == 0x2d) {
            return new ClusterWrapper(0x2d, "UNIT_LOCALIZATION_CLUSTER", ChipClusters.UnitLocalizationCluster.class);
        } else if (clusterId == 0x30) {
            return new ClusterWrapper(0x30, "||GENERAL_COMMISSIONING_CLUSTER", ChipClusters.GeneralCommissioningCluster.class);
        } else if (clusterId == 0x31) {
            return new ClusterWrapper(0x31, "||NETWORK_COMMISSIONING_CLUSTER", ChipClusters.NetworkCommissioningCluster.class);
        } else if (clusterId == 0x32) {
            return new ClusterWrapper(0x32, "DIAGNOSTIC_LOGS_CLUSTER", ChipClusters.DiagnosticLogsCluster.class);
        } else if (clusterId == 0x33) {
            return new ClusterWrapper(0x33, "||GENERAL_DIAGNOSTICS_CLUSTER", ChipClusters.GeneralDiagnosticsCluster.class);
        } else if (clusterId == 0x35) {
            // 0x35 follows 0x33 because 0x34 was matched first in the chain; 0x36 and 0x37 were
            // handled there too.
            return new ClusterWrapper(0x35, "||THREAD_NETWORK_DIAGNOSTICS_CLUSTER", ChipClusters.ThreadNetworkDiagnosticsCluster.class);
        } else if (clusterId == 0x3b) {
            // 0x3a and 0x3d have no branch, so, for example, clusterId 0x3a falls through to the
            // empty-labelled Identify fallback.
            return new ClusterWrapper(0x3b, "SWITCH_CLUSTER", ChipClusters.SwitchCluster.class);
        } else if (clusterId == 0x3c) {
            return new ClusterWrapper(0x3c, "ADMINISTRATOR_COMMISSIONING_CLUSTER", ChipClusters.AdministratorCommissioningCluster.class);
        } else if (clusterId == 0x3e) {
            return new ClusterWrapper(0x3e, "OPERATIONAL_CREDENTIALS_CLUSTER", ChipClusters.OperationalCredentialsCluster.class);
        } else if (clusterId == 0x3f) {
            return new ClusterWrapper(0x3f, "GROUPKEY_MANAGEMENT_CLUSTER", ChipClusters.GroupKeyManagementCluster.class);
        } else if (clusterId == 0x40) {
            return new ClusterWrapper(0x40, "FIXED_LABEL_CLUSTER", ChipClusters.FixedLabelCluster.class);
        } else if (clusterId == 0x41) {
            return new ClusterWrapper(0x41, "USER_LABEL_CLUSTER", ChipClusters.UserLabelCluster.class);
        } else if (clusterId == 0x50) {
            return new ClusterWrapper(0x50, "MODE_SELECT_CLUSTER", ChipClusters.ModeSelectCluster.class);
        } else if (clusterId == 0x101) {
            // Ids from 0x101 to 0x50e are tested next, grouped by their high byte: 0x1xx, 0x2xx,
            // 0x3xx, 0x4xx and 0x5xx.
            return new ClusterWrapper(0x101, "||DOORLOCK_CLUSTER", ChipClusters.DoorLockCluster.class);
        } else if (clusterId == 0x102) {
            return new ClusterWrapper(0x102, "WINDOW_COVERING_CLUSTER", ChipClusters.WindowCoveringCluster.class);
        } else if (clusterId == 0x200) {
            return new ClusterWrapper(0x200, "PUMP_CONFIGURATION_AND_CONTROLCLUSTER", ChipClusters.PumpConfigurationAndControlCluster.class);
        } else if (clusterId == 0x201) {
            return new ClusterWrapper(0x201, "||THERMOSTAT_CLUSTER", ChipClusters.ThermostatCluster.class);
        } else if (clusterId == 0x202) {
            // 0x203 is skipped between fan control and 0x204, so it reaches the fallback.
            return new ClusterWrapper(0x202, "FAN_CONTROL_CLUSTER", ChipClusters.FanControlCluster.class);
        } else if (clusterId == 0x204) {
            return new ClusterWrapper(0x204, "THERMOSTAT_USER_INTERFACE_CONFIGURATION_CLUSTER", ChipClusters.ThermostatUserInterfaceConfigurationCluster.class);
        } else if (clusterId == 0x300) {
            return new ClusterWrapper(0x300, "COLOR_CONTROL_CLUSTER", ChipClusters.ColorControlCluster.class);
        } else if (clusterId == 0x301) {
            return new ClusterWrapper(0x301, "BALLAST_CONFIGURATION_CLUSTER", ChipClusters.BallastConfigurationCluster.class);
        } else if (clusterId == 0x400) {
            return new ClusterWrapper(0x400, "ILLUMINANCE_MEASUREMENT_CLUSTER", ChipClusters.IlluminanceMeasurementCluster.class);
        } else if (clusterId == 0x402) {
            // 0x401 has no branch; 0x400 is followed directly by 0x402.
            return new ClusterWrapper(0x402, "TEMPERATURE_MEASUREMENT_CLUSTER", ChipClusters.TemperatureMeasurementCluster.class);
        } else if (clusterId == 0x403) {
            return new ClusterWrapper(0x403, "PRESSURE_MEASUREMENT_CLUSTER", ChipClusters.PressureMeasurementCluster.class);
        } else if (clusterId == 0x404) {
            return new ClusterWrapper(0x404, "FLOW_MEASUREMENT_CLUSTER", ChipClusters.FlowMeasurementCluster.class);
        } else if (clusterId == 0x405) {
            return new ClusterWrapper(0x405, "RELATIVE_HUMIDITY_MEASUREMENT_CLUSTER", ChipClusters.RelativeHumidityMeasurementCluster.class);
        } else if (clusterId == 0x406) {
            return new ClusterWrapper(0x406, "||OCCUPANCY_SENSING_CLUSTER", ChipClusters.OccupancySensingCluster.class);
        } else if (clusterId == 0x503) {
            // 0x500 to 0x502 are not listed; the 0x5xx run starts at 0x503 and ends at 0x50e.
            return new ClusterWrapper(0x503, "WAKE_ON_LAN_CLUSTER", ChipClusters.WakeOnLanCluster.class);
        } else if (clusterId == 0x504) {
            return new ClusterWrapper(0x504, "||CHANNEL_CLUSTER", ChipClusters.ChannelCluster.class);
        } else if (clusterId == 0x505) {
            return new ClusterWrapper(0x505, "TARGET_NAVIGATOR_CLUSTER", ChipClusters.TargetNavigatorCluster.class);
        } else if (clusterId == 0x506) {
            return new ClusterWrapper(0x506, "MEDIA_PLAYBACK_CLUSTER", ChipClusters.MediaPlaybackCluster.class);
        } else if (clusterId == 0x507) {
            return new ClusterWrapper(0x507, "MEDIA_INPUT_CLUSTER", ChipClusters.MediaInputCluster.class);
        } else if (clusterId == 0x508) {
            return new ClusterWrapper(0x508, "LOW_POWER_CLUSTER", ChipClusters.LowPowerCluster.class);
        } else if (clusterId == 0x509) {
            return new ClusterWrapper(0x509, "KEYPAD_INPUT_CLUSTER", ChipClusters.KeypadInputCluster.class);
        } else if (clusterId == 0x50a) {
            return new ClusterWrapper(0x50a, "CONTENT_LAUNCHER_CLUSTER", ChipClusters.ContentLauncherCluster.class);
        } else if (clusterId == 0x50b) {
            return new ClusterWrapper(0x50b, "AUDIO_OUTPUT_CLUSTER", ChipClusters.AudioOutputCluster.class);
        } else if (clusterId == 0x50c) {
            return new ClusterWrapper(0x50c, "APPLICATION_LAUNCHER_CLUSTER", ChipClusters.ApplicationLauncherCluster.class);
        } else if (clusterId == 0x50d) {
            return new ClusterWrapper(0x50d, "APPLICATION_BASIC_CLUSTER", ChipClusters.ApplicationBasicCluster.class);
        } else if (clusterId == 0x50e) {
            return new ClusterWrapper(0x50e, "ACCOUNT_LOGIN_CLUSTER", ChipClusters.AccountLoginCluster.class);
        } else if (clusterId == 0xfff1fc05L /**testing*/ ) {
            // The wrapper receives the same positive long, and the class used is
            // UnitTestingCluster even though the label says TEST_CLUSTER.
            return new ClusterWrapper(0xfff1fc05L, "TEST_CLUSTER_CLUSTER", ChipClusters.UnitTestingCluster.class);
        }
        // Fallback for any unlisted id: clusterId 0x3a gives ClusterWrapper(0x3a, "",
        // IdentifyCluster.class), which keeps the caller's id even though no class matches.
        return new ClusterWrapper(clusterId, "", ChipClusters.IdentifyCluster.class);
    }

    /**
     * Private so INSTANCE stays the only object.
     */
    private ClusterFactory() {

    }

    static {
        ClusterFactory instance = new ClusterFactory();
        INSTANCE = instance;
    }
}
