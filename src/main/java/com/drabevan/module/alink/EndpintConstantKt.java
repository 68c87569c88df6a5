/*
 * Holds only public static final String constants and no methods, so it does nothing by itself;
 * other code compares strings against these values or uses them as keys. The constants fall into
 * prefix groups: DT_, F_, T_, K_, C_ and IR_. DT_ values name kinds of appliance and sensor. The
 * other groups name capabilities, readings and settings, allowed setting values, actions and digit
 * codes. Several groups reuse the same string, so a value alone does not show which constant or
 * group it came from.
 */
package com.drabevan.module.alink;

import org.jetbrains.annotations.NotNull;

/**
 * Each field is a compile-time constant, so Java copies its value into every class that uses it; a
 * changed value takes effect in those classes only after they are recompiled.
 */
public final class EndpintConstantKt {

    @NotNull
    public static final String DT_CO2_SENSOR = "CO2Sensor";

    /**
     * The name says PM2_5, but the value is the word form "ParticulateMatterSensor", so a match on
     * "PM2.5" will not find this device kind.
     */
    @NotNull
    public static final String DT_PM2_5_SENSOR = "ParticulateMatterSensor";

    @NotNull
    public static final String DT_HUMIDITY_SENSOR = "HumiditySensor";

    @NotNull
    public static final String DT_TEMPERATURE_SENSOR = "TemperatureSensor";

    @NotNull
    public static final String DT_ILLUMINANCE_SENSOR = "IlluminanceSensor";

    @NotNull
    public static final String DT_MOTION_SENSOR = "MotionSensor";

    @NotNull
    public static final String DT_OCCUPANCY_SENSOR = "OccupancySensor";

    @NotNull
    public static final String DT_CONTACT_SENSOR = "ContactSensor";

    /**
     * This entry and the next end in "Alarm" rather than "Sensor", so a test like
     * endsWith("Sensor") skips both.
     */
    @NotNull
    public static final String DT_NATURAL_GAS_ALARM = "NaturalGasAlarm";

    @NotNull
    public static final String DT_SMOKE_ALARM = "SmokeAlarm";

    @NotNull
    public static final String DT_WATER_LEAK_SENSOR = "WaterLeakSensor";

    @NotNull
    public static final String DT_SLEEP_BAND = "SleepBand";

    @NotNull
    public static final String DT_ATMOSPHERIC_PRESSURE_SENSOR = "AtmosphericPressureSensor";

    @NotNull
    public static final String DT_ATTITUDE_DETECTOR = "AttitudeDetector";

    @NotNull
    public static final String DT_TVOC_SENSOR = "TVOCSensor";

    /**
     * The value is "AirPurifier" while the name says AIR_CLEANER; searching the code for the value
     * text will not lead to this constant.
     */
    @NotNull
    public static final String DT_AIR_CLEANER = "AirPurifier";

    @NotNull
    public static final String DT_VIBRATION_SENSOR = "VibrationSensor";

    @NotNull
    public static final String DT_VENTILATION = "Ventilation";

    @NotNull
    public static final String DT_LOCATION_SENSOR = "LocationSensor";

    /**
     * This has the same text as F_DOOR_LOCK, so a single switch on a string cannot use both as
     * case labels, because Java rejects duplicate labels.
     */
    @NotNull
    public static final String DT_DOOR_LOCK = "DoorLock";

    @NotNull
    public static final String DT_WATER_HEATER = "WaterHeater";

    @NotNull
    public static final String DT_BATHROOM_HEATER = "BathroomHeater";

    @NotNull
    public static final String DT_SMARTBED = "SmartBed";

    @NotNull
    public static final String DT_CLOTHEDRYING_MACHINE = "ClotheDryingMachine";

    @NotNull
    public static final String DT_TOWEL_RACK = "TowelRack";

    @NotNull
    public static final String DT_TOILET_SEAT = "ToiletSeat";

