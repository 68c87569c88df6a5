// Stand-in for the app's fork of react-native-permissions (RNPermissionModule), whose sources are not in the tree. Its methods serve the
// page's JS, which does not run here: the module registers under its name and offers none.
package com.drabevan.arn.pkgs.ahcore;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNPermissionModule extends ReactContextBaseJavaModule {
    public RNPermissionModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNPermissions";
    }
}
