/*
 * Configures the React Native host for the navigation-based app: it picks the Hermes JS runtime,
 * reads the entry module name from a string resource, turns developer support off and builds the
 * native package list. getPackages starts with a fixed list of package instances. It then appends
 * the UI library's package list and, only when Google Play services report success, a
 * GoogleCastPackage. The caller supplies posCallback and perfLogger, which go into
 * SquarePosPackage and PerfLoggerPackage. Three packages live in public properties, so the
 * instances registered with React Native are the same objects that other code reading those
 * properties gets.
 */
package com.alrolio

import branded.io.editorx.iseep.R
import cl.json.RNSharePackage
import com.BV.LinearGradient.LinearGradientPackage
import com.ReactNativeBlobUtil.ReactNativeBlobUtilPackage
import com.agontuk.RNFusedLocation.RNFusedLocationPackage
import com.airbnb.android.react.lottie.LottiePackage
import com.airbnb.android.react.maps.MapsPackage
import com.alon.ReactNativeSpringboardShortcuts.RNSpringboardShortcutsPackage
import com.brentvatne.react.ReactVideoPackage
import com.christopherdro.RNPrint.RNPrintPackage
import com.dylanvann.fastimage.FastImageViewPackage
import com.emeraldsanto.encryptedstorage.RNEncryptedStoragePackage
import com.facebook.flipper.reactnative.FlipperPackage
import com.facebook.hermes.reactexecutor.HermesExecutorFactory
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.JavaScriptExecutorFactory
import com.facebook.react.shell.MainReactPackage
import com.facebook.reactnative.androidsdk.FBSDKPackage
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.horcrux.svg.SvgPackage
import com.inprogress.reactnativeyoutube.ReactNativeYouTube
import com.learnium.RNDeviceInfo.RNDeviceInfo
import com.levelasquez.androidopensettings.AndroidOpenSettingsPackage
import com.mkuczera.RNReactNativeHapticFeedbackPackage
import com.reactcommunity.rndatetimepicker.RNDateTimePickerPackage
import com.reactlibrary.RNImageRounderPackage
import com.reactlibrary.scanner.ScannerViewPackage
import com.reactnative.googlecast.GoogleCastPackage
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage
import com.reactnativecommunity.cameraroll.CameraRollPackage
import com.reactnativecommunity.clipboard.ClipboardPackage
import com.reactnativecommunity.cookies.CookieManagerPackage
import com.reactnativecommunity.geolocation.GeolocationPackage
import com.reactnativecommunity.netinfo.NetInfoPackage
import com.reactnativecommunity.rctaudiotoolkit.AudioPackage
import com.reactnativecommunity.slider.ReactSliderPackage
import com.reactnativecommunity.webview.RNCWebViewPackage
import com.reactnativeescposprinter.EscPosPrinterPackage
import com.reactnativegooglesignin.RNGoogleSigninPackage
import com.reactnativeheadlesswebview.HeadlessWebviewPackage
import com.reactnativemmkv.MmkvPackage
import com.reactnativenavigation.NavigationApplication
import com.reactnativenavigation.react.NavigationPackage
import com.reactnativenavigation.react.NavigationReactNativeHost
import com.reactnativepagerview.PagerViewPackage
import com.reactnativeperflogger.PerfLoggerPackage
import com.reactnativeperflogger.RNPerfLogger
import com.reactnativesharedstorage.SharedStoragePackage
import com.reactnativestripepos.StripePosPackage
import com.rnfs.RNFSPackage
import com.rpt.reactnativecheckpackageinstallation.CheckPackageInstallationPackage
import com.rssignaturecapture.RSSignatureCapturePackage
import com.sayem.keepawake.KCKeepAwakePackage
import com.shopify.reactnative.flash_list.ReactNativeFlashListPackage
import com.swmansion.gesturehandler.RNGestureHandlerPackage
import com.swmansion.reanimated.ReanimatedPackage
import com.vonovak.AddCalendarEventPackage
import com.alrolio.appinfo.AppInfoPackage
import com.alrolio.chime.RNChimePackage
import com.alrolio.nativecomponents.appsettingsutils.AppSettingsUtilsPackage
import com.alrolio.nativecomponents.branded.BrandedAppsPackage
import com.alrolio.nativecomponents.cellulardata.CellularDataPackage
import com.alrolio.nativecomponents.i18n.WixRTLPackage
import com.alrolio.nativecomponents.interfacestyle.InterfaceStylePackage
import com.alrolio.nativecomponents.restartmanager.RestartAppManagerPackage
import com.alrolio.nativecomponents.rndevicedata.RNDeviceDataPackage
import com.alrolio.nativecomponents.scaleview.react.ScaleViewPackage
import com.alrolio.nativecomponents.sendcall.SendCallPackage
import com.alrolio.nativecomponents.sendsms.SendSMSPackage
import com.alrolio.nativecomponents.shareutils.ShareUtilsPackage
import com.alrolio.nativecomponents.square.SquarePosCallback
import com.alrolio.nativecomponents.square.SquarePosPackage
import com.alrolio.nativecomponents.storeReviewManager.StoreReviewPackage
import com.alrolio.nativecomponents.utilities.UtilitiesPackage
import com.alrolio.nativecomponents.videoview.ReactVideoViewPackage
import com.alrolio.newrelic.WixNewRelicPackage
import com.alrolio.pagedcontacts.PagedContactsPackage
import com.alrolio.reactnativenotifications.RNNotificationsPackage
import com.alrolio.reactnativesumuppos.ReactNativeSumupPosPackage
import com.alrolio.reactnativeuilib.UiLibPackageList
import com.alrolio.rntextsize.WixRNTextSizePackage
import com.alrolio.social.RNSocialPackage
import com.wixreactnativewebbrowser.WixReactNativeWebBrowserPackage
import com.zmxv.RNSound.RNSoundPackage
import com.zoontek.rnpermissions.RNPermissionsPackage
import fr.greweb.reactnativeviewshot.RNViewShotPackage
import io.branch.rnbranch.RNBranchPackage
import io.invertase.firebase.analytics.ReactNativeFirebaseAnalyticsPackage
import io.invertase.firebase.app.ReactNativeFirebaseAppPackage
import io.sentry.react.RNSentryPackage
import org.linusu.RNGetRandomValuesPackage
import org.pgsqlite.SQLitePluginPackage
import org.wonday.orientation.OrientationPackage
import org.wonday.pdf.RNPDFPackage
import starprint.RNStarPrntPackage
import wix.com.mediamanager.react_module.RNMediaManagerPackage

