/*
 * A manual start helper that is not part of the test run. It launches MainActivity visibly and
 * prints the status bar color, the JS main module name and the registered native module names. It
 * then draws the whole window into target/start.png using Robolectric's native graphics.
 */
package com.alrolio

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/** The app's start (README): not part of the test run. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        // visible() attaches the window so the decor view gets a size. createBitmap throws on zero
        // width or height.
        val activity = launch().visible().get()
        val host = app.reactNativeHost
        // %08X prints the ARGB color as eight hex digits.
        println("Started ${activity.javaClass.name}; status bar #%08X".format(activity.window.statusBarColor))
        println("JS main module: ${host.getJSMainModuleName()}; native modules: ${reactContext.nativeModules.keys}")
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window drawn to target/start.png")
    }
}
