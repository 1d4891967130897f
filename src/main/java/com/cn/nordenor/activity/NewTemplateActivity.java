/*
 * Lets a shop create or edit a shipping-fee template made of a template name, a ship-from region
 * and a list of fee rows, each row covering a set of provinces. The intent extra "id" picks the
 * mode; when it is non-zero, initData loads the template, whose element 0 is the header and whose
 * later elements become the rows in templateList. Province ownership lives in provinceList, where
 * each province's position is the templateList index of the row that owns it. The bottom popup
 * edits a copy of that list and writes it back only on its own save button. saveTemplate validates
 * the rows, puts a header at index 0, posts the whole list as JSON and then removes the header
 * again so row indices stay aligned.
 */
package com.cn.nordenor.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.NewTemplateAdapter;
import com.cn.nordenor.adapter.NewTemplatePopAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.CityModel;
import com.cn.nordenor.bean.MyDataModel;
import com.cn.nordenor.bean.MyNewTPAModel;
import com.cn.nordenor.bean.MyProvinceModel;
import com.cn.nordenor.bean.NewTemplateModel;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.popup.BottomDialog;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.AddressPopupWindow;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements OnClickListener so the back button, the screen's save button, the ship-from row and
 * the list footer's add button all route through onClick.
 */
public class NewTemplateActivity extends BaseActivity implements OnClickListener {