    /**
     * "Button" is equal to F_BUTTON, in the same way as DT_CUBE and F_CUBE, and DT_KNOB and
     * F_KNOB.
     */
    @NotNull
    public static final String DT_BUTTON = "Button";

    /**
     * The value is equal to K_FAN.
     */
    @NotNull
    public static final String DT_FAN = "Fan";

    @NotNull
    public static final String DT_LIGHT = "Light";

    /**
     * "Camera" is shared by DT_CAMERA, F_CAMERA and K_CAMERA, three constants in three groups.
     */
    @NotNull
    public static final String DT_CAMERA = "Camera";

    @NotNull
    public static final String DT_IR_DEVICE = "IRDevice";

    @NotNull
    public static final String DT_CUBE = "Cube";

    @NotNull
    public static final String DT_KNOB = "Knob";

    @NotNull
    public static final String DT_OUTLET = "Outlet";

    @NotNull
    public static final String DT_SPEAKER = "Speaker";

    @NotNull
    public static final String DT_SWITCH = "Switch";

    @NotNull
    public static final String DT_SWEEPING_ROBOT = "SweepingRobot";

    @NotNull
    public static final String DT_PANEL = "Panel";

    @NotNull
    public static final String DT_TVBOX = "TVBox";

    @NotNull
    public static final String DT_TV = "TV";

    @NotNull
    public static final String DT_FLOOR_HEATING = "FloorHeating";

    /**
     * The value is equal to K_AIR_CONDITIONER.
     */
    @NotNull
    public static final String DT_AIR_CONDITIONER = "AirConditioner";

    @NotNull
    public static final String DT_HEARTH = "Hearth";

    /**
     * The value is "Thermostat", but F_THERMOSTAT holds "HeaterCooler", so the two names pair up
     * while their values do not.
     */
    @NotNull
    public static final String DT_THERMOSTAT = "Thermostat";

    @NotNull
    public static final String DT_GARAGE_DOOR = "GarageDoor";

    @NotNull
    public static final String DT_ELECTRIC_COOKER = "ElectricCooker";

    @NotNull
    public static final String DT_OVEN = "Oven";

    /**
     * This is the same string as F_WINDOWS_COVERING, whose name has an extra S that the value
     * lacks.
     */
    @NotNull
    public static final String DT_WINDOW_COVERING = "WindowCovering";

    @NotNull
    public static final String DT_PUSHER = "Pusher";

    /**
     * The value is equal to F_PET_FEEDER.
     */
    @NotNull
    public static final String DT_PET_FEEDER = "PetFeeder";

    @NotNull
    public static final String DT_PET_WATERER = "PetWaterer";

    /**
     * The F_ group starts here; its values name capabilities such as "PowerSource", "FanControl"
     * and "Temperature" rather than kinds of device.
     */
    @NotNull
    public static final String F_BASIC_INFORMATION = "BasicInformation";

    @NotNull
    public static final String F_DESCRIPTOR = "Descriptor";

    /**
     * "Identify" is the same as T_IDENTIFY.
     */
    @NotNull
    public static final String F_IDENTIFY = "Identify";

    @NotNull
    public static final String F_GATEWAY_PROTOCOL = "GatewayProtocol";

    @NotNull
    public static final String F_MARS_CONFIGURATION = "MARSConfiguration";

    @NotNull
    public static final String F_MEDIA_PLAYBACK = "MediaPlayback";

    @NotNull
    public static final String F_POWER_SOURCE = "PowerSource";

    @NotNull
    public static final String F_ENDPOINT_LABEL = "EndpointLabel";

    @NotNull
    public static final String F_FAN_CONTROL = "FanControl";

    @NotNull
    public static final String F_CONTACT = "Contact";

    @NotNull
    public static final String F_CAMERA = "Camera";

    @NotNull
    public static final String F_OCCUPANCY_SENSING = "OccupancySensing";

