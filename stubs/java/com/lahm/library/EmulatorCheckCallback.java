// Stand-in for EasyProtector by lamster2018 (not served by any registry): only the members this app calls.
package com.lahm.library;

public interface EmulatorCheckCallback {
    void findEmulator(String emulatorInfo);
}
