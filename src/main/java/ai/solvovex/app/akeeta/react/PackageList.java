/*
 * Builds the fixed list of React Native packages that ReactActivity hands to its
 * ReactInstanceManager, so every native module and view a bundle can call is registered here. Each
 * call to getPackages creates new package instances, and the optional config goes only to
 * MainReactPackage.
 */
package ai.solvovex.app.akeeta.react;

import ai.solvovex.akeeta.react.rnpicker.WheelPickerPackage;
import ai.solvovex.app.akeeta.react.modules.AkeetaPackage;

import com.BV.LinearGradient.LinearGradientPackage;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.shell.MainReactPackage;
import com.horcrux.svg.SvgPackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.swmansion.rnscreens.RNScreensPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;

import java.util.ArrayList;
import java.util.Arrays;

import org.reactnative.maskedview.RNCMaskedViewPackage;

public class PackageList {
    /**
     * Null when the no-argument constructor is used, which is how ReactActivity builds this list;
     * it is passed unchanged to MainReactPackage.
     */
    private MainPackageConfig mConfig;

    public PackageList() {
    }

    public PackageList(MainPackageConfig config) {
        mConfig = config;
    }

    public ArrayList<ReactPackage> getPackages() {
        // Copying Arrays.asList into a new ArrayList gives callers a list they can add to or
        // remove from.
        return new ArrayList<>(Arrays.asList(
                new MainReactPackage(mConfig),
                new SvgPackage(),
                new LinearGradientPackage(),
                new AkeetaPackage(),
                new RNCMaskedViewPackage(),
                new RNGestureHandlerPackage(),
                new ReanimatedPackage(),
                new SafeAreaContextPackage(),
                new RNScreensPackage(),
                new WheelPickerPackage(),
                new NetInfoPackage(),
                new RNCWebViewPackage()
        ));
    }
}