    @NotNull
    public static final String F_SMOKE = "Smoke";

    @NotNull
    public static final String F_GAS = "Gas";

    @NotNull
    public static final String F_WATER_LEAK = "WaterLeak";

    /**
     * The name and value differ: the string is "HeaterCooler", which is also the start of
     * T_THERMOSTAT_MODE's "HeaterCoolerMode", so a startsWith("HeaterCooler") test matches both.
     */
    @NotNull
    public static final String F_THERMOSTAT = "HeaterCooler";

    @NotNull
    public static final String F_ILLUMINANCE = "Illuminance";

    @NotNull
    public static final String F_DOOR_LOCK = "DoorLock";

    @NotNull
    public static final String F_COLOR_CONTROL = "ColorControl";

    /**
     * This key and the next are distinct: equals("Pressure") does not match "CurrentPressure", but
     * contains("Pressure") matches both.
     */
    @NotNull
    public static final String F_CURRENT_PRESSURE = "CurrentPressure";

    @NotNull
    public static final String F_PRESSURE = "Pressure";

    @NotNull
    public static final String F_LOCATION = "Location";

    /**
     * This is the only value here with a space in it. Matching is exact and case-sensitive, so
     * "RelativeHumidity" without the space does not equal it.
     */
    @NotNull
    public static final String F_RELATIVE_HUMIDITY = "Relative Humidity";

    @NotNull
    public static final String F_TEMPERATURE = "Temperature";

    @NotNull
    public static final String F_ENERGY_MANAGEMENT = "EnergyManagement";

    @NotNull
    public static final String F_VIBRATION = "Vibration";

    @NotNull
    public static final String F_ATTITUDE_DETECTION = "AttitudeDetection";

    /**
     * "Sleep" is equal to K_SLEEP and K_SLEEP_2, three constants with one value.
     */
    @NotNull
    public static final String F_SLEEP = "Sleep";

    /**
     * The value contains a dot, and inside a regular expression an unquoted dot matches any
     * character, so a pattern built from it would also accept "PM2x5".
     */
    @NotNull
    public static final String F_PM2_5 = "PM2.5";

    @NotNull
    public static final String F_CO2 = "CO2";

    @NotNull
    public static final String F_GARAGE_DOOR_OPENER = "GarageDoorOpener";

    @NotNull
    public static final String F_KNOB = "Knob";

    @NotNull
    public static final String F_LIFTER = "Lifter";

    @NotNull
    public static final String F_PET_FEEDER = "PetFeeder";

    /**
     * The value is "LevelControl", not a word about brightness, so a match by the name's wording
     * fails.
     */
    @NotNull
    public static final String F_BRIGHTNESS_CONTROL = "LevelControl";

    @NotNull
    public static final String F_BUTTON = "Button";

    @NotNull
    public static final String F_CUBE = "Cube";

    /**
     * The value is in mixed case "OutPut". String.equals is case-sensitive, so "Output" does not
     * match, though equalsIgnoreCase would match it.
     */
    @NotNull
    public static final String F_OUT_PUT = "OutPut";

    @NotNull
    public static final String F_SWEEPER = "Sweeper";

    @NotNull
    public static final String F_AIR_QUALITY = "AirQuality";

    @NotNull
    public static final String F_IR_CONTROL = "IRControl";

    /**
     * The value equals DT_WINDOW_COVERING even though this name has the extra S.
     */
    @NotNull
    public static final String F_WINDOWS_COVERING = "WindowCovering";

    /**
     * The T_ group starts here. This value is "CurrentGarageDoorState", which is distinct from
     * T_DOOR_STATE's "DoorState" further down.
     */
    @NotNull
    public static final String T_CURRENT_DOOR_STATE = "CurrentGarageDoorState";

    @NotNull
    public static final String T_TARGET_DOOR_STATE = "TargetGarageDoorState";

