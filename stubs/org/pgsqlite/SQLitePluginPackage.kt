// Stand-in for a third-party React Native package (README): no native modules.
package org.pgsqlite

class SQLitePluginPackage : com.facebook.react.ReactPackage
