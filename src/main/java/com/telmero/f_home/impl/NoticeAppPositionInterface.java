/*
 * Declares one getter through which an implementer reports an int app list position.
 */
package com.telmero.f_home.impl;

public interface NoticeAppPositionInterface {
  int getAppListPosition();
}
