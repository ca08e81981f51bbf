/*
 * Shows one group's details and lets the user edit them. The group id comes from the fragment
 * arguments, and every request sends that id. loadData fetches the group and its stations and
 * fills the name, manager and leader texts and the list of common stations. The stored role string
 * from getRoot decides which buttons are shown and which edits are allowed. Each edit asks the
 * server first. The screen changes only when the reply is the string "true", either by setting a
 * text directly or by reloading the station list through loadDataafterAdd.
 */
package com.miterel.jzl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterel.jzl.R;
import com.miterel.jzl.activity.AddGroupActivity;
import com.miterel.jzl.activity.AllGroupGongGaoListActivity;
import com.miterel.jzl.activity.ChangeGroupRootActivity;
import com.miterel.jzl.adapter.GroupStationSmallListAdapter;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.CustomerGroup;
import com.miterel.jzl.entity.GroupInfoIos;
import com.miterel.jzl.entity.GroupStation;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.AlertDialog;
import com.miterel.jzl.widget.EditAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组信息 Fragment
 */
public class GroupInfoFragment extends Fragment implements
        View.OnClickListener {
    /**
     * Root view inflated in onCreateView; initViews looks up every child view through it, so it
     * must be set before initViews runs.
     */
    private View containerView;
    /**
     * Read from the "ggId" argument in onCreateView and sent with every request below. It stays 0
     * until then.
     */
    private int groupId = 0;
    // 群名称
    private TextView groupNameEdit;
    // 群code
    private View groupCodeView;
    // 群长变更view
    private View groupRootChangeBtnView;
    // 群长修改btn
    private Button groupRootChangeBtn;
    // 群岗位 管理者
    private TextView groupManagerEdit;
    // 群岗位 管理员
    private TextView groupLeaderEdit;
    // 添加岗位
    private Button addStationButton;
    // 修改岗位
    private Button changeStationButton;
    // 创建新群btn
    private Button groupCreateBtn;
    // 群公告btn
    private Button groupGonggaoBtn;
    // 退出群btn:群长解散群
    private Button groupExitBtn;
    // 群信息
    private CustomerGroup group;

    // ListView
    private ListView stationListView;
    // Adapter
    private GroupStationSmallListAdapter mAdapter;
    // 管理者岗位
    private GroupStation groupStationM;

    /**
     * Stations whose gsRoot is 3. The list is cleared and refilled in place by loadData and
     * loadDataafterAdd, and the same instance is handed to the adapter. The edit-mode toggle in
     * onClick reuses whatever this list holds at the time.
     */
    List<GroupStation> commonstations = new ArrayList<GroupStation>();
    /**
     * Station with gsRoot 2, set only by loadData. Its id is what the leader rename dialog sends.
     */
    private GroupStation groupStationL;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host attaches the returned view itself.
        containerView = inflater.inflate(R.layout.fragment_group_info, container, false);
        // Needs arguments carrying an int under "ggId". Bundle.getInt returns 0 when the key is
        // absent.
        groupId = getArguments().getInt("ggId");
        initViews();
        return containerView;
    }

    /**
     * 初始化 View
     */
    private void initViews() {
        // 普通员工 listView
        stationListView = (ListView) containerView.findViewById(R.id.group_info_g_station_common_list);
        // Created once and reused. Each refresh calls setData and then setAdapter again instead of
        // building a new adapter.
        mAdapter = new GroupStationSmallListAdapter(getActivity());

        // 群组名 Edit
        groupNameEdit = (TextView) containerView.findViewById(R.id.group_info_g_name);
        // 群岗位:管理者
        groupManagerEdit = (TextView) containerView.findViewById(R.id.group_info_g_station_manger);
        // 群岗位:管理员
        groupLeaderEdit = (TextView) containerView.findViewById(R.id.group_info_g_station_leader);

        // 群code
        groupCodeView = containerView.findViewById(R.id.group_info_g_code_layout);
        // Row holding the owner-change button. It is hidden below unless the role is "1".
        groupRootChangeBtnView = containerView.findViewById(R.id.group_info_g_change_layout);

        // 添加岗位 btn
        addStationButton = (Button) containerView.findViewById(R.id.group_info_g_station_add);
        // 群长变更 btn
        groupRootChangeBtn = (Button) containerView.findViewById(R.id.group_info_g_change_button);
        // 修改岗位 btn
        changeStationButton = (Button) containerView.findViewById(R.id.group_info_g_station_change);
        // The tag works as a two-state switch, "change" or "over". onClick reads it to decide
        // which way to toggle edit mode, and loadDataafterAdd("add") resets it.
        changeStationButton.setTag("change");
        // 创建新群 btn
        groupCreateBtn = (Button) containerView.findViewById(R.id.group_info_g_create_button);
        // 群公告 btn
        groupGonggaoBtn = (Button) containerView.findViewById(R.id.group_info_g_gongao_button);
        // 退出群 或者 解散群
        groupExitBtn = (Button) containerView.findViewById(R.id.group_info_g_exit_button);
        // getRoot rereads preferences on each call. Role "1" keeps the owner-change row and labels
        // the exit button as dissolve. Every other role hides the row and labels the button as
        // leave.
        if (!getRoot().equals("1")) {
            groupRootChangeBtnView.setVisibility(View.GONE);
            groupExitBtn.setText("退出群");
        } else
            groupExitBtn.setText("解散群");

        // Role "3" loses the add and edit station buttons. onClick also checks for "3" before the
        // name and station dialogs, so tapping those texts does nothing for this role.
        if (getRoot().equals("3")) {
            addStationButton.setVisibility(View.GONE);
            changeStationButton.setVisibility(View.GONE);
        }
        // The request is asynchronous. The views fill in from its callback, possibly after the
        // listeners below are attached.
        loadData();

        // btn事件
        groupRootChangeBtn.setOnClickListener(this);
        groupCreateBtn.setOnClickListener(this);
        groupGonggaoBtn.setOnClickListener(this);
        groupExitBtn.setOnClickListener(this);
        groupNameEdit.setOnClickListener(this);
        groupManagerEdit.setOnClickListener(this);
        groupLeaderEdit.setOnClickListener(this);
        groupCodeView.setOnClickListener(this);
        addStationButton.setOnClickListener(this);
        changeStationButton.setOnClickListener(this);

        // listview 初始化不能编辑
        stationListView.setEnabled(false);
        // A disabled ListView delivers no item clicks. Renaming a row is therefore possible only
        // after the edit button has switched the list to enabled, with the tag set to "over".
        stationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes the adapter's data, which is the commonstations list passed
                // to setData.
                GroupStation gs = (GroupStation) mAdapter.getItem(position);
                final int gsId = gs.getGsId();
                final String oriTextStation = gs.getGsName();
                final EditAlertDialog alertDialogS = new EditAlertDialog(getActivity());
                alertDialogS.builder()
                        .setTitle("修改岗位名称").setEdit(oriTextStation)
                        .setCancelable(true)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {

                            }
                        })
                        .setPositiveButton("修改", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                final EditText editText = alertDialogS.getEditText();
                                String newstationName = editText.getText().toString().trim();
                                // The text is trimmed first, so whitespace-only input counts as
                                // empty and is rejected. Input equal to the original sends
                                // nothing; for example, "  Sales " becomes "Sales" and, if
                                // unchanged, no request is made.
                                if ("".equals(newstationName) || newstationName == null) {
                                    Toast.makeText(getActivity(), "岗位名称不能为空,不予提交!", Toast.LENGTH_SHORT).show();
                                } else if (!oriTextStation.equals(newstationName)) {
                                    // The station is renamed by its id. On success the list
                                    // reloads rather than editing the row locally.
                                    changStationItemName(gsId, newstationName);
                                }
                            }
                        }).show();
            }
        });
    }

    /**
     * Sends the rename and, on a "true" reply, reloads the common stations with tag "change" so
     * the list stays in edit mode. Any other reply, or a failure callback, only shows a toast.
     */
    private void changStationItemName(final int gsId, final String newstationName) {
        final CRMFragmentRequest requset = new CRMFragmentRequest();
        requset.updateStationName(groupId, gsId, newstationName, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                // Only the exact string "true" counts as success. Anything else, including null,
                // falls to the failure toast.
                if ("true".equals(data)) {
                    Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                    // The "change" tag keeps adapter mode 1 and leaves the button and enabled
                    // state untouched, so the user can keep editing.
                    loadDataafterAdd("change");
                } else {
                    Toast.makeText(getActivity(), "修改失败，稍后再试!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String data) {
                Toast.makeText(getActivity(), "修改失败，稍后再试!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reloads every time this fragment becomes visible to the user, so changes made on other
     * screens show up when returning. The first load still happens from initViews, so a pager
     * that marks the page visible before its view exists sends nothing yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null until onCreateView returns, which is how a visibility call that comes
        // before the view exists is skipped.
        if (isVisibleToUser && getView() != null) {
            loadData();
        }
    }

    /**
     * Fetches the whole group: it parses the reply, shows the group name, sorts stations by gsRoot
     * into the manager text, the leader text and the common list, then redraws the list in
     * read-only mode 0. A failure callback changes nothing on screen.
     */
    private void loadData() {
        final CRMFragmentRequest requset = new CRMFragmentRequest();
        requset.getGroupstation(groupId, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                // The reply JSON holds both the group info and its station list, which are read
                // from the parsed object below.
                GroupInfoIos infoIos = gson.fromJson(data, GroupInfoIos.class);
                // 群组信息
                group = infoIos.getGroupInfo();
                String groupName = group.getGroupName();
                group.getFreeTime();
                groupNameEdit.setText(groupName);

                List<GroupStation> stations = infoIos.getGroupStations();
                // Clearing before refilling stops repeated loads, such as each setUserVisibleHint
                // reload, from duplicating rows.
                commonstations.clear();
                for (int i = 0; i < stations.size(); i++) {
                    GroupStation tempStation = stations.get(i);
                    String stationName = tempStation.getGsName();
                    // gsRoot 1 goes to the manager text, 2 to the leader text and 3 to the list;
                    // any other value is skipped. If two stations share root 1 or 2, the later one
                    // wins both the text and the stored station.
                    if (tempStation.getGsRoot() == 1) {
                        groupStationM = tempStation;
                        groupManagerEdit.setText(stationName);
                    } else if (tempStation.getGsRoot() == 2) {
                        groupStationL = tempStation;
                        groupLeaderEdit.setText(stationName);
                    } else if (tempStation.getGsRoot() == 3) {
                        commonstations.add(tempStation);
                    }
                }
                // Mode 0 is the mode used while the list is disabled. loadData always passes it,
                // whatever the edit button's tag currently is.
                mAdapter.setData(commonstations, 0);
                // Setting the adapter again makes the ListView rebuild its rows from the refilled
                // data.
                stationListView.setAdapter(mAdapter);
                // 按子项高度设置 listview 高度
                setListViewHeightBasedOnChildren(stationListView);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String data) {
            }
        });
    }

    /**
     * 根据所有子项的高度计算并设置 ListView 的高度
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // Without an adapter the method returns and leaves the height as it was.
        if (mAdapter != null) {
            int totalHeight = 0;
            int len = mAdapter.getCount();
            for (int i = 0; i < len; i++) { // getCount()返回数据项的数目
                // Passing null as convertView makes the adapter build a fresh row for each item.
                // measure(0, 0) uses UNSPECIFIED specs, so each row reports its natural height.
                View listItem = mAdapter.getView(i, null, listView);
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            // Layout params exist here because the list was inflated from a layout. Only the
            // height is replaced, and the width is left as declared.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Dividers only sit between rows, hence count - 1, and none without rows. For example,
            // 3 rows of 60px with a 2px divider give 180 + 2 * 2 = 184px.
            params.height = totalHeight + (listView.getDividerHeight() * Math.max(mAdapter.getCount() - 1, 0));
            // listView.getDividerHeight()获取子项间分隔符占用的高度
            // params.height最后得到整个ListView完整显示需要的高度
            listView.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Each of the ten views registered in initViews has a
        // case, apart from the default.
        switch (v.getId()) {
            case R.id.group_info_g_gongao_button:// 点击公告

                // The notice list receives the group id under "ggId", the same key this fragment
                // reads from its own arguments.
                Intent in = new Intent(getActivity(), AllGroupGongGaoListActivity.class);
                in.putExtra("ggId", groupId);
                startActivity(in);

                break;
            case R.id.group_info_g_create_button:// 创建新群
                Intent intent = new Intent(getActivity(), AddGroupActivity.class);
                startActivity(intent);
                break;
            case R.id.group_info_g_exit_button:// 退出群
                // Both branches show a confirmation and then call the same exitGroup. Only the
                // dialog message depends on whether the role is "1".
                if (getRoot().equals("1")) {
                    new AlertDialog(getActivity()).builder().setTitle("温馨提示")
                            .setMsg("确定解散群?").setCancelable(true).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            exitGroup();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {

                        }
                    }).show();
                } else {
                    new AlertDialog(getActivity()).builder().setTitle("温馨提示")
                            .setMsg("确定退出群?").setCancelable(true).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            exitGroup();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {

                        }
                    }).show();
                }
                break;
            case R.id.group_info_g_change_button://群主变更
                // The role is checked again here, and the group id is passed under "groupId", a
                // different key from the one the notice screen uses.
                if (getRoot().equals("1")) {
                    Intent checkInten = new Intent(getActivity(), ChangeGroupRootActivity.class);
                    checkInten.putExtra("groupId", groupId);
                    startActivity(checkInten);
                }

                break;
            case R.id.group_info_g_name:
                // Every role except "3" may rename the group.
                if (!getRoot().equals("3")) {
                    // The original value comes from the displayed text. The new value is compared
                    // against it later, so an unchanged name sends no request.
                    final String oriTextName = groupNameEdit.getText().toString().trim();
                    final EditAlertDialog alertDialogN = new EditAlertDialog(getActivity());
                    alertDialogN.builder()
                            .setTitle("修改群组名称").setEdit(oriTextName)
                            .setCancelable(true)
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {

                                }
                            })
                            .setPositiveButton("修改", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    final EditText editText = alertDialogN.getEditText();
                                    String newGroupName = editText.getText().toString().trim();
                                    if ("".equals(newGroupName) || newGroupName == null) {
                                        Toast.makeText(getActivity(), "群名不能为空,不予提交!", Toast.LENGTH_SHORT).show();
                                    } else if (!oriTextName.equals(newGroupName)) {
                                        // The displayed name changes only after the server answers
                                        // "true".
                                        changGroupNmae(newGroupName);
                                    }
                                }
                            }).show();
                }
                break;
            case R.id.group_info_g_code_layout:// 获取群码

                group.getCdkey();
                break;
            case R.id.group_info_g_station_manger:
                if (!getRoot().equals("3")) {
                    final String oriTextManger = groupManagerEdit.getText().toString().trim();
                    final EditAlertDialog alertDialogM = new EditAlertDialog(getActivity());
                    alertDialogM.builder()
                            .setTitle("修改岗位名称").setEdit(oriTextManger)
                            .setCancelable(true)
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {

                                }
                            })
                            .setPositiveButton("修改", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    final EditText editText = alertDialogM.getEditText();
                                    String newstationName = editText.getText().toString().trim();
                                    if ("".equals(newstationName) || newstationName == null) {
                                        Toast.makeText(getActivity(), "岗位名称不能为空,不予提交!", Toast.LENGTH_SHORT).show();
                                    } else if (!oriTextManger.equals(newstationName)) {
                                        // Uses the manager station stored by the last loadData.
                                        // Its id identifies which station to rename.
                                        int gsId = groupStationM.getGsId();
                                        // The "manger" tag tells changStationName to update the
                                        // manager text on success.
                                        changStationName(gsId, newstationName, "manger");
                                    }
                                }
                            }).show();
                }
                break;
            case R.id.group_info_g_station_leader:
                if (!getRoot().equals("3")) {
                    final String oriTextLeader = groupLeaderEdit.getText().toString().trim();
                    final EditAlertDialog alertDialogL = new EditAlertDialog(getActivity());
                    alertDialogL.builder()
                            .setTitle("修改岗位名称").setEdit(oriTextLeader)
                            .setCancelable(true)
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {

                                }
                            })
                            .setPositiveButton("修改", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    final EditText editText = alertDialogL.getEditText();
                                    String newstationName = editText.getText().toString().trim();
                                    if ("".equals(newstationName) || newstationName == null) {
                                        Toast.makeText(getActivity(), "岗位名称不能为空,不予提交!", Toast.LENGTH_SHORT).show();
                                    } else if (!oriTextLeader.equals(newstationName)) {
                                        int gsId = groupStationL.getGsId();
                                        // The "leader" tag routes the success update to the leader
                                        // text.
                                        changStationName(gsId, newstationName, "leader");
                                    }
                                }
                            }).show();
                }
                break;
            case R.id.group_info_g_station_add:// 添加岗位
                if (!getRoot().equals("3")) {
                    // The add dialog starts empty. There is no comparison with existing names, so
                    // any non-empty trimmed name is submitted.
                    final EditAlertDialog alertDialogAdd = new EditAlertDialog(getActivity());
                    alertDialogAdd.builder()
                            .setTitle("添加岗位").setEdit("").setCancelable(true)
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                }
                            })
                            .setPositiveButton("添加", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    final EditText editText = alertDialogAdd.getEditText();
                                    String newstationName = editText.getText().toString().trim();
                                    if ("".equals(newstationName) || newstationName == null) {
                                        Toast.makeText(getActivity(), "岗位名称不能为空,不予提交!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // On success addNewStation reloads the list with tag
                                        // "add", which also ends edit mode.
                                        addNewStation(newstationName);
                                    }
                                }
                            }).show();
                }
                break;
            case R.id.group_info_g_station_change:// 修改岗位
                if (!getRoot().equals("3")) {
                    // Toggle for edit mode. "change" switches to mode 1, enables item clicks and
                    // relabels the button as done with tag "over". "over" reverses all three
                    // steps.
                    String tag = changeStationButton.getTag().toString();
                    if (tag.equals("change")) {
                        changeStationButton.setText("完成");
                        changeStationButton.setTag("over");
                        // Mode 1 is the mode used while rows are clickable for renaming.
                        mAdapter.setData(commonstations, 1);
                        stationListView.setAdapter(mAdapter);
                        stationListView.setEnabled(true);
                        // 按子项高度设置 listview 高度
                        setListViewHeightBasedOnChildren(stationListView);
                    } else if (tag.equals("over")) {
                        changeStationButton.setText("修改");
                        changeStationButton.setTag("change");
                        mAdapter.setData(commonstations, 0);
                        stationListView.setAdapter(mAdapter);
                        stationListView.setEnabled(false);
                        // The height is recomputed after each mode switch because the rows are
                        // rebuilt under the new mode.
                        setListViewHeightBasedOnChildren(stationListView);
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * 退出群
     */
    private void exitGroup() {
        // Sends the group id and the account from getUser. The same call serves both leaving and
        // dissolving, and the server reply decides the outcome.
        final CRMFragmentRequest requset = new CRMFragmentRequest();
        requset.exitGroup(groupId, getUser(), new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                if ("true".equals(data)) {
                    Toast.makeText(getActivity(), "退群成功!", Toast.LENGTH_SHORT).show();
                    // 保存移除任务标记
                    SharedPrefenceUtil.savaStringToShares(getActivity().getApplicationContext(), APPStaticInfo.TaskManger, APPStaticInfo.RemoveTask, "1");
                    // Closes the host activity, and with it this fragment, after a successful
                    // exit.
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), "退群失败，稍后再试!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String data) {
            }
        });
    }

    /**
     * Submits a new station name. A "true" reply reloads the common stations with tag "add", and a
     * failure callback shows nothing.
     */
    private void addNewStation(String newstationName) {
        final CRMFragmentRequest requset = new CRMFragmentRequest();
        requset.addStation(groupId, newstationName, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                if ("true".equals(data)) {
                    Toast.makeText(getActivity(), "添加成功", Toast.LENGTH_SHORT).show();
                    loadDataafterAdd("add");
                } else {
                    Toast.makeText(getActivity(), "添加失败，稍后再试!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String data) {
            }
        });
    }

    /**
     * Fetches only the station list, keeps the gsRoot 3 entries and redraws them. Tag "add"
     * returns to read-only mode 0, disables the list and resets the button. Tag "change" stays in
     * mode 1. Any other tag refills the list without refreshing the adapter.
     */
    private void loadDataafterAdd(final String tag) {
        final CRMFragmentRequest requset = new CRMFragmentRequest();
        requset.getStationAfterChange(groupId, new RequestCallback() {
            @Override
            public void onSuccess(String data) {

                Gson gson = new Gson();
                commonstations.clear();
                // A TypeToken carries the generic List<GroupStation> type to Gson, because a plain
                // class literal cannot express the element type.
                List<GroupStation> listData = gson.fromJson(data, new TypeToken<List<GroupStation>>() {
                }.getType());
                for (int i = 0; i < listData.size(); i++) {
                    GroupStation tempStation = listData.get(i);
                    // Manager and leader stations in this reply are ignored, so their texts and
                    // stored stations keep the values from the last loadData.
                    if (tempStation.getGsRoot() == 3) {
                        commonstations.add(tempStation);
                    }
                }
                // For example, after an add the button reads "修改" with tag "change", even if the
                // user was in edit mode when adding.
                if ("add".equals(tag)) {
                    mAdapter.setData(commonstations, 0);
                    stationListView.setAdapter(mAdapter);
                    stationListView.setEnabled(false);
                    changeStationButton.setText("修改");
                    changeStationButton.setTag("change");
                    // 按子项高度设置 listview 高度
                    setListViewHeightBasedOnChildren(stationListView);
                } else if ("change".equals(tag)) {
                    mAdapter.setData(commonstations, 1);
                    stationListView.setAdapter(mAdapter);
                    setListViewHeightBasedOnChildren(stationListView);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String data) {
            }
        });
    }

    /**
     * Renames the manager or leader station and, on "true", sets the matching text directly
     * without reloading. The tag picks which text to set.
     */
    private void changStationName(final int gsId, final String newstationName, final String tag) {
        final CRMFragmentRequest requset = new CRMFragmentRequest();
        requset.updateStationName(groupId, gsId, newstationName, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                if ("true".equals(data)) {
                    // Tags other than "manger" and "leader" update no text and only show the
                    // success toast.
                    if ("manger".equals(tag))
                        groupManagerEdit.setText(newstationName);
                    else if ("leader".equals(tag))
                        groupLeaderEdit.setText(newstationName);

                    Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "修改失败，稍后再试!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String data) {
                Toast.makeText(getActivity(), "修改失败，稍后再试!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Renames the group on the server and shows the new name only when the reply is "true". Other
     * replies and failure callbacks show the failure toast.
     */
    private void changGroupNmae(final String newGroupName) {
        final CRMFragmentRequest requset = new CRMFragmentRequest();
        requset.updateGroupName(groupId, newGroupName, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                if ("true".equals(data)) {
                    groupNameEdit.setText(newGroupName);
                    Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "修改失败，稍后再试!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String data) {
                Toast.makeText(getActivity(), "修改失败，稍后再试!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public String getUser() {
        // The stored account is trimmed before use, because it is sent as the user in exitGroup.
        String userAcoount = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();
        return userAcoount;
    }

    public String getRoot() {
        // The role is read fresh from the Group preferences on each call. initViews applies it
        // once at view creation, while onClick checks whatever value is stored at click time.
        String root = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(), APPStaticInfo.Group, APPStaticInfo.GRoot).toString().trim();
        return root;
    }
}
