/*
 * Inflates the search box layout into this LinearLayout and hands the input's current text,
 * possibly empty, to the listener when the keyboard's search action fires or Enter is pressed.
 */
package com.miterel.jzl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miterel.jzl.R;

/**
 * 杂志搜索框：在键盘的搜索键（或回车）上把输入的文字交给 SearchViewListener
 */
public class SearchView_Mag extends LinearLayout {

	private EditText etInput;
	private SearchViewListener mListener;

	public SearchView_Mag(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.magize_search_view, this);
		etInput = (EditText) findViewById(R.id.search_et_input);
		etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Non-key editor actions pass a null event, so only a real key event is checked
				// for Enter; only its key-down counts, so one press gives one search.
				boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN;
				if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
					if (mListener != null) {
						mListener.onSearch(etInput.getText().toString());
					}
					// Handled actions are consumed; any other action returns false and keeps its
					// default behaviour.
					return true;
				}
				return false;
			}
		});
	}

	public void setSearchViewListener(SearchViewListener listener) {
		mListener = listener;
	}

	public interface SearchViewListener {
		void onSearch(String text);
	}
}
