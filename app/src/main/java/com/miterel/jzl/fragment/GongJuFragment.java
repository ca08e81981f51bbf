/*
 * Shows a page of tool videos in four groups, each with a grid, a "more" link, and a tag in a
 * horizontal strip. onCreateView inflates the layout and calls initViews. initViews binds every
 * view and listener, then starts the server request in initDatas. On success the JSON reply is
 * parsed into four video lists, and each list gets its own grid adapter. Tapping a grid item opens
 * VideoPlayActivity, a "more" link opens AllTypeVideoListActivity, and a tag asks
 * WechatCourseFragment3 to scroll.
 */
package com.miterel.jzl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.miterel.jzl.R;
import com.miterel.jzl.activity.AllTypeVideoListActivity;
import com.miterel.jzl.activity.VideoPlayActivity;
import com.miterel.jzl.adapter.AllGridAdapter;
import com.miterel.jzl.adapter.HorizontialTagAdapter;
import com.miterel.jzl.constant.APPStaticInfo;
import com.miterel.jzl.entity.GongJuVideoList;
import com.miterel.jzl.entity.Video;
import com.miterel.jzl.entity.VideoTypeEctity;
import com.miterel.jzl.http.CRMFragmentRequest;
import com.miterel.jzl.http.basic.RequestCallback;
import com.miterel.jzl.utils.SharedPrefenceUtil;
import com.miterel.jzl.widget.HorizontialListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @info 工具视频
 */