    @NotNull
    public static final String T_OCCUPANCY = "Occupancy";

    @NotNull
    public static final String T_OCCUPANCY_SENSOR_TYPE = "OccupancySensorType";

    @NotNull
    public static final String T_DURATION_OCCUPIED_WITHIN_ONE_DAY = "DurationOccupiedWithinOneDay";

    @NotNull
    public static final String T_DURATION_OCCUPIED_WITHIN_ONE_WEEK = "DurationOccupiedWithinOneWeek";

    @NotNull
    public static final String T_SMOKE_DENSITY = "SmokeDensity";

    @NotNull
    public static final String T_GAS_DENSITY = "GasDensity";

    @NotNull
    public static final String T_WIRED_PRESENT = "WiredPresent";

    @NotNull
    public static final String T_SUPPORT_ZIGBEE = "SupportZigBee";

    @NotNull
    public static final String T_SUPPORT_BLUETOOTH = "SupportBluetooth";

    /**
     * This key and the rest from here through T_ENDPOINT_ARRAY start with "Endpoint", except
     * T_SUPPORTED_ENDPOINT_DYNAMIC and T_SELECTED_ENDPOINT_DYNAMIC, which a startsWith("Endpoint")
     * test misses.
     */
    @NotNull
    public static final String T_ENDPOINT_STATISTICS = "EndpointStatistics";

    @NotNull
    public static final String T_ENDPOINT_ROOM_NAME = "EndpointRoomName";

    @NotNull
    public static final String T_ENDPOINT_DYNAMIC_COUNT = "EndpointDynamicCount";

    @NotNull
    public static final String T_SUPPORTED_ENDPOINT_DYNAMIC = "SupportedEndpointDynamic";

    @NotNull
    public static final String T_SELECTED_ENDPOINT_DYNAMIC = "SelectedEndpointDynamic";

    @NotNull
    public static final String T_ENDPOINT_APPLIANCE_TYPE = "EndpointApplianceType";

    /**
     * "EndpointRoom" is a prefix of "EndpointRoomName", and "EndpointArray" is a prefix of
     * "EndpointArrayDynamic", so only exact equality tells these pairs apart.
     */
    @NotNull
    public static final String T_ENDPOINT_ROOM = "EndpointRoom";

    @NotNull
    public static final String T_ENDPOINT_NAME = "EndpointName";

    @NotNull
    public static final String T_ENDPOINT_ICON = "EndpointIcon";

    @NotNull
    public static final String T_ENDPOINT_VISIBILITY = "EndpointVisibility";

    @NotNull
    public static final String T_ENDPOINT_ARRAY_DYNAMIC = "EndpointArrayDynamic";

    @NotNull
    public static final String T_ENDPOINT_ARRAY = "EndpointArray";

    @NotNull
    public static final String T_CAMERA_ACTIVE_STATUS = "CameraActiveStatus";

    @NotNull
    public static final String T_CONFIGURATION_FLAG = "ConfigurationFlag";

    @NotNull
    public static final String T_CO2_DENSITY = "CO2Density";

    @NotNull
    public static final String T_CO2_LEVEL = "CO2Level";

    /**
     * This value and the next also contain a dot, as F_PM2_5 does, which matters when they are
     * used in patterns or split on dots: "PM2.5Density" split on "." gives "PM2" and "5Density".
     */
    @NotNull
    public static final String T_PM2_5_DENSITY = "PM2.5Density";

    @NotNull
    public static final String T_PM2_5_LEVEL = "PM2.5Level";

    @NotNull
    public static final String T_VOC_DENSITY = "VOCDensity";

    @NotNull
    public static final String T_VOC_QUALITY = "VOCQuality";

    @NotNull
    public static final String T_CURRENT_HUMIDITY = "CurrentHumidity";

    @NotNull
    public static final String T_CURRENT_TEMPERATURE = "CurrentTemperature";

