// Stand-in for React Native's com.facebook.react.uimanager.ViewManager: the type packages list their native
// views under. No JavaScript renderer runs here, so nothing asks a view manager for views.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
