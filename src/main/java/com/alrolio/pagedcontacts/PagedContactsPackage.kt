/*
 * Declares a ReactPackage with no members of its own.
 */
package com.alrolio.pagedcontacts

import com.facebook.react.ReactPackage

class PagedContactsPackage : ReactPackage
