// Stand-in for the app's fork of react-native-image-resizer (ImageResizerPackage), whose sources are not in the tree. Its native modules and views
// need React Native's JS engine and native code, which do not run here: the package adds none.
package com.drabevan.arn.pkgs.reactnativeimageresizer;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class ImageResizerPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
