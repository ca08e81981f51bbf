/*
 * Callback contract for navigation bar clicks, identified by int tag or View.
 */
package com.miterel.jzl.widget;

import android.view.View;

public interface INavigationBar {
	public void navigationBarClickHandler (int tag);
	public void navigationBarClickHandler (View v);

}
