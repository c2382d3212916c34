// Stand-in for React Native's host of a JS instance; no JavaScript runs here.
package com.facebook.react;

public interface ReactHost {
}