    @NotNull
    public static final String T_HEATING_TEMPERATURE = "HeatingTemperature";

    @NotNull
    public static final String T_COOLING_TEMPERATURE = "CoolingTemperature";

    /**
     * The value "HeaterCoolerMode" extends F_THERMOSTAT's "HeaterCooler" rather than using the
     * word in the name.
     */
    @NotNull
    public static final String T_THERMOSTAT_MODE = "HeaterCoolerMode";

    @NotNull
    public static final String T_ATTITUDE_DETECTED = "AttitudeDetected";

    @NotNull
    public static final String T_CURRENT_ILLUMINANCE = "CurrentIlluminance";

    @NotNull
    public static final String T_MOTION_DETECTED = "MotionDetected";

    @NotNull
    public static final String T_CONTACT_SENSOR_STATE = "ContactSensorState";

    @NotNull
    public static final String T_WINDOW_COVERING_MOTORS_BINDING = "WindowCoveringMotorsBinding";

    @NotNull
    public static final String T_WINDOW_COVERING_OPEN_ORIENTATION = "WindowCoveringOpenOrientation";

    @NotNull
    public static final String T_WINDOW_COVERING_TYPE = "WindowCoveringType";

    @NotNull
    public static final String T_GAS_DETECTED = "GasDetected";

    @NotNull
    public static final String T_SMOKE_DETECTED = "SmokeDetected";

    /**
     * The name says STATUS, but the value is "LeakState".
     */
    @NotNull
    public static final String T_LEAK_STATUS = "LeakState";

    @NotNull
    public static final String T_LOCK_STATE = "LockState";

    /**
     * "DoorState" is a separate key from T_CURRENT_DOOR_STATE's "CurrentGarageDoorState", and
     * "DoorState" is also contained in that longer value.
     */
    @NotNull
    public static final String T_DOOR_STATE = "DoorState";

    @NotNull
    public static final String T_CUMULATIVE_ENERGY_CONSUMPTION = "CumulativeEnergyConsumption";

    @NotNull
    public static final String T_CURRENT_POWER = "CurrentPower";

    @NotNull
    public static final String T_B_COLOR_CONTROL = "CurrentB";

    @NotNull
    public static final String T_G_COLOR_CONTROL = "CurrentG";

    @NotNull
    public static final String T_R_COLOR_CONTROL = "CurrentR";

    /**
     * "CurrentVoltage" sits among the colour keys but stands alone; the order of fields in this
     * class has no effect on their values.
     */
    @NotNull
    public static final String T_CURRENT_VOLTAGE = "CurrentVoltage";

    @NotNull
    public static final String T_X_COLOR_CONTROL = "CurrentX";

    @NotNull
    public static final String T_Y_COLOR_CONTROL = "CurrentY";

    @NotNull
    public static final String T_SATURATION_COLOR_CONTROL = "Saturation";

    @NotNull
    public static final String T_HUE_COLOR_CONTROL = "Hue";

    @NotNull
    public static final String T_VIBRATION_EVENT = "VibrationEvent";

    /**
     * The value is equal to F_IDENTIFY.
     */
    @NotNull
    public static final String T_IDENTIFY = "Identify";

    @NotNull
    public static final String T_IDENTIFY_TIME = "IdentifyTime";

    @NotNull
    public static final String T_IDENTIFY_TYPE = "IdentifyType";

    /**
     * "Toggle" is equal to C_TOGGLE.
     */
    @NotNull
    public static final String T_TRAIT_TOGGLE = "Toggle";

    @NotNull
    public static final String T_TRAIT_ONOFF = "OnOff";

    @NotNull
    public static final String T_ROTATION_ANGLE = "RotationAngle";

    @NotNull
    public static final String T_ROTATION_DIRECTION = "RotationDirection";

    @NotNull
    public static final String T_ROTATION_EVENT = "RotationEvent";

    @NotNull
    public static final String T_COLOR_MODE = "ColorMode";

