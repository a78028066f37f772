package com.telmero.mcop.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The player screen keeps no state of its own here. */
class PlayerViewModel(application: Application) : AndroidViewModel(application)
