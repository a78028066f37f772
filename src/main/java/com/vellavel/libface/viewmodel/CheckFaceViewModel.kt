/*
 * An empty AndroidViewModel subclass with no state or methods of its own.
 */
package com.vellavel.libface.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

/**
 * The base class keeps the Application, reachable later through getApplication().
 */
class CheckFaceViewModel(application: Application) : AndroidViewModel(application) {
}
