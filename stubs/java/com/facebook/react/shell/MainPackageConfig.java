// Stand-in for React Native's com.facebook.react.shell.MainPackageConfig: options for the main package; the
// project passes it through without setting any.
package com.facebook.react.shell;

public class MainPackageConfig {
}
