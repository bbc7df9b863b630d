// Stand-in for React Native's default package (see README): no native modules here.
package com.facebook.react.shell

class MainReactPackage : com.facebook.react.ReactPackage
