/*
 * Lists the stations of one group, whose id comes from the "ggId" int argument, and opens the
 * member screen for a tapped station. One response from loadData carries both the group record and
 * its stations: the group is stored in a field and the stations fill the list. Each tap passes the
 * chosen station and that stored group to the next screen.
 */
package com.miterel.jzl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.miterel.jzl.R;
import com.miterel.jzl.activity.GroupMemberActivity;
import com.miterel.jzl.adapter.GroupStationListAdapter;
import com.miterel.jzl.entity.CustomerGroup;
import com.miterel.jzl.entity.GroupInfoIos;
import com.miterel.jzl.entity.GroupStation;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;

import java.util.List;

/**
 * 群组站点列表显示Fragment
 */
public class GroupStationFragment extends Fragment {

    /**
     * Lists the stations of one group. Data is fetched each time the page becomes visible, and in
     * onCreateView only when the page is already visible then (a pager's first page).
     */
    private View containerView;
    /**
     * Created in initViews but attached to the list only when data arrives, so the list stays
     * empty until the first successful load.
     */
    private GroupStationListAdapter mAdapter;
    private ListView stationListView;
    /**
     * Set by each successful load. Rows only appear after a load, so it is already set whenever a
     * row can be tapped.
     */
    private CustomerGroup group;
    private int groupId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        containerView = inflater.inflate(R.layout.activity_standard_list, container, false);
        // 获取Bundle
        Bundle args = getArguments();
        // 从Bundle中获取群组ID。
        groupId = args.getInt("ggId");
        // Must run before loadData, which fills the list and adapter created here.
        initViews();
        if (getUserVisibleHint()) {
            loadData();
        }
        return containerView;
    }

    private void initViews() {
        stationListView = (ListView) containerView.findViewById(R.id.standard_list);
        mAdapter = new GroupStationListAdapter(getActivity());

        stationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the adapter's current station data.
                GroupStation station = (GroupStation) mAdapter.getItem(position);
                // 跳转到该站点的群组成员页面
                Intent intent = new Intent(getActivity(), GroupMemberActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("station", station);
                bundle.putSerializable("group", group);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads on every switch to this page, so returning to it refreshes the station list.
        // Before the view exists there is no group id or adapter yet; onCreateView loads then.
        if (isVisibleToUser && getView() != null) {
            loadData();
        }
    }

    private void loadData() {
        
        CRMFragmentRequest requset = new CRMFragmentRequest();
        requset.getGroupstation(groupId, new RequestCallback() {

            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                // The body is a single JSON object holding both the group record and its station
                // list.
                GroupInfoIos infoIos = gson.fromJson(data, GroupInfoIos.class); 
                group = infoIos.getGroupInfo();
                List<GroupStation> stations = infoIos.getGroupStations();
                mAdapter.setData(stations);
                stationListView.setAdapter(mAdapter);

            }

            @Override
            public void onFailure(String errorCode, String errorMsg,
                    String data) {
                // The callback may arrive after the fragment is detached; the toast is shown only
                // while an activity is attached.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "加载失败，稍后再试!", Toast.LENGTH_SHORT).show();
            }
        });
        
    }

}
