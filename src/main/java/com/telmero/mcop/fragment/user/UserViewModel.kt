package com.telmero.mcop.fragment.user

import androidx.lifecycle.ViewModel

/** The Mine page's view model: the page asks for it and keeps nothing in it. */
class UserViewModel : ViewModel()
