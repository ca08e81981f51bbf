/*
 * Supplies the right-hand rows of the table: one row per MemberRank, each a horizontal strip of
 * fixed-size cells, one per product, reading achieved/total/integral. TableActivity hands the same
 * list to this adapter and to LvNameAdapter, so rows match by position.
 */
package com.miterel.jzl.table;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miterel.jzl.R;
import com.miterel.jzl.entity.MemberProductFen;
import com.miterel.jzl.entity.MemberRank;

import java.util.ArrayList;
import java.util.List;

public class LvInfoAdapter extends BaseAdapter{

    private List<MemberRank> memberRanks = new ArrayList<>();
    private Context context;

    public LvInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return memberRanks.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh layout is inflated for every row and convertView is ignored, so the cell loop
        // always starts from an empty strip; reusing a view would add cells on top of the old
        // ones.
        View view = LayoutInflater.from(context).inflate(R.layout.item_lv_good_info,null);
        LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.h_t_l_item);
        List<MemberProductFen> productFens = memberRanks.get(position).getProductFenList();
        for (int i = 0; i < productFens.size(); i++){
            MemberProductFen proFen =  productFens.get(i);
            double ac = proFen.getProductAchi();
            double to = proFen.getProductTotal();
            double af = proFen.getProduct().getProIntegral();
            TextView textView = new TextView(context);
            // The values are doubles, so 3, 10 and 2.5 show as 3.0/10.0/2.5.
            textView.setText(ac+"/"+to+"/"+af);
            textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            textView.setBackground(context.getResources().getDrawable(R.drawable.edit_backgroud_gray_02));
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(440,120);
            itemLayout.addView(textView,params);
        }
        return view;
    }

    /**
     * Only swaps the list and does not notify, so callers set the data before attaching the
     * adapter.
     */
    public void setMemberRanks(List<MemberRank> memberRanks) {
        this.memberRanks = memberRanks;
    }
}