    /**
     * The value is equal to K_TEMPERATURE.
     */
    @NotNull
    public static final String T_COLOR_TEMPERATURE = "ColorTemperature";

    @NotNull
    public static final String T_CURRENT_LEVEL = "CurrentLevel";

    @NotNull
    public static final String T_BUTTON_EVENT = "ButtonEvent";

    @NotNull
    public static final String T_CUBE_EVENT = "CubeEvent";

    @NotNull
    public static final String T_BAT_PERCENT_REMAINING = "BatPercentRemaining";

    @NotNull
    public static final String T_BAT_CHARGE_STATE = "BatChargeState";

    /**
     * The value word order is "StateOfLowBat", not the name's order, and it lacks the "Bat" prefix
     * used by the two entries above.
     */
    @NotNull
    public static final String T_BAT_LOW_STATE = "StateOfLowBat";

    @NotNull
    public static final String T_FEED = "Feed";

    @NotNull
    public static final String T_SWEEPER_STATE = "SweeperState";

    @NotNull
    public static final String T_AUTO_CONTROL = "AutoControl";

    @NotNull
    public static final String T_IR_KEY = "IRKey";

    @NotNull
    public static final String T_IR_TYPE = "IRType";

    @NotNull
    public static final String T_SLEEP_ONBED = "OnBed";

    @NotNull
    public static final String T_SLEEP_QUALITY = "SleepQuality";

    @NotNull
    public static final String T_SLEEP_STATE = "SleepState";

    /**
     * The K_ group starts here. These two hold "LockDoor" and "UnlockDoor", which differ from
     * K_LOCKED and K_UNLOCKED further down.
     */
    @NotNull
    public static final String K_MATTER_REMOTE_CONTROL_LOCK = "LockDoor";

    @NotNull
    public static final String K_MATTER_REMOTE_CONTROL_UNLOCK = "UnlockDoor";

    /**
     * "Offline" and "Online" are case-sensitive under equals, so "online" does not match K_ONLINE.
     */
    @NotNull
    public static final String K_OFFLINE = "Offline";

    @NotNull
    public static final String K_ONLINE = "Online";

    /**
     * IR_ values are digit strings, not ints. Comparing them needs String.equals, and "1" equals
     * neither "01" nor the int 1.
     */
    @NotNull
    public static final String IR_POWER = "1";

    @NotNull
    public static final String IR_MODE = "2";

    @NotNull
    public static final String IR_TEMP_ADD = "3";

    @NotNull
    public static final String IR_TEMP_REDUCE = "4";

    @NotNull
    public static final String IR_WIND_SPEED = "5";

    @NotNull
    public static final String IR_PHOTOGRAPH = "9637";

    /**
     * The C_ group starts here; its values are action words such as "PauseCleaning" and
     * "StartCleaning".
     */
    @NotNull
    public static final String C_PAUSE_CLEANING = "PauseCleaning";

    @NotNull
    public static final String C_STOP_CLEANING = "StopCleaning";

    @NotNull
    public static final String C_CONTINUE_CLEANING = "ContinueCleaning";

    @NotNull
    public static final String C_START_CLEANING = "StartCleaning";

    /**
     * C_ON and C_OFF hold the same "On" and "Off" as K_ON and K_OFF.
     */
    @NotNull
    public static final String C_ON = "On";

    @NotNull
    public static final String C_OFF = "Off";

    /**
     * "Toggle" is equal to T_TRAIT_TOGGLE.
     */
    @NotNull
    public static final String C_TOGGLE = "Toggle";

    @NotNull
    public static final String C_SET_BRIGHTNESS = "SetBrightness";

    /**
     * This T_ key follows the C_ group; the prefix, not the position in the file, marks the group.
     */
    @NotNull
    public static final String T_REACHABLE = "Reachable";

