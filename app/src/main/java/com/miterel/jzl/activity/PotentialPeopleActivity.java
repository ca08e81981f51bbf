/*
 * Switches the friend_content area between two fragments using a segment control: position 0 shows
 * FriendInviteFragment and position 2 shows FriendRegedFragment. initComp wires the custom back
 * view, installs the segment listener and shows tab 0 first. Each fragment is created on first use
 * and kept in a field, so later switches replace the container's content with the same instance.
 * Any other position changes nothing.
 */
package com.miterel.jzl.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.miterel.jzl.R;
import com.miterel.jzl.basic.BasicActivity;
import com.miterel.jzl.fragment.FriendInviteFragment;
import com.miterel.jzl.fragment.FriendRegedFragment;
import com.miterel.jzl.widget.SegmentControlView_Friend;

/**
 * 潜在人群
 */
public class PotentialPeopleActivity extends BasicActivity {
	
	private FragmentManager fm;
	private FriendInviteFragment inviteFragment;
	private FriendRegedFragment regedFragment;
	/**
	 * Reports the tapped segment position; only 0 and 2 are acted on.
	 */
	private SegmentControlView_Friend segmentControlView = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_main);
    }
	
	@Override
    protected void initComp() {
        super.initComp();
       
       // This screen uses its own back view, handled in onClick by finishing.
       View backView=  findViewById(R.id.rl_bar_leftBack_2);
       backView.setOnClickListener(this);
       
        
        fm=this.getSupportFragmentManager();
		
		segmentControlView = (SegmentControlView_Friend) findViewById(R.id.people_segmentview);
		
		setTabListener();
		
		// Tab 0 is shown at start so the container is not empty.
		setTabSelection(0);
        
    }
	
	/**
	 * 监听分段控件
	 */
	private void setTabListener()
	{
		segmentControlView
		.setOnSegmentControlViewClickListener(new SegmentControlView_Friend.onSegmentControlViewClickListener() {
			@Override
			public void onSegmentControlViewClick(View v, int position) {
				// A position other than 0 or 2 falls to default and the current fragment stays.
				switch (position) {
				case 0:
					
					setTabSelection(0);
					
					break;
				case 2:
					setTabSelection(2);
					break;
				
				default:
					break;
				}
			}
		});
	}

   /**
    * 切换Fragment
    * @param index
    */
	private void setTabSelection(int index)
	{
		FragmentTransaction transaction= fm.beginTransaction();
		
		switch (index) {
		
		case 0:
			// Created once and reused, so switching tabs keeps using the same fragment object.
			if (inviteFragment==null) {
				inviteFragment=new FriendInviteFragment();
			}
			// replace removes whatever fragment the container holds and puts this one in its
			// place.
			transaction.replace(R.id.friend_content, inviteFragment);
			break;
   
		case 2:
			if (regedFragment==null) {
				regedFragment=new FriendRegedFragment();
			}
			
			transaction.replace(R.id.friend_content, regedFragment);
			break;
			

		// For other indexes the transaction is still committed but contains no change.
		default:
			break;
		}
		
		transaction.commit();
	}

	@Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
        case R.id.rl_bar_leftBack_2:
        	// Closes the screen when the custom back view is tapped.
        	finish();
        	break;

		default:
			break;
        }
    }
}
