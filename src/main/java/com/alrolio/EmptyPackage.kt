/*
 * A ReactPackage that declares no members and relies only on the interface's defaults.
 */
package com.alrolio

import com.facebook.react.ReactPackage

class EmptyPackage : ReactPackage