    /**
     * Region ids from the address picker; only districtId is read by saveTemplate, where it
     * becomes the header's regionId, and getRegionName also overwrites it when an existing
     * template loads.
     */
    private String provinceId="";
    private String cityId="";
    private String districtId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_template);
        adjustStatusBarHeight();

        // getIntExtra falls back to 0 when the extra is missing, so a caller that passes no id
        // gets the create mode.
        templateId=getIntent().getIntExtra("id",0);
        LogUtil.printLongLog("mymubanid","mymubanid:"+templateId);
        setToolbarTitle("新增运费模板");
        // initViews must run before loadProvinces, because loadProvinces calls
        // popAdapter.notifyDataSetChanged and popAdapter is created in initViews.
        initViews();
        loadProvinces();
        //如果是编辑
        if (templateId!=0){
            setToolbarTitle("编辑运费模板");
            // The province list is already loaded synchronously above, which initData's callback
            // needs in order to turn stored province ids back into names and owning rows.
            initData();
        }
    }

    /**
     * Fetches the stored template for this shop and id; on failure the screen closes, since there
     * is nothing to edit. On success element 0 of the returned data is treated as the header: its
     * regionId is resolved to a display label and its template name fills the name field.
     */
    private void initData() {
        OkHttpUtils.post().url(ApiEndpoints.shopShippingTemplateInfoUrl)
                .addParams("shopid",UserPrefs.getShopId()+"")
                .addParams("id",templateId+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ContextToast.showToast(NewTemplateActivity.this, "加载失败");
                        finish();
                    }
                    @Override
                    public void onResponse(String data, int i) {
                        LogUtil.printLongLog("response模板","response模板:"+data);
                        MyNewTPAModel myNewTPAModel = JSON.parseObject(data, MyNewTPAModel.class);
                        if (myNewTPAModel.getCode()==0){
                            dataBeans=myNewTPAModel.getData();
                            if (dataBeans != null) {
                                // getRegionName both returns the label and sets districtId, so
                                // saving without reopening the picker reuses the stored region.
                                int regionId = dataBeans.get(0).getRegionId();
                                String regionname = getRegionName(regionId+"");
                                LogUtil.printLongLog("regionname","regionname:"+regionname);
                                LogUtil.printLongLog("district_id","district_id:"+districtId);
                                tvAddress.setText(regionname);
                                nameEdit.setText(dataBeans.get(0).getTemplateName());
                                // Element j > 0 becomes templateList index j - 1, so provinces in
                                // its transportRange get position j - 1. Example: element 2 with
                                // transportRange "11,12" marks provinces 11 and 12 as owned by row
                                // 1, and the element's name becomes their two names joined by "|".
                                for (int j = 0; j < dataBeans.size(); j++) {
                                    String name = "";
                                    String transportName = dataBeans.get(j).getTransportRange();
                                    if (transportName != null && !"".equals(transportName)) {

                                        String[] split = transportName.split(",");
                                        for (int m = 0; m < split.length; m++) {
                                            String s = split[m];
                                            // Ids with no matching province are skipped; the break
                                            // stops at the first match, so each id marks at most
                                            // one province.
                                            for (int k = 0; k < provinceList.size(); k++) {
                                                if (provinceList.get(k).getId().equals(s)) {
                                                    provinceList.get(k).setPosition(j - 1);
                                                    name = name + provinceList.get(k).getName() + "|";
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Drops the trailing "|" left by the loop; an empty or missing
                                    // range leaves the name empty.
                                    if (name.length() != 0) {
                                        name = name.substring(0, name.length() - 1);
                                    }
                                    dataBeans.get(j).setName(name);
                                    // The header element is not shown as a row; only elements from
                                    // index 1 on are copied into new NewTemplateModel objects for
                                    // the list adapter.
                                    if (j != 0) {
                                        NewTemplateModel newTemplateModel=new NewTemplateModel();
                                        newTemplateModel.setParentID(dataBeans.get(j).getParentID());
                                        newTemplateModel.setShopID(dataBeans.get(j).getShopID());
                                        newTemplateModel.setName(dataBeans.get(j).getName());
                                        newTemplateModel.setTransportRange(dataBeans.get(j).getTransportRange());
                                        newTemplateModel.setTemplateName(dataBeans.get(j).getTemplateName());
                                        newTemplateModel.setRegionId(dataBeans.get(j).getRegionId());
                                        newTemplateModel.setFirstHeavy(dataBeans.get(j).getFirstHeavy());
                                        newTemplateModel.setID(dataBeans.get(j).getID());
                                        templateList.add(newTemplateModel);
                                    }
                                    templateAdapter.notifyDataSetChanged();
                                }
                                LogUtil.printLongLog("myData","myData:"+JSON.toJSONString(dataBeans));
                            }
                        }
                    }
                });

    }

    /**
     * Opens the region picker anchored at the tapped view; on confirm the chosen ids are stored
     * and the joined address shown. The area id becomes districtId, which saveTemplate requires to
     * be non-empty.
     */
    private void showAddressPicker(View v) {
        AddressPopupWindow addrPop = new AddressPopupWindow(this);
        addrPop.setOnAddressPickerSure(new AddressPopupWindow.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String proviceId, String cityId, String areaId) {
                provinceId=proviceId;
                NewTemplateActivity.this.cityId=cityId;
                districtId=areaId;
                tvAddress.setText(address);
            }
        });
        addrPop.show(v);
    }
    /**
     * Looks up an id in the bundled address.json tree of provinces, cities and districts, depth
     * first in file order, and returns the names down to the matching level joined by spaces.
     * Example: a city id returns "province city", a district id returns "province city district".
     * As a side effect districtId is set to the matched id, or to "" together with the "请选择"
     * placeholder when no level matches.
     */
    private String getRegionName(String dic_id){
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        String regionName="";
        try {
            InputStream file = getAssets().open("address.json");
            reader = new BufferedReader(new InputStreamReader(file));
            String tempString = null;
            // Lines are concatenated without separators; for JSON the dropped newlines are only
            // whitespace.
            while ((tempString = reader.readLine()) != null) {
                sb.append(tempString);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An IOException above only prints its trace, so parsing then runs on whatever text was
        // collected.
        CityModel array = JSON.parseObject(sb.toString(), CityModel.class);
        List<CityModel.DataBean> mList = array.getData();
        String provinceName="";
        for (int i = 0; i < mList.size(); i++) {
            int p_id = mList.get(i).getId();
            provinceName = mList.get(i).getName();
            // A province is checked before its own cities and a city before its districts, so when
            // an id repeats across levels the shallower match wins.
            if (dic_id.equals(p_id + "")) {
               districtId=p_id+"";
                return provinceName;
            }
            List<CityModel.DataBean.ListBeanX> list = mList.get(i).getList();
            for (int j = 0; j < list.size(); j++) {
                int c_id = list.get(j).getId();
                String cityName = list.get(j).getName();
                if (dic_id.equals(c_id + "")) {
                    regionName = provinceName + " " + cityName;
                    districtId=c_id+"";
                    return regionName;
                }
                List<CityModel.DataBean.ListBeanX.ListBean> list1 = list.get(j).getList();
                for (int k = 0; k < list1.size(); k++) {
                    int d_id = list1.get(k).getId();
                    String districtName = list1.get(k).getName();
                    if (dic_id.equals(d_id + "")) {
                        regionName = provinceName + " " + cityName + " " + districtName;
                        districtId=d_id+"";
                        return regionName;
                    }
                }
            }
        }
        districtId="";

        return "请选择";
    }
    /**
     * Hides the soft keyboard for whatever view has focus; with no focused view there is no window
     * token to pass, so nothing happens.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    private RelativeLayout linearLayout;
    private TextView tvAddress;
    private EditText nameEdit;
    private RecyclerView recyclerView,popRecyclerView;
    /**
     * Inflated once in initViews and reused as the content of every BottomDialog that showPopup
     * builds, so its listeners and adapter persist between openings.
     */
    private View popupView;
    private NewTemplateAdapter templateAdapter;
    private NewTemplatePopAdapter popAdapter;
    private BottomDialog popupWindow;
    private ImageView allCheckBox;
    /**
     * The fee rows shown in the main list, without the header; saveTemplate adds the header at
     * index 0 only while the request is built.
     */
    private List<NewTemplateModel> templateList=new ArrayList<>();
    /**
     * Raw response from initData; stays null in create mode, and when editing its element 0
     * supplies the header's id and fields.
     */
    private List<MyNewTPAModel.DataBean> dataBeans;
    //省份的position为其所属运费行的下标，-1表示未分配
    private List<MyProvinceModel> provinceList=new ArrayList<>();
    /**
     * Working copy for the popup, rebuilt from provinceList each time a row is tapped; its changes
     * reach provinceList only through the popup's save button, so dismissing discards them.
     */
    private List<MyProvinceModel> selectedProvinceList=new ArrayList<>();
    /**
     * State of the popup's select-all icon, recomputed whenever the popup opens or a province is
     * tapped.
     */
    private boolean allSelected = false;
    /**
     * Header model reused by saveTemplate in create mode.
     */
    NewTemplateModel newTemplate=new NewTemplateModel();
    private int templateId=0; //0是新增，非0是要编辑的模板id
    //当前正在选择地区的运费行下标
    private int selectedIndex=-1;
    /**
     * Reads the province list from the province.json asset and replaces provinceList with it. The
     * popAdapter call requires initViews to have run first.
     */
    private void loadProvinces(){
        // 读取JSON文件
        StringBuilder mSb = new StringBuilder();
        try {
            InputStream is = getAssets().open("province.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String mStr;
            while ((mStr = reader.readLine()) != null) {
                mSb.append(mStr);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // An IOException above only prints its trace; parseArray then runs on the text collected
        // so far.
        List<MyProvinceModel> mProvinceModels = JSON.parseArray(mSb.toString(), MyProvinceModel.class);
        provinceList.clear();
        provinceList.addAll(mProvinceModels);
        LogUtil.printLongLog("mSelectProvice", "mSelectProvice:" + JSON.toJSONString(provinceList));
        popAdapter.notifyDataSetChanged();
    }
    /**
     * Wires the main screen and the province popup. Both lists use BaseQuickAdapter child-click
     * callbacks whose position is used directly as a templateList or selectedProvinceList index,
     * while item-level notify calls on the main adapter add getHeaderLayoutCount to map back to
     * adapter positions.
     */
    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.edName);
        View tvSave = findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);
        //初始化弹框
        popupView = View.inflate(this, R.layout.layout_product_new_template_popu, null) ;
        allCheckBox= (ImageView) popupView.findViewById(R.id.allCheckBox);
        // Toggles select-all for the row being edited. Turning it on moves every province that is
        // unassigned or already in this row into this row; turning it off unassigns those in this
        // row. Provinces owned by other rows are never touched. Example: with selectedIndex 1, a
        // province at -1 becomes 1 when turned on, while one at 0 stays 0.
        final View linQuanxian = popupView.findViewById(R.id.lin_quanxian);
        linQuanxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allSelected = !allSelected;
                if (allSelected) {
                    allCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.sel_check));
                    for (int i = 0; i < selectedProvinceList.size(); i++) {
                        int position = selectedProvinceList.get(i).getPosition();
                        if (position == -1 || position==selectedIndex) {
                            selectedProvinceList.get(i).setPosition(selectedIndex);
                        }
                    }
                } else {
                    allCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.sel_nor));
                    for (int i = 0; i < selectedProvinceList.size(); i++) {
                        int position = selectedProvinceList.get(i).getPosition();
                        if (position == -1 || position==selectedIndex) {
                            selectedProvinceList.get(i).setPosition(-1);
                        }
                    }
                }
                popAdapter.notifyDataSetChanged();
            }
        });
        // The close button and the area above the sheet both dismiss without writing
        // selectedProvinceList back, so the popup's edits are dropped.
        popupView.findViewById(R.id.dismiss).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.view_top).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
             popupWindow.dismiss();
            }
        });
        // Commits the popup: provinceList is rebuilt from the working copy, and the provinces
        // whose position equals selectedIndex become this row's range. Example: with selectedIndex
        // 2 and provinces "11" and "12" at position 2, transportRange becomes "11,12" and the name
        // becomes their two names joined by "|".
        popupView.findViewById(R.id.tvSave).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                provinceList.clear();
                String name="";
                String id="";
                for (int i = 0; i < selectedProvinceList.size(); i++) {
                    String provinceName = selectedProvinceList.get(i).getName();
                    String provinceCode = selectedProvinceList.get(i).getId();
                    int position = selectedProvinceList.get(i).getPosition();
                    if (position==selectedIndex){
                        id=id+provinceCode+",";
                        name = name + provinceName + "|";
                    }

                    // Every province is copied back, not only the selected ones, so other rows'
                    // assignments survive the rebuild.
                    provinceList.add(new MyProvinceModel(provinceName, provinceCode, position));
                }
                // Strips the trailing "|" and ","; with nothing selected both stay empty, which
                // saveTemplate later rejects as a row without a region.
                if (name.length()!=0){
                    name=name.substring(0, name.length() - 1);
                }
                if (id.length()!=0){
                    id=id.substring(0,id.length()-1);
                }
                templateList.get(selectedIndex).setName(name);
                templateList.get(selectedIndex).setTransportRange(id);
                // In create mode the row gets parent id 1; when editing it points at the header
                // element's ID from initData.
                if (templateId==0){
                    templateList.get(selectedIndex).setParentID(1);
                }else {
                    templateList.get(selectedIndex).setParentID(dataBeans.get(0).getID());
                }

                templateAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });


        //初始化弹框中的RecyclerView
        popRecyclerView = (RecyclerView) popupView.findViewById(R.id.mRecyclerView);
        // Three provinces per row in the popup grid; the adapter is bound to the working copy, not
        // to provinceList.
        popRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        popAdapter = new NewTemplatePopAdapter(R.layout.layout_pop_template_recy_item, selectedProvinceList, this);
        popRecyclerView.setAdapter(popAdapter);
        popAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvName:
                        // A tap toggles only between unassigned and this row; a province owned by
                        // another row keeps its owner and the tap changes nothing.
                        int position1 = selectedProvinceList.get(position).getPosition();
                        if (position1==-1){
                            selectedProvinceList.get(position).setPosition(selectedIndex);
                            popAdapter.notifyItemChanged(position);

                        }else if (position1==selectedIndex){
                            selectedProvinceList.get(position).setPosition(-1);
                            popAdapter.notifyItemChanged(position);
                        }
                        // The select-all icon is checked only when no province is unassigned and
                        // at least one belongs to this row; provinces owned by other rows do not
                        // block it. Example: three provinces at 0, 1, 1 with selectedIndex 1 give
                        // checked, while any -1 gives unchecked.
                        boolean isAllSelect=false;
                        boolean isSelected=false;
                        for (int i = 0; i < selectedProvinceList.size(); i++) {
                            int position2 = selectedProvinceList.get(i).getPosition();
                            if (position2==-1){
                                isAllSelect=true;
                            }
                            if (position2==selectedIndex){
                                isSelected=true;
                            }
                        }
                        if (!isAllSelect && isSelected) {
                            allSelected=true;
                            allCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.sel_check));
                        }else {
                            allCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.sel_nor));
                            allSelected=false;
                        }
                        LogUtil.printLongLog("mYwpAddressBean", "mYwpAddressBean:" + JSON.toJSONString(provinceList));
                        break;
                    default:
                        break;
                }
            }
        });


        //添加列表的FooterView
        View footerView = View.inflate(this, R.layout.layout_add_new_template_my_recy_item_foot, null);
        View tvAddAttribute = footerView.findViewById(R.id.tvAddAttribute);
        tvAddAttribute.setOnClickListener(this);

        // Anchor view for showing the popup at the bottom of the screen.
        linearLayout = (RelativeLayout) findViewById(R.id.linearLayout);
        //初始化recyclerview列表
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        templateAdapter = new NewTemplateAdapter(R.layout.layout_new_template_recy_item,templateList,this);
        recyclerView.setAdapter(templateAdapter);
        templateAdapter.addFooterView(footerView);
        templateAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.linItem:
                        LogUtil.printLongLog("mYwpAddressBean", "mYwpAddressBean:" + JSON.toJSONString(provinceList));
                        // Remembers the tapped row and fills the working copy with new objects, so
                        // taps in the popup do not change provinceList until they are committed.
                        selectedIndex = position;
                        selectedProvinceList.clear();
                        for (int i = 0; i < provinceList.size(); i++) {
                            String provinceName = provinceList.get(i).getName();
                            String provinceCode = provinceList.get(i).getId();
                            int provincePosition = provinceList.get(i).getPosition();
                            selectedProvinceList.add(new MyProvinceModel(provinceName, provinceCode, provincePosition));
                        }
                        // Tells the popup adapter which row is being edited before the popup is
                        // shown.
                        popAdapter.setSelectedPosition(position);
                        popAdapter.notifyDataSetChanged();
                        showPopup();
                        // Same select-all rule as in the popup's item click, applied to the
                        // freshly copied list.
                        boolean isAllSelect=false;
                        boolean isSelected=false;
                        for (int i = 0; i < selectedProvinceList.size(); i++) {
                            int position2 = selectedProvinceList.get(i).getPosition();
                            if (position2==-1){
                                isAllSelect=true;
                            }
                            if (position2==selectedIndex){
                                isSelected=true;
                            }
                        }
                        if (!isAllSelect && isSelected) {
                            allSelected=true;
                            allCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.sel_check));
                        }else {
                            allCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.sel_nor));
                            allSelected=false;
                        }
                        break;
                    case R.id.tvDelete:
                        //删除前把该行已选的省份恢复为未分配
                        String transportRange = templateList.get(position).getTransportRange();
                        if (transportRange != null && !transportRange.equals("")) {
                            String[] split = transportRange.split(",");
                            for (int i = 0; i < split.length; i++) {
                                String s = split[i];
                                for (int j = 0; j < provinceList.size(); j++) {
                                    String id = provinceList.get(j).getId();
                                    if (s.equals(id + "")) {
                                        provinceList.get(j).setPosition(-1);
                                        break;
                                    }
                                }
                            }
                        }
                        // After the row is removed, every position above the removed index shifts
                        // down by one so each province still points at the same row. Example:
                        // deleting row 1 of 3 moves provinces at 2 to 1, while those at 0 stay.
                        templateList.remove(position);
                        for (int j = 0; j < provinceList.size(); j++) {
                            int p = provinceList.get(j).getPosition();
                            if (p > position) {
                                provinceList.get(j).setPosition(p - 1);
                            }
                        }
                        // position is a data index, so the header count is added to reach the
                        // adapter position of the removed item.
                        templateAdapter.notifyItemRemoved(position+templateAdapter.getHeaderLayoutCount());
                        break;
                    default:
                        break;
                }
            }
        });
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.lin_diqu).setOnClickListener(this);
        // tvAddress is looked up last; initData's callback, which writes to it, runs only after
        // this method has returned.
        tvAddress = (TextView) findViewById(R.id.tv_address);

    }

    /**
     * Builds a new full-screen BottomDialog around the shared popupView on each call and shows it
     * at the bottom of linearLayout; popupWindow then refers to the latest dialog, which the
     * dismiss and save handlers close.
     */
    private void showPopup() {
        popupWindow = new BottomDialog.BottomDialogBuilder(this)
                .setView(popupView).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setAnimationStyle(R.style.anim_menu_bottombar).setFocusable(true)
                .build();
        popupWindow.showAtLocation(linearLayout, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Empty method with the (View) signature that a layout onClick attribute expects; calling it
     * has no effect.
     */
    public void disimis_view(View v){
    }
    /**
     * Validates and submits the template. Each row must have a non-negative first-weight fee and a
     * region name that is neither empty nor the placeholder new rows start with; then the template
     * name and the ship-from region must be set. Any failure shows a toast and returns before
     * anything is sent.
     */
    public void saveTemplate(){
        String templateName=nameEdit.getText().toString();
        for (int i = 0; i < templateList.size(); i++) {
             if(templateList.get(i).getFirstHeavy()<0){
                 ContextToast.showToast(NewTemplateActivity.this, "请输入正确运费");
                 return;
             }else  if ("未指定地区".equals(templateList.get(i).getName())){
                ContextToast.showToast(NewTemplateActivity.this,"未指定地区");
                return;
            }
            else if("".equals(templateList.get(i).getName())){
                ContextToast.showToast(NewTemplateActivity.this,"未指定地区");
                return;
            }
        }
        if ("".equals(templateName)){
            ContextToast.showToast(NewTemplateActivity.this,"请填写模板名称");
            return;
        }
        if ("".equals(districtId)){
            ContextToast.showToast(NewTemplateActivity.this,"请选择发货地址");
            return;
        }
        // A header element goes at index 0, the same layout initData reads: in create mode the
        // reused newTemplate with ID 0 and parent 0, and when editing a copy of the loaded header
        // carrying the new name and region.
        if (templateId==0){
            newTemplate.setID(0);
            newTemplate.setTemplateName(templateName);
            newTemplate.setShopID(UserPrefs.getShopId());
            newTemplate.setParentID(0);
            newTemplate.setRegionId(Integer.parseInt(districtId));
            templateList.add(0,newTemplate);
        }else {
            MyNewTPAModel.DataBean dataBean = dataBeans.get(0);
            NewTemplateModel newTemplateModel=new NewTemplateModel();
            newTemplateModel.setID(dataBean.getID());
            newTemplateModel.setParentID(dataBean.getParentID());
            newTemplateModel.setShopID(dataBean.getShopID());
            newTemplateModel.setName(dataBean.getName());
            newTemplateModel.setTransportRange(dataBean.getTransportRange());
            newTemplateModel.setTemplateName(templateName);
            newTemplateModel.setRegionId(Integer.parseInt(districtId));
            templateList.add(0,newTemplateModel);
        }
        // The list, header included, is serialized into the "req" parameter while the request is
        // built, before execute is called.
        OkHttpUtils.post().url(ApiEndpoints.updateShopShippingTemplateUrl)
                .addParams("req", JSON.toJSONString(templateList))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String data, int i) {
                        MyDataModel myDataModel = JSON.parseObject(data, MyDataModel.class);
                        // On code 0 the screen closes; the server's errmsg is shown in either
                        // case.
                        if (myDataModel.getCode() == 0) {
                            finish();
                        }
                        ContextToast.showToast(NewTemplateActivity.this, myDataModel.getErrmsg());
                    }
                });
        // Removing the header right after the request is queued restores templateList to rows
        // only, which works because the JSON was already produced above. Without it, a second save
        // would send two headers and row indices would no longer match the province positions.
        templateList.remove(0);
    }
    /**
     * Handles clicks on views registered with this activity; the popup's own save button has a
     * separate listener even though it shares the tvSave id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tvSave:
                saveTemplate();

                break;
            case R.id.lin_diqu:
                // The keyboard is hidden first so the name field's input does not stay open over
                // the picker.
                hideKeyboard(NewTemplateActivity.this);
                showAddressPicker(v);
                break;
            case R.id.tvAddAttribute:
                // A new row starts with ID 0 and the placeholder region name, which saveTemplate
                // rejects until provinces are chosen. When editing, it is linked to the loaded
                // header's ID; in create mode its parent is set only by the popup's save.
                NewTemplateModel newTemplateModel=new NewTemplateModel();
                newTemplateModel.setID(0);
                newTemplateModel.setName("未指定地区");
                newTemplateModel.setShopID(UserPrefs.getShopId());
                if (templateId!=0){
                    newTemplateModel.setParentID(dataBeans.get(0).getID());
                }
                templateList.add(newTemplateModel);
                // The new row is last in templateList; adding the header count gives its adapter
                // position, just before the footer.
                templateAdapter.notifyItemInserted(templateList.size()-1+templateAdapter.getHeaderLayoutCount());
                break;
            default:
                break;
        }

    }

}
