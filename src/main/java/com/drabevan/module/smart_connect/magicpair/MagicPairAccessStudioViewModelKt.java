package com.drabevan.module.smart_connect.magicpair;

import com.drabevan.module.smart_connect.magicpair.entities.DeviceBindResponseBody;
import com.drabevan.module.smart_connect.magicpair.entities.StudioGatewayConnectResultResponseBody;
import com.drabevan.module.smart_connect.magicpair.entities.StudioSubDeviceConnectResultResponseBody;

public final class MagicPairAccessStudioViewModelKt {

    /**
     * Public bridge so code outside this file can reach the private gateway converter.
     */
    public static final DeviceBindResponseBody access$toDeviceBindResponseBody(StudioGatewayConnectResultResponseBody studioGatewayConnectResultResponseBody) {
        return toDeviceBindResponseBody(studioGatewayConnectResultResponseBody);
    }

    /**
     * Gateway: only message defaults to "". deviceName passes through unchecked, unlike the
     * sub-device path.
     */
    private static final DeviceBindResponseBody toDeviceBindResponseBody(StudioGatewayConnectResultResponseBody studioGatewayConnectResultResponseBody) {
        String message = studioGatewayConnectResultResponseBody.getMessage();
        if (message == null) {
            message = "";
        }
        // 316 is the default-argument mask for the parameters passed as null
        return new DeviceBindResponseBody(studioGatewayConnectResultResponseBody.getDeviceName(), studioGatewayConnectResultResponseBody.getDeviceId(), null, null, null, null, Integer.valueOf(studioGatewayConnectResultResponseBody.getCode()), studioGatewayConnectResultResponseBody.getBindTime(), null, message, 316, null);
    }

    /**
     * Matching bridge for the sub-device converter.
     */
    public static final DeviceBindResponseBody access$toDeviceBindResponseBody(StudioSubDeviceConnectResultResponseBody studioSubDeviceConnectResultResponseBody) {
        return toDeviceBindResponseBody(studioSubDeviceConnectResultResponseBody);
    }

    /**
     * Sub-device: deviceName and message default to "", and gatewayId fills the fourth slot. Hence
     * 308 = 316 - 8, with bit 3 cleared for that argument.
     */
    private static final DeviceBindResponseBody toDeviceBindResponseBody(StudioSubDeviceConnectResultResponseBody studioSubDeviceConnectResultResponseBody) {
        String deviceName = studioSubDeviceConnectResultResponseBody.getDeviceName();
        if (deviceName == null) {
            deviceName = "";
        }
        String message = studioSubDeviceConnectResultResponseBody.getMessage();
        if (message == null) {
            message = "";
        }
        // 308 is the default-argument mask for the parameters passed as null
        return new DeviceBindResponseBody(deviceName, studioSubDeviceConnectResultResponseBody.getDeviceId(), null, studioSubDeviceConnectResultResponseBody.getGatewayId(), null, null, Integer.valueOf(studioSubDeviceConnectResultResponseBody.getCode()), studioSubDeviceConnectResultResponseBody.getBindTime(), null, message, 308, null);
    }
}
