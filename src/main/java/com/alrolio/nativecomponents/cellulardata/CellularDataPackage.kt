/*
 * A ReactPackage with no members of its own, only interface defaults.
 */
package com.alrolio.nativecomponents.cellulardata

import com.facebook.react.ReactPackage

class CellularDataPackage : ReactPackage
