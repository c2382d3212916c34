// Stand-in for the React Native runtime (not served, runs no JavaScript): the classic engine
// manager, which this host never builds.
package com.facebook.react;

public class ReactInstanceManager {
}