    /**
     * The name is T_DURATION, but the value is "PlaybackDuration".
     */
    @NotNull
    public static final String T_DURATION = "PlaybackDuration";

    @NotNull
    public static final String T_TARGET_PLAYBACK_STATE = "TargetPlaybackState";

    @NotNull
    public static final String T_CURRENT_PLAYBACK_STATE = "CurrentPlaybackState";

    @NotNull
    public static final String T_PLAYBACK_MODE = "PlaybackMode";

    @NotNull
    public static final String T_MEDIA_INFORMATION = "MediaInformation";

    /**
     * The value is "SelectedMediaOutputSource", longer than the name suggests.
     */
    @NotNull
    public static final String T_SELECTED_SOURCE = "SelectedMediaOutputSource";

    @NotNull
    public static final String T_LOGIN_STATE = "LoginState";

    /**
     * "TargetPositionPercentage" and the "GoTo..." keys below are distinct strings, so a value
     * sent under one is not found under another.
     */
    @NotNull
    public static final String T_TARGET_POSITION_PERCENTAGE = "TargetPositionPercentage";

    @NotNull
    public static final String T_CURRENT_POSITION_PERCENTAGE = "CurrentPositionPercentage";

    @NotNull
    public static final String T_GOTO_POSITION_PERCENTAGE = "GoToPositionPercentage";

    @NotNull
    public static final String T_GOTO_MIN_POSITION_PERCENTAGE = "GoToMinPositionPercentage";

    @NotNull
    public static final String T_GOTO_MAX_POSITION_PERCENTAGE = "GoToMaxPositionPercentage";

    @NotNull
    public static final String T_STOP_MOTION = "StopMotion";

    @NotNull
    public static final String T_CURRENT_STATE = "CurrentState";

    @NotNull
    public static final String T_SAMPLED_POSITION = "SampledPosition";

    /**
     * "VerticalVenetianBlind" ends in K_VENETIAN_BLIND's "VenetianBlind", so
     * endsWith("VenetianBlind") matches both blinds.
     */
    @NotNull
    public static final String K_VERTICAL_VENETIAN_BLIND = "VerticalVenetianBlind";

    @NotNull
    public static final String K_VENETIAN_BLIND = "VenetianBlind";

    @NotNull
    public static final String K_ZEBRA_BLIND = "ZebraBlind";

    @NotNull
    public static final String K_SHANGRILA_BLIND = "ShangrilaBlind";

    @NotNull
    public static final String K_ROLLER_SHADE = "RollerShade";

    @NotNull
    public static final String K_DRY = "Dry";

    @NotNull
    public static final String K_FAN = "Fan";

    /**
     * K_BOTH_SIDES holds "LeftRight", K_RIGHT holds "RightToLeft" and K_LEFT holds "LeftToRight",
     * so match on the value rather than reading meaning from the name.
     */
    @NotNull
    public static final String K_BOTH_SIDES = "LeftRight";

    @NotNull
    public static final String K_RIGHT = "RightToLeft";

    @NotNull
    public static final String K_LEFT = "LeftToRight";

    @NotNull
    public static final String K_CAMERA = "Camera";

    /**
     * The value is "Remotefeeding" with a lowercase f, so "RemoteFeeding" does not equal it.
     */
    @NotNull
    public static final String K_REMOTE_FEEDING = "Remotefeeding";

    @NotNull
    public static final String K_AIR_CONDITIONER = "AirConditioner";

    /**
     * Every K_DOOR_ value starts with "Door", so startsWith("Door") matches all six.
     */
    @NotNull
    public static final String K_DOOR_CLOSED = "DoorClosed";

    @NotNull
    public static final String K_DOOR_OPEN = "DoorOpen";

    @NotNull
    public static final String K_DOOR_JAMMED = "DoorJammed";

    @NotNull
    public static final String K_DOOR_FORCED_OPEN = "DoorForcedOpen";

