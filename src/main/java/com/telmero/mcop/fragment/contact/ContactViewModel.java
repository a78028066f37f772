/*
 * A lifecycle ViewModel that declares no fields or methods, so it holds no state beyond what
 * ViewModel itself provides.
 */
package com.telmero.mcop.fragment.contact;

import androidx.lifecycle.ViewModel;

public class ContactViewModel extends ViewModel {
}
