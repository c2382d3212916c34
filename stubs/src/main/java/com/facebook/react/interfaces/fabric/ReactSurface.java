// Stand-in for React Native's rendering surface; nothing renders here.
package com.facebook.react.interfaces.fabric;

public interface ReactSurface {
}
