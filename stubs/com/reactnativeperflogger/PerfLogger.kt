// Stand-in for a third-party React Native package and its logger (see README): no native modules here.
package com.reactnativeperflogger

class RNPerfLogger

class PerfLoggerPackage(private val perfLogger: RNPerfLogger) : com.facebook.react.ReactPackage
