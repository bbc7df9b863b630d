/*
 * Declares an empty callback interface and a ReactPackage that holds that callback and an
 * application id.
 */
package com.alrolio.nativecomponents.square

import com.facebook.react.ReactPackage

interface SquarePosCallback

class SquarePosPackage(private val callback: SquarePosCallback, private val applicationId: String) : ReactPackage
