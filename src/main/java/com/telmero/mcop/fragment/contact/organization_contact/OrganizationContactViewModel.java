package com.telmero.mcop.fragment.contact.organization_contact;

import androidx.lifecycle.ViewModel;

/**
 * Holds no state; the fragment obtains it but reads nothing from it.
 */
public class OrganizationContactViewModel extends ViewModel {
}
