/*
 * Binds SearchProjectOrOganInfo records into search result rows. Each row shows an organisation
 * avatar, its name, counts, a star rating, the address, and at most two of its projects with their
 * prices. Tapping the phone text opens the dialer, tapping the organisation area opens
 * OrganDetailsActivity, and tapping a project line opens ProjectDetailsActivity. Each activity
 * receives an id in a Bundle. The adapter registers itself as its own data source: loadData
 * returns the list in data, positions map one to one, and every row uses one layout. The
 * SearchProduct callback is only stored and returned.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solraria.R;
import com.solraria.activity.OrganDetailsActivity;
import com.solraria.activity.ProjectDetailsActivity;
import com.solraria.app.IDLAdapter;
import com.solraria.model.SearchProjectOrOganInfo;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;
import com.solraria.view.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchProductAdapter extends IDLAdapter implements IDLAdapter.DataSource {

    private List<SearchProjectOrOganInfo> data = new ArrayList<>();
    private final Context context;
    private final RequestOptions options;
    private Activity activity;
    private SearchProduct searchproduct;
    /**
     * Returns the callback that setSearchProduct stored.
     */
    public SearchProduct getOnOrder() {
        return searchproduct;
    }

    public void setSearchProduct(SearchProduct searchproduct) {
        this.searchproduct = searchproduct;
    }

    public SearchProductAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        setDataSource(this);
        // Built once and reused for every avatar load. The same organthumb image stands in while
        // loading, when the source is null, and when loading fails.
        options = new RequestOptions()
                .placeholder(R.mipmap.organthumb)
                .fallback(R.mipmap.organthumb)//url为空的时候,显示的图片
                .error(R.mipmap.organthumb);//图片加载失败后，显示的图片
    }

    @Override
    public void refreshConvertViewWithData(int position, View convertView, Object item) {
        if(item != null){
            CircleImageView profileImage = (CircleImageView)convertView.findViewById(R.id.profile_image);
            TextView tvName = (TextView)convertView.findViewById(R.id.tv_name);
            TextView tvServeNum = (TextView)convertView.findViewById(R.id.tv_servenum);
            TextView tvDoctorCnt = (TextView)convertView.findViewById(R.id.tv_doctorcnt);
            RatingBar ratingBar = (RatingBar)convertView.findViewById(R.id.ratingbar);
            TextView tvAddress = (TextView)convertView.findViewById(R.id.tv_address);
            // Declared final together with the record below, because click listeners capture them.
            final TextView tvContactTel = convertView.findViewById(R.id.tv_contacttel);
            TextView tvPrice = convertView.findViewById(R.id.tv_price);
            TextView tvProductName = convertView.findViewById(R.id.tv_productname);
            TextView tvPrice1 = convertView.findViewById(R.id.tv_price1);
            TextView tvProductName1 = convertView.findViewById(R.id.tv_productname1);
            LinearLayout llProject = convertView.findViewById(R.id.ll_project);
            LinearLayout llProject1= convertView.findViewById(R.id.ll_project1);
            RelativeLayout llOrgan = convertView.findViewById(R.id.ll_organ);
            final SearchProjectOrOganInfo searchProjectOrOganInfo = (SearchProjectOrOganInfo)item;
            // Appending "" turns a null thumb into the string "null", which is a non-null source,
            // so it is handled as a load rather than as the fallback case.
            Glide.with(activity).load(searchProjectOrOganInfo.getThumb()+"").apply(options).into(profileImage);
            tvName.setText(searchProjectOrOganInfo.getName());
            tvServeNum.setText(searchProjectOrOganInfo.getServeNum()+"");
            tvDoctorCnt.setText(searchProjectOrOganInfo.getDoctorCnt()+"");
            tvAddress.setText("地址: "+searchProjectOrOganInfo.getAddress());
            // The cast truncates toward zero, so a score of 4.7 shows 4 selected stars.
            ratingBar.setSelectedNumber((int) searchProjectOrOganInfo.getScore());
            // Chooses how many project lines to show. With 0 projects both lines are hidden. With
            // 1 only the first line is filled. With 2 or more the first two projects fill both
            // lines and any further ones are not shown.
            if(searchProjectOrOganInfo.getProjects().size()==0){
                llProject.setVisibility(View.GONE);
                llProject1.setVisibility(View.GONE);
            }else if(searchProjectOrOganInfo.getProjects().size()==1){
                llProject.setVisibility(View.VISIBLE);
                llProject1.setVisibility(View.GONE);
                // NumUtils.doubleToString formats the price before the currency sign is prefixed.
                tvPrice.setText("￥"+ NumUtils.doubleToString(searchProjectOrOganInfo.getProjects().get(0).getPrice()));
                tvProductName.setText(searchProjectOrOganInfo.getProjects().get(0).getName());
            }else if (searchProjectOrOganInfo.getProjects().size()>=2){
                llProject.setVisibility(View.VISIBLE);
                llProject1.setVisibility(View.VISIBLE);
                // With two lines shown, each price gets two trailing spaces that the
                // single-project case does not add.
                tvPrice.setText("￥"+NumUtils.doubleToString(searchProjectOrOganInfo.getProjects().get(0).getPrice())+"  ");
                tvPrice1.setText("￥"+NumUtils.doubleToString(searchProjectOrOganInfo.getProjects().get(1).getPrice())+"  ");
                tvProductName.setText(searchProjectOrOganInfo.getProjects().get(0).getName());
                tvProductName1.setText(searchProjectOrOganInfo.getProjects().get(1).getName());

            }
            // Every listener below is replaced on each bind, so a recycled row acts on the record
            // it now shows.
            tvContactTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in from a tel: URI. It
                    // does not place the call, so no call permission is involved.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:"+searchProjectOrOganInfo.getContactTel()));
                    activity.startActivity(intent);
                }
            });
            llOrgan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The organisation id is passed as a string under the key "id".
                    bundle.putString("id", searchProjectOrOganInfo.getId() + "");
                    JumpActivityUtils.gotoBundleActivity(activity, OrganDetailsActivity.class, bundle);
                }
            });

            // Reads projects index 0 at click time. The line is GONE when the list is empty, and a
            // GONE view receives no taps.
            llProject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", searchProjectOrOganInfo.getProjects().get(0).getId() + "");
                    JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, bundle);
                }
            });
            // Reads projects index 1 at click time. This line is visible only when there are at
            // least two projects.
            llProject1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", searchProjectOrOganInfo.getProjects().get(1).getId() + "");
                    JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public List<?> loadData(IDLAdapter adapter) {
        return data;
    }

    @Override
    public int getDataIndex(int position) {
        return position;
    }

    @Override
    public int getLayoutResId(int position) {
        return R.layout.search_list_item;
    }


    /**
     * Empties the current list unless it is the given one, then keeps the given list itself rather than a copy. Null leaves
     * an empty list.
     */
    public void setData(List<SearchProjectOrOganInfo> data) {
        if(data != this.data){
            this.data.clear();
        }
        if(data != null){
            this.data = data;
        }
    }

    /**
     * Appends to whichever list setData kept, which may belong to the caller. Null is ignored.
     */
    public void addDatas(List<SearchProjectOrOganInfo> data){
        if(data != null){
            this.data.addAll(data);
        }
    }

    @Override
    public void destroy() {
        // Emptying data also empties a list that a caller passed to setData, since it was kept
        // itself.
        super.destroy();
        if(data != null){
            data.clear();
            data = null;
        }
    }

    public interface SearchProduct {
        void searchproduct(SearchProjectOrOganInfo searchProjectOrOganInfo);
    }
}