/**
 * EngineRN class extends NavigationReactNativeHost to provide customization and
 * setup for React Native functionalities in the application.
 */
class EngineRN(
    navigationApplication: NavigationApplication,
    private val posCallback: SquarePosCallback,
    private val perfLogger: RNPerfLogger,
) : NavigationReactNativeHost(navigationApplication) {

    /**
     * JS Runtime Initialization.
     *
     * Here Hermes is used.
     */
    override fun getJavaScriptExecutorFactory(): JavaScriptExecutorFactory = HermesExecutorFactory()

    /**
     * This method returns a list of all the packages that your application includes, both
     * within your project's directory and externally.
     *
     * Typically, this includes React Native's core component library and any third-party libraries you've
     * integrated into your project.
     *
     * @return ReactPackage A combined list of all React Native packages used in the application.
     */
    override fun getPackages(): List<ReactPackage> {
        // The list is rebuilt on each call, so every package created inline here is a new object
        // each time, while smsPackage, appInfoPackage and stripePackage are the same instances on
        // every call. NavigationPackage gets this host, and RNNotificationsPackage gets the
        // application. Entries are handed to React Native in the order written here, and the final
        // result is this list followed by the UI library packages and then the optional Cast
        // package.
        val packages: List<ReactPackage> = listOf(
            // React Native's default package
            MainReactPackage(),

            WixRTLPackage(),
            NavigationPackage(this),
            BrandedAppsPackage(),
            ReactNativeYouTube(),

            // Third-party packages and Wix extensions for diverse functionalities
            RNGoogleSigninPackage(),
            RNImageRounderPackage(),
            RNDeviceInfo(),
            RNSocialPackage(),
            WixReactNativeWebBrowserPackage(),
            ReactVideoViewPackage(),
            RNSharePackage(),
            ShareUtilsPackage(),
            RNNotificationsPackage(application),
            LinearGradientPackage(),
            RNCWebViewPackage(),
            SquarePosPackage(posCallback, "YOUR_SQUARE_APPLICATION_ID"),
            RNFSPackage(),
            LottiePackage(),
            AppSettingsUtilsPackage(),
            WixNewRelicPackage(),
            ScaleViewPackage(),
            RNSoundPackage(),
            RNGestureHandlerPackage(),
            StoreReviewPackage(),
            smsPackage,
            FBSDKPackage(),
            ReactVideoPackage(),
            RNSentryPackage(),
            RestartAppManagerPackage(),
            CheckPackageInstallationPackage(),
            AddCalendarEventPackage(),
            RNBranchPackage(),
            RNMediaManagerPackage(),
            UtilitiesPackage(),
            WixRNTextSizePackage(),
            RNDeviceDataPackage(),
            SvgPackage(),
            SQLitePluginPackage(),
            AsyncStoragePackage(),
            MmkvPackage(),
            NetInfoPackage(),
            ReactNativeFlashListPackage(),
            ReactSliderPackage(),
            PagedContactsPackage(),
            AndroidOpenSettingsPackage(),
            RNReactNativeHapticFeedbackPackage(),
            CameraRollPackage(),
            AudioPackage(),
            RNDateTimePickerPackage(),
            ReactNativeFirebaseAppPackage(),
            ReactNativeFirebaseAnalyticsPackage(),
            RNSpringboardShortcutsPackage(),
            ScannerViewPackage(),
            ClipboardPackage(),
            RNPrintPackage(),
            RNStarPrntPackage(),
            RNViewShotPackage(),
            ReactNativeSumupPosPackage(),
            PerfLoggerPackage(perfLogger),
            SendCallPackage(),
            FlipperPackage(),
            appInfoPackage,
            CellularDataPackage(),
            CookieManagerPackage(),
            FastImageViewPackage(),
            MapsPackage(),
            SharedStoragePackage(),
            GeolocationPackage(),
            RNFusedLocationPackage(),
            OrientationPackage(),
            stripePackage,
            EmptyPackage(),
            EmptyPackage(),
            EmptyPackage(),
            RSSignatureCapturePackage(),
            RNEncryptedStoragePackage(),
            PagerViewPackage(),
            EscPosPrinterPackage(),
            RNChimePackage(),
            RNGetRandomValuesPackage(),
            EmptyPackage(),
            HeadlessWebviewPackage(),
            InterfaceStylePackage(),
            ReanimatedPackage(),
            KCKeepAwakePackage(),
            RNPermissionsPackage(),
            RNPDFPackage(),
            ReactNativeBlobUtilPackage(),
        )

        // Combine the above packages with those from UI library and possible Google Cast package
        // This list will be used by React Native to dynamically load all native modules needed by the app.
        return packages + UiLibPackageList(application).packageList + possibleGoogleCastPackage
    }

    /**
     * Property initializers run inside the EngineRN constructor in declaration order, even though
     * they appear after getPackages in the source, so getPackages sees these three as non-null
     * only when it is called after construction has finished.
     */
    val appInfoPackage: AppInfoPackage = AppInfoPackage()
    /**
     * Kept as a property so the registered SendSMSPackage instance is reachable from outside the
     * host; getPackages inserts this same object rather than a new one.
     */
    val smsPackage: SendSMSPackage = SendSMSPackage()
    /**
     * Same pattern as smsPackage: the StripePosPackage in the package list is exactly this
     * instance.
     */
    val stripePackage: StripePosPackage = StripePosPackage()

    /**
     * Provides the root module name for the JS bundle.
     *
     * @return The name of the root module.
     */
    override fun getJSMainModuleName(): String {
        // Changing the JS entry module is a resource edit to javascript_root, not a code change; a
        // missing resource makes getString throw Resources.NotFoundException.
        return application.resources.getString(R.string.javascript_root)
    }

    /**
     * Returns a list containing GoogleCastPackage if Google Play services are available, otherwise an empty list.
     *
     * @return A list of ReactPackage including GoogleCastPackage if Google Play services are available.
     */
    private val possibleGoogleCastPackage: List<ReactPackage>
        get() {
            // This is a computed getter, so Play services availability is checked again every time
            // getPackages runs. Any result other than SUCCESS, for example SERVICE_MISSING or
            // SERVICE_VERSION_UPDATE_REQUIRED, falls through to the empty list.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application) == ConnectionResult.SUCCESS) {
                // A one-element list, so the concatenation in getPackages adds exactly one
                // package.
                return listOf(GoogleCastPackage())
            }
            // With an empty list the final + in getPackages adds nothing, and the package count is
            // the fixed list plus the UI library list.
            return emptyList()
        }

    /**
     * Developer support is always disabled.
     */
    override fun getUseDeveloperSupport() = false
}
