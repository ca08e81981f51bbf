/*
 * Feeds the left column of the rank table. Each row shows the place, the member's name and total
 * points, taken from a list given through setMemberRanks. getCount, getItem and getView all read
 * that one list, and positions map straight to list indexes.
 */
package com.miterel.jzl.table;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.entity.MemberRank;

import java.util.ArrayList;
import java.util.List;

/**
 * Left column of the rank table: place, member name and total points, one 120 px row per member,
 * as high as LvInfoAdapter's cells.
 */
public class LvNameAdapter extends BaseAdapter {

    /**
     * Starts empty, so the column shows no rows until setMemberRanks is called.
     */
    private List<MemberRank> memberRanks = new ArrayList<>();
    private Context context;

    public LvNameAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return memberRanks.size();
    }

    @Override
    public Object getItem(int position) {
        return memberRanks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated once and then reused; every call rewrites the text, so a reused row
        // never keeps an old value.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_name, parent, false);
        }
        MemberRank rank = memberRanks.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.lv_name_text);
        // The place is position + 1, so the first member of a list with name "A" and total 90
        // shows "1. A" and "90" on the next line.
        name.setText((position + 1) + ". " + rank.getUserInfo().getGmUserName() + "\n" + rank.getTotalFen());
        return convertView;
    }

    /**
     * Only the list reference is swapped; the list view is not notified, so a refresh relies on
     * the caller.
     */
    public void setMemberRanks(List<MemberRank> memberRanks) {
        this.memberRanks = memberRanks;
    }
}
