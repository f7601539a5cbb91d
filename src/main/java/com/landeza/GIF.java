/*
 * Declares playback control for an animated image: start, stop, restart, seeking, duration.
 */
package com.landeza;

public interface GIF {
  boolean isShowing();
  void start();
  void stop();
  void restart();
  void setTime(double second);
  double getDuration();
  double getCurrentSecond();
}
