/*
 * Lists photo posts vertically using one of two adapters, chosen by the type argument. Type "1"
 * uses PhotoPostAdapter, which has upload, approve, refuse and profile actions; any other value
 * uses PhotoPostAdapter2, which has only the profile action. MineModel supplies the data: the
 * first load and pull-to-refresh replace the list, and load-more appends to it. Both adapters are
 * set up whatever the type, but only the attached one receives data. Approve and refuse post a new
 * status to the server and update the item locally once the post succeeds.
 */
package com.gardevex.yipaijihe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.PhotoPostListBean;
import com.gardevex.yipaijihe.new_ui.PhotoWallActivity;
import com.gardevex.yipaijihe.new_ui.adapter.PhotoPostAdapter;
import com.gardevex.yipaijihe.new_ui.adapter.PhotoPostAdapter2;
import com.gardevex.yipaijihe.new_ui.model.MineModel;
import com.gardevex.yipaijihe.new_ui.util.ToActivityUtils;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseFragment;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoPostFragment extends BaseFragment {

    private LinearLayout defaultPage;
    private PhotoPostAdapter photoPostAdapter;
    private PhotoPostAdapter2 photoPostAdapter2;
    private SmartRefreshLayout datingRefreshFollow;
    private MineModel model;
    private String type;

    public PhotoPostFragment() {
    }

    /**
     * The type is kept in the arguments bundle and read back in onCreateView.
     */
    public PhotoPostFragment(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post, container, false);
        type = getArguments().getString("type");
        RecyclerView recyclerView = view.findViewById(com.luck.picture.lib.R.id.recyclerView);
        datingRefreshFollow = view.findViewById(R.id.datingRefreshFollow);
        defaultPage = view.findViewById(R.id.defaultPage);
        model = new MineModel(getContext());
        // Both adapters start with no list; their items arrive later through the model callbacks
        // below.
        photoPostAdapter = new PhotoPostAdapter(null);
        photoPostAdapter2 = new PhotoPostAdapter2(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Type "1" picks the adapter with review actions. Every callback repeats this comparison
        // so each batch goes to whichever adapter is attached.
        if (type.equals("1")) {
            recyclerView.setAdapter(photoPostAdapter);
        } else {
            recyclerView.setAdapter(photoPostAdapter2);
        }
        // The adapter shows this layout while its list has no items.
        photoPostAdapter.setEmptyView(R.layout.photo_post_null_view);
        photoPostAdapter2.setEmptyView(R.layout.photo_post_null_view);
        // Only views registered here reach onItemChildClick, so a branch below whose id is not
        // listed here never runs.
        photoPostAdapter.addChildClickViewIds(R.id.photo_up, R.id.photo_agree, R.id.photo_refuse, R.id.img_other_people);
        photoPostAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the adapter's current list, so this is the bean for the tapped
                // row.
                PhotoPostListBean.DataBean dataBean = photoPostAdapter.getData().get(position);
                if (view.getId() == R.id.photo_up) {
                    Intent intent = new Intent(getActivity(), PhotoWallActivity.class);
                    // Passes the current user's photo-open setting to the photo wall. The cast
                    // requires the host context to be a BaseActivity.
                    intent.putExtra("isOpenPhoto", ((BaseActivity) getContext()).getUserInformation().getIsOpenPhoto());
                    startActivity(intent);
                }
                if (view.getId() == R.id.photo_agree) {
                    Map infoMap = new HashMap();
                    // Status "3" is sent for approval. On success the same value is set on the
                    // bean, so the row redraws without reloading the list.
                    infoMap.put("status", "3");
                    infoMap.put("id", dataBean.getId());
                    new Http(getContext(), BaseUrl.updatePhotoCheckStatus(), infoMap).post(data -> {
                        dataBean.setStatus(3);
                        // A full notifyDataSetChanged is used because only the bean object
                        // changed, not the list structure.
                        photoPostAdapter.notifyDataSetChanged();
                    });
                }
                if (view.getId() == R.id.photo_refuse) {
                    Map infoMap = new HashMap();
                    // Status "2" is sent for refusal and is mirrored on the bean in the same way
                    // as approval.
                    infoMap.put("status", "2");
                    infoMap.put("id", dataBean.getId());
                    new Http(getContext(), BaseUrl.updatePhotoCheckStatus(), infoMap).post(data -> {
                        dataBean.setStatus(2);
                        photoPostAdapter.notifyDataSetChanged();
                    });
                }
                if (view.getId() == R.id.img_other_people) {
                    new ToActivityUtils(getActivity()).toOtherHome(dataBean.getUserId(), null);
                }
            }
        });
        // The second adapter registers only the avatar view, so its listener handles only the jump
        // to the poster's home page.
        photoPostAdapter2.addChildClickViewIds(R.id.img_other_people);
        photoPostAdapter2.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                PhotoPostListBean.DataBean dataBean = photoPostAdapter2.getData().get(position);
                if (view.getId() == R.id.img_other_people) {
                    new ToActivityUtils(getActivity()).toOtherHome(dataBean.getUserId(), null);
                }
            }
        });

        datingRefreshFollow.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh passes false to getPhotoPostList, while load-more passes true. The
                // result replaces the adapter's list through setDatas, and finishRefresh stops the
                // header indicator.
                model.getPhotoPostList(false, type, new MineModel.CallBackPostList() {
                    @Override
                    public void success(List<PhotoPostListBean.DataBean> dataBeans) {
                        datingRefreshFollow.finishRefresh();
                        if (type.equals("1")) {
                            photoPostAdapter.setDatas(dataBeans);
                        } else {
                            photoPostAdapter2.setDatas(dataBeans);
                        }
                    }
                });
            }
        });
        datingRefreshFollow.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                model.getPhotoPostList(true, type, new MineModel.CallBackPostList() {
                    @Override
                    public void success(List<PhotoPostListBean.DataBean> dataBeans) {
                        // Load-more appends the batch with addData and stops the footer indicator
                        // with finishLoadMore.
                        datingRefreshFollow.finishLoadMore();
                        if (type.equals("1")) {
                            photoPostAdapter.addData(dataBeans);
                        } else {
                            photoPostAdapter2.addData(dataBeans);
                        }
                    }
                });
            }
        });
        // Runs the same request as a manual refresh once at view creation, so the list fills
        // without a pull gesture.
        model.getPhotoPostList(false, type, new MineModel.CallBackPostList() {
            @Override
            public void success(List<PhotoPostListBean.DataBean> dataBeans) {
                datingRefreshFollow.finishRefresh();
                if (type.equals("1")) {
                    photoPostAdapter.setDatas(dataBeans);
                } else {
                    photoPostAdapter2.setDatas(dataBeans);
                }
            }
        });
        return view;
    }


}
