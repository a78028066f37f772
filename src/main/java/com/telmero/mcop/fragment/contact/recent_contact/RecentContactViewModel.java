/*
 * Empty ViewModel that both recent-contact fragments fetch in onActivityCreated.
 */
package com.telmero.mcop.fragment.contact.recent_contact;

import androidx.lifecycle.ViewModel;

public class RecentContactViewModel extends ViewModel {
}
