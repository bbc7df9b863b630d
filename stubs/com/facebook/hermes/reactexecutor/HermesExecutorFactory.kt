// Stand-in for React Native's Hermes executor factory (see README): Hermes can't run on a JVM.
package com.facebook.hermes.reactexecutor

class HermesExecutorFactory : com.facebook.react.bridge.JavaScriptExecutorFactory
