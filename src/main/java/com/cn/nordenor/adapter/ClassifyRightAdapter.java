/*
 * Binds the right-hand classification panel with two row types. Type 2 shows a single category
 * tile with an image and a title, and type 3 shows a titled group whose children fill a nested
 * three-column grid. Tapping a child in a group opens the category list screen. That screen
 * receives every sibling in the group as JSON, along with the tapped index, title and id, so it
 * can show the whole group and start on the tapped entry.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ClassifyListActivity;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.utils.ImageLoader;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ClassifyRightAdapter extends BaseMultiItemQuickAdapter<ClassifyBean.ListBeanXX.ListBeanX, BaseViewHolder> {

    private Context context;

    /**
     * Starts empty. Each item's type value picks one of the layouts registered below, and types
     * other than 2 or 3 bind nothing.
     */
    public ClassifyRightAdapter(Context context) {
        super(null);
        this.context=context;

        addItemType(2, R.layout.item_section_content);
        addItemType(3, R.layout.item_deep_3_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean.ListBeanXX.ListBeanX item) {
        switch (helper.getItemViewType()) {
            case 2: {
                ImageView iv = helper.getView(R.id.iv);
                // An id of -1 marks a tile whose picture is a local drawable resource. Any other
                // id loads the small picture path from the remote image host as a 300-size
                // thumbnail.
                if(item.getColId()==-1){
                    iv.setImageResource(item.getPicRes());
                }else{
                    ImageLoader.loadThumbnailImage(context, iv, "https://chadian-img.oss-cn-shanghai.aliyuncs.com/", item.getPictureSmall(),ImageLoader.SIZE_300);
                }
                helper.setText(R.id.tv, item.getColTitle());
            }
            break;
            case 3: {
                helper.setText(R.id.tv_classify, item.getColTitle());

                RecyclerView recyclerView = helper.getView(R.id.rv_classify);
                // The layout manager, adapter and click listener are all recreated on every bind,
                // so a recycled group row shows only its current children.
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                recyclerView.setHasFixedSize(true);
                final List<ClassifyBean.ListBeanXX.ListBeanX.ListBean> list = item.getList();
                final ClassifyThreeAdapter threeAdapter = new ClassifyThreeAdapter(context, list);
                recyclerView.setAdapter(threeAdapter);

                threeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // Each sibling entry carries just its title and id; the other three fields
                        // are left empty or null.
                        List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean > beanList=new ArrayList<>();

                        String colTitle = threeAdapter.getData().get(position).getColTitle();
                        int colId = threeAdapter.getData().get(position).getColId();
                        int size = threeAdapter.getData().size();

                        // For example, tapping the third of five children sends a five-entry JSON
                        // array, position 2, and that child's title and id as "colTitle" and
                        // "cid".
                        for (int i = 0; i < size; i++) {
                            String colTitle1 = threeAdapter.getData().get(i).getColTitle();
                            int colId1 = threeAdapter.getData().get(i).getColId();


                            GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean listBean=new GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean (colTitle1,colId1, "", null, null);
                            beanList.add(listBean);
                        }

                        Intent intent=new Intent(context, ClassifyListActivity.class);
                        String data = new Gson().toJson(beanList);
                        intent.putExtra("data",data);
                        intent.putExtra("position",position);
                        intent.putExtra("colTitle",colTitle);
                        intent.putExtra("cid",colId);
                        context.startActivity(intent);
                    }
                });

            }
            break;
            default:
                break;
        }
    }
}