    @NotNull
    public static final String K_DOOR_UNSPECIFIED_ERROR = "DoorUnspecifiedError";

    @NotNull
    public static final String K_DOOR_AJAR = "DoorAjar";

    @NotNull
    public static final String K_REMOTE_CONTROL_WITH_AUTH_CODE = "RemoteControlWithAuthCode";

    @NotNull
    public static final String K_Enable_REMOTE_CONTROL = "EnableRemoteControl";

    @NotNull
    public static final String K_SUPPORTED_REMOTE_FEATURES = "SupportedRemoteFeatures";

    @NotNull
    public static final String K_VENDOR_ID = "VendorId";

    @NotNull
    public static final String K_AUTO = "Auto";

    @NotNull
    public static final String K_HEAT = "Heat";

    @NotNull
    public static final String K_COOL = "Cool";

    /**
     * contains("Locked") matches "Locked" and "NotFullyLocked" but not "Unlocked", whose l is
     * lowercase.
     */
    @NotNull
    public static final String K_UNLOCKED = "Unlocked";

    @NotNull
    public static final String K_LOCKED = "Locked";

    @NotNull
    public static final String K_NOT_FULLY_LOCKED = "NotFullyLocked";

    @NotNull
    public static final String K_CURTAIN = "Curtain";

    /**
     * K_PAUSE "Pause" is a prefix of K_PAUSED "Paused", and K_STOP "Stop" is a prefix of K_STOPPED
     * "Stopped", so startsWith cannot separate these pairs.
     */
    @NotNull
    public static final String K_PAUSE = "Pause";

    @NotNull
    public static final String K_STOP = "Stop";

    @NotNull
    public static final String K_PLAY = "Play";

    @NotNull
    public static final String K_NEXT = "Next";

    @NotNull
    public static final String K_PREVIOUS = "Previous";

    @NotNull
    public static final String K_FAST_FORWARDING = "FastForwarding";

    @NotNull
    public static final String K_REWINDING = "Rewinding";

    @NotNull
    public static final String K_START_OVER = "StartOver";

    /**
     * The values are equal to C_ON and C_OFF.
     */
    @NotNull
    public static final String K_ON = "On";

    @NotNull
    public static final String K_OFF = "Off";

    /**
     * These values are capitalised. Boolean.parseBoolean ignores case, so it turns "True" into
     * true and turns "False" or any other text into false.
     */
    @NotNull
    public static final String K_TRUE = "True";

    @NotNull
    public static final String K_FALSE = "False";

    @NotNull
    public static final String K_PLAYING = "Playing";

    @NotNull
    public static final String K_PAUSED = "Paused";

    @NotNull
    public static final String K_BUFFERING = "Buffering";

    @NotNull
    public static final String K_STOPPED = "Stopped";

    /**
     * "Unknown" is an ordinary string value here with no special handling in this class.
     */
    @NotNull
    public static final String K_UNKNOWN = "Unknown";

    @NotNull
    public static final String K_SEEK = "Seek";

    @NotNull
    public static final String K_UP = "Up";

    /**
     * The name says TEMPERATURE, but the value is "ColorTemperature", equal to
     * T_COLOR_TEMPERATURE.
     */
    @NotNull
    public static final String K_TEMPERATURE = "ColorTemperature";

    @NotNull
    public static final String K_COLOR = "Color";

    @NotNull
    public static final String K_AWAKE = "Awake";

    /**
     * This holds the same "Sleep" as K_SLEEP and F_SLEEP, so a switch cannot list both K_ fields
     * as case labels, and a received "Sleep" fits all three.
     */
    @NotNull
    public static final String K_SLEEP_2 = "Sleep";

    @NotNull
    public static final String K_SLEEP = "Sleep";

    /**
     * The value ends in "State" like several T_ keys; only the K_ prefix of the name shows its
     * group.
     */
    @NotNull
    public static final String K_LINKED_STATE = "LinkedState";
}
