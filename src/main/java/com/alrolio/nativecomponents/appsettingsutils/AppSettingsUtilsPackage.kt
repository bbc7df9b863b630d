/*
 * An empty ReactPackage: it adds no modules or views of its own.
 */
package com.alrolio.nativecomponents.appsettingsutils

import com.facebook.react.ReactPackage

class AppSettingsUtilsPackage : ReactPackage
