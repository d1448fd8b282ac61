// Stand-in for React Native's ViewManager: the type of a package's native views (this app has none).
package com.facebook.react.uimanager;

/**
 * Unlike React Native's class, this one takes no type parameters and declares no methods.
 */
public abstract class ViewManager {
}