public class GongJuFragment extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView, kept so the fragment holds the same tree it returned.
     */
    private View main_fragment;

    private GridView wordGridView;
    private GridView excelGridView;
    private GridView pptGridView;
    private GridView cntsgjGridView;
    private TextView wordMore;
    private TextView excelMore;
    private TextView pptMore;
    private TextView cntsgjMore;

    /**
     * These start empty and are replaced wholesale by the server's lists in onSuccess, so they
     * hold data only after a successful reply.
     */
    List<Video> wordVideo = new ArrayList<Video>();
    List<Video> excelVideo = new ArrayList<Video>();
    List<Video> pptVideo = new ArrayList<Video>();
    List<Video> cntsgjVideo = new ArrayList<Video>();

    /**
     * Each adapter stays null until onSuccess builds it, so a grid has no adapter before the reply
     * arrives.
     */
    private AllGridAdapter wordAdapter;
    private AllGridAdapter excelAdapter;
    private AllGridAdapter pptAdapter;
    private AllGridAdapter cntsgjAdapter;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay
     * and take no arguments.
     */
    public GongJuFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        main_fragment = inflater.inflate(R.layout.fragment_wechat_course_gjsy, container, false);
        // The view fields must be assigned here before the network callback can use them, and
        // initViews also starts the request.
        initViews(main_fragment);
        return main_fragment;
    }

    private void initViews(View mView) {
        wordGridView = (GridView) mView.findViewById(R.id.four_word_gridview);
        excelGridView = (GridView) mView.findViewById(R.id.four_excel_gridview);
        pptGridView = (GridView) mView.findViewById(R.id.four_ppt_gridview);
        cntsgjGridView = (GridView) mView.findViewById(R.id.four_cntsgj_gridview);
        wordMore = (TextView) mView.findViewById(R.id.more_word_16);
        excelMore = (TextView) mView.findViewById(R.id.more_excel_17);
        pptMore = (TextView) mView.findViewById(R.id.more_ppt_18);
        cntsgjMore = (TextView)mView.findViewById(R.id.more_cntsgj_22);

        wordMore.setOnClickListener(this);
        excelMore.setOnClickListener(this);
        pptMore.setOnClickListener(this);
        cntsgjMore.setOnClickListener(this);

        // The order of this list sets each tag's position, and the click handler below relies on
        // it: 0 is the productivity-tools tag, 1 Word, 2 Excel, 3 PPT.
        List<VideoTypeEctity> date = new ArrayList<VideoTypeEctity>();
        VideoTypeEctity t1 = new VideoTypeEctity(getResources().getDrawable(R.drawable.cntsgj_icon), "产能提升工具");
        VideoTypeEctity t2 = new VideoTypeEctity(getResources().getDrawable(R.drawable.word_icon), "Word文档");
        VideoTypeEctity t3 = new VideoTypeEctity(getResources().getDrawable(R.drawable.excel_icon), "Excel表格");
        VideoTypeEctity t4 = new VideoTypeEctity(getResources().getDrawable(R.drawable.ppt_icon), "PPT演示文稿");
        date.add(t1);
        date.add(t2);
        date.add(t3);
        date.add(t4);

        HorizontialListView taglistView = (HorizontialListView) mView.findViewById(R.id.gj_hor_list);
        // The adapter is given the application context, not the activity.
        HorizontialTagAdapter tagAdapter = new HorizontialTagAdapter(getActivity().getApplicationContext());
        tagAdapter.setData(date);
        taglistView.setAdapter(tagAdapter);
        taglistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position picks a fixed pair of arguments for the static
                // WechatCourseFragment3.scrollViewToPos, and a position outside 0 to 3 does
                // nothing. If the tag list above is reordered, these branches must be reordered
                // with it.
                if(i == 0){
                    WechatCourseFragment3.scrollViewToPos(900, 1000);
                }else if(i == 1){
                    WechatCourseFragment3.scrollViewToPos(2040, 1000);
                }else if(i == 2){
                    WechatCourseFragment3.scrollViewToPos(3200, 1500);
                }else if(i == 3){
                    WechatCourseFragment3.scrollViewToPos(4400, 1500);
                }
            }
        });

        // Runs last, after all grid fields are bound, because the success callback writes adapters
        // into those grids.
        initDatas();
    }

    private void initDatas()
    {
        CRMFragmentRequest rquset = new CRMFragmentRequest();

        // The user account read from shared preferences is sent with the request.
        rquset.getGongJuVideo(getUser(), new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                // The reply can come after the fragment is detached, when getActivity() returns
                // null, so the callback stops rather than build adapters or start activities.
                if (!isAdded()) return;

                Gson gson = new Gson();
                // Gson maps the JSON reply onto GongJuVideoList, and its four getters then supply
                // one list per group.
                GongJuVideoList pageVideo = gson.fromJson(data, GongJuVideoList.class);

                wordVideo = pageVideo.getWordVideo();
                excelVideo = pageVideo.getExcelVideo();
                pptVideo = pageVideo.getPptVideo();
                cntsgjVideo = pageVideo.getCntsgjVideo();

                // Each call builds a new adapter, so a repeated success replaces the old grid
                // contents instead of adding to them.
                initwordGridView(wordVideo);
                initexcelGridView(excelVideo);
                initpptGridView(pptVideo);
                initcntsgjGridView(cntsgjVideo);
            }

            // On failure the grids keep no adapter and stay empty; a toast says so.
            @Override
            public void onFailure(String errorCode, String errorMsg, String data) {
                if (isAdded()) Toast.makeText(getActivity(), "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * All four grid set-up methods follow this pattern: make an adapter, hand it the list, attach
     * it, and on a tap read the Video back by position and pass it to VideoPlayActivity under the
     * key "video".
     */
    private void initwordGridView(List<Video> glList){
        wordAdapter = new AllGridAdapter(getActivity());
        wordAdapter.setList(glList);
        wordGridView.setAdapter(wordAdapter);
        wordGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter rather than the field list, so it matches the
                // row the grid actually drew.
                Video video = (Video)wordAdapter.getItem(position);
                Intent jxIntent = new Intent(getActivity(), VideoPlayActivity.class);
                Bundle bundle = new Bundle();
                // putSerializable means Video must be Serializable, and VideoPlayActivity has to
                // read the same "video" key.
                bundle.putSerializable("video", video);
                jxIntent.putExtras(bundle);
                startActivity(jxIntent);
            }
        });
    }

    /**
     * Same steps as the Word grid, applied to the Excel list and grid.
     */
    private void initexcelGridView(List<Video> yxList){
        excelAdapter = new AllGridAdapter(getActivity());
        excelAdapter.setList(yxList);
        excelGridView.setAdapter(excelAdapter);
        excelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Video video = (Video)excelAdapter.getItem(position);
                Intent jxIntent = new Intent(getActivity(), VideoPlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("video", video);
                jxIntent.putExtras(bundle);
                startActivity(jxIntent);
            }
        });
    }

    /**
     * Same steps as the Word grid, applied to the PPT list and grid.
     */
    private void initpptGridView(List<Video> fwList){
        pptAdapter = new AllGridAdapter(getActivity());
        pptAdapter.setList(fwList);
        pptGridView.setAdapter(pptAdapter);
        pptGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Video video = (Video)pptAdapter.getItem(position);
                Intent jxIntent = new Intent(getActivity(), VideoPlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("video", video);
                jxIntent.putExtras(bundle);
                startActivity(jxIntent);
            }
        });
    }

    /**
     * Same steps as the Word grid, applied to the productivity-tools list and grid.
     */
    private void initcntsgjGridView(List<Video> fwList){
        cntsgjAdapter = new AllGridAdapter(getActivity());
        cntsgjAdapter.setList(fwList);
        cntsgjGridView.setAdapter(cntsgjAdapter);
        cntsgjGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Video video = (Video)cntsgjAdapter.getItem(position);
                Intent jxIntent = new Intent(getActivity(), VideoPlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("video", video);
                jxIntent.putExtras(bundle);
                startActivity(jxIntent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every "more" link opens AllTypeVideoListActivity with two extras. "Type" carries the
        // same label its tag shows, and "index" carries a fixed int matching the number in the
        // link's view id, for example 16 for Word. Unknown view ids fall through and do nothing.
        switch (view.getId())
        {
            case R.id.more_cntsgj_22:{
                Intent cnIntent = new Intent(getActivity(), AllTypeVideoListActivity.class);
                cnIntent.putExtra("Type", "产能提升工具");
                cnIntent.putExtra("index", 22);
                startActivity(cnIntent);
                break;}
            case R.id.more_word_16:{
                Intent wqIntent = new Intent(getActivity(), AllTypeVideoListActivity.class);
                wqIntent.putExtra("Type", "Word文档");
                wqIntent.putExtra("index", 16);
                startActivity(wqIntent);
                break;}
            case R.id.more_excel_17:{
                Intent lcIntent = new Intent(getActivity(), AllTypeVideoListActivity.class);
                lcIntent.putExtra("Type", "Excel表格");
                lcIntent.putExtra("index", 17);
                startActivity(lcIntent);
                break;}
            case R.id.more_ppt_18:{
                Intent pptIntent = new Intent(getActivity(), AllTypeVideoListActivity.class);
                pptIntent.putExtra("Type", "PPT演示文稿");
                pptIntent.putExtra("index", 18);
                startActivity(pptIntent);
                break;}

        }

    }

    /**
     * Reads the stored account from the shared-preferences file and key named in APPStaticInfo,
     * trimmed of surrounding whitespace. It uses getActivity(), so it is only valid while the
     * fragment is attached.
     */
    public String getUser() {

        String userAcoount = SharedPrefenceUtil.getStringFromShares(getActivity().getApplicationContext(),
                    APPStaticInfo.UserSharesFile, APPStaticInfo.UserAccountKey).toString().trim();

        return  userAcoount;
    }
}
