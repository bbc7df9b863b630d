/*
 * A bodiless ReactPackage declaration that relies on the default interface members.
 */
package com.alrolio.nativecomponents.sendcall

import com.facebook.react.ReactPackage

class SendCallPackage : ReactPackage
