/*
 * Keeps one chain of choices (province, city, district) plus the level being shown, and redraws
 * everything from that state. The constructor wires the tabs, parses the asset and shows the
 * provinces. A tap on a row goes through pick, which sets the choice at the current level, clears
 * the levels below it and moves one level down. showLevel rebuilds the option names and the three
 * tab texts each time. sure only reports a full chain, and getCityStr sets the chain from a stored
 * id so that the id getters can answer for it.
 */
package com.cn.nordenor.view.AddressPickerView;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.bean.CityModel;
import com.cn.nordenor.utils.CommonUtils;
import com.nordenor.chashangcheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker over the region list in the app's address.json asset. The
 * three tabs show the choice so far; the list below shows the options of the current level, and
 * picking one moves on to the next level. "确定" (once a district is picked) reports the joined
 * names ("省 市 区") and the three ids to the listeners; the close image reports to its own
 * listener. getCityStr looks a region id up and makes it the current choice.
 */
public class AddressPickerView extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#F02B2B");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    /**
     * Stays an empty list when the asset is missing or parses to no data, so level 0 then simply
     * shows no rows.
     */
    private List<CityModel.DataBean> provinces = new ArrayList<>();
    /**
     * The chain always fills from the top: district set means city and province are set, and city
     * set means province is set. pick and getCityStr both keep this.
     */
    private CityModel.DataBean province;
    private CityModel.DataBean.ListBeanX city;
    private CityModel.DataBean.ListBeanX.ListBean district;
    /**
     * 0, 1 or 2: which list is shown. The row highlight also reads it.
     */
    private int level;

    private final TextView provinceTab;
    private final TextView cityTab;
    private final TextView districtTab;
    private final OptionAdapter optionAdapter = new OptionAdapter();

    private onImgOnclick imgOnclick;
    private OnAddressListener onAddressListener;
    private OnAddressPickerSureListener onAddressPickerSureListener;

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_address_picker, this);
        provinceTab = findViewById(R.id.tv_picker_province);
        cityTab = findViewById(R.id.tv_picker_city);
        districtTab = findViewById(R.id.tv_picker_district);
        RecyclerView recyclerView = findViewById(R.id.rv_picker);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(optionAdapter);
        provinceTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLevel(0);
            }
        });
        cityTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city tab does nothing until a province is chosen, because showLevel(1) reads
                // the province's list (the district tab follows the same rule with the city).
                if (province != null) {
                    showLevel(1);
                }
            }
        });
        districtTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (city != null) {
                    showLevel(2);
                }
            }
        });
        findViewById(R.id.iv_picker_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgOnclick != null) {
                    imgOnclick.OnImgOnclick();
                }
            }
        });
        findViewById(R.id.tv_picker_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
        // A null model or null data keeps the empty province list.
        CityModel model = JSON.parseObject(CommonUtils.readAssetFile(context, "address.json"), CityModel.class);
        if (model != null && model.getData() != null) {
            provinces = model.getData();
        }
        showLevel(0);
    }

    private void sure() {
        // Because of the chain rule, a chosen district means province and city are set too, so the
        // names below can be read.
        if (district == null) {
            Toast.makeText(getContext(), "请选择地区", Toast.LENGTH_SHORT).show();
            return;
        }
        // The three names joined by single spaces; both listeners get this same string.
        String address = province.getName() + " " + city.getName() + " " + district.getName();
        if (onAddressListener != null) {
            onAddressListener.onSureClick(address);
        }
        if (onAddressPickerSureListener != null) {
            onAddressPickerSureListener.onSureClick(address, getProvince_id(), getCity_id(), getDistrict_id());
        }
    }

    /**
     * Callers only ask for level 1 once a province is set, and level 2 once a city is set, because
     * the list for those levels comes from that parent.
     */
    private void showLevel(int level) {
        this.level = level;
        List<String> names = new ArrayList<>();
        if (level == 0) {
            for (CityModel.DataBean item : provinces) {
                names.add(item.getName());
            }
        } else if (level == 1) {
            for (CityModel.DataBean.ListBeanX item : listOf(province.getList())) {
                names.add(item.getName());
            }
        } else {
            for (CityModel.DataBean.ListBeanX.ListBean item : listOf(city.getList())) {
                names.add(item.getName());
            }
        }
        optionAdapter.setNames(names);
        provinceTab.setText(province == null ? "请选择" : province.getName());
        // Tabs show chosen names, "请选择" at the first unchosen level, and nothing below it. For
        // example, with only a province chosen the tabs read the province name, "请选择" and "".
        cityTab.setText(city == null ? (province == null ? "" : "请选择") : city.getName());
        districtTab.setText(district == null ? (city == null ? "" : "请选择") : district.getName());
        provinceTab.setTextColor(level == 0 ? SELECTED_COLOR : NORMAL_COLOR);
        cityTab.setTextColor(level == 1 ? SELECTED_COLOR : NORMAL_COLOR);
        districtTab.setTextColor(level == 2 ? SELECTED_COLOR : NORMAL_COLOR);
    }

    /**
     * Treats a missing child list as empty, so a region without sub-regions shows no rows.
     */
    private static <T> List<T> listOf(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * position indexes the list that showLevel just showed; both come from the same source list in
     * the same order, so they match.
     */
    private void pick(int position) {
        if (level == 0) {
            province = provinces.get(position);
            city = null;
            district = null;
            showLevel(1);
        } else if (level == 1) {
            city = listOf(province.getList()).get(position);
            district = null;
            showLevel(2);
        } else {
            // Picking a district stays on level 2, so the new choice is highlighted and appears in
            // the tab.
            district = listOf(city.getList()).get(position);
            showLevel(2);
        }
    }

    /**
     * Looks the region id up among provinces, then cities, then districts, makes it the current
     * choice (so the id getters answer for it) and returns its names joined by spaces, or "" when
     * the id is unknown.
     */
    public String getCityStr(int zoneId) {
        // Searches province ids first, then each province's cities, then their districts, and the
        // first match wins. An id that belongs to both a province and a city resolves to the
        // province.
        for (CityModel.DataBean p : provinces) {
            if (p.getId() == zoneId) {
                province = p;
                city = null;
                district = null;
                // A province match leaves city and district unchosen and shows that province's
                // cities.
                showLevel(1);
                return p.getName();
            }
            for (CityModel.DataBean.ListBeanX c : listOf(p.getList())) {
                if (c.getId() == zoneId) {
                    province = p;
                    city = c;
                    district = null;
                    showLevel(2);
                    return p.getName() + " " + c.getName();
                }
                for (CityModel.DataBean.ListBeanX.ListBean d : listOf(c.getList())) {
                    if (d.getId() == zoneId) {
                        province = p;
                        city = c;
                        district = d;
                        showLevel(2);
                        return p.getName() + " " + c.getName() + " " + d.getName();
                    }
                }
            }
        }
        // An unknown id leaves the current choice and the view as they were.
        return "";
    }

    /**
     * Each id getter returns "" while its level is unchosen.
     */
    public String getProvince_id() {
        return province == null ? "" : String.valueOf(province.getId());
    }

    public String getCity_id() {
        return city == null ? "" : String.valueOf(city.getId());
    }

    public String getDistrict_id() {
        return district == null ? "" : String.valueOf(district.getId());
    }

    public void setonImgOnclick(onImgOnclick imgOnclick) {
        this.imgOnclick = imgOnclick;
    }

    public void setOnAddressListener(OnAddressListener onAddressListener) {
        this.onAddressListener = onAddressListener;
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.onAddressPickerSureListener = listener;
    }

    private class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<String> names = new ArrayList<>();

        /**
         * Replaces the whole list and redraws every row.
         */
        void setNames(List<String> names) {
            this.names = names;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // 12dp turned into pixels; the left padding is twice that.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            textView.setPadding(padding * 2, padding, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            String name = names.get(position);
            textView.setText(name);
            // The highlight compares names, not objects, so options with the same name at one
            // level would all be highlighted.
            boolean chosen = (level == 0 && province != null && name.equals(province.getName()))
                    || (level == 1 && city != null && name.equals(city.getName()))
                    || (level == 2 && district != null && name.equals(district.getName()));
            textView.setTextColor(chosen ? SELECTED_COLOR : NORMAL_COLOR);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time instead of taken from the bind, because the
                    // row may have moved since it was bound; NO_POSITION (during a pending update)
                    // makes the tap do nothing.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        pick(adapterPosition);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return names.size();
        }
    }

    public interface onImgOnclick {
        void OnImgOnclick();
    }

    public interface OnAddressListener {
        void onSureClick(String address);
    }

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String provinceId, String cityId, String districtId);
    }
}
