/*
 * An empty ReactPackage declaration; all behaviour comes from the interface defaults.
 */
package com.alrolio.nativecomponents.interfacestyle

import com.facebook.react.ReactPackage

class InterfaceStylePackage : ReactPackage
