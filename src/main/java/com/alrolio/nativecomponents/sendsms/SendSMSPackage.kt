/*
 * Declares a ReactPackage with no members beyond those the interface provides.
 */
package com.alrolio.nativecomponents.sendsms

import com.facebook.react.ReactPackage

class SendSMSPackage : ReactPackage
